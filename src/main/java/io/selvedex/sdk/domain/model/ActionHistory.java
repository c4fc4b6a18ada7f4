/*
 * A model class with no fields or behaviour of its own.
 */
package io.selvedex.sdk.domain.model;

public class ActionHistory {
}

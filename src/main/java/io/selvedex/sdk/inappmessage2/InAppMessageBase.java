/*
 * Empty abstract base type with no members or behavior of its own.
 */
package io.selvedex.sdk.inappmessage2;

public abstract class InAppMessageBase {
}

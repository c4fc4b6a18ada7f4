/*
 * An empty abstract base type with no members or behavior.
 */
package com.tordano.service.redux.core;

public abstract class ReduxState {
}

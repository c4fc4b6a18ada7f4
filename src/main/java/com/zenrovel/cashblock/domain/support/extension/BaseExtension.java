/*
 * Empty abstract base type declaring no fields, methods or state.
 */
package com.zenrovel.cashblock.domain.support.extension;

public abstract class BaseExtension {
}

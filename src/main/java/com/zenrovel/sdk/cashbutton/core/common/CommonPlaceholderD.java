/*
 * Empty abstract class that declares no fields, constructors or methods.
 */
package com.zenrovel.sdk.cashbutton.core.common;

public abstract class CommonPlaceholderD {}

/*
 * Empty abstract class in the worker package that declares no fields or methods.
 */
package com.zenrovel.sdk.cashbutton.core.worker;

public abstract class WorkerBase {}

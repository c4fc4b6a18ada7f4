/*
 * Four session phases, from START through RESUME and PAUSE to END.
 */
package io.selvedex.sdk.domain.model;

public enum SdkEvent { START, RESUME, PAUSE, END }

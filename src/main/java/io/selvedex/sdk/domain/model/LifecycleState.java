/*
 * Activity lifecycle moments the SDK reacts to; InAppMessageManager acts only on ON_PAUSE.
 */
package io.selvedex.sdk.domain.model;

public enum LifecycleState { ON_RESUME, ON_PAUSE, ON_DESTROY }

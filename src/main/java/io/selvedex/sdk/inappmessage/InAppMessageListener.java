package io.selvedex.sdk.inappmessage;

/** Whoever a shown in-app message view belongs to. */
public interface InAppMessageListener {
}

/*
 * Only a holder for the Type enum: subscribed, unsubscribed or undefined.
 */
package io.selvedex.sdk.domain.model;

public class SubscriptionStatus {
    public enum Type { SUBSCRIBED, UNSUBSCRIBED, UNDEFINED }
}

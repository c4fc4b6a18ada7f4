/*
 * A common view of ads and articles, used to read unit id, reward and participation.
 */
package com.zenvitec.buzzad.benefit.presentation;

/** A campaign shown natively: an ad or an article. */
public interface NativeCampaign {
    String getUnitId();

    /** The reward the campaign gives; zero when none. */
    int getReward();

    boolean isParticipated();
}

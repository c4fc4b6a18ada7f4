/*
 * Creative subtype whose ad-network parameters are filled by Gson from the listed JSON keys.
 * getAdnAdLoadData turns them into an AdnAdLoadData request.
 */
package com.zenvitec.buzzad.benefit.core.models;

import com.zenvitec.adnadloader.AdnAdLoadData;
import com.google.gson.annotations.SerializedName;

public class CreativeSdk extends Creative {
    /**
     * SDK Parameters
     */
    @SerializedName("network")
    private String network;

    @SerializedName("referrer_url")
    private String referrerUrl;

    @SerializedName("placement_id")
    private String placementId;

    @SerializedName("publisher_id")
    private String publisherId;

    @SerializedName("bg_url")
    private String bgUrl;

    public AdnAdLoadData getAdnAdLoadData() {
        return new AdnAdLoadData.Builder(getAdnNetwork(), placementId)
                .setReferralUrl(referrerUrl)
                .setPublisherId(publisherId)
                .build();
    }

    public AdnAdLoadData.AdnNetwork getAdnNetwork() {
        // valueOf matches the raw network string exactly and is case-sensitive. A string with no
        // matching constant throws IllegalArgumentException, and a null string throws
        // NullPointerException.
        return AdnAdLoadData.AdnNetwork.valueOf(network);
    }
}

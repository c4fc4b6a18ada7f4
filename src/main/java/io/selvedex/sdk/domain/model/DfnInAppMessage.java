/*
 * Holds one in-app message campaign's identity, display settings and HTML, plus its event
 * attributes. Only growthEventParam can change after construction.
 */
package io.selvedex.sdk.domain.model;

import org.json.JSONObject;

/** An in-app message campaign as the server sends it. */
public class DfnInAppMessage {
    private final String campaignId;
    private final String type;
    private final String position;
    private final String html;
    public EventData growthEventParam;

    public DfnInAppMessage(String campaignId, String type, String position, String html, JSONObject growthEventParam) {
        this.campaignId = campaignId;
        this.type = type;
        this.position = position;
        this.html = html;
        // Wrapped in EventData, so a null JSON object becomes an empty one and getJson never
        // returns null.
        this.growthEventParam = new EventData(growthEventParam);
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getType() {
        return type;
    }

    public String getPosition() {
        return position;
    }

    public String getHtml() {
        return html;
    }
}

/*
 * Holds an HTML5 creative's markup, size and background as filled by Gson. The getters resolve the
 * raw size string to an enum and replace missing strings with empty ones. getCreativeString
 * concatenates those getter results.
 */
package com.zenvitec.buzzad.benefit.core.models;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * BuzzAd HTML5 CreativeWeb Model
 */
public class CreativeWeb extends Creative {
    /**
     * HTML5 사이즈 코드
     */
    public enum SizeType {
        FULLSCREEN, INTERSTITIAL, RECTANGLE;
        public static SizeType get(String value) {
            // The string is uppercased with Locale.US, so "rectangle" resolves to RECTANGLE. A
            // null or unknown value makes the lookup throw, and the catch falls back to
            // INTERSTITIAL.
            try { return SizeType.valueOf(value.toUpperCase(Locale.US)); }
            catch(Exception e) { return INTERSTITIAL; }
        }
    }

    /**
     * SDK Parameters
     */
    @SerializedName("size_type")
    protected String sizeType;

    @SerializedName("width")
    protected int width;

    @SerializedName("height")
    protected int height;

    @SerializedName("html_tag")
    protected String html;

    @SerializedName("bg_url")
    protected String background;

    public String getCreativeString() {
        // For example, html "<b/>", width 300, height 250, sizeType "rectangle" and no background
        // give "<b/>300250RECTANGLE". A null html appears as the text "null".
        return getHtml() + getWidth() + getHeight() + getSizeType() + getBackground();
    }

    public int getHeight() {
        return height;
    }

    public String getHtml() {
        return html;
    }

    public SizeType getSizeType() {
        return SizeType.get(sizeType);
    }

    public int getWidth() {
        return width;
    }

    public String getBackground() {
        // The field itself is replaced with "", so the empty string persists after the first call.
        if (background == null) {
            this.background = "";
        }
        return background;
    }

    @Override
    public String getClickUrl() {
        // Same pattern for the inherited clickUrl: a null becomes and stays "".
        if (clickUrl == null) {
            clickUrl = "";
        }
        return clickUrl;
    }
}

/*
 * Immutable settings for the Pop foreground notification: small icon, title, text, optional color
 * and notification id. Instances come only from the nested Builder, which takes its defaults from
 * the app (launcher icon, two string resources, no color, id 5000) and lets the caller override
 * each value before build.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class PopNotificationConfig {
    /**
     * Also used by PopControlService's placeholder notification, so unless overridden, the
     * configured and placeholder notifications share one id.
     */
    public static final int DEFAULT_NOTIFICATION_ID = 5000;

    private final int smallIconResId;
    private final String title;
    private final String text;
    /**
     * Boxed so that null can mean no color was set.
     */
    private final Integer color;
    private final int notificationId;

    public Integer getColor() {
        return this.color;
    }

    public int getNotificationId() {
        return this.notificationId;
    }

    public int getSmallIconResId() {
        return this.smallIconResId;
    }

    public String getText() {
        return this.text;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Private, so the Builder is the only way to create an instance.
     */
    private PopNotificationConfig(
            final int smallIconResId,
            final String title,
            final String text,
            final Integer color,
            final int notificationId
    ) {
        this.smallIconResId = smallIconResId;
        this.title = title;
        this.text = text;
        this.color = color;
        this.notificationId = notificationId;
    }

    public static class Builder {
        private final Context context;

        private int smallIconResIdValue;
        private String titleValue;
        private String textValue;
        private Integer colorValue = null;
        private int notificationIdValue = DEFAULT_NOTIFICATION_ID;

        public Builder(final Context context) {
            // Keeps the application context for later resource lookups in colorResId, textResId
            // and titleResId.
            this.context = context.getApplicationContext();
            // The default small icon is the application's icon from ApplicationInfo.
            this.smallIconResIdValue = context.getApplicationInfo().icon;
            this.titleValue = context.getString(R.string.bz_pop_notification_config_title);
            this.textValue = context.getString(R.string.bz_pop_notification_config_text);
        }

        public PopNotificationConfig build() {
            return new PopNotificationConfig(
                    this.smallIconResIdValue,
                    this.titleValue,
                    this.textValue,
                    this.colorValue,
                    this.notificationIdValue
            );
        }

        /**
         * color and colorResId write the same field, so the last call wins.
         */
        public Builder color(final int value) {
            this.colorValue = value;
            return this;
        }

        /**
         * Resolves the color resource at call time, not at build time.
         */
        public Builder colorResId(final int resId) {
            this.colorValue = ContextCompat.getColor(this.context, resId);
            return this;
        }

        public Builder notificationId(final int value) {
            this.notificationIdValue = value;
            return this;
        }

        public Builder smallIconResId(final int smallIconResId) {
            this.smallIconResIdValue = smallIconResId;
            return this;
        }

        public Builder text(final String text) {
            this.textValue = text;
            return this;
        }

        /**
         * Resolves the string now; a later text call overrides it.
         */
        public Builder textResId(final int resId) {
            final String text =  this.context.getString(resId);
            return this.text(text);
        }

        public Builder title(final String title) {
           this.titleValue = title;
           return this;
        }

        public Builder titleResId(final int resId) {
            final String title = this.context.getString(resId);
            return this.title(title);
        }
    }

}

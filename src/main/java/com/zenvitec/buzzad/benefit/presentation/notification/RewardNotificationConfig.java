/*
 * Holds the settings for a reward notification: icon resource, notification id, importance and
 * extra values. The Builder starts from fixed defaults. build() passes its own extras map to the
 * config without copying, so putExtra calls made on the same builder after build() also change
 * configs already built. The class implements Serializable so the config can be passed as a whole.
 */
package com.zenvitec.buzzad.benefit.presentation.notification;

import com.zenvitec.buzzad.benefit.core.models.Notification;
import com.zenvitec.buzzad.benefit.notification.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RewardNotificationConfig implements Serializable {
    private static final String TAG = "RewardNotificationConfig";
    private static final long serialVersionUID = 1;

    private final int iconResourceId;
    /**
     * Values are limited to Serializable so the map can be serialized along with the config.
     */
    private final Map<String, Serializable> extra;
    private int notificationId;
    private Notification.Importance importance;

    public static class Builder {
        private int iconResourceId = R.drawable.benefit_notiplus_icon_point_coin;
        private final Map<String, Serializable> extras = new HashMap<>();
        /**
         * Used when the caller sets no id of its own.
         */
        private int notificationId = 987654322;
        private Notification.Importance importance = Notification.Importance.Low;

        public Builder() {
        }

        public RewardNotificationConfig build() {
            return new RewardNotificationConfig(iconResourceId, extras, notificationId, importance);
        }

        public Builder iconResourceId(int iconResourceId) {
            this.iconResourceId = iconResourceId;
            return this;
        }

        public Builder importance(Notification.Importance importance) {
            this.importance = importance;
            return this;
        }

        public Builder notificationId(int notificationId) {
            this.notificationId = notificationId;
            return this;
        }

        /**
         * A repeated key overwrites the earlier value, as HashMap.put does.
         */
        public Builder putExtra(String key, Serializable value) {
            extras.put(key, value);
            return this;
        }
    }

    /**
     * Package-private, so callers outside the package must go through Builder.
     */
    RewardNotificationConfig(int iconResourceId, Map<String, Serializable> extra, int notificationId, Notification.Importance importance) {
        this.iconResourceId = iconResourceId;
        this.extra = extra;
        this.notificationId = notificationId;
        this.importance = importance;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public Map<String, Serializable> getExtra() {
        return extra;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public Notification.Importance getImportance() {
        return importance;
    }
}

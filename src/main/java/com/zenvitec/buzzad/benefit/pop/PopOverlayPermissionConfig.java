/*
 * An immutable value made only through its nested Builder: the private constructor copies every
 * builder field once, so later builder calls do not change a config that was already built. The
 * Builder needs only the Pop name resource. It fills the title, message and allow texts with this
 * module's default strings, and leaves the request code at 0 and the intent and both listeners
 * null unless they are set. Callers read the values back through the getters, and the two listener
 * interfaces carry the dialog's callbacks.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.content.Intent;

import androidx.annotation.StringRes;

/**
 * Texts and callbacks of the overlay-permission dialog, and the settings screen it opens. The
 * message takes two format arguments: the Pop name, then the app name.
 */
public class PopOverlayPermissionConfig {
    /**
     * These four are string resource ids, not texts, so they must be resolved with a Context.
     */
    @StringRes
    private final int popName;
    @StringRes
    private final int title;
    @StringRes
    private final int message;
    @StringRes
    private final int messageAllowPermission;
    /**
     * 0 when the builder was not given a request code.
     */
    private final int requestCode;
    /**
     * Null when the builder was not given an intent.
     */
    private final Intent settingsIntent;
    /**
     * Either listener is null when it was not set, so check it before calling.
     */
    private final OnContinueListener onContinueListener;
    private final OnCancelListener onCancelListener;

    private PopOverlayPermissionConfig(Builder builder) {
        popName = builder.popName;
        title = builder.title;
        message = builder.message;
        messageAllowPermission = builder.messageAllowPermission;
        requestCode = builder.requestCode;
        settingsIntent = builder.settingsIntent;
        onContinueListener = builder.onContinueListener;
        onCancelListener = builder.onCancelListener;
    }

    public int getPopName() {
        return popName;
    }

    public int getTitle() {
        return title;
    }

    public int getMessage() {
        return message;
    }

    public int getMessageAllowPermission() {
        return messageAllowPermission;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public Intent getSettingsIntent() {
        return settingsIntent;
    }

    public OnContinueListener getOnContinueListener() {
        return onContinueListener;
    }

    public OnCancelListener getOnCancelListener() {
        return onCancelListener;
    }

    public interface OnContinueListener {
        void onContinue();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public static class Builder {
        private final int popName;
        /**
         * The defaults come from this module's resources, and each setter replaces one of them.
         */
        private int title = R.string.bz_pop_overlay_permission_title;
        private int message = R.string.bz_pop_overlay_permission_message;
        private int messageAllowPermission = R.string.bz_pop_overlay_permission_allow;
        private int requestCode = 0;
        private Intent settingsIntent;
        private OnContinueListener onContinueListener;
        private OnCancelListener onCancelListener;

        /**
         * popName has no default, so it is a constructor argument rather than a setter.
         */
        public Builder(@StringRes int popName) {
            this.popName = popName;
        }

        public Builder title(@StringRes int title) {
            this.title = title;
            return this;
        }

        public Builder message(@StringRes int message) {
            this.message = message;
            return this;
        }

        public Builder messageAllowPermission(@StringRes int messageAllowPermission) {
            this.messageAllowPermission = messageAllowPermission;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder settingsIntent(Intent settingsIntent) {
            this.settingsIntent = settingsIntent;
            return this;
        }

        public Builder setOnContinueListener(OnContinueListener onContinueListener) {
            this.onContinueListener = onContinueListener;
            return this;
        }

        public Builder setOnCancelListener(OnCancelListener onCancelListener) {
            this.onCancelListener = onCancelListener;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can build
         * several variants.
         */
        public PopOverlayPermissionConfig build() {
            return new PopOverlayPermissionConfig(this);
        }
    }
}

/*
 * Base for message views showing caller-supplied text and an icon: setMessage stores the text and
 * redraws with the full duration, and each countdown tick redraws with the stored text. loadIcon
 * only delegates to updateIcon.
 */
package com.zenvitec.buzzad.benefit.pop.message;

import android.content.Context;

public abstract class PopCustomMessageView extends PopMessageView {
    private String message;

    public PopCustomMessageView(Context context) {
        super(context);
    }

    public void loadIcon(String url) {
        updateIcon(url);
    }

    public void setMessage(String message) {
        this.message = message;
        updateView(message, getDurationInSeconds());
    }

    public abstract void updateIcon(String url);
    public abstract void updateView(String message, int remainingSecond);

    @Override
    public void updateView(int remainingSecond) {
        // Passes null if setMessage was never called.
        updateView(message, remainingSecond);
    }
}

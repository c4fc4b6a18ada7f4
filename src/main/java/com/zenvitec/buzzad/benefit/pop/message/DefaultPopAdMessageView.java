/*
 * Inflates its layout into itself in the constructor and keeps both text views. updateView fills
 * them from string resources: the reward goes into the title and the seconds into the description.
 */
package com.zenvitec.buzzad.benefit.pop.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.zenvitec.buzzad.benefit.pop.R;

/**
 * Reward message: the title names the reward ready in the feed, the body shows the countdown.
 */
public class DefaultPopAdMessageView extends PopAdMessageView {
    private final TextView titleView;
    private final TextView descriptionView;

    public DefaultPopAdMessageView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.bz_view_ad_message, this);
        titleView = findViewById(R.id.textTitle);
        descriptionView = findViewById(R.id.textDescription);
    }

    /**
     * Returns the current title text, so it reflects the last updateView call.
     */
    @Override
    public String getMessage() {
        return titleView.getText().toString();
    }

    @Override
    public void updateView(int reward, int remainSeconds) {
        titleView.setText(getContext().getString(R.string.bz_pop_ad_message_view_title, reward));
        descriptionView.setText(getContext().getString(R.string.bz_pop_message_view_description, remainSeconds));
    }

    /**
     * Uses the shared default duration, which setReward passes as the starting seconds.
     */
    @Override
    public int getDurationInSeconds() {
        return PopMessageView.DEFAULT_DURATION_IN_SECOND;
    }
}

/*
 * A ready-made message view for anonymous pops: it inflates its own layout, shows a fixed title
 * string and a description that embeds the seconds left, and counts down from the default
 * duration.
 */
package com.zenvitec.buzzad.benefit.pop.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.zenvitec.buzzad.benefit.pop.R;

public class DefaultPopAnonymousMessageView extends PopAnonymousMessageView {
    private TextView titleView;
    private TextView descriptionView;

    public DefaultPopAnonymousMessageView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.bz_view_anonymous_message, this);
        titleView  = findViewById(R.id.textTitle);
        descriptionView = findViewById(R.id.textDescription);
    }

    @Override
    public String getMessage() {
        // Reads back whatever the title view shows, which is the fixed title once updateView has
        // run.
        return titleView.getText().toString();
    }

    @Override
    public void updateView(int remainingSecond) {
        // The title ignores the countdown; only the description is formatted with remainingSecond,
        // so a value of 3 becomes the description string's format argument.
        titleView.setText(getContext().getString(R.string.bz_pop_anonymous_message_view_title));
        descriptionView.setText(getContext().getString(R.string.bz_pop_message_view_description, remainingSecond));
    }

    @Override
    public int getDurationInSeconds() {
        return PopMessageView.DEFAULT_DURATION_IN_SECOND;
    }
}

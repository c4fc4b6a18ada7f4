/*
 * A deprecated toolbar view with a menu icon, a title and an inquiry button, inflated from
 * bz_view_feed_activity_toolbar. The constructor inflates the layout, stores the three child views
 * and wires the inquiry button to open the inquiry page for the given user. The setters act on
 * those stored views, so they depend on that constructor setup having run.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.util.InquiryManager;

@Deprecated
public class FeedActivityToolbar extends FrameLayout {

    private ImageView menuImageView;
    private ImageView inquiryImageView;
    private TextView titleTextView;

    public FeedActivityToolbar(Context context, String userId) {
        super(context);

        initViews(context, userId);
    }

    private void initViews(final Context context, final String userId) {
        // inflate attaches the layout to this view, so the findViewById calls below search its
        // children.
        inflate(context, R.layout.bz_view_feed_activity_toolbar, this);
        menuImageView = findViewById(R.id.imageMenu);
        titleTextView = findViewById(R.id.textTitle);

        inquiryImageView = findViewById(R.id.inquiryButton);
        // Captures context and userId, so the click opens the inquiry page for the user given at
        // construction.
        inquiryImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                InquiryManager.showInquiryPage(context, userId);
            }
        });
    }

    public void setMenuOnClickListener(OnClickListener listener) {
        menuImageView.setOnClickListener(listener);
    }

    /**
     * Replaces the listener installed in initViews, so the inquiry page opens only if the new
     * listener opens it.
     */
    public void setOnInquiryClickListener(OnClickListener listener) {
        inquiryImageView.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    /**
     * Has an empty body, so calling it has no effect on any view.
     */
    @Deprecated
    public void setNavigationOnClickListener(OnClickListener listener) {

    }
}

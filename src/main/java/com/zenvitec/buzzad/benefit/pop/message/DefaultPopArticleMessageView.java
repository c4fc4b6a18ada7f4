/*
 * A ready-made article message view: it inflates a layout holding a native article view plus title
 * and description text, and exposes the article view for the base class to bind. The title shows
 * the message passed in, which the base class takes from the article title, and the description
 * embeds the seconds left.
 */
package com.zenvitec.buzzad.benefit.pop.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticleView;

public class DefaultPopArticleMessageView extends PopArticleMessageView {
    private final NativeArticleView nativeArticleView;
    private TextView titleView;
    private TextView descriptionView;

    public DefaultPopArticleMessageView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.bz_view_article_message, this);
        // These lookups assume the layout defines all three ids; a missing id leaves the field
        // null and later calls throw.
        nativeArticleView = findViewById(R.id.bzPopMessageNativeArticle);
        titleView  = findViewById(R.id.textTitle);
        descriptionView = findViewById(R.id.textDescription);
    }

    @Override
    public String getMessage() {
        return titleView.getText().toString();
    }

    @Override
    public NativeArticleView getNativeArticleView() {
        return nativeArticleView;
    }

    @Override
    public void updateView(String message, int remainingSecond) {
        // message is null when no article has been set, which leaves the title empty.
        titleView.setText(message);
        descriptionView.setText(getContext().getString(R.string.bz_pop_message_view_description, remainingSecond));
    }

    @Override
    public int getDurationInSeconds() {
        return PopMessageView.DEFAULT_DURATION_IN_SECOND;
    }
}

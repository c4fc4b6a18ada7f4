/*
 * Base for message views tied to a native article: setArticle stores the article, binds it to the
 * subclass's article view and shows its title with the full duration. Later countdown ticks reuse
 * the stored article's title.
 */
package com.zenvitec.buzzad.benefit.pop.message;

import android.content.Context;

import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticleView;

public abstract class PopArticleMessageView extends PopMessageView {
    private NativeArticle nativeArticle;

    public PopArticleMessageView(Context context) {
        super(context);
    }

    public void setArticle(NativeArticle nativeArticle) {
        this.nativeArticle = nativeArticle;
        getNativeArticleView().setNativeArticle(nativeArticle);
        // A null article throws NullPointerException here, since getArticle is called on it.
        updateView(nativeArticle.getArticle().getTitle(), getDurationInSeconds());
    }

    @Override
    public void updateView(int remainingSecond) {
        // Before setArticle, ticks pass a null title.
        updateView(
            nativeArticle == null ? null : nativeArticle.getArticle().getTitle(), remainingSecond);
    }

    public abstract NativeArticleView getNativeArticleView();
    public abstract void updateView(String message, int remainingSecond);
}

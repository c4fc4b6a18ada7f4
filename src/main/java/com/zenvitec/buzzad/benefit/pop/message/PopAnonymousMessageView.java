/*
 * Adds no members; a subclass implements only what PopMessageView requires.
 */
package com.zenvitec.buzzad.benefit.pop.message;

import android.content.Context;

/**
 * Preview shown to a user who has not logged in; it carries no reward or article.
 */
public abstract class PopAnonymousMessageView extends PopMessageView {
    public PopAnonymousMessageView(Context context) {
        super(context);
    }
}

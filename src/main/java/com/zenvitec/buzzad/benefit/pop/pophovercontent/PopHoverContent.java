/*
 * Hover content that pairs a pop icon view with a pop message view and reacts to pop state changes
 * by showing the theme's icon for that state. It records both the icon resource it applied and the
 * state, so callers can read back what is shown. Both stay null until the first onPopStateChanged
 * call.
 */
package com.zenvitec.buzzad.benefit.pop.pophovercontent;

import com.zenvitec.buzzad.benefit.pop.BuzzAdPopTheme;
import com.zenvitec.buzzad.benefit.pop.message.PopMessageView;
import com.zenvitec.buzzad.benefit.pop.popicon.HoverViewInteractor;
import com.zenvitec.buzzad.benefit.pop.popicon.PopIconView;

import io.eldavik.hover.HoverContent;

public class PopHoverContent extends HoverContent implements HoverViewInteractor.OnPopEventListener {
    protected Integer currentIconRes;

    protected final BuzzAdPopTheme theme;
    protected HoverViewInteractor.PopState popState;

    public PopHoverContent(PopIconView popIconView,
                           BuzzAdPopTheme theme,
                           PopMessageView popMessage) {
        // The icon view is wrapped first and the message view second; getPopIconView depends on
        // the icon holder holding a PopIconView, because it casts the view back.
        super(new HoverContent.ViewHolder(popIconView), new HoverContent.ViewHolder(popMessage));
        this.theme = theme;
    }

    public Integer getCurrentIconRes() {
        return currentIconRes;
    }

    protected PopIconView getPopIconView() {
        return (PopIconView) getIconView().getView();
    }

    public HoverViewInteractor.PopState getPopState() {
        return popState;
    }

    @Override
    public void onPopStateChanged(HoverViewInteractor.PopState state) {
        PopIconView popIconView = getPopIconView();

        // Each branch sets the icon and stores the same resource id, so currentIconRes always
        // matches what was last applied.
        switch (state) {
            case REWARD_READY:
                popIconView.setIcon(theme.getRewardReadyIconResId());
                currentIconRes = theme.getRewardReadyIconResId();
                break;

            case REMOVE_PREVIEW:
                popIconView.setIcon(theme.getRemovePreviewIconResId());
                currentIconRes = theme.getRemovePreviewIconResId();
                break;

            // IDLE, and any state not listed above, falls back to the theme's default icon.
            default:
                popIconView.setIcon(theme.getIconResId());
                currentIconRes = theme.getIconResId();
        }
        popState = state;
    }
}

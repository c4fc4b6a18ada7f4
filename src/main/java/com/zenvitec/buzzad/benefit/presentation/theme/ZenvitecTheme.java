/*
 * Holds a UI theme as Android resource ids for primary colors, reward and participated icons, CTA
 * selectors, CTA text size and toolbar height. The int-taking methods store an id and return the
 * theme for chaining, the plain getters return the stored ids, and the Context-taking methods turn
 * the ids into actual colors or pixel sizes. apply copies one theme's ids onto another, and the
 * class is Serializable, so it can be carried as plain int fields.
 */
package com.zenvitec.buzzad.benefit.presentation.theme;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.core.content.ContextCompat;

import com.zenvitec.buzzad.benefit.base.R;

import java.io.Serializable;

/**
 * T is meant to be the concrete subclass, so chained setters keep returning that subclass; the
 * unchecked (T) this cast relies on subclasses naming themselves as T.
 */
public class ZenvitecTheme<T extends ZenvitecTheme<?>> implements Serializable {
    /**
     * Every field holds a resource id rather than a resolved ARGB color or pixel value, so a value
     * set here is looked up only when a Context method runs.
     */
    private int colorPrimary = R.color.bz_primary_base;
    private int colorPrimaryDark = R.color.bz_primary_dark;
    private int colorPrimaryLight = R.color.bz_primary_light;
    private int colorPrimaryLighter = R.color.bz_primary_lighter;
    private int colorPrimaryLightest = R.color.bz_primary_lightest;

    private int rewardIcon = R.drawable.bz_ic_reward;
    private int participatedIcon = R.drawable.bzv_base_ic_default_cta_participated;
    private int ctaBackgroundSelector = R.drawable.bzv_bg_default_cta;
    private int ctaTextColorSelector = R.color.bzv_default_cta_text;
    /**
     * This field is final and apply() skips it, so every theme keeps the default tab indicator.
     */
    private final int tabDefaultIndicatorSelector = R.drawable.bzv_tab_indicator;
    private int ctaTextSize = R.dimen.bzv_default_cta_text_size;
    /**
     * Any value of 0 or below means no height resource was given; getToolbarHeight then falls back
     * to the theme's action bar size.
     */
    private int toolbarHeight = -1;

    /**
     * This method copies every field except the final tab indicator, overwriting this theme's
     * values even where they match the defaults. Passing null throws a NullPointerException on the
     * first field read.
     */
    public void apply(ZenvitecTheme theme) {
        this.colorPrimary = theme.colorPrimary;
        this.colorPrimaryDark = theme.colorPrimaryDark;
        this.colorPrimaryLight = theme.colorPrimaryLight;
        this.colorPrimaryLighter = theme.colorPrimaryLighter;
        this.colorPrimaryLightest = theme.colorPrimaryLightest;

        this.rewardIcon = theme.rewardIcon;
        this.participatedIcon = theme.participatedIcon;
        this.ctaBackgroundSelector = theme.ctaBackgroundSelector;
        this.ctaTextColorSelector = theme.ctaTextColorSelector;
        this.ctaTextSize = theme.ctaTextSize;
        this.toolbarHeight = theme.toolbarHeight;
    }

    /**
     * ContextCompat.getColor resolves the id against the context's resources and theme; an id that
     * is not a color resource makes it throw instead of returning a default.
     */
    public int colorPrimary(Context context) {
        return ContextCompat.getColor(context, this.colorPrimary);
    }

    public int colorPrimaryDark(Context context) {
        return ContextCompat.getColor(context, this.colorPrimaryDark);
    }

    public int colorPrimaryLight(Context context) {
        return ContextCompat.getColor(context, this.colorPrimaryLight);
    }

    public int colorPrimaryLighter(Context context) {
        return ContextCompat.getColor(context, this.colorPrimaryLighter);
    }

    public int colorPrimaryLightest(Context context) {
        return ContextCompat.getColor(context, this.colorPrimaryLightest);
    }

    /**
     * No check is made that the id is a drawable; a wrong id fails only when a view later inflates
     * it.
     */
    public T ctaBackgroundSelector(int ctaBackgroundSelector) {
        this.ctaBackgroundSelector = ctaBackgroundSelector;
        return (T) this;
    }

    public T ctaTextColorSelector(int ctaTextColorSelector) {
        this.ctaTextColorSelector = ctaTextColorSelector;
        return (T) this;
    }

    public T ctaTextSize(int ctaTextSize) {
        this.ctaTextSize = ctaTextSize;
        return (T) this;
    }

    public int getColorPrimary() {
        return colorPrimary;
    }

    public int getColorPrimaryDark() {
        return colorPrimaryDark;
    }

    public int getColorPrimaryLight() {
        return colorPrimaryLight;
    }

    public int getColorPrimaryLighter() {
        return colorPrimaryLighter;
    }

    public int getColorPrimaryLightest() {
        return colorPrimaryLightest;
    }

    public int getCtaBackgroundSelector() {
        return ctaBackgroundSelector;
    }

    public int getCtaTextColorSelector() {
        return ctaTextColorSelector;
    }

    public int getCtaTextSize() {
        return ctaTextSize;
    }

    public int getParticipatedIcon() {
        return participatedIcon;
    }

    public int getRewardIcon() {
        return rewardIcon;
    }

    public int getTabDefaultIndicatorSelector() {
        return tabDefaultIndicatorSelector;
    }

    /**
     * For example, with the default -1 the actionBarSize attribute is read from the context's
     * theme, and if the theme lacks it the bzv_default_toolbar_size dimension is used instead. A
     * positive value is treated as a dimension resource id.
     */
    public int getToolbarHeight(Context context) {
        if (toolbarHeight <= 0) {
            // No explicit height set: use the theme's action bar size, falling back to the default dimension
            TypedArray array = context.obtainStyledAttributes(new int[] {
                    R.attr.actionBarSize
            });

            int size = array.getDimensionPixelSize(0, context.getResources().getDimensionPixelSize(R.dimen.bzv_default_toolbar_size));
            // The TypedArray must be recycled after reading, so the size is copied into a local
            // before returning.
            array.recycle();
            return size;
        } else {
            // Here toolbarHeight is looked up as a resource id, so passing a raw pixel count such
            // as 56 would be treated as id 56 and fail to resolve.
            return context.getResources().getDimensionPixelSize(toolbarHeight);
        }
    }
    public T participatedIcon(int participatedIcon) {
        this.participatedIcon= participatedIcon;
        return (T) this;
    }

    public T rewardIcon(int rewardIcon) {
        this.rewardIcon = rewardIcon;
        return (T) this;
    }

    /**
     * This setter expects a dimension resource id; setting 0 or a negative value restores the
     * action-bar-size fallback.
     */
    public T toolbarHeight(int toolbarHeight) {
        this.toolbarHeight = toolbarHeight;
        return (T) this;
    }

    /**
     * The setter shares its name with the Context resolver, and overload resolution picks this one
     * for an int argument, so pass R.color ids here, not ARGB values.
     */
    public T colorPrimary(int colorPrimary) {
        this.colorPrimary = colorPrimary;
        return (T) this;
    }

    public T colorPrimaryDark(int colorPrimaryDark) {
        this.colorPrimaryDark = colorPrimaryDark;
        return (T) this;
    }

    public T colorPrimaryLight(int colorPrimaryLight) {
        this.colorPrimaryLight = colorPrimaryLight;
        return (T) this;
    }

    public T colorPrimaryLighter(int colorPrimaryLighter) {
        this.colorPrimaryLighter = colorPrimaryLighter;
        return (T) this;
    }

    public T colorPrimaryLightest(int colorPrimaryLightest) {
        this.colorPrimaryLightest = colorPrimaryLightest;
        return (T) this;
    }
}

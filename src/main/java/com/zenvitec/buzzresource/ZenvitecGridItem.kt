/*
 * Renders a selectable grid cell made of a circular background, a title and an icon inflated from
 * a layout into this FrameLayout. Clicking flips the selected state. setSelected and setPressed
 * then switch the title between a regular and a bold style and show the oval while the cell is
 * selected or pressed. The init block reads padding sizes, inflates and looks up the child views,
 * warns about unsupported XML attributes, and applies title, icon and colours from styled
 * attributes. The setBackground and setPadding overrides let through only values matching what the
 * view manages itself and log a warning for anything else.
 */
package com.zenvitec.buzzresource

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.zenvitec.lib.BuzzLog

/**
 * A view that represents a grid cell.
 *
 *
 * <p>The padding and textAppearance attributes are not supported.
 *
 *
 * <p>The background attribute cannot be set.
 *
 *
 * <p>Clicking on the grid item will toggle its selected state.
 *
 *
 * <p>R.color.zenvitec_grid_item_text_color_default is the default text color.
 */
class ZenvitecGridItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Read from dimensions in init; setPadding accepts only these values.
     */
    private val paddingHorizontal: Int
    private val paddingVertical: Int
    private val backgroundView: ImageView
    private val titleView: TextView
    private val iconView: ImageView
    /**
     * The oval last built by updateBackground; setBackground compares against it, and until init
     * builds one it is null, so only a null background passes.
     */
    private var backgroundDrawable: Drawable? = null
    @ColorInt
    private var textColor = 0

    /**
     * Fill colour of the oval; changing it through either setter rebuilds the oval.
     */
    @ColorInt
    private var selectedBackgroundColor = 0

    fun setText(text: String) {
        titleView.text = text
    }

    fun setText(@StringRes text: Int) {
        titleView.text = context.getString(text)
    }

    fun setTextColor(@ColorInt textColor: Int) {
        this.textColor = textColor
        titleView.setTextColor(textColor)
    }

    /**
     * Resolves the colour resource to its int value before storing it, so the field always holds a
     * colour, as with setTextColor.
     */
    fun setTextColorRes(@ColorRes textColor: Int) {
        this.textColor = ContextCompat.getColor(context, textColor)
        titleView.setTextColor(this.textColor)
    }

    fun setIcon(icon: Drawable?) {
        iconView.setImageDrawable(icon)
    }

    fun setIcon(@DrawableRes icon: Int) {
        iconView.setImageDrawable(ContextCompat.getDrawable(context, icon))
    }

    fun setSelectedBackgroundColor(@ColorInt backgroundColor: Int) {
        selectedBackgroundColor = backgroundColor
        updateBackground()
    }

    fun setSelectedBackgroundColorRes(@ColorRes backgroundColor: Int) {
        selectedBackgroundColor = ContextCompat.getColor(context, backgroundColor)
        updateBackground()
    }

    /**
     * Creates a new oval drawable each time instead of recolouring the old one and shows it on
     * backgroundView, not as this view's own background.
     */
    private fun updateBackground() {
        val mask = GradientDrawable()
        mask.shape = GradientDrawable.OVAL
        mask.setColor(selectedBackgroundColor)
        backgroundDrawable = mask
        backgroundView.setImageDrawable(backgroundDrawable)
    }

    /**
     * Called from setSelected so the title weight follows selection: bold when selected, regular
     * otherwise.
     */
    private fun updateTextAppearance() {
        if (isSelected) {
            titleView.setTextAppearance(context, R.style.bzv_h8_bold)
        } else {
            titleView.setTextAppearance(context, R.style.bzv_h8)
        }
    }

    /**
     * Only reads the raw XML attributes in the android namespace and logs; nothing is rejected.
     * Because of the else-if chain, at most one warning is logged: background is checked first,
     * then any padding form, then textAppearance.
     */
    private fun applyAttributeWarnings(attrs: AttributeSet?) {
        attrs?.let {
            if (it.getAttributeValue("http://schemas.android.com/apk/res/android", "background") != null) {
                BuzzLog.w("ZenvitecGridItem", "do not set the background; ZenvitecGridItem manages its own background drawable.")
            } else if (attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "padding") != null
                || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "paddingLeft") != null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "paddingTop") != null
                || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "paddingRight") != null
                || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "paddingBottom") != null
                || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "paddingHorizontal") != null
                || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "paddingVertical") != null
            ) {

                BuzzLog.w("ZenvitecGridItem", "Do not set padding; ZenvitecGridItem manages its own padding.")
            } else if (attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textAppearance") != null) {
                BuzzLog.w("ZenvitecGridItem", "Do not set textAppearance; ZenvitecGridItem manages its own textAppearance")
            }
        }
    }

    /**
     * A background equal to backgroundDrawable reaches the superclass; any other value is dropped
     * with a warning.
     */
    override fun setBackground(background: Drawable?) {
        if (background != backgroundDrawable) {
            BuzzLog.w("ZenvitecGridItem", "Do not set the background; ZenvitecGridItem manages its own background drawable.")
        } else {
            super.setBackground(background)
        }
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Padding is applied only when left and right equal paddingHorizontal and top and bottom
        // equal paddingVertical; any other combination is ignored with a warning.
        if (left == paddingHorizontal && top == paddingVertical && right == paddingHorizontal && bottom == paddingVertical) {
            super.setPadding(left, top, right, bottom)
        } else {
            BuzzLog.w("ZenvitecGridItem", "Do not set padding; ZenvitecGridItem manages its own padding")
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // super.setSelected has already updated the state, so this block normally does not run.
        // The text appearance and the circle are still refreshed on every call.
        if (isSelected != selected) {
            isSelected = selected
            refreshDrawableState()
        }
        // Text style and circle visibility are refreshed on every call, whatever the previous
        // state.
        updateTextAppearance()
        // Uses the same visibility rule as setPressed, so a selected cell stays highlighted after
        // release.
        backgroundView.visibility = if (isSelected || isPressed) VISIBLE else INVISIBLE
    }

    override fun performClick(): Boolean {
        // Toggled before super.performClick, so click listeners already see the new selected
        // state.
        isSelected = !isSelected
        return super.performClick()
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // The circle hides only when the cell is neither pressed nor selected; a press on an
        // unselected cell shows it until release.
        if (!pressed && !isSelected) {
            backgroundView.visibility = INVISIBLE
        } else {
            backgroundView.visibility = VISIBLE
        }
    }

    companion object {}

    init {
        // Read before inflation and before any later setPadding call, since setPadding compares
        // against these values.
        paddingHorizontal = resources.getDimensionPixelSize(R.dimen.zenvitec_grid_item_padding_horizontal)
        paddingVertical = resources.getDimensionPixelSize(R.dimen.zenvitec_grid_item_padding_vertical)
        // Attaches the layout's children to this view; the three lookups below depend on it, and
        // !! throws if an id is missing from the layout.
        inflate(context, R.layout.zenvitec_view_grid_item, this)

        // Runs on the raw attributes before the styled attributes are read, and only logs.
        applyAttributeWarnings(attrs)

        backgroundView = findViewById<ImageView>(R.id.zenvitecGridItemBackground)!!
        titleView = findViewById<TextView>(R.id.zenvitecGridItemTitle)!!
        iconView = findViewById<ImageView>(R.id.zenvitecGridItemIcon)!!

        val a =
            getContext().theme.obtainStyledAttributes(attrs, R.styleable.ZenvitecGridItem, 0, 0)

        try {
            val text = a.getString(R.styleable.ZenvitecGridItem_zenvitec_grid_item_title)
            if (text != null) {
                setText(text)
            }

            // Falls back to bzv_ic_check when no icon attribute is given.
            val leftIcon = a.getResourceId(
                R.styleable.ZenvitecGridItem_zenvitec_grid_item_icon_src,
                R.drawable.bzv_ic_check
            )
            setIcon(leftIcon)

            // The attribute is read as a resource id, so only a colour resource reference is used;
            // when the attribute holds no resource id, getResourceId returns the default resource.
            textColor = ContextCompat.getColor(
                getContext(),
                a.getResourceId(
                    R.styleable.ZenvitecGridItem_zenvitec_grid_item_text_color,
                    R.color.zenvitec_grid_item_text_color_default
                )
            )

            selectedBackgroundColor = ContextCompat.getColor(
                getContext(),
                a.getResourceId(
                    R.styleable.ZenvitecGridItem_zenvitec_grid_item_bg_color,
                    R.color.zenvitec_grid_item_bg_color_default
                )
            )
        } finally {
            // Recycled in finally so the typed array is released even if a lookup above throws.
            a.recycle()
        }

        titleView.setTextColor(textColor)

        // Clickable so taps reach performClick, which toggles selection.
        isClickable = true
        isFocusable = true

        // Builds the first oval from the colour resolved above.
        updateBackground()
    }
}

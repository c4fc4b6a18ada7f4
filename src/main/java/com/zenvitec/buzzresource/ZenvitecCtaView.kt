package com.zenvitec.buzzresource

import android.content.Context
import android.util.AttributeSet

/**
 * The call-to-action button of an ad.
 */
class ZenvitecCtaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ZenvitecButton(context, attrs, defStyleAttr)

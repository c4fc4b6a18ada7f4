/*
 * Adds no members to ChannelingBuilder; LaunchChannelingBuilder forwards every launch call to an
 * instance of it.
 */
package com.zenrovel.cashbutton.product.button.config

import android.content.Context
import com.zenrovel.sdk.cashbutton.builder.ChannelingBuilder

class LaunchChannelingConfig(context: Context, builder: ChannelingBuilder.Builder) : ChannelingBuilder<LaunchChannelingConfig>(context, builder)

/*
 * Holds the settings for external authentication: the app icon, the deeplink to return to, and the
 * login title and description. The nested Builder resolves defaults from the Context. The title
 * and description defaults are read when the Builder is constructed. The icon and deeplink
 * defaults are filled in at build() only if no setter supplied them.
 */
package com.zenvitec.buzzad.benefit.extauth

import android.content.Context

import com.zenvitec.buzzad.benefit.config.FeatureConfig

class ExtauthConfig
    constructor(
        val publisherAppIcon: Int?,
        val comebackDeeplink: String,
        val loginTitle: String,
        val loginDescription: String,
    ) : FeatureConfig {

        class Builder(private val context: Context) {
            private var publisherAppIcon: Int? = null
            private var comebackDeeplink: String? = null
            /**
             * Resolved eagerly from resources, so a Builder can only be constructed with a Context
             * that can read these strings.
             */
            private var loginTitle: String =
                context.getString(R.string.bz_extauth_login_single_provider_title)
            private var loginDescription: String =
                context.getString(R.string.bz_extauth_login_single_provider_description)

            private fun applyDefaultValuesIfNeeded() {
                if (this.publisherAppIcon == null) {
                    // The icon stays null if applicationInfo is null.
                    this.publisherAppIcon = context.applicationInfo?.icon
                }

                if (this.comebackDeeplink == null) {
                    this.comebackDeeplink =
                        context.getString(R.string.extauth_deeplink_scheme) +
                            "://" +
                            context.packageName +
                            context.getString(R.string.extauth_deeplink_path)
                }
            }

            /**
             * Builder state persists across calls, so calling build() again returns a config with
             * the same values.
             */
            fun build(): ExtauthConfig {
                this.applyDefaultValuesIfNeeded()
                return ExtauthConfig(
                    publisherAppIcon = this.publisherAppIcon,
                    comebackDeeplink = comebackDeeplink!!,
                    loginTitle = this.loginTitle,
                    loginDescription = this.loginDescription,
                )
            }

            fun setAppIcon(publisherAppIcon: Int): Builder {
                this.publisherAppIcon = publisherAppIcon
                return this
            }

            fun setComebackDeeplink(comebackDeeplink: String): Builder {
                this.comebackDeeplink = comebackDeeplink
                return this
            }

            fun setLoginDescription(description: String): Builder {
                this.loginDescription = description
                return this
            }

            fun setLoginTitle(title: String): Builder {
                this.loginTitle = title
                return this
            }
        }
    }

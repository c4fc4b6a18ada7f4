/*
 * KAKAO is the only provider constant defined.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * OAuth provider.
 */
enum class OAuthProviderType {
    KAKAO
}

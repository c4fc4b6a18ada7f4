package com.zenvitec.buzzad.benefit.extauth.domain.model

/**
 * An external auth provider (e.g. Naver Pay) the user can link to receive points.
 */
data class ExternalAuthProvider(
    val key: String,
    val title: String,
    val subtitle: String,
    val rewardTypeLabel: String,
    val description: String,
    val iconImageUrl: String,
    val authUrl: String? = null,
)

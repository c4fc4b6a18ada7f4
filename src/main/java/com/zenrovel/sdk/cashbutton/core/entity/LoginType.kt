package com.zenrovel.sdk.cashbutton.core.entity

/** Sdk의 로그인 Type */
enum class LoginType {

    /**
     * The default value, used when no login type applies.
     */
    NONE,

    LOGIN_TYPE1,

    LOGIN_TYPE2,

    LOGIN_TYPE3,

}

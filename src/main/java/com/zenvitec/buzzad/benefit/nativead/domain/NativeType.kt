package com.zenvitec.buzzad.benefit.nativead.domain

/**
 * Which native ad view a native-to-feed overlay sits on.
 */
enum class NativeType { STANDARD, NATIVE2 }

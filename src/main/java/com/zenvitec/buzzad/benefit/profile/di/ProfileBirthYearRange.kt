/*
 * Derives the profile form's birth-year bounds from the device's current calendar year, read anew
 * on every access.
 */
package com.zenvitec.buzzad.benefit.profile.di

import java.util.Calendar

/**
 * Birth years the profile form offers and accepts (both ends inclusive in validation): users
 * from 100 years old down to 14.
 */
internal val maxBirthYear: Int
    get() = Calendar.getInstance().get(Calendar.YEAR) - 14

internal val minBirthYear: Int
    get() = maxBirthYear - 86

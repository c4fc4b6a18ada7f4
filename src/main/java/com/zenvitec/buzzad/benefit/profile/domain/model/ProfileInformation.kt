/*
 * Holds the birth year and gender string that a user submits together.
 */
package com.zenvitec.buzzad.benefit.profile.domain.model

data class ProfileInformation(val birthYear: Int, val gender: String)

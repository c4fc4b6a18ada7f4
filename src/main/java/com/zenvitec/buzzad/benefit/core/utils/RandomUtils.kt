/*
 * Builds random strings from the 62 ASCII letters and digits, using a java.util.Random seeded with
 * the current time.
 */
package com.zenvitec.buzzad.benefit.core.utils

import java.util.Random

class RandomUtils {
  private val random = Random(System.currentTimeMillis())

  private fun List<Char>.pickRandomChar(): Char {
    val index = random.nextInt(size)
    return this[index]
  }

  /**
   * A length of zero or less yields an empty string.
   */
  fun generateRandomAlphanumericString(length: Int): String {
    return (('A'..'Z') + ('a'..'z') + ('0'..'9'))
      .let { list ->
        (1..length).map { list.pickRandomChar() }
      }.joinToString("")
  }
}

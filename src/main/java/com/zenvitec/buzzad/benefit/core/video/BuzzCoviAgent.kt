/*
 * Creates BuzzCovi instances and reports whether that library can be loaded at runtime.
 */
package com.zenvitec.buzzad.benefit.core.video

import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.covi.BuzzCovi

class BuzzCoviAgent {
  fun get() = BuzzCovi()

  fun isIntegrated() = try {
    // Touching the class literal throws NoClassDefFoundError when the library is absent, which is
    // why both error types are caught.
    BuzzCovi::class.java
      .let {
        Class.forName(it.name)
      }
    true
  } catch (e: NoClassDefFoundError) {
    BuzzLog.d(TAG, "BuzzCovi is not integrated")
    false
  } catch (e: ClassNotFoundException) {
    BuzzLog.d(TAG, "BuzzCovi is not integrated")
    false
  }

  companion object {
    private const val TAG = "BuzzCoviAgent"
  }
}

/*
 * Theme type with a mutable, Java-static default instance and a constructor that passes another
 * theme to the inherited apply.
 */
package com.zenvitec.buzzad.benefit.presentation

import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

class BuzzAdTheme(): ZenvitecTheme<BuzzAdTheme>() {
    companion object {
        @JvmStatic
        var globalTheme : BuzzAdTheme = BuzzAdTheme()
    }

    constructor(buzzAdTheme: BuzzAdTheme): this() {
        apply(buzzAdTheme)
    }
}

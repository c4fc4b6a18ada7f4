/*
 * Injection entry point: Factory.create builds the component, and its inject fills a BuzzCovi
 * instance.
 */
package com.zenvitec.lib.covi.internal.di

import com.zenvitec.lib.covi.BuzzCovi

/**
 * Gives a BuzzCovi its use cases.
 */
interface BuzzCoviComponent {
    fun inject(buzzCovi: BuzzCovi)

    interface Factory {
        fun create(): BuzzCoviComponent
    }
}

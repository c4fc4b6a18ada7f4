/*
 * A single map for the whole process; entries stay until they are removed and hold whatever type
 * each writer put in.
 */
package com.zenvitec.dagger.base

/**
 * Process-wide registry of component providers, keyed by SDK name ("BuzzAdBenefit",
 * "BuzzAdBenefit-pop"); writers register at init, readers cast the entry to the provider they need.
 */
object Injection {
    val providerMap: MutableMap<String, Any> = HashMap()
}

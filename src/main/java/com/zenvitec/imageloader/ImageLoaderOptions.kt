/*
 * Kotlin DSL entry point: applies the block to a new Builder, then builds the result.
 */
package com.zenvitec.imageloader

/**
 * Builds [Options] with a block: `imageLoaderOptions { imageLoaderListener = ... }`.
 */
fun imageLoaderOptions(block: Options.Builder.() -> Unit): Options {
    return Options.Builder().apply(block).build()
}

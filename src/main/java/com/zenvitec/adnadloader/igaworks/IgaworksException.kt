/*
 * Wraps an AdPopcorn SSP error message, which may be null, as an Exception.
 */
package com.zenvitec.adnadloader.igaworks

internal class IgaworksException(
    message: String?,
    cause: Throwable? = null,
) : Exception(message, cause)

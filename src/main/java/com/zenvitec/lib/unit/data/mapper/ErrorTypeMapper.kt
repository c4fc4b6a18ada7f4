/*
 * Classifies a fetch failure for UnitException by the throwable's type, subclasses included; a
 * throwable of any other type maps to UNKNOWN_ERROR.
 */
package com.zenvitec.lib.unit.data.mapper

import com.zenvitec.lib.unit.domain.model.ErrorType
import retrofit2.HttpException
import java.io.IOException

/**
 * An HTTP error status is the server's fault, an I/O failure the network's.
 */
class ErrorTypeMapper {
    fun transform(error: Throwable): ErrorType = when (error) {
        is HttpException -> ErrorType.SERVER_ERROR
        is IOException -> ErrorType.NETWORK_ERROR
        else -> ErrorType.UNKNOWN_ERROR
    }
}

/*
 * The error type's name becomes the exception message, for example NETWORK_ERROR.
 */
package com.zenvitec.lib.unit.domain.model

enum class ErrorType { NETWORK_ERROR, SERVER_ERROR, UNKNOWN_ERROR }

/**
 * A unit could not be fetched, for the given reason.
 */
class UnitException(val errorType: ErrorType, cause: Throwable?) : Exception(errorType.name, cause)

/*
 * Exception with only a message, thrown for an unknown config type.
 */
package kr.co.dorlaro.coviad

class CoviException(message: String) : Exception(message)

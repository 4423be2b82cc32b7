/*
 * Wraps another exception and reuses its message as this exception's own.
 */
package de.solvaren.solvaren.exceptions

class ApiException(
        val exception: Exception
) : Exception(exception.message)

/*
 * Plain exception carrying an optional message for internal server errors.
 */
package com.garmerex.market.core

class InternalServerErrorException
    (message: String?) : Exception(message)

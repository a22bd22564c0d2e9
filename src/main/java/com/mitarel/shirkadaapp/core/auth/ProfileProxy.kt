/*
 * Abstract contract exposing a profile's number, token and name as strings.
 */
package com.mitarel.shirkadaapp.core.auth

abstract class ProfileProxy {
    abstract val number: String
    abstract val token: String
    abstract val name: String
}

/*
 * Pairs an avatar string with an msisdn as one immutable value.
 */
package com.mitarel.mocalim.api.args

data class ProfileAvatarUpdateArg(
        val avatar: String,
        val msisdn: String)

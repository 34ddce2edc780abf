package com.netflix.mediaclient.service.webclient.model.leafs

/**
 * The account's user: its primary profile's guid and name.
 */
data class UserInfo(val guid: String, val name: String?)

/*
 * Holds the Token type that carries the auto-login token as a single string value.
 */
package com.netflix.nfgsdk.internal.menu.data

/**
 * Auto-login for the web pages the menu opens: the token the server made for the signed-in user,
 * sent as the page's nftoken so the page opens signed in.
 */
object AutoLogin {
    data class Token(val value: String)
}

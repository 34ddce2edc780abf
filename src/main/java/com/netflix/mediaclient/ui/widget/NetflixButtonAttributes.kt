package com.netflix.mediaclient.ui.widget

/**
 * What [NetflixButtonDrawable] draws a button from: fill, border, corner radius and ripple colour.
 */
data class NetflixButtonAttributes(
    val buttonColor: Int,
    val rippleColor: Int,
    val cornerRadius: Float,
    val strokeWidth: Int = 0,
    val strokeColor: Int = 0,
    val borderlessRipple: Boolean = false
)

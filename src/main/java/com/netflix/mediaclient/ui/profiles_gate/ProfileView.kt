/*
 * Builds one profile tile: a ConstraintLayout that inflates the profile binding into itself,
 * exposes the avatar, name, handle row, handle icon and PIN-lock views for callers to fill in, and
 * tells accessibility services it is a button so the whole tile is announced as one clickable
 * control.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.databinding.ProfileBinding as ProfileViewLayoutBinding

class ProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These are all set in init from the same binding, so they are ready as soon as the
     * constructor returns; being public vars, callers can read them directly to bind profile data.
     */
    lateinit var avatar: NetflixImageView
    lateinit var profileName: NetflixTextView
    lateinit var profileHandle: NetflixTextView
    lateinit var profileHandleContainer: LinearLayout
    lateinit var profileHandleIcon: NetflixImageView
    lateinit var pinLock: NetflixImageView

    init {
        // No parent is passed to inflate, so the root's own layout_ attributes are not applied;
        // the root is then attached by addView with this layout's default params.
        val view = ProfileViewLayoutBinding.inflate(LayoutInflater.from(context))
        avatar = view.avatar
        profileName = view.profileName
        profileHandle = view.profileHandle
        profileHandleContainer = view.profileHandleContainer
        profileHandleIcon = view.iconHandle
        pinLock = view.avatarPinLock

        addView(view.root)
    }

    // Announced as a button by accessibility services
    override fun getAccessibilityClassName(): CharSequence = Button::class.java.name
}

/*
 * A base fragment that loads a bundled, blurred portrait image through Glide into a
 * ViewUtils.BackgroundTarget wrapping its root view once the view is created. Subclasses keep this
 * background only if they call super.onViewCreated.
 */
package com.netflix.mediaclient.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.ViewUtils

open class NetflixFragment : Fragment() {
    companion object {
        const val TAG = "NetflixFragment_TAG"
        const val BG_IMAGE_URL = "file:///android_asset/BlurredBoxShot_Portrait.jpg"
        const val BG_LANDSCAPE_IMAGE_URL = "file:///android_asset/BlurredBoxShot_Landscape.jpg"
        const val SAMPLE_BG_IMAGE_URL = "file:///android_asset/Sample_BlurredBoxShot_Portrait.jpg"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any exception from the load is only logged, so a failed background never breaks view
        // creation.
        try {
            // Glide.with(this) ties the request to the fragment's lifecycle.
            Glide
                .with(this)
                .load(BG_IMAGE_URL)
                .into(ViewUtils.BackgroundTarget(view))
        } catch (e: Exception) {
            Log.w(TAG, "setSDKBackground: Exception while loading game background in SDK")
        }
    }
}

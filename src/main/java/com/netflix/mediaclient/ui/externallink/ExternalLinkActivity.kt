/*
 * Shows a URL from the intent inside an in-app web view. startExternalLinkActivity stores the URL
 * under EXTRA_URL. onCreate locks down the web view's settings through WebUrls before loading, and
 * a WebViewClient switches the flipper once a page finishes.
 */
package com.netflix.mediaclient.ui.externallink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.WebUrls
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.ExternalWebBinding

/**
 * A web page inside the SDK (account settings, help, community guidelines): a locked-down web
 * view under the toolbar; the flipper shows a spinner until the page has loaded.
 */
class ExternalLinkActivity : SdkBaseActivity() {
    override val netflixActivityName = NetflixActivityStateManager.NetflixActivityName.ExternalLinkActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ExternalWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.webToolbar.setNavigationIcon(R.drawable.placeholder_close)
        binding.webToolbar.setNavigationOnClickListener { finish() }
        // The settings are locked before any load, so even the first page runs under them.
        WebUrls.lockDown(binding.externalWebView.settings)
        binding.externalWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Child 1 replaces the first child. This callback runs for every finished page, so
                // later navigations simply leave the flipper on child 1.
                binding.flipper.displayedChild = 1
            }
        }
        val url = intent.getStringExtra(EXTRA_URL)
        Log.d(TAG, "loading $url")
        // Without a URL nothing loads, and the flipper stays on its first child.
        if (url != null) {
            binding.externalWebView.loadUrl(url)
        }
    }

    companion object {
        private const val TAG = "ExternalLinkActivity"
        const val EXTRA_URL = "url"

        fun startExternalLinkActivity(context: Context, url: String) {
            context.startActivity(Intent(context, ExternalLinkActivity::class.java).putExtra(EXTRA_URL, url))
        }
    }
}

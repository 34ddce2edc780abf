/*
 * Gives the SDK's screens a shared base. While a screen is started, it holds a default-network
 * callback and turns every gain or loss of the network into one onNetworkChange call on the UI
 * thread. It also builds the service agent's alert dialogs and can shut the app down. The callback
 * must be registered in onStart and removed in onStop, so the field below lives only between those
 * two calls.
 */
package com.netflix.mediaclient.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Process
import androidx.appcompat.app.AlertDialog
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.R

/**
 * Base of the SDK's own screens (the app counts them as SDK UI): tells the screen when the
 * network comes or goes while it is started, shows the service's dialogs and can end the app.
 */
abstract class SdkBaseActivity : NetflixActivity() {
    /**
     * Keeps the exact callback registered in onStart, so that onStop can unregister that same
     * instance. It is null before the first onStart and after each onStop.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    override fun onStart() {
        super.onStart()
        // Both events lead to the same hook, so a subclass cannot tell whether the network arrived
        // or left and must check the current state itself. The connectivity service calls these
        // methods off the main thread, which is why they hop to the UI thread.
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                runOnUiThread { onNetworkChange() }
            }

            override fun onLost(network: Network) {
                runOnUiThread { onNetworkChange() }
            }
        }
        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).registerDefaultNetworkCallback(callback)
        networkCallback = callback
    }

    override fun onStop() {
        networkCallback?.let {
            (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it)
        }
        // Clearing the field means a second onStop does not unregister a callback that was already
        // removed.
        networkCallback = null
        super.onStop()
    }

    /**
     * Does nothing but log by default. Subclasses override it to react on the UI thread.
     */
    open fun onNetworkChange() {
        Log.d(TAG, "onNetworkChange $netflixActivityName")
    }

    /**
     * A dialog titled [message] with [description], one button, and a second action ([link])
     * when given.
     */
    fun displayServiceAgentDialog(
        message: String,
        description: String? = null,
        buttonText: String,
        onButtonClick: () -> Unit,
        link: String? = null,
        onLinkClick: (() -> Unit)? = null,
        cancelable: Boolean
    ) {
        val builder = AlertDialog.Builder(this)
            .setTitle(message)
            .setMessage(description)
            .setCancelable(cancelable)
            .setPositiveButton(buttonText) { _, _ -> onButtonClick() }
        // Without a link there is only the positive button. With a link but no onLinkClick, the
        // second button only closes the dialog.
        if (link != null) {
            builder.setNegativeButton(link) { _, _ -> onLinkClick?.invoke() }
        }
        builder.show()
    }

    /**
     * A dialog with [message] whose OK button runs [action].
     */
    fun displayServiceAgentDialog(message: String, action: () -> Unit, cancelable: Boolean) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(R.string.label_ok) { _, _ -> action() }
            .show()
    }

    /**
     * Closes every screen of the app and ends its process.
     */
    fun killApp(tag: String) {
        Log.e(TAG, "killApp: $tag")
        // Finishes the task's activities first, then kills this process, so code after a killApp
        // call never runs.
        finishAffinity()
        Process.killProcess(Process.myPid())
    }

    companion object {
        private const val TAG = "SdkBaseActivity"
    }
}

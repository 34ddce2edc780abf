/*
 * Runs the sign-in screen. onCreate wires the form: the help links, the phone-number check that
 * shows the country picker, whose countries come from the user agent's login configuration, and
 * the password visibility toggle. login() checks the fields, then waits for the user agent and
 * sends the credentials. The result comes back through onLoginDone on the UI thread, which either
 * closes the screen or hides the progress and shows the error.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.msg.RevokePushConsentResponse
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.externallink.ExternalLinkActivity
import com.netflix.mediaclient.ui.menu.MenuFragment
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.WebUrls
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.LoginLayoutBinding

/**
 * The sign-in screen: email and password, checked before anything is sent, then the user
 * agent's password login. A good login closes the screen; a failed one shows why.
 */
class SdkAuthActivity : SdkBaseActivity() {
    /**
     * The name under which the activity state manager knows this screen. The base class logs it on
     * network changes.
     */
    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName =
        NetflixActivityStateManager.NetflixActivityName.SdkAuthActivity

    /**
     * Set in onCreate before any listener that reads it can run.
     */
    private lateinit var binding: LoginLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginLayoutBinding.inflate(layoutInflater, null)
        setContentView(binding.root)
        val form = binding.loginForm
        form.loginActionButton.setOnClickListener { login() }
        // Password recovery and help are both on the help site, opened in the SDK's web screen.
        val openHelp = View.OnClickListener { ExternalLinkActivity.startExternalLinkActivity(this, WebUrls.buildUrl(MenuFragment.HELP_URL, inApp = true)) }
        form.loginActionForgotPass.setOnClickListener(openHelp)
        form.loginActionHelp.setOnClickListener(openHelp)
        // A phone number instead of an email asks for its country, from the login configuration.
        form.loginEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(text: Editable?) {
                form.countryPicker.visibility = if (text != null && PHONE_NUMBER.matches(text)) View.VISIBLE else View.GONE
            }
        })
        // The user agent may not be ready yet, so the country list is filled in once it is. A null
        // configuration gives an empty list, and the error argument is ignored.
        NetflixPlatformProvider.registerAgentReadyListener(UserAgent::class.java, object : AgentReadyListener<UserAgent> {
            override fun onReady(agent: UserAgent) {
                agent.getNgpLoginConfiguration { configuration, _ ->
                    runOnUiThread { form.countryPicker.countries = configuration?.countries.orEmpty() }
                }
            }

            override fun onFailed() {
                Log.e(TAG, "login configuration: no user agent")
            }
        })
        form.showPassword.setOnClickListener {
            // Anything other than the password transformation means the password is visible, so
            // the click hides it. Otherwise the click shows it.
            val shown = form.loginPassword.transformationMethod !is PasswordTransformationMethod
            form.loginPassword.transformationMethod =
                if (shown) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance()
            // Keeps the cursor at the end after the transformation changes.
            form.loginPassword.setSelection(form.loginPassword.length())
        }
    }

    private fun login() {
        val form = binding.loginForm
        // The email is trimmed, but the password is not, so spaces in a password are sent as
        // typed.
        val email = form.loginEmail.text?.toString()?.trim().orEmpty()
        val password = form.loginPassword.text?.toString().orEmpty()
        form.emailInlineError.visibility = if (email.isEmpty()) View.VISIBLE else View.GONE
        // Restores the default message, because a failed login may have left a server message in
        // this view.
        form.passwordInlineError.setText(R.string.login_password_error)
        form.passwordInlineError.visibility = if (password.isEmpty()) View.VISIBLE else View.GONE
        // Both inline errors are set before returning, so an empty email and an empty password are
        // shown together.
        if (email.isEmpty() || password.isEmpty()) {
            return
        }
        // A country code is sent only while the picker is visible, that is, when the input looks
        // like a phone number. No selected country also gives null.
        val countryCode = if (form.countryPicker.visibility == View.VISIBLE) form.countryPicker.selectedCountry?.code else null
        // Progress stays on until onLoginDone or onFailed turns it off. On success the screen
        // finishes instead.
        showProgress(true)
        NetflixPlatformProvider.registerAgentReadyListener(UserAgent::class.java, object : AgentReadyListener<UserAgent> {
            override fun onReady(agent: UserAgent) {
                agent.loginUser(LoginParams(email, password, countryCode), object : UserAgentCallback() {
                    override fun onLoginComplete(status: Status) {
                        // The callback may arrive off the main thread, and onLoginDone touches
                        // views.
                        runOnUiThread { onLoginDone(status) }
                    }
                })
            }

            // Without a user agent nothing is sent, and only the progress is removed.
            override fun onFailed() {
                Log.e(TAG, "login: no user agent")
                runOnUiThread { showProgress(false) }
            }
        })
    }

    private fun onLoginDone(status: Status) {
        Log.i(TAG, "onLoginComplete $status")
        if (status.isSuccess()) {
            finish()
            return
        }
        showProgress(false)
        val form = binding.loginForm
        // The + joins bind tighter than ?:, so when there is no display message the whole text
        // "login failed", a line break and the error code is the fallback.
        form.passwordInlineError.text = status.displayMessage
            ?: getString(R.string.login_failed) + StringUtils.LINE_SEPARATOR + getString(R.string.error_code, RevokePushConsentResponse.errorCodeOf(status.statusCode))
        form.passwordInlineError.visibility = View.VISIBLE
    }

    private fun showProgress(show: Boolean) {
        binding.loginStatusGroup.visibility = if (show) View.VISIBLE else View.GONE
    }

    companion object {
        private const val TAG = "SdkAuthActivity"
        /**
         * Allows an optional leading +, then a digit, then digits, spaces, parentheses or hyphens.
         * For example, "+44 20 7946" matches, while "12a" and "" do not.
         */
        private val PHONE_NUMBER = Regex("^\\+?[0-9][0-9 ()-]*$")

        /**
         * NEW_TASK lets this start from a non-activity context.
         */
        fun startSdkAuthActivity(context: Context) {
            val intent = Intent(context, SdkAuthActivity::class.java)
            // The flag is set by assignment, which replaces any other flags on the intent.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}

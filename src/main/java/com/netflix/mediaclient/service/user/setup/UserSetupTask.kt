/*
 * Picks one init handler at start and relays its completion status to the listener. The choice
 * reads both the user id from MslAgent and the profile list UserManager restored. Profiles must
 * already be loaded, as UserManager.initialize does, or the not-signed-in path is taken.
 */
package com.netflix.mediaclient.service.user.setup

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.AgentRepository
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.UserManager
import com.netflix.mediaclient.service.user.init.InitHandler
import com.netflix.mediaclient.service.user.init.LastKnownUserIsValidHandler
import com.netflix.mediaclient.service.user.init.UserNotSignedInHandler
import com.netflix.mediaclient.util.StringUtils

/**
 * The user agent's setup at start: a user the message-security layer knows, with an account kept
 * from the last start, is refreshed (LastKnownUserIsValidHandler); otherwise nobody is signed in
 * (UserNotSignedInHandler).
 */
class UserSetupTask private constructor(
    private val agentRepository: AgentRepository,
    private val userManager: UserManager
) {
    fun start(listener: UserSetupListener) {
        val userId = agentRepository.getAgent(MslAgent::class.java)!!.getCurrentUserId()
        // Both are needed. A user id with no kept profiles, or profiles with an empty user id,
        // takes the not-signed-in path.
        val handler: InitHandler = if (StringUtils.isEmpty(userId) || userManager.profiles == null) {
            UserNotSignedInHandler(agentRepository)
        } else {
            LastKnownUserIsValidHandler(agentRepository)
        }
        Log.d(TAG, "start ${handler.javaClass.simpleName}")
        handler.start { status -> listener.onUserSetupComplete(status) }
    }

    companion object {
        private const val TAG = "nf_userSetup"

        /**
         * This is the only way to build the task, since the constructor is private.
         */
        @JvmStatic
        fun create(agentRepository: AgentRepository, userManager: UserManager): UserSetupTask =
            UserSetupTask(agentRepository, userManager)
    }
}

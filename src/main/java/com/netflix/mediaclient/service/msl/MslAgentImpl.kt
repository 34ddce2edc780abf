/*
 * Implements the message-security agent on top of the network agent, delegating every GraphQL call
 * to it. The current user id and the set of known profile ids are kept in shared preferences
 * through PreferenceUtils. Setting the user through the registry also records the id as known,
 * except for the sign-in placeholder. So isProfileKnown answers whether a profile has been current
 * since the last removeUserData. getCurrentUserId hides the placeholder, while the registry's
 * getUserId returns it as stored.
 */
package com.netflix.mediaclient.service.msl

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Statuses
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.network.NetworkAgent
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.repository.GraphQLRepository

/**
 * The message-security agent. Its requests go through the network agent's queue (where the
 * message-security stand-in sends them as they are). The current user and the profiles whose
 * credentials it holds are kept in the preferences: a profile becomes known when it is made the
 * current user, that is when it signs in or is selected.
 */
class MslAgentImpl(clientContext: PlatformClientContext, dependencies: List<String>) :
    ServiceAgent(clientContext, dependencies), MslAgent {
    override val name = "msl"

    /**
     * Replaces the base class's in-memory field with preferences, so every reader sees the last
     * write and the user outlives the process.
     */
    private val userRegistry = object : MSLUserCredentialRegistry() {
        override fun getUserId(): String? = PreferenceUtils.getString(getContext(), PREF_USER_ID, null)

        override fun setUserId(userId: String?) {
            Log.d(TAG, "setUserId $userId")
            PreferenceUtils.putString(getContext(), PREF_USER_ID, userId)
            if (userId != null && userId != TEMP_PROFILE_ID) {
                val known = knownProfiles()
                if (known.add(userId)) {
                    // Written back only when the id was new, as a comma-joined list. For example,
                    // known {a} plus b stores "a,b".
                    PreferenceUtils.putString(getContext(), PREF_KNOWN_PROFILES, known.joinToString(","))
                }
            }
        }
    }

    override fun doInit() {
        initCompleted(Statuses.OK)
    }

    /**
     * Looked up on each call, and throws if no network agent is registered.
     */
    private fun network(): NetworkAgent = getAgentRepository().getAgent(NetworkAgent::class.java)!!

    override fun graphQLClient(): GraphQLClient = network().networkManager().graphQLClient()

    override fun graphQLRepository(): GraphQLRepository = network().graphQLRepository()

    override fun getUserRegistry(): MSLUserCredentialRegistry = userRegistry

    override fun getCurrentUserId(): String? = userRegistry.getUserId()?.takeIf { it != TEMP_PROFILE_ID }

    override fun removeUserData() {
        Log.d(TAG, "removeUserData")
        PreferenceUtils.removePref(getContext(), PREF_USER_ID)
        PreferenceUtils.removePref(getContext(), PREF_KNOWN_PROFILES)
    }

    override fun isProfileKnown(profileId: String?): Boolean = profileId != null && knownProfiles().contains(profileId)

    /**
     * Empty pieces are dropped, so a doubled comma yields no blank id. The returned set is a new
     * copy that callers may change.
     */
    private fun knownProfiles(): MutableSet<String> =
        PreferenceUtils.getString(getContext(), PREF_KNOWN_PROFILES, "")!!.split(",").filter { it.isNotEmpty() }.toMutableSet()

    private companion object {
        const val TAG = "nf_msl_agent"
        const val PREF_USER_ID = "nf_msl_user_id"
        const val PREF_KNOWN_PROFILES = "nf_msl_known_profiles"

        /** The placeholder a password sign-in sets while its request runs (PasswordLoginFlow). */
        const val TEMP_PROFILE_ID = "TEMP_PROFILE_ID"
    }
}

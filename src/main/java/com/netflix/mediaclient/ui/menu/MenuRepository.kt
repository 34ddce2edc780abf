/*
 * Declares the data operations the menu relies on. Some return values directly, some deliver them
 * through callbacks, and one is a suspend call.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.menu.data.AutoLogin

interface MenuRepository {
    fun getEsn(onResponse: (esn: String) -> Unit)
    fun getGameAppVersion(context: Context): String
    /**
     * Suspending call whose token may be null.
     */
    suspend fun createAutoLoginToken(): AutoLogin.Token?
    fun getNgpUserVersion(): String
    fun logout(onResponse: (status: Status, guid: String?) -> Unit)
    fun getProfilesList(onResponse: (status: Status, list: List<UserProfile>, selectedProfile: UserProfile?) -> Unit)
    fun refreshProfiles(onResponse: (status: Status) -> Unit)
    /**
     * The PIN is optional, and the callback gets a status with a nullable profile.
     */
    fun selectProfile(profileGuid: String, pin: String?, onResponse: (status: Status, guid: UserProfile?) -> Unit)
    fun clear()
}

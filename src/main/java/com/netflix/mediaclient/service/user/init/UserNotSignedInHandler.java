/*
 * Init step for a user with no signed-in profile: it does no sign-in or refresh and reports
 * Statuses.OK at once through the callback that start stored.
 */
package com.netflix.mediaclient.service.user.init;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Statuses;
import com.netflix.mediaclient.service.AgentRepository;

public final class UserNotSignedInHandler extends BaseInitHandler {
   public UserNotSignedInHandler(AgentRepository agentProvider) {
      super(agentProvider);
      Log.d("nf_userAgent_init_not_signed_in", "UserNotSignedInHandler::");
   }

   @Override
   protected final void handleUser() {
      Log.d("nf_userAgent_init_not_signed_in", "No profile ID, user is not logged in, try to sign in using SSO token if exist");
      this.statusCallback.onStatus(Statuses.OK);
   }
}

/*
 * Init step for a user already known to MSL: unless the config disables SSO flows, it refreshes
 * the SSO token, then refreshes the account through initUserAgent, which reports OK when done.
 */
package com.netflix.mediaclient.service.user.init;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.AgentRepository;

public final class LastKnownUserIsValidHandler extends BaseInitHandler {
   public LastKnownUserIsValidHandler(AgentRepository agentProvider) {
      super(agentProvider);
      Log.d("nf_userAgent_init_LastKnownUserIsValid", "LastKnownUserIsValidHandler::");
   }

   @Override
   protected final void handleUser() {
      Log.d("nf_userAgent_init_LastKnownUserIsValid", "User is known to MSL...");
      boolean disableSso = this.getStore().isSsoFlowDisabled();
      Log.i("nf_userAgent_init_LastKnownUserIsValid", "doInitialize disableSso=%b", new Object[]{Boolean.valueOf(disableSso)});
      if(!disableSso) {
         this.getUserAgent().getSSOTokenManager().refresh();
      }

      this.initUserAgent();
   }
}

/*
 * Base for user-agent init steps: start stores the StatusCallback and then calls the subclass's
 * handleUser, which reports through statusCallback either directly or by way of initUserAgent.
 * initUserAgent refreshes the account and reports Statuses.OK once the refresh completes. Agents
 * are looked up from the AgentRepository on each call rather than kept in fields.
 */
package com.netflix.mediaclient.service.user.init;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Statuses;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.AgentRepository;
import com.netflix.mediaclient.service.config.ConfigAgent;
import com.netflix.mediaclient.service.msl.MslAgent;
import com.netflix.mediaclient.service.msl.MslAgentImpl;
import com.netflix.mediaclient.service.user.RefreshAccountWorkflow;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.service.user.UserAgentImpl;
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData;
import com.netflix.mediaclient.util.StringUtils;

abstract class BaseInitHandler implements InitHandler {
   /**
    * Null until start runs; handleUser implementations depend on start having set it first.
    */
   protected StatusCallback statusCallback;
   private AgentRepository serviceAgent;
   private String userId;

   BaseInitHandler(AgentRepository agentProvider) {
      this.serviceAgent = agentProvider;
      // The UserAgent lookup is cast to UserAgentImpl, so the repository must already hold that
      // implementation when a handler is constructed.
      this.userId = ((UserAgentImpl)agentProvider.getAgent(UserAgent.class)).getMslAgent().getCurrentUserId();
      StringUtils.isEmpty(this.userId);
   }

   protected abstract void handleUser();

   protected final UserAgentImpl getUserAgent() {
      return (UserAgentImpl)this.serviceAgent.getAgent(UserAgent.class);
   }

   protected final ConfigAgent getStore() {
      return this.serviceAgent.getAgent(ConfigAgent.class);
   }

   public final void initUserAgent() {
      Log.d("nf_userAgent_init", " refreshProfileList:: initialize user agent on response");
      UserAgentImpl userAgent = (UserAgentImpl)this.serviceAgent.getAgent(UserAgent.class);
      RefreshAccountWorkflow workflow = new RefreshAccountWorkflow(userAgent);
      RefreshAccountWorkflow.RefreshAccountCallback callback = new RefreshAccountWorkflow.RefreshAccountCallback() {
         @Override
         public void onRefreshComplete(AccountData accountData, Status status) {
            Log.d("nf_userAgent_init", "UserAgent initialized...");
            // Reports OK whatever the refresh returned; accountData and status are not examined.
            BaseInitHandler.this.statusCallback.onStatus(Statuses.OK);
         }
      };
      workflow.refresh(callback, true);
   }

   @Override
   public final void start(StatusCallback callback) {
      this.statusCallback = callback;
      this.handleUser();
   }

   protected final MslAgentImpl getMslError() {
      return (MslAgentImpl)this.serviceAgent.getAgent(MslAgent.class);
   }
}

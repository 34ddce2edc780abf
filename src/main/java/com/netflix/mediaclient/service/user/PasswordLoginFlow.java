/*
 * Runs a password sign-in: login sends a password login request, and its callback either passes
 * the returned account data to the inherited completeSignIn, retries the request once, or reports
 * failure. Results go back to the caller through PasswordLoginCallback, with Statuses.OK on
 * success or the failing Status otherwise. Each reported outcome also logs a SignInSucceeded or
 * SignInFailed event for password auth. The MSL user registry is given a fixed user ID before
 * every request is sent.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.game.SignInFailed;
import com.netflix.cl.model.event.discrete.game.SignInSucceeded;
import com.netflix.cl.model.game.mobile.AuthType;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Statuses;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.msl.MslAgent;
import com.netflix.mediaclient.service.user.login.PasswordLoginRequest;
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData;
import com.netflix.mediaclient.util.PreferenceUtils;

final class PasswordLoginFlow extends SignInFlow {
   PasswordLoginFlow(Handler handler, UserAgentImpl daoEntry, MslAgent params) {
      super(handler, daoEntry, params);
   }

   /**
    * retryOnFailure allows one more attempt: login passes true and the retry passes false, so one
    * login call sends at most two requests.
    */
   private void attemptLogin(final LoginParams params, final PasswordLoginFlow.PasswordLoginCallback callback, final boolean retryOnFailure) {
      String userId = this.userAgent.getMslAgent().getUserRegistry().getUserId();
      // An ID already in the registry is only logged; the next step overwrites it either way.
      if(userId != null) {
         Log.d("nf_userAgent_FlowPwd", "This should NOT happen, userID exist in MSL registry %s", new Object[]{userId});
      }

      this.userAgent.getMslAgent().getUserRegistry().setUserId("TEMP_PROFILE_ID");
      PasswordLoginRequest.Callback loginCallback = new PasswordLoginRequest.Callback() {
         @Override
         public void onLoginComplete(AccountData accountData, Status status) {
            // A success status that comes without account data is treated as a failure and falls
            // through to the retry or failure branch.
            if(status.isSuccess() && accountData != null) {
               final PasswordLoginFlow flow = PasswordLoginFlow.this;
               SignInFlow.SignInCallback signInCallback = new SignInFlow.SignInCallback() {
                  @Override
                  public void onSignInFailed(Status failureStatus) {
                     Log.e("nf_userAgent_FlowPwd", "%s LoginPwd sign in failed!", new Object[]{flow.flowName});
                     Log.i("nf_userAgent_FlowPwd", "%s notifyPwdLoginFailAndLogCL  %s", new Object[]{flow.flowName, failureStatus});
                     Logger.INSTANCE.logEvent(new SignInFailed(AuthType.password));
                     callback.onPasswordLoginComplete(failureStatus);
                  }

                  @Override
                  public void onSignInSucceeded() {
                     Log.i("nf_userAgent_FlowPwd", "%s LoginPwd sign in success!", new Object[]{flow.flowName});
                     Log.i("nf_userAgent_FlowPwd", "%s notifyPwdLoginSuccessAndLogCL", new Object[]{flow.flowName});
                     Logger.INSTANCE.logEvent(new SignInSucceeded(AuthType.password));
                     // The logged-in flag is stored before the caller is notified, so the
                     // preference already reads true when onPasswordLoginComplete runs.
                     PreferenceUtils.putBooleanPref(flow.userAgent.getContext(), "nf_user_status_loggedin", true);
                     callback.onPasswordLoginComplete(Statuses.OK);
                  }
               };
               flow.completeSignIn(accountData, signInCallback);
            } else if(retryOnFailure) {
               Log.d("nf_userAgent_FlowPwd", "login failed but trying one more time.");
               PasswordLoginFlow.this.attemptLogin(params, callback, false);
            } else {
               Log.i("nf_userAgent_FlowPwd", "login failed with statusCode=" + status.getStatusCode());
               Log.i("nf_userAgent_FlowPwd", "%s notifyPwdLoginFailAndLogCL  %s", new Object[]{PasswordLoginFlow.this.flowName, status});
               Logger.INSTANCE.logEvent(new SignInFailed(AuthType.password));
               callback.onPasswordLoginComplete(status);
            }
         }
      };
      (new PasswordLoginRequest(this.userAgent.getAgentRepository(), params, loginCallback)).execute();
   }

   final void login(LoginParams params, PasswordLoginFlow.PasswordLoginCallback callback) {
      this.attemptLogin(params, callback, true);
   }

   public interface PasswordLoginCallback {
      void onPasswordLoginComplete(Status status);
   }
}

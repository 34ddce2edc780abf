/*
 * Gives the sign-in flows a shared ending, completeSignIn, which turns the server's account data
 * into local state and reports through a SignInCallback posted to the handler. It sets the account
 * user's guid as the message-security user, hands the account to the user manager, and starts
 * creating an SSO token. Token creation runs on its own and does not hold up the callback.
 * flowName is the subclass's simple class name, used in logs.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Statuses;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.msl.MslAgent;
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData;
import com.netflix.mediaclient.service.webclient.model.leafs.UserInfo;

/**
 * What the sign-in flows share: once the server has signed the account in, its user becomes the
 * message-security user, its profiles become the user agent's (a profile is still to be
 * selected), and an SSO token is made for the other apps.
 */
public abstract class SignInFlow {
   protected final Handler handler;
   protected final UserAgentImpl userAgent;
   protected final MslAgent mslAgent;
   protected final String flowName;

   SignInFlow(Handler handler, UserAgentImpl userAgent, MslAgent mslAgent) {
      this.handler = handler;
      this.userAgent = userAgent;
      this.mslAgent = mslAgent;
      this.flowName = getClass().getSimpleName();
   }

   /**
    * An account without a primary profile cannot be signed in.
    */
   final void completeSignIn(AccountData accountData, SignInCallback callback) {
      UserInfo user = accountData.getUser();
      // A null user stops before any state changes, so no partial sign-in is left behind.
      if (user == null) {
         Log.e("nf_userAgent_signIn", "%s completeSignIn: no primary profile in %s", new Object[]{flowName, accountData});
         handler.post(() -> callback.onSignInFailed(Statuses.PRIMARY_PROFILE_NOT_FOUND));
         return;
      }
      mslAgent.getUserRegistry().setUserId(user.getGuid());
      userAgent.getUserManager().onAccountSignedIn(accountData);
      userAgent.getSSOTokenManager().createSsoToken();
      handler.post(callback::onSignInSucceeded);
   }

   public interface SignInCallback {
      void onSignInFailed(Status status);

      void onSignInSucceeded();
   }
}

// Stand-in for play-services-auth (not served), Google sign-in and saved passwords: the members the
// app calls. The stand-in device has no Google account and no saved password: the services never
// connect, requests end with a failed status and sign-in returns no account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

/** Google sign-in: the account picker's intent, silent sign-in and the picker's result. */
public class GoogleSignInApi {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        return PendingResults.immediatePendingResult(
                new GoogleSignInResult(null, new Status(CommonStatusCodes.SIGN_IN_REQUIRED)), client);
    }

    /** Null without a result intent; otherwise the account the picker returned, none here. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) return null;
        return new GoogleSignInResult(null, new Status(CommonStatusCodes.SIGN_IN_REQUIRED));
    }
}

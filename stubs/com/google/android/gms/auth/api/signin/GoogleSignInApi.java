package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResults;

/**
 * Stand-in for play-services-auth's GoogleSignInApi (not served), the type of Auth.GoogleSignInApi:
 * Google Sign-In. Every sign-in completes at once with Auth.UNAVAILABLE and no account.
 */
public class GoogleSignInApi {
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        return PendingResults.immediatePendingResult(new GoogleSignInResult(null, Auth.UNAVAILABLE));
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        return new GoogleSignInResult(null, Auth.UNAVAILABLE);
    }
}

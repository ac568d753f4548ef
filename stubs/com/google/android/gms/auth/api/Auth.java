package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.credentials.CredentialsApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Play services' Auth entry point (com.google.android.gms:play-services-auth,
 * not served): Smart Lock for Passwords and Google Sign-In. There are no Google Play services here,
 * so every request completes at once with a "not available" status; the app then goes on with its
 * own email and password login. The GoogleApiClient, Api, Status and result types are the real
 * play-services-base ones.
 */
public final class Auth {
    public static final Status UNAVAILABLE = new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Play services are not available");

    public static final Api<Api.ApiOptions.NoOptions> CREDENTIALS_API =
            new Api<>("Auth.CREDENTIALS_API", new UnavailableClient.Builder<Api.ApiOptions.NoOptions>(), new Api.ClientKey<>());
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API =
            new Api<>("Auth.GOOGLE_SIGN_IN_API", new UnavailableClient.Builder<GoogleSignInOptions>(), new Api.ClientKey<>());

    public static final CredentialsApi CredentialsApi = new CredentialsApi();
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    private Auth() {
    }
}

// Stand-in for play-services-auth (not served), Google sign-in and saved passwords: the members the
// app calls. The stand-in device has no Google account and no saved password: the services never
// connect, requests end with a failed status and sign-in returns no account.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.credentials.CredentialsApi;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

/** Entry points of the sign-in and saved-password services. */
public final class Auth {
    public static final Api<Api.ApiOptions.NoOptions> CREDENTIALS_API =
            new Api<>("Auth.CREDENTIALS_API", new UnavailableClient.Builder<Api.ApiOptions.NoOptions>(), new Api.ClientKey<UnavailableClient>());
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API =
            new Api<>("Auth.GOOGLE_SIGN_IN_API", new UnavailableClient.Builder<GoogleSignInOptions>(), new Api.ClientKey<UnavailableClient>());
    public static final CredentialsApi CredentialsApi = new CredentialsApi();
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    private Auth() {
    }
}

// Stand-in for play-services-auth (not served), Google sign-in and saved passwords: the members the
// app calls. The stand-in device has no Google account and no saved password: the services never
// connect, requests end with a failed status and sign-in returns no account.
package com.google.android.gms.auth.api.signin;

/** A signed-in Google account: its email and the one-time code the server exchanges. */
public class GoogleSignInAccount {
    private final String email;
    private final String serverAuthCode;

    public GoogleSignInAccount(String email, String serverAuthCode) {
        this.email = email;
        this.serverAuthCode = serverAuthCode;
    }

    public String getEmail() {
        return email;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }
}

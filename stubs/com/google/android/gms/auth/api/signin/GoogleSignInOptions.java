// Stand-in for play-services-auth (not served), Google sign-in and saved passwords: the members the
// app calls. The stand-in device has no Google account and no saved password: the services never
// connect, requests end with a failed status and sign-in returns no account.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Api;

/** What a sign-in asks for: email, profile, a server auth code, a preselected account. */
public class GoogleSignInOptions implements Api.ApiOptions.HasOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new Builder().build();

    private final boolean email;
    private final boolean profile;
    private final String serverClientId;
    private final String accountName;

    private GoogleSignInOptions(Builder builder) {
        email = builder.email;
        profile = builder.profile;
        serverClientId = builder.serverClientId;
        accountName = builder.accountName;
    }

    public static class Builder {
        private boolean email;
        private boolean profile;
        private String serverClientId;
        private String accountName;

        private Builder() {
        }

        public Builder(GoogleSignInOptions options) {
            email = options.email;
            profile = options.profile;
            serverClientId = options.serverClientId;
            accountName = options.accountName;
        }

        public Builder requestEmail() { email = true; return this; }
        public Builder requestProfile() { profile = true; return this; }
        public Builder requestServerAuthCode(String clientId) { serverClientId = clientId; return this; }
        public Builder setAccountName(String name) { accountName = name; return this; }
        public GoogleSignInOptions build() { return new GoogleSignInOptions(this); }
    }
}

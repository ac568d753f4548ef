package com.google.android.gms.auth.api.credentials;

/**
 * Stand-in for play-services-auth's CredentialRequest (not served): which saved credentials to ask for.
 */
public class CredentialRequest {
    private final boolean passwordLoginSupported;
    private final String[] accountTypes;

    private CredentialRequest(Builder builder) {
        passwordLoginSupported = builder.passwordLoginSupported;
        accountTypes = builder.accountTypes;
    }

    public boolean isPasswordLoginSupported() {
        return passwordLoginSupported;
    }

    public String[] getAccountTypes() {
        return accountTypes;
    }

    public static class Builder {
        private boolean passwordLoginSupported;
        private String[] accountTypes = new String[0];

        public Builder setPasswordLoginSupported(boolean supported) {
            passwordLoginSupported = supported;
            return this;
        }

        public Builder setAccountTypes(String... types) {
            accountTypes = types;
            return this;
        }

        /**
         * Builds even when password login is off and there are no account types; the library's
         * builder throws IllegalStateException in that case.
         */
        public CredentialRequest build() {
            return new CredentialRequest(this);
        }
    }
}

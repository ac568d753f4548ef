package com.google.android.gms.auth.api.credentials;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for play-services-auth's CredentialsApi (not served), the type of Auth.CredentialsApi:
 * saved passwords (Smart Lock). Every request completes at once with Auth.UNAVAILABLE.
 */
public class CredentialsApi {
    public PendingResult<CredentialRequestResult> request(GoogleApiClient client, CredentialRequest request) {
        return PendingResults.immediatePendingResult(new CredentialRequestResult(Auth.UNAVAILABLE, null));
    }

    public PendingResult<Status> save(GoogleApiClient client, Credential credential) {
        return PendingResults.immediatePendingResult(Auth.UNAVAILABLE);
    }

    public PendingResult<Status> delete(GoogleApiClient client, Credential credential) {
        return PendingResults.immediatePendingResult(Auth.UNAVAILABLE);
    }
}

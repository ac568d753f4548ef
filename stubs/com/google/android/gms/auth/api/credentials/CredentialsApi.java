// Stand-in for play-services-auth (not served), Google sign-in and saved passwords: the members the
// app calls. The stand-in device has no Google account and no saved password: the services never
// connect, requests end with a failed status and sign-in returns no account.
package com.google.android.gms.auth.api.credentials;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

/** Reads, saves and deletes saved passwords; none are kept on the stand-in device. */
public class CredentialsApi {
    public PendingResult<CredentialRequestResult> request(GoogleApiClient client, CredentialRequest request) {
        return PendingResults.immediateFailedResult(
                new CredentialRequestResult(new Status(CommonStatusCodes.SIGN_IN_REQUIRED), null), client);
    }

    public PendingResult<Status> save(GoogleApiClient client, Credential credential) {
        return PendingResults.immediatePendingResult(new Status(CommonStatusCodes.API_NOT_CONNECTED), client);
    }

    public PendingResult<Status> delete(GoogleApiClient client, Credential credential) {
        return PendingResults.immediatePendingResult(new Status(CommonStatusCodes.API_NOT_CONNECTED), client);
    }
}

package com.google.android.gms.auth.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

/**
 * Stand-in for the client of play-services-auth's Auth APIs (not served), which the real
 * GoogleApiClient builds for Auth.CREDENTIALS_API and Auth.GOOGLE_SIGN_IN_API: the APIs are not
 * available here, so every connection attempt fails with API_UNAVAILABLE.
 */
final class UnavailableClient implements Api.Client {

    /**
     * Ignores the settings, the options and both listeners that the real auth clients receive;
     * this client reports only through the callbacks passed to connect.
     */
    static final class Builder<O> extends Api.AbstractClientBuilder<UnavailableClient, O> {
        @Override
        public UnavailableClient buildClient(Context context, Looper looper, ClientSettings settings, O options,
                GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
            return new UnavailableClient(looper);
        }
    }

    private final Handler handler;

    private UnavailableClient(Looper looper) {
        handler = new Handler(looper);
    }

    /** The outcome is reported on the client's own thread, as the real services do. */
    @Override public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        handler.post(() -> callbacks.onReportServiceBinding(new ConnectionResult(ConnectionResult.API_UNAVAILABLE)));
    }
    @Override public void disconnect(String reason) { }
    @Override public void disconnect() { }
    @Override public boolean isConnected() { return false; }
    @Override public boolean isConnecting() { return false; }
    @Override public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) { }
    @Override public boolean requiresSignIn() { return false; }
    @Override public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) { callbacks.onSignOutComplete(); }
    @Override public boolean requiresAccount() { return false; }
    /**
     * BaseGmsClient, which the real auth clients extend, answers true here and asks for a minimum
     * Play services version below; this stub requires neither.
     */
    @Override public boolean requiresGooglePlayServices() { return false; }
    @Override public boolean providesSignIn() { return false; }
    @Override public Intent getSignInIntent() { return null; }
    @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { }
    @Override public IBinder getServiceBrokerBinder() { return null; }
    @Override public Feature[] getRequiredFeatures() { return new Feature[0]; }
    @Override public String getEndpointPackageName() { return "com.google.android.gms"; }
    @Override public int getMinApkVersion() { return 0; }
    @Override public Feature[] getAvailableFeatures() { return new Feature[0]; }
    @Override public Set<Scope> getScopesForConnectionlessNonSignIn() { return Collections.emptySet(); }
    @Override public String getLastDisconnectMessage() { return null; }
}

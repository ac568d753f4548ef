// Stand-in for play-services-auth (not served), Google sign-in and saved passwords: the members the
// app calls. The stand-in device has no Google account and no saved password: the services never
// connect, requests end with a failed status and sign-in returns no account.
package com.google.android.gms.auth.api.credentials;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** A saved login: an id (the email), and a password or the account type of an identity provider. */
public class Credential implements Parcelable {
    private final String id;
    private final String name;
    private final String accountType;
    private final String password;
    private final Uri profilePictureUri;

    private Credential(String id, String name, String accountType, String password, Uri profilePictureUri) {
        this.id = id;
        this.name = name;
        this.accountType = accountType;
        this.password = password;
        this.profilePictureUri = profilePictureUri;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getAccountType() { return accountType; }
    public String getPassword() { return password; }
    public Uri getProfilePictureUri() { return profilePictureUri; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(accountType);
        dest.writeString(password);
        dest.writeParcelable(profilePictureUri, flags);
    }

    public static final Creator<Credential> CREATOR = new Creator<Credential>() {
        @Override
        public Credential createFromParcel(Parcel in) {
            return new Credential(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public Credential[] newArray(int size) {
            return new Credential[size];
        }
    };

    public static class Builder {
        private final String id;
        private String name;
        private String accountType;
        private String password;
        private Uri profilePictureUri;

        public Builder(String id) { this.id = id; }
        public Builder setName(String name) { this.name = name; return this; }
        public Builder setAccountType(String accountType) { this.accountType = accountType; return this; }
        public Builder setPassword(String password) { this.password = password; return this; }
        public Builder setProfilePictureUri(Uri uri) { this.profilePictureUri = uri; return this; }
        public Credential build() { return new Credential(id, name, accountType, password, profilePictureUri); }
    }
}

package com.google.android.gms.auth.api.credentials;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for play-services-auth's Credential (not served): a saved sign-in (id, password or
 * account type, name, picture), parcelable so it survives in saved state.
 */
public class Credential implements Parcelable {
    private final String id;
    private final String password;
    private final String accountType;
    private final String name;
    private final Uri profilePictureUri;

    /**
     * Stores the id as given. The library's Credential rejects a null or blank id, and a
     * credential that has both a password and an account type, which this stub accepts.
     */
    private Credential(String id, String password, String accountType, String name, Uri profilePictureUri) {
        this.id = id;
        this.password = password;
        this.accountType = accountType;
        this.name = name;
        this.profilePictureUri = profilePictureUri;
    }

    public String getId() { return id; }

    public String getPassword() { return password; }

    public String getAccountType() { return accountType; }

    public String getName() { return name; }

    public Uri getProfilePictureUri() { return profilePictureUri; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(password);
        dest.writeString(accountType);
        dest.writeString(name);
        dest.writeParcelable(profilePictureUri, flags);
    }

    public static final Creator<Credential> CREATOR = new Creator<Credential>() {
        @Override
        public Credential createFromParcel(Parcel in) {
            return new Credential(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public Credential[] newArray(int size) { return new Credential[size]; }
    };

    public static class Builder {
        private final String id;
        private String password;
        private String accountType;
        private String name;
        private Uri profilePictureUri;

        public Builder(String id) { this.id = id; }

        public Builder setPassword(String password) { this.password = password; return this; }

        public Builder setAccountType(String accountType) { this.accountType = accountType; return this; }

        public Builder setName(String name) { this.name = name; return this; }

        public Builder setProfilePictureUri(Uri uri) { this.profilePictureUri = uri; return this; }

        public Credential build() { return new Credential(id, password, accountType, name, profilePictureUri); }
    }
}

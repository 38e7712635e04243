// Stand-in for the Plus client that the first commit's plus/PlusClientBuilder.java builds on connect. It answers
// for the session's account: its name, and a person made from it (the first commit's Person
// interface, plus/model/people/Person): "ann.lee@example.com" is Ann Lee, with no gender, an avatar and no
// cover. No network is used.
package com.google.android.gms.plus.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.plus.model.people.Person;

public class PlusClientImpl implements Api.Client {
    final PlusSession session;

    /**
     * Only the session is kept; the context, looper, settings and listeners, which Play services
     * uses to bind its service and report back, are ignored.
     */
    public PlusClientImpl(Context context, Looper looper, ClientSettings clientSettings, PlusSession session,
                          GoogleApiClient.ConnectionCallbacks connectedListener,
                          GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        this.session = session;
    }

    public String getAccountName() {
        return session.accountName;
    }

    public Person getCurrentPerson() {
        String local = session.accountName.split("@")[0];
        // With a limit of 2, the name splits only once: "a.b.c" gives given name "A" and family
        // name "B.c".
        String[] parts = local.split("[._]", 2);
        final String given = capitalised(parts[0]);
        final String family = parts.length > 1 ? capitalised(parts[1]) : "";
        final String image = "https://lh3.googleusercontent.example/" + local + "/photo.jpg?sz=50";
        return new Person() {
            public Cover getCover() { return null; }
            public boolean hasCover() { return false; }
            public String getDisplayName() { return (given + " " + family).trim(); }
            public int getGender() { return 2; }
            public Image getImage() { return () -> image; }
            public boolean hasImage() { return true; }
            public Name getName() {
                return new Name() {
                    public String getFamilyName() { return family; }
                    public String getGivenName() { return given; }
                };
            }
        };
    }

    static String capitalised(String word) {
        return word.isEmpty() ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1);
    }
}

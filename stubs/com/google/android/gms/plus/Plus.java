// Stand-in for Play services' Plus API. Its client is the first commit's builder (plus/PlusClientBuilder.java),
// and the people and account calls ask the client that a connected GoogleApiClient holds.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.internal.PlusClientImpl;
import com.google.android.gms.plus.model.people.Person;

import java.util.HashSet;
import java.util.Set;

public final class Plus {
    public static final Api.ClientBuilder API = new PlusClientBuilder();
    public static final String SCOPE_PLUS_LOGIN = "https://www.googleapis.com/auth/plus.login";
    public static final People PeopleApi = new People();
    public static final Account AccountApi = apiClient -> client(apiClient) == null ? null : client(apiClient).getAccountName();

    static PlusClientImpl client(GoogleApiClient apiClient) {
        return (PlusClientImpl) apiClient.getClient(API);
    }

    public static class People {
        /** Null while the client is not connected. */
        public Person getCurrentPerson(GoogleApiClient apiClient) {
            return client(apiClient) == null ? null : client(apiClient).getCurrentPerson();
        }
    }

    /** The options that plus/PlusClientBuilder.java builds a client with. */
    public static class PlusOptions {
        /** The app activity types that the client may write; none here. */
        public final Set<String> visibleActivities = new HashSet<>();
    }
}

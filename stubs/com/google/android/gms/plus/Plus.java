// Stand-in for Play services' Plus API. Its client is the first commit's builder (plus/e.java),
// and the people and account calls ask the client that a connected GoogleApiClient holds.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.g;
import com.google.android.gms.common.api.n;

public final class Plus {
    public static final g API = new e();
    public static final String SCOPE_PLUS_LOGIN = "https://www.googleapis.com/auth/plus.login";
    public static final People PeopleApi = new People();
    public static final Account AccountApi = new Account();

    static com.google.android.gms.plus.internal.g client(n apiClient) {
        return (com.google.android.gms.plus.internal.g) apiClient.getClient(API);
    }

    public static class People {
        /** getCurrentPerson(client): null while the client is not connected. */
        public com.google.android.gms.plus.a.a.a_2 a(n apiClient) {
            return client(apiClient) == null ? null : client(apiClient).getCurrentPerson();
        }
    }

    public static class Account {
        public String getAccountName(n apiClient) {
            return client(apiClient) == null ? null : client(apiClient).getAccountName();
        }
    }
}

// Stand-in for Api.Client: a client that an API's builder (g) makes when a GoogleApiClient connects.
package com.google.android.gms.common.api;

public interface h {
}

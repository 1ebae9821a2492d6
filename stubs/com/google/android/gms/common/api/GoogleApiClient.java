// Stand-in for Google Play services' API client, which no registry here serves: the handle that
// GameHelper gives to the Games calls.
package com.google.android.gms.common.api;

public class GoogleApiClient {
}

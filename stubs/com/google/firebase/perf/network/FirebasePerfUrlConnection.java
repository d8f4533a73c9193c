// Stand-in for Firebase Performance's URL connection wrapper: no tracing, the connection is used as is.
package com.google.firebase.perf.network;

import java.net.URLConnection;

public class FirebasePerfUrlConnection {

    public static URLConnection instrument(URLConnection connection) {
        return connection;
    }
}

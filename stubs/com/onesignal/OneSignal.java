// Stand-in for the OneSignal push SDK: takes the context and app id, no push service is reached.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String id) {
    }
}

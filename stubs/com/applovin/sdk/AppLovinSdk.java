// Stand-in for the AppLovin ad SDK: the real one starts by calling the ad network, which is not
// reached here, so initializing it does nothing.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    public static void initializeSdk(Context context) {
    }
}

// Stand-in for Firebase Remote Config (a server service, not rebuilt here): there is no server to fetch
// from, so every value is the default the app set.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }
}

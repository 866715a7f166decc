// Stand-in for Firebase Remote Config (a server service, not rebuilt here): there is no server to fetch
// from, so every value is the default the app set.
package com.google.firebase.remoteconfig;

/** Settings that only tune fetching; there is nothing to fetch, so they hold nothing. */
public final class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        public Builder setDeveloperModeEnabled(boolean enabled) {
            return this;
        }

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}

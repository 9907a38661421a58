// Stand-in for Firebase Remote Config's settings (not served here): holds the two values.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    public final long fetchTimeoutInSeconds;
    public final long minimumFetchIntervalInSeconds;

    FirebaseRemoteConfigSettings(Builder b) {
        fetchTimeoutInSeconds = b.timeout;
        minimumFetchIntervalInSeconds = b.interval;
    }

    public static final class Builder {
        long timeout = 60L;
        long interval = 43200L;

        /**
         * Takes any value, even a negative one, where the library's builder throws
         * IllegalArgumentException.
         */
        public Builder setFetchTimeoutInSeconds(long seconds) { timeout = seconds; return this; }

        public Builder setMinimumFetchIntervalInSeconds(long seconds) { interval = seconds; return this; }

        public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(this); }
    }
}

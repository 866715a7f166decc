// Stand-in for the Firebase Realtime Database (a server service, not rebuilt here): holds no data.
package com.google.firebase.database;

public final class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** Nothing to persist: no data ever comes from the server. */
    public void setPersistenceEnabled(boolean enabled) {
    }
}

/*
 * Stand-in for Firebase Authentication's FirebaseAuth (a sign-in service). The app only obtains
 * the instance and never signs in through it, so here it is a plain singleton with no behaviour.
 */
package com.google.firebase.auth;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }
}

/*
 * Stand-in for Google Play services' GoogleSignInAccount, named as a return type only.
 */
package com.google.android.gms.auth.api.signin;

/**
 * Holds no account id or email.
 */
public final class GoogleSignInAccount {
}

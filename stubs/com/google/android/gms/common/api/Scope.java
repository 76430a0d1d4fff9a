/*
 * Stand-in for Google Play services' Scope (an OAuth scope), named as a type only.
 */
package com.google.android.gms.common.api;

/**
 * Holds no scope URI string.
 */
public final class Scope {
}

/*
 * Stand-in for a Google Mobile Ads SDK internal ad state holder (obfuscated name ql0): the fields its
 * cleanup clears, with i, j, k its web views and u, v its lists.
 */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public class ql0 {

    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object h;
    public s50 i;
    public s50 j;
    public s50 k;
    public Object l;
    public Object m;
    public Object o;
    public Object p;
    public Object r;
    public Object s;
    public Object t;
    public final ArrayList<Object> u = new ArrayList<>();
    public final ArrayList<Object> v = new ArrayList<>();
}

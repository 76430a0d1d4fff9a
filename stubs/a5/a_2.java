/*
 * Stand-in for Google Play services' AbstractSafeParcelable (obfuscated name a5.a_2): a Parcelable whose
 * subclasses write their own fields.
 */
package a5;

import android.os.Parcelable;

public abstract class a_2 implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Stand-in for the Google Mobile Ads SDK's ad request parcel (obfuscated name ads.client.t3_2), made by
 * x3_2.a and handed to the ad managers and loaders. It carries nothing here.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class t3_2 implements Parcelable {

    public static final Parcelable.Creator<t3_2> CREATOR = new Parcelable.Creator<t3_2>() {
        @Override
        public t3_2 createFromParcel(Parcel parcel) {
            return new t3_2();
        }

        @Override
        public t3_2[] newArray(int size) {
            return new t3_2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, and CREATOR reads nothing back; the SDK's request parcel carries the
     * request's fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}

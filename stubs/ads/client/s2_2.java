// Stand-in for the Google Mobile Ads SDK's lite SDK version parcel (obfuscated name ads.client.s2_2): a
// Parcelable type only, as LiteSdkInfoStub writes it.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class s2_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes no field, unlike the SDK's parcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}

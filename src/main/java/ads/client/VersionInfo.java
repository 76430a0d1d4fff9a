/*
 * Parcelable pair of version numbers with a text and a timestamp, written as tagged fields that
 * VersionInfoCreator reads back.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import a5.a_2;
import parcel.ParcelWriter;

public final class VersionInfo extends a_2 {

  public static final Parcelable.Creator<VersionInfo> CREATOR = new VersionInfoCreator();

  public final int major;
  public final int minor;
  public final String text;
  public final long timestamp;

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // Field ids 1 to 4 here must match the ids VersionInfoCreator checks; the constructor takes
    // timestamp before text, unlike this order.
    int header = ParcelWriter.beginHeader(parcel, 20293);
    ParcelWriter.writeInt(parcel, 1, major);
    ParcelWriter.writeInt(parcel, 2, minor);
    ParcelWriter.writeString(parcel, 3, text);
    ParcelWriter.writeLong(parcel, 4, timestamp);
    ParcelWriter.finishHeader(parcel, header);
  }

  public VersionInfo(int major, int minor, long timestamp, String text) {
    this.major = major;
    this.minor = minor;
    this.text = text;
    this.timestamp = timestamp;
  }
}

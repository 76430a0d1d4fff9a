/*
 * Rebuilds a VersionInfo by scanning tagged fields, in any order, up to the end position returned
 * by readHeader.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

/** Creates VersionInfo objects from parcels */
public final class VersionInfoCreator implements Parcelable.Creator {
  public VersionInfoCreator() {}

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readHeader(parcel);
    int major = 0;
    int minor = 0;
    long timestamp = 0;
    String text = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The cast keeps the low 16 bits of header as the field id: a header of 0x00080003 gives id
      // 3, read as text.
      char fieldId = (char) header;
      if (fieldId == 1) {
        major = ParcelReader.readInt(parcel, header);
      } else if (fieldId == 2) {
        minor = ParcelReader.readInt(parcel, header);
      } else if (fieldId == 3) {
        text = ParcelReader.readString(parcel, header);
      } else if (fieldId != 4) {
        // Unknown ids are skipped; fields never seen stay 0 or null, and a repeated id overwrites
        // the earlier value.
        ParcelReader.skipUnknownField(parcel, header);
      } else {
        timestamp = ParcelReader.readLong(parcel, header);
      }
    }
    ParcelReader.finishHeader(parcel, end);
    return new VersionInfo(major, minor, timestamp, text);
  }

  @Override
  public final Object[] newArray(int size) {
    return new VersionInfo[size];
  }
}

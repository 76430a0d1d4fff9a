// Stand-in for Play services' SafeParcelReader under the names StatusCreator calls: hands over to the reader
// stand-in a5.b_2, and reads a Parcelable field itself (a field header whose high 16 bits are the size, or
// 0xffff with the size following as an int).
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import a5.b_2;

public final class ParcelReader {
    public static int readHeader(Parcel parcel) {
        return b_2.o(parcel);
    }

    public static int readInt(Parcel parcel, int header) {
        return b_2.k(parcel, header);
    }

    public static String readString(Parcel parcel, int header) {
        return b_2.d(parcel, header);
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = (header & 0xffff0000) != 0xffff0000 ? (header >> 16) & 0xffff : parcel.readInt();
        if (size == 0) {
            return null;
        }
        int position = parcel.dataPosition();
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(position + size);
        return value;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        b_2.n(parcel, header);
    }

    public static void finishHeader(Parcel parcel, int end) {
        b_2.h(parcel, end);
    }
}

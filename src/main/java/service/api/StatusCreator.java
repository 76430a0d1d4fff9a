package service.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import connection.ConnectionResult;
import parcel.ParcelReader;

public final class StatusCreator implements Parcelable.Creator<Status> {
    @Override
    public final Status createFromParcel(Parcel parcel) {
        int header = ParcelReader.readHeader(parcel);
        int i = 0;
        int statusCode = 0;
        String str = null;
        PendingIntent intent = null;
        ConnectionResult conn = null;
        while (parcel.dataPosition() < header) {
            int h = parcel.readInt();
            char c = (char) h;
            if (c == '\u0001') {
                statusCode = ParcelReader.readInt(parcel, h);
            } else if (c == '\u0002') {
                str = ParcelReader.readString(parcel, h);
            } else if (c == '\u0003') {
                intent = ParcelReader.readParcelable(parcel, h, PendingIntent.CREATOR);
            } else if (c == '\u0004') {
                conn = ParcelReader.readParcelable(parcel, h, ConnectionResult.CREATOR);
            } else if (c != '\u03e8') {
                ParcelReader.skipUnknownField(parcel, h);
            } else {
                i = ParcelReader.readInt(parcel, h);
            }
        }
        ParcelReader.finishHeader(parcel, header);
        return new Status(i, statusCode, str, intent, conn);
    }

    @Override
    public final Status[] newArray(int i) {
        return new Status[i];
    }
}

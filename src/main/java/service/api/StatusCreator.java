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
        int end = ParcelReader.readHeader(parcel);
        int versionCode = 0;
        int statusCode = 0;
        String message = null;
        PendingIntent intent = null;
        ConnectionResult connectionResult = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId == '\u0001') {
                statusCode = ParcelReader.readInt(parcel, header);
            } else if (fieldId == '\u0002') {
                message = ParcelReader.readString(parcel, header);
            } else if (fieldId == '\u0003') {
                intent = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
            } else if (fieldId == '\u0004') {
                connectionResult = ParcelReader.readParcelable(parcel, header, ConnectionResult.CREATOR);
            } else if (fieldId != '\u03e8') {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                versionCode = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.finishHeader(parcel, end);
        return new Status(versionCode, statusCode, message, intent, connectionResult);
    }

    @Override
    public final Status[] newArray(int size) {
        return new Status[size];
    }
}

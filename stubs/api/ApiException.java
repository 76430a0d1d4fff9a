// Stand-in for Play services' ApiException: a failed call with its Status.
package api;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {
    public final Status status;

    /**
     * getMessage() is null in this stub, where Play services builds the message from the status
     * code.
     */
    public ApiException(Status status) {
        this.status = status;
    }
}

// Stand-in for Play services' GoogleApiManager call base (an API call of a given type): only the constructor
// FeatureApiCall calls.
package app.request;

public abstract class ApiCall {
    public final int callType;

    public ApiCall(int callType) {
        this.callType = callType;
    }
}

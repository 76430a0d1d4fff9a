/*
 * Abstract ApiCall whose subclasses declare the Feature values a client session needs and whether
 * the call is enabled for it.
 */
package app.request;

import connection.Feature;

public abstract class FeatureApiCall extends ApiCall
{
	public abstract Feature[] getRequiredFeatures(final ClientSession<?> clientSession);
	public abstract boolean isEnabledFor(final ClientSession<?> clientSession);

	public FeatureApiCall(final int callType)
	{
		super(callType);
	}
}

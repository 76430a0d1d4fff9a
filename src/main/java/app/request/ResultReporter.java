package app.request;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.google.android.gms.common.api.Status;

import service.api.Api;
import api.ApiException;
import client.BaseClient;
import core.CallRecord;
import core.ConnectionInfo;
import core.GlobalConfig;
import core.GlobalConfigProvider;
import core.RetryPolicy;
import tasks.OnCompleteListener;
import tasks.Task;

/**
 * A listener that reports the outcome of a {@link Task} to the connection manager.
 *
 * @param <T> The type of objects tasks resolve with.
 */
public final class ResultReporter<T> implements OnCompleteListener<T>
{
	public final long		timeoutMillis;
	public final long		startElapsedRealtime;
	public final int		requestCode;
	public final ApiKey<?>	apiKey;

	public final ConnectionManager client;

	public ResultReporter(final ConnectionManager client, final int requestCode, final ApiKey<?> key,
	               final long timeoutMillis, final long startElapsedRealtime)
	{
		this.client               = client;
		this.requestCode          = requestCode;
		this.apiKey               = key;
		this.timeoutMillis        = timeoutMillis;
		this.startElapsedRealtime = startElapsedRealtime;
	}


	/**
	 * Returns the policy only if it is enabled, the code passes its filters, and attempts remain;
	 * otherwise it returns null. If includedCodes is present, excludedCodes is ignored. Example:
	 * includedCodes {7} with code 8 gives null.
	 */
	public static RetryPolicy getRetryPolicy(final ClientSession<?> clientSession,
	                                         final BaseClient<?> client,
	                                         final int errorCode)
	{
		final ConnectionInfo clientCallSettings = client.connectionInfo;
		final RetryPolicy retryPolicy = clientCallSettings == null ? null : clientCallSettings.retryPolicy;

		if ((retryPolicy != null) && retryPolicy.enabled)
		{
			boolean canRetry = false;

			if (retryPolicy.includedCodes != null)
			{
				for (final int eCode : retryPolicy.includedCodes)
				{
					if (eCode == errorCode)
					{
						canRetry = true;

						break;
					}
				}

				if (!canRetry)
				{
					return null;
				}
			}
			else if (retryPolicy.excludedCodes != null)
			{
				for (final int eCode : retryPolicy.excludedCodes)
				{
					if (eCode == errorCode)
					{
						canRetry = true;

						break;
					}
				}

				if (canRetry)
				{
					return null;
				}
			}

			// With maxAttempts 3, retries are allowed while attempts is 0, 1 or 2.
			if (clientSession.attempts < retryPolicy.maxAttempts)
			{
				return retryPolicy;
			}
		}

		return null;
	}

	@Override
	public final void onComplete(final Task<T> task)
	{
		if (!client.isReportingEnabled())
		{
			return;
		}

		final GlobalConfig globalSettings = GlobalConfigProvider.getInstance().config;

		// A null global config does not stop reporting; only enabled=false does.
		if ((globalSettings != null) && !globalSettings.enabled)
		{
			return;
		}

		final ClientSession<?> clientSession = (ClientSession<?>) client.sessions.get(apiKey);

		if (clientSession != null)
		{
			final Api.Client clientApi = clientSession.client;

			if (clientApi instanceof BaseClient)
			{
				final BaseClient<?> baseClient = (BaseClient<?>)clientApi;
				int eCode = 0;
				int sCode = -1;
				long timeoutMillis = this.timeoutMillis;
				long reqTimestamp;
				int eTime;
				boolean mergeRequest;

				int maxWindowSize, duration, maxReportGap;
				// Timing and merging apply only when a positive timeout was given.
				boolean useMergeRequest = (this.timeoutMillis > 0);
				final int transId = baseClient.clientId;

				if (globalSettings != null)
				{
					useMergeRequest = useMergeRequest && globalSettings.mergeEnabled;
					mergeRequest = (baseClient.connectionInfo != null);
					duration = globalSettings.duration;
					maxWindowSize = globalSettings.maxWindowSize;

					if (mergeRequest && !baseClient.isConnecting())
					{
						// The request code, not the task's error code, is checked against the
						// policy's code lists.
						final RetryPolicy retryPolicy = getRetryPolicy(clientSession, baseClient, requestCode);

						if (retryPolicy == null)
						{
							// Without a usable policy, nothing is reported for this completion.
							return;
						}

						useMergeRequest = retryPolicy.mergeEnabled && (timeoutMillis > 0);
						maxReportGap = retryPolicy.maxAttempts;
					}
					else
					{
						maxReportGap = globalSettings.maxReportGap;
					}
				}
				else
				{
					// Fallback values used when there is no global config.
					duration = 5000;
					maxWindowSize = 0;
					maxReportGap = 100;
				}

				if (task.isSuccessful())
				{
					eCode = 0;
					sCode = 0;
				}
				else if (task.isCanceled())
				{
					// Fixed codes are used: 0 for success, 100 for canceled, 101 for an exception
					// that is not an ApiException.
					eCode = 100;
					sCode = -1;
				}
				else
				{
					final Exception ex = task.getException();

					if (ex instanceof ApiException)
					{
						final Status status = ((ApiException)ex).status;

						eCode = status.statusCode;
						sCode = ((status.connectionResult != null) ? status.connectionResult.errorCode : -1);
					}
					else
					{
						eCode = 101;
						sCode = -1;
					}
				}

				if (useMergeRequest)
				{
					reqTimestamp = System.currentTimeMillis();
					// Elapsed milliseconds since the start. elapsedRealtime is not affected by
					// wall-clock changes.
					eTime = (int)(SystemClock.elapsedRealtime() - startElapsedRealtime);
				}
				else
				{
					// Without merging, the timing fields are zeroed and eTime is set to -1.
					eTime = -1;
					timeoutMillis = 0;
					reqTimestamp = 0;
				}

				final CallRecord aReq = new CallRecord(requestCode, eCode, sCode, timeoutMillis, reqTimestamp, null, null, transId, eTime);
				final Handler handler = client.handler;
				// Message 18 carries the record to the client's handler thread.
				final Message msg = handler.obtainMessage(18, new ReportPayload(aReq, maxWindowSize, duration, maxReportGap));

				handler.sendMessage(msg);
			}
		}
	}
}

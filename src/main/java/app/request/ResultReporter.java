/*
 * Turns a finished Task into a CallRecord and hands it to the connection manager's handler.
 * onComplete reports nothing when the manager has reporting off, the global config is present but
 * disabled, or the session for apiKey is missing or its client is not a BaseClient. It then takes
 * the window, duration and gap values from GlobalConfig or from the RetryPolicy chosen by
 * getRetryPolicy. Next it maps the task outcome to status codes and measures latency from the
 * start times given to the constructor. Last, it posts message 18 with a ReportPayload.
 */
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
	/**
	 * Wall-clock start time; zero or less turns off timing, so the record then carries zero start
	 * and end times and latency -1.
	 */
	public final long		startTimeMillis;
	/**
	 * Elapsed-realtime start, subtracted from SystemClock.elapsedRealtime() at completion, so
	 * latency is unaffected by wall-clock changes.
	 */
	public final long		startElapsedRealtime;
	public final int		requestCode;
	/**
	 * Key into the manager's sessions map, used to find the ClientSession when the task completes.
	 */
	public final ApiKey<?>	apiKey;

	public final ConnectionManager client;

	public ResultReporter(final ConnectionManager client, final int requestCode, final ApiKey<?> key,
	               final long startTimeMillis, final long startElapsedRealtime)
	{
		this.client               = client;
		this.requestCode          = requestCode;
		this.apiKey               = key;
		this.startTimeMillis      = startTimeMillis;
		this.startElapsedRealtime = startElapsedRealtime;
	}


	/**
	 * Returns the client's retry policy only when it is enabled, the code passes its filter and
	 * the session has attempts left; otherwise null, including when the client has no
	 * connectionInfo.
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

			// includedCodes, when set, acts as an allow list and excludedCodes is then ignored;
			// canRetry here means the code was listed.
			if (retryPolicy.includedCodes != null)
			{
				for (final int code : retryPolicy.includedCodes)
				{
					if (code == errorCode)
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
				// With only excludedCodes set, the flag marks a match in the exclusion list, and a
				// match means no retry.
				for (final int code : retryPolicy.excludedCodes)
				{
					if (code == errorCode)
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

			// Example: includedCodes {7, 8}, code 8, attempts 2 and maxAttempts 3 return the
			// policy; at 3 attempts it returns null. With neither list set, only this count
			// decides.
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

		if ((globalSettings != null) && !globalSettings.enabled)
		{
			return;
		}

		// The session is looked up by apiKey at completion time, so a session removed since the
		// call started means nothing is reported.
		final ClientSession<?> clientSession = (ClientSession<?>) client.sessions.get(apiKey);

		if (clientSession != null)
		{
			final Api.Client clientApi = clientSession.client;

			if (clientApi instanceof BaseClient)
			{
				final BaseClient<?> baseClient = (BaseClient<?>)clientApi;
				int resultStatusCode = 0;
				int connectionResultStatusCode = -1;
				long startTimeMillis = this.startTimeMillis;
				long endTimeMillis;
				int latencyMillis;
				boolean mergeRequest;

				int maxWindowSize, duration, maxReportGap;
				// Timing and merging apply only when a positive start time was given.
				boolean useMergeRequest = (this.startTimeMillis > 0);
				final int transId = baseClient.clientId;

				if (globalSettings != null)
				{
					useMergeRequest = useMergeRequest && globalSettings.mergeEnabled;
					// A client with connectionInfo that is not connecting must yield a retry
					// policy; without one the outcome is dropped.
					mergeRequest = (baseClient.connectionInfo != null);
					duration = globalSettings.duration;
					maxWindowSize = globalSettings.maxWindowSize;

					if (mergeRequest && !baseClient.isConnecting())
					{
						final RetryPolicy retryPolicy = getRetryPolicy(clientSession, baseClient, requestCode);

						if (retryPolicy == null)
						{
							return;
						}

						// The policy's own merge flag replaces the global one here, still
						// requiring a positive start time, and maxAttempts is reused as the report
						// gap.
						useMergeRequest = retryPolicy.mergeEnabled && (startTimeMillis > 0);
						maxReportGap = retryPolicy.maxAttempts;
					}
					else
					{
						maxReportGap = globalSettings.maxReportGap;
					}
				}
				else
				{
					// Defaults when no global config exists: duration 5000, window size 0, gap
					// 100; merging then depends only on the start time.
					duration = 5000;
					maxWindowSize = 0;
					maxReportGap = 100;
				}

				if (task.isSuccessful())
				{
					resultStatusCode = 0;
					connectionResultStatusCode = 0;
				}
				else if (task.isCanceled())
				{
					// Fixed codes are 0 for success, 100 for cancel and 101 for a failure that is
					// not an ApiException; the connection code is -1 whenever no ConnectionResult
					// applies, and 0 on success.
					resultStatusCode = 100;
					connectionResultStatusCode = -1;
				}
				else
				{
					final Exception ex = task.getException();

					if (ex instanceof ApiException)
					{
						final Status status = ((ApiException)ex).status;

						resultStatusCode = status.statusCode;
						// An ApiException failure carries its Status code and, when present, the
						// ConnectionResult error code.
						connectionResultStatusCode = ((status.connectionResult != null) ? status.connectionResult.errorCode : -1);
					}
					else
					{
						resultStatusCode = 101;
						connectionResultStatusCode = -1;
					}
				}

				if (useMergeRequest)
				{
					endTimeMillis = System.currentTimeMillis();
					// Latency is the elapsed difference cast to int, so a start at 1000 ms and
					// completion at 1250 ms give 250.
					latencyMillis = (int)(SystemClock.elapsedRealtime() - startElapsedRealtime);
				}
				else
				{
					// Without merging, the timing fields are zeroed and the latency is set to -1.
					latencyMillis = -1;
					startTimeMillis = 0;
					endTimeMillis = 0;
				}

				// transId is the BaseClient's clientId; the two nulls fill record fields this
				// reporter leaves unset.
				final CallRecord record = new CallRecord(requestCode, resultStatusCode, connectionResultStatusCode, startTimeMillis, endTimeMillis, null, null, transId, latencyMillis);
				final Handler handler = client.handler;
				// sendMessage queues code 18 on the manager's handler rather than handling it
				// inline here.
				final Message msg = handler.obtainMessage(18, new ReportPayload(record, maxWindowSize, duration, maxReportGap));

				handler.sendMessage(msg);
			}
		}
	}
}

// Stand-in for Play services' telemetry message (a call record with its batching limits), as ResultReporter
// builds it.
package app.request;

import core.CallRecord;

public final class ReportPayload {
    public final CallRecord record;
    public final int maxWindowSize;
    public final int duration;
    public final int maxReportGap;

    public ReportPayload(CallRecord record, int maxWindowSize, int duration, int maxReportGap) {
        this.record = record;
        this.maxWindowSize = maxWindowSize;
        this.duration = duration;
        this.maxReportGap = maxReportGap;
    }
}

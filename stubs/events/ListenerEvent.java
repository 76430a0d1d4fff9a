// Stand-in for the ad SDK's media-player listener event (an event info, a type code and a payload), as
// TaskRunnable builds it.
package events;

public final class ListenerEvent {
    public final Object eventInfo;
    public final int type;
    public final String payload;

    public ListenerEvent(Object eventInfo, int type, String payload) {
        this.eventInfo = eventInfo;
        this.type = type;
        this.payload = payload;
    }
}

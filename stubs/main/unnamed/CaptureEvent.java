package unnamed;

/** Stand-in for Compose's content-capture event. */
public final class CaptureEvent {
    public final int id;
    public final CaptureEventType type;
    public final Object extra;

    /**
     * Drops the timestamp, unlike Compose's event, which keeps it.
     */
    public CaptureEvent(int id, long timestamp, CaptureEventType type, Object extra) {
        this.id = id;
        this.type = type;
        this.extra = extra;
    }
}

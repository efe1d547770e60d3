package unnamed;

/** Where the analysis loop sends its event bits, chosen by kind. */
public final class EventCallback {
    public final int kind;
    public final Object target;

    public EventCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void emit(int bits) {
        switch (kind) {
            // 7: OR the bits into the worker's events; the renderer takes and clears them each frame.
            case 7: ((AudioAnalysisWorker) target).events.getAndUpdate(old -> old | bits); return;
        }
    }
}

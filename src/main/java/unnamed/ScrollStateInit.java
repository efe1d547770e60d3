package unnamed;

/** The first value of the panel's saveable scroll state (kind 13). */
public final class ScrollStateInit implements ValueProvider {
    public final int kind;

    public ScrollStateInit(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new ScrollState();
    }
}

package unnamed;

/** Row callback of a toggle row (kind 1): any step or click flips toggle #index through onToggle. */
public final class ToggleClick implements Callback {
    public final int index;
    public final int kind;
    public final Callback onToggle;

    public ToggleClick(int index, int kind, Callback onToggle) {
        this.index = index;
        this.kind = kind;
        this.onToggle = onToggle;
    }

    @Override
    public Object invoke(Object delta) {
        return onToggle.invoke(index);
    }
}

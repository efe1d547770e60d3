package unnamed;

/** Focus-change callback of a mood tile (kind 7): stores the flag and previews the mood on gaining focus. */
public final class TileFocus implements Callback {
    public final int kind;
    public final ValueProvider onFocus;
    public final ValueState focused;

    public TileFocus(int kind, ValueProvider onFocus, ValueState focused) {
        this.kind = kind;
        this.onFocus = onFocus;
        this.focused = focused;
    }

    @Override
    public Object invoke(Object isFocused) {
        ((MutableValue) focused).setValue(isFocused);
        if ((Boolean) isFocused) {
            onFocus.get();
        }
        return null;
    }
}

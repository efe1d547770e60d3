package unnamed;

import kotlin.jvm.functions.Function1;

/** Focus-change callback that stores the focus flag (kind 0: Options button, 1: row). */
public final class FocusFlag implements Function1 {
    public final MutableValue focused;
    public final int kind;

    public FocusFlag(MutableValue focused, int kind) {
        this.focused = focused;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object isFocused) {
        focused.setValue(isFocused);
        return null;
    }
}

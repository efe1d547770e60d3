package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Focus-change callback of a mood tile (kind 7): stores the flag and previews the mood on gaining focus. */
public final class TileFocus implements Function1 {
    public final int kind;
    public final Function0 onFocus;
    public final ValueState focused;

    public TileFocus(int kind, Function0 onFocus, ValueState focused) {
        this.kind = kind;
        this.onFocus = onFocus;
        this.focused = focused;
    }

    @Override
    public Object invoke(Object isFocused) {
        ((MutableValue) focused).setValue(isFocused);
        if ((Boolean) isFocused) {
            onFocus.invoke();
        }
        return null;
    }
}

package unnamed;

import kotlin.jvm.functions.Function1;

/** Row callback of a toggle row (kind 1): any step or click flips toggle #index through onToggle. */
public final class ToggleClick implements Function1 {
    public final int index;
    public final int kind;
    public final Function1 onToggle;

    public ToggleClick(int index, int kind, Function1 onToggle) {
        this.index = index;
        this.kind = kind;
        this.onToggle = onToggle;
    }

    @Override
    public Object invoke(Object delta) {
        return onToggle.invoke(index);
    }
}

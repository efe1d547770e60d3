package unnamed;

import kotlin.jvm.functions.Function1;

import java.util.List;

/** Steps a choice row by the delta it gets (-1 or +1), wrapping at the ends, and hands on the new index. */
public final class ChoiceClick implements Function1 {
    public final int selected;
    public final int kind; // 0: the row callback of showChoiceGroup
    public final Function1 onSelect;
    public final List options;

    public ChoiceClick(int selected, int kind, Function1 onSelect, List options) {
        this.selected = selected;
        this.kind = kind;
        this.onSelect = onSelect;
        this.options = options;
    }

    @Override
    public Object invoke(Object delta) {
        return onSelect.invoke(Math.floorMod(selected + (Integer) delta, options.size()));
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Compose's Modifier: a chain of elements. The host reads the elements of the kinds
 * below; every other element (sizes, paddings, shapes, alignments) is a plain value.
 */
public class UiModifier {
    static final int VALUE = 0, FOCUS_HANDLE = 1, FOCUS_CHANGE = 2, KEY_PRESS = 3, FOCUSABLE = 4, LAYER = 5,
            BACKGROUND = 6, CHAIN = 7;
    public final int kind;
    public final Object target;

    public UiModifier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public UiModifier then(UiModifier other) {
        return new UiModifier(CHAIN, new UiModifier[]{this, other});
    }

    UiModifier with(int kind, Object target) {
        return then(new UiModifier(kind, target));
    }

    /** The targets of the elements of one kind, in chain order. */
    List<Object> all(int wanted) {
        List<Object> out = new ArrayList<>();
        collect(wanted, out);
        return out;
    }

    private void collect(int wanted, List<Object> out) {
        if (kind == CHAIN) {
            for (UiModifier part : (UiModifier[]) target) {
                part.collect(wanted, out);
            }
        } else if (kind == wanted) {
            out.add(target);
        }
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A node of the overlay's tree: a layout node, a text or a box. */
public final class UiNode {
    private static int lastId;
    public final int id = ++lastId;
    /** Null unless this is a text node. */
    public String text;
    public final List<UiNode> children = new ArrayList<>();
    UiModifier modifier = Modifiers.empty;
    int color;
    float size;
    /** The top node of an animated visibility's content: the D-pad moves focus within one layer. */
    boolean layer;

    boolean has(int kind) {
        return !modifier.all(kind).isEmpty();
    }
}

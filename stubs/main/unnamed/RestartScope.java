package unnamed;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Compose's recompose scope. Here every group of the composition is one: it keeps its
 * remembered slots, its `changed` values, its child groups (matched by key and position on the next
 * pass) and, for a node group, its node. A restart group's block recomposes it.
 */
public final class RestartScope {
    public Function1 block;
    public int flags;
    final int key;
    final RestartScope parent;
    final long hash;
    boolean restartable;
    UiNode node;
    final List<Object> slots = new ArrayList<>();
    final List<Object> values = new ArrayList<>();
    final List<RestartScope> children = new ArrayList<>();
    int slotPos, valuePos, childPos;

    RestartScope(int key, RestartScope parent) {
        this.key = key;
        this.parent = parent;
        hash = parent == null ? 0 : Long.rotateLeft(parent.hash, 3) ^ key;
    }

    /** Drops what this pass did not reach again. */
    void trim() {
        while (children.size() > childPos) {
            children.remove(children.size() - 1).forget();
        }
        while (slots.size() > slotPos) {
            cancel(slots.remove(slots.size() - 1));
        }
        values.subList(valuePos, values.size()).clear();
    }

    /** The group left the composition: its effects are cancelled. */
    void forget() {
        for (Object slot : slots) {
            cancel(slot);
        }
        for (RestartScope child : children) {
            child.forget();
        }
    }

    static void cancel(Object slot) {
        if (slot instanceof EffectRunner) {
            ((EffectRunner) slot).cancelled = true;
        }
    }
}

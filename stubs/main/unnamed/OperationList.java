package unnamed;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Compose's change list: side effects queued during a composition, run after it. */
public final class OperationList {
    private final List<Function0> effects = new ArrayList<>();

    public void push(Priority kind) {
        effects.add(null);
    }

    void setArg(int index, Object arg) {
        effects.set(effects.size() - 1, (Function0) arg);
    }

    void run() {
        for (Function0 effect : effects) {
            effect.invoke();
        }
        effects.clear();
    }
}

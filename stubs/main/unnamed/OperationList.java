package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Compose's change list: side effects queued during a composition, run after it. */
public final class OperationList {
    private final List<ValueProvider> effects = new ArrayList<>();

    public void push(Priority kind) {
        effects.add(null);
    }

    void setArg(int index, Object arg) {
        effects.set(effects.size() - 1, (ValueProvider) arg);
    }

    void run() {
        for (ValueProvider effect : effects) {
            effect.get();
        }
        effects.clear();
    }
}

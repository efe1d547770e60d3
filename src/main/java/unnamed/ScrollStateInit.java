package unnamed;

import kotlin.jvm.functions.Function0;

/** The first value of the panel's saveable scroll state (kind 13). */
public final class ScrollStateInit implements Function0 {
    public final int kind;

    public ScrollStateInit(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new ScrollState();
    }
}

package unnamed;

import kotlin.jvm.functions.Function1;

/** The panel's slide offset (kind 24 in, 25 out): an eighth of its full width to the right. */
public final class SlideDistance implements Function1 {
    public final int kind;

    public SlideDistance(int kind, byte unused) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object fullSize) {
        return (Integer) fullSize / 8;
    }
}

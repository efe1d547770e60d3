package unnamed;

/** Row callback of a toggle row (kind 1): any step or click flips toggle #index through callback2. */
public final class Wrapper2 implements Callback {
    public final int index;
    public final int kind;
    public final Callback callback2;

    public Wrapper2(int index, int kind, Callback callback2) {
        this.index = index;
        this.kind = kind;
        this.callback2 = callback2;
    }

    @Override
    public Object invoke(Object delta) {
        return callback2.invoke(index);
    }
}

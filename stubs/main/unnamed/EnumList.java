package unnamed;

import java.util.AbstractList;

/** Stand-in for Kotlin's EnumEntries: the constants of an enum as a list. */
public final class EnumList<E> extends AbstractList<E> {
    private final E[] values;

    public EnumList(E[] values) {
        this.values = values;
    }

    @Override
    public E get(int index) {
        return values[index];
    }

    @Override
    public int size() {
        return values.length;
    }
}

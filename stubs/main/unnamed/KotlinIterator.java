package unnamed;

/** Stand-in for Kotlin's array iterator over enum entries. */
public final class KotlinIterator {
    private final EnumList entries;
    private int index;

    public KotlinIterator(EnumList entries) {
        this.entries = entries;
    }

    public boolean hasNext() {
        return index < entries.size();
    }

    public Object next() {
        return entries.get(index++);
    }
}

package unnamed;

import java.util.function.Function;

/** Stand-in for Kotlin's joinToString, whose default-argument form Java cannot call. */
public final class Strings {
    /** Mask bits 0, 1, 2 and 5 default separator ", ", prefix "", postfix "" and transform (none). */
    public static <T> String join(Iterable<T> items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function<T, CharSequence> transform, int mask) {
        StringBuilder out = new StringBuilder((mask & 2) != 0 ? "" : prefix);
        boolean first = true;
        for (T item : items) {
            if (!first) {
                out.append((mask & 1) != 0 ? ", " : separator);
            }
            first = false;
            out.append((mask & 32) != 0 || transform == null ? String.valueOf(item) : transform.apply(item));
        }
        return out.append((mask & 4) != 0 ? "" : postfix).toString();
    }
}

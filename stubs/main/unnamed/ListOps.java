package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Stand-in for Kotlin's list plus and joinToString. */
public final class ListOps {
    public static ArrayList plus(List first, List second) {
        ArrayList out = new ArrayList(first);
        out.addAll(second);
        return out;
    }

    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function transform, int mask) {
        return Strings.join(items, separator, prefix, postfix, transform, mask);
    }
}

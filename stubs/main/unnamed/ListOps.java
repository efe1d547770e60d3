package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Kotlin's list plus. */
public final class ListOps {
    public static ArrayList plus(List first, List second) {
        ArrayList out = new ArrayList(first);
        out.addAll(second);
        return out;
    }
}

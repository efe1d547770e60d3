package unnamed;

import android.content.Context;
import android.graphics.Typeface;

/** Stand-in for TypefaceCompat. */
public final class TypefaceFactory {
    public static Typeface create(Context context, FontResult[] fonts) {
        try {
            // Takes fonts[0], ignoring weight and style.
            return Typeface.createFromFile(fonts[0].uri.getPath());
        } catch (RuntimeException e) {
            return null;
        }
    }
}

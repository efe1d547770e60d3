package unnamed;

import android.graphics.Typeface;

import java.util.Map;

/** Stand-in for EmojiCompat's MetadataRepo: the typeface and its font's tables. */
public final class EmojiMetadata {
    public final Typeface typeface;
    public final Map<String, int[]> tables;

    public EmojiMetadata(Typeface typeface, Map<String, int[]> tables) {
        this.typeface = typeface;
        this.tables = tables;
    }
}

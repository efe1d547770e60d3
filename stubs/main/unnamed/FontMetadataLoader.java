package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;

/** Stand-in for EmojiCompat's font-request loader: finds the device's emoji font for SwitchRunnable kind 5. */
public final class FontMetadataLoader {
    /** Stand-in for EmojiCompat's metadata-loader callback. */
    public interface Listener {
        void onLoaded(EmojiMetadata metadata);

        void onFailed(Throwable reason);
    }

    // The host's callback logs the outcome.
    public static final Listener LOG = new Listener() {
        public void onLoaded(EmojiMetadata metadata) {
            Log.i("EmojiCompat", "emoji metadata loaded: tables " + metadata.tables.keySet());
        }

        public void onFailed(Throwable reason) {
            Log.w("EmojiCompat", "emoji metadata failed: " + reason);
        }
    };

    public final Object lock = new Object();
    public final Context context;
    public Listener callback;

    public FontMetadataLoader(Context context, Listener callback) {
        this.context = context;
        this.callback = callback;
    }

    // The emoji font is the file the system property emoji.font names; result 1 = no font (0 is OK).
    public FontResult fetchFont() {
        File file = new File(System.getProperty("emoji.font", ""));
        return file.isFile() ? new FontResult(0, Uri.fromFile(file)) : new FontResult(1, null);
    }

    // The load is over: the callback is let go (a second run fetches nothing).
    public void cleanup() {
        synchronized (lock) {
            callback = null;
        }
    }
}

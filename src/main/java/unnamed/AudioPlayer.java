package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/** Holds the input the analysis loop reads: the one chosen in the settings, or null. */
public final class AudioPlayer {
    public volatile AudioSource audioSource;

    /** Closes the previous input; the new one opens on the loop's next read, only with RECORD_AUDIO. */
    public void select(Context context, AudioSource source) {
        release();
        if (source != null && context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            source.choose();
            audioSource = source;
        }
    }

    public void release() {
        AudioSource previous = audioSource;
        audioSource = null;
        if (previous != null) {
            previous.release();
        }
    }
}

package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/** Clamping, the overlay's spacer and mapping a font file. */
public final class MathUtil {
    public static float clamp(float value, float lo, float hi) {
        return Math.max(lo, Math.min(hi, value));
    }

    public static int clampInt(int value, int lo, int hi) {
        return Math.max(lo, Math.min(hi, value));
    }

    /** An empty leaf node that keeps its modifier. */
    public static void spacer(ComposeContext composer, UiModifier modifier) {
        composer.leaf(ComposeContext.SPACER).modifier = modifier;
    }

    /** The whole file read-only in memory, or null when it cannot be opened. */
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, "r");
                FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
            FileChannel channel = in.getChannel();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (Exception e) {
            return null;
        }
    }
}

package unnamed;

import android.opengl.GLES20;

/** GL error check and hue rotation for the renderer, and the size modifiers of the overlay. */
public final class GlUtil {
    public static final FillModifier fillMaxSize = new FillModifier(1f), fillMaxWidth = new FillModifier(1f);
    // Converts floats for animations; they land at once here, so nothing is converted.
    public static final Object floatConverter = new Object();

    public static void checkError() {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException("GL error 0x" + Integer.toHexString(error));
        }
    }

    /** The 3x3 column-major matrix that rotates colours by angle radians about the grey axis (1,1,1)/sqrt3. */
    public static void hueRotation(float angle, float[] out) {
        float cos = (float) Math.cos(angle);
        // Rodrigues: cos*I + (1-cos)*k*k^T + sin*[k]x with k = (1,1,1)/sqrt3, so k*k^T is 1/3 everywhere.
        float shared = (1f - cos) / 3f;
        float cross = (float) (Math.sin(angle) / Math.sqrt(3));
        for (int col = 0; col < 3; col++) {
            for (int row = 0; row < 3; row++) {
                // [k]x has +1 where col follows row by two (0->2, 1->0, 2->1) and -1 elsewhere off the diagonal.
                out[col * 3 + row] = row == col ? cos + shared : shared + (col == (row + 2) % 3 ? cross : -cross);
            }
        }
    }

    public static UiModifier height(UiModifier modifier, float height) {
        return modifier.with(UiModifier.VALUE, new float[]{Float.NaN, height});
    }

    public static UiModifier width(UiModifier modifier, float width) {
        return modifier.with(UiModifier.VALUE, new float[]{width, Float.NaN});
    }

    public static UiModifier size(UiModifier modifier, float width, float height) {
        return modifier.with(UiModifier.VALUE, new float[]{width, height});
    }

    /** Composed modifiers need no expansion here. */
    public static UiModifier materialize(ComposeContext composer, UiModifier modifier) {
        return modifier;
    }
}

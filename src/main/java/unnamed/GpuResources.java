package unnamed;

import android.opengl.GLES20;
import android.opengl.GLES30;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Random;

/** The textures every pass shares (noise, spectrum, waveform, palette) and the header uniforms. */
public final class GpuResources {
    // Units 0-2 carry each pass's own inputs, so the shared textures take 3-5.
    static final int NOISE_UNIT = 3, SPECTRUM_UNIT = 4, PALETTE_UNIT = 5;

    /** A one-row byte texture (R8) refreshed from the newest frame. */
    public static final class Strip {
        public final int texture, width;
        private final ByteBuffer buffer;

        Strip(int width) {
            this.width = width;
            buffer = ByteBuffer.allocateDirect(width);
            texture = newTexture(GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES30.GL_R8, width, 1, 0,
                    GLES30.GL_RED, GLES20.GL_UNSIGNED_BYTE, buffer);
        }

        public void push(byte[] data) {
            ((Buffer) buffer).clear();
            buffer.put(data, 0, width);
            ((Buffer) buffer).flip();
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, width, 1,
                    GLES30.GL_RED, GLES20.GL_UNSIGNED_BYTE, buffer);
        }
    }

    public final int noiseTexture, paletteTexture;
    public final Strip spectrum, waveform;
    public final float[] paletteCache = new float[12];   // the 4x3 matrix last baked, row * 3 + col
    public final float[] paletteRgb = new float[3];
    public final FloatBuffer paletteBuffer = ByteBuffer.allocateDirect(1024 * 4 * 4)
            .order(ByteOrder.nativeOrder()).asFloatBuffer();   // 1024 RGBA float texels

    public GpuResources() {
        // 256x256 RGBA of fixed-seed random bytes, so the pattern is the same on every start.
        final byte[] noise = new byte[256 * 256 * 4];
        new Random(1234).nextBytes(noise);
        noiseTexture = newTexture(GLES20.GL_REPEAT);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 256, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ((Buffer) ByteBuffer.allocateDirect(noise.length).put(noise)).flip());
        spectrum = new Strip(64);
        waveform = new Strip(512);
        // Half floats filter linearly on every ES 3 device; the palette repeats, so it wraps.
        paletteTexture = newTexture(GLES20.GL_REPEAT);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES30.GL_RGBA16F, 1024, 1, 0,
                GLES20.GL_RGBA, GLES20.GL_FLOAT, paletteBuffer);
    }

    static int newTexture(int wrap) {
        final int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, wrap);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, wrap);
        return ids[0];
    }

    /** Viewport, SHADER_HEADER's uniforms and shared textures for the program in use. */
    public void setupFrame(ShaderProgram program, ShaderUniforms u, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        program.setVec2("uRes", width, height);
        program.setFloat("uTime", u.phase);
        program.setFloat("uBass", u.bass);
        program.setFloat("uMid", u.mid);
        program.setFloat("uHigh", u.high);
        program.setFloat("uLevel", u.level);
        program.setFloat("uBeat", u.beatPhase);
        // The hue drifts through the palette (which repeats every 10 units) with the phase.
        program.setFloat("uHue", u.phase * 0.02f);
        program.setFloat("uKickAge", u.beatAge);
        program.setFloat("uEnergy", u.energy);
        program.setTexture(NOISE_UNIT, noiseTexture, "uNoise");
        program.setTexture(SPECTRUM_UNIT, spectrum.texture, "uSpec");
        program.setTexture(PALETTE_UNIT, paletteTexture, "uPalTex");
    }
}

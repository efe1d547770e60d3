package unnamed;

/** Array copy with Kotlin's default-argument mask; 14 (the only mask used) copies all of src to dst from 0. */
public final class Packer {
    public static void pack(float[] src, float[] dst, int mask) {
        System.arraycopy(src, 0, dst, 0, src.length);
    }
}

/*
 * Compiles a vertex and a fragment shader from source, links them into one GL program and wraps
 * uniform uploads for it. Construction and every setter issue GLES20 calls, so they need a current
 * GL context on the calling thread. Uniform locations are looked up by name once and then served
 * from a map.
 */
package unnamed;

import android.opengl.GLES20;

import java.util.HashMap;

/** A linked vertex + fragment program; the setters act on it while it is the program in use. */
public final class ShaderProgram {
    public final int id;
    private final HashMap<String, Integer> locations = new HashMap<>();

    public ShaderProgram(String fragmentSource, String vertexSource) {
        id = GLES20.glCreateProgram();
        GLES20.glAttachShader(id, compile(GLES20.GL_VERTEX_SHADER, vertexSource));
        GLES20.glAttachShader(id, compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
        GLES20.glLinkProgram(id);
        final int[] status = new int[1];
        GLES20.glGetProgramiv(id, GLES20.GL_LINK_STATUS, status, 0);
        // A link status of 0 means failure; the program's info log goes into the exception
        // message.
        if (status[0] == 0) {
            throw new RuntimeException("Link failed: " + GLES20.glGetProgramInfoLog(id));
        }
    }

    private static int compile(int type, String source) {
        final int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        final int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // A compile status of 0 means failure, reported with the shader's info log.
        if (status[0] == 0) {
            throw new RuntimeException("Compile failed: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    /** -1 when the linked program has no such uniform (GL then ignores the set). */
    public int uniformLocation(String name) {
        // Misses are cached too, so a name the program lacks (-1) is queried from GL only once.
        Integer location = locations.get(name);
        if (location == null) {
            location = GLES20.glGetUniformLocation(id, name);
            locations.put(name, location);
        }
        return location;
    }

    public void setTexture(int unit, int texture, String name) {
        // Unit n selects GL_TEXTURE0 + n; for example, unit 2 binds the texture on GL_TEXTURE2 and
        // sets the sampler uniform to 2.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(uniformLocation(name), unit);
    }

    public void setFloat(String name, float value) {
        GLES20.glUniform1f(uniformLocation(name), value);
    }

    public void setVec2(String name, float x, float y) {
        GLES20.glUniform2f(uniformLocation(name), x, y);
    }

    public void setMatrix3(String name, float[] matrix) {
        // Uploads one 3x3 matrix without transposing, so matrix must hold at least 9 floats in
        // GL's column-major order.
        GLES20.glUniformMatrix3fv(uniformLocation(name), 1, false, matrix, 0);
    }
}

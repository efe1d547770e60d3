package unnamed;

import android.opengl.GLES20;

/** One scene: a fragment shader on SHADER_HEADER, drawn into its own 800x450 target. */
public abstract class Scene {
    public final int nameIndex;
    public final String fragment;
    protected final GpuResources gpu;
    protected ShaderProgram program;
    protected RenderTarget target;

    protected Scene(GpuResources gpu, int nameIndex, String body) {
        this.gpu = gpu;
        this.nameIndex = nameIndex;
        // uZoom > 1 magnifies: each scene divides its coordinates by it.
        fragment = VisualiserRenderer.SHADER_HEADER + "uniform float uZoom;\n" + body;
    }

    public boolean needsSetup() {
        return program == null;
    }

    /** Compiles the shader and makes the target, on the GL thread. */
    public void setup() {
        program = new ShaderProgram(fragment, VisualiserRenderer.FULLSCREEN_VERTEX);
        target = new RenderTarget(800, 450, 12);
    }

    public int render(ShaderUniforms u) {
        target.bind();
        GLES20.glUseProgram(program.id);
        gpu.setupFrame(program, u, target.width, target.height);
        program.setFloat("uZoom", u.zoom);
        // One triangle covering the target; its corners come from gl_VertexID.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3);
        GlUtil.checkError();
        return target.texture;
    }
}

/*
 * Renders an audio-reactive visualiser on GLSurfaceView's render thread. onSurfaceCreated builds
 * the scenes, the director, the offscreen targets and six shader programs; onSurfaceChanged
 * records the screen size; onDrawFrame runs the whole chain once per frame. Each frame reads audio
 * data and a time tick from the two value sources, drains queued commands and lets the director
 * advance. It then draws the current scene, mixed with the incoming one during a transition, and
 * carries that texture id through optional echo and effects passes, a half-resolution bloom and a
 * tone-mapping pass to the screen. Settings, targetLevel and levelRate are volatile so other
 * threads can set them, and onSurfaceCreated must run before any frame.
 */
package unnamed;

import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.GLSurfaceView;
import android.util.Log;

import kotlin.collections.CollectionsKt;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class VisualiserRenderer implements GLSurfaceView.Renderer {

    // Pipeline: scene (optionally mixed with the next scene) --> echo --> post-processing --> bloom --> display.

    private static final int RENDER_W = 800, RENDER_H = 450;          // 16:9 offscreen resolution
    /**
     * Effects applied by the combined screen-space pass; any one being active forces that pass to
     * run. Fringe is left out because it is decided by its own amount, and Echo, Grain and
     * Posterize are handled by other passes.
     */
    public static final List<Effect> EFFECTS = CollectionsKt.listOf(Effect.Kaleido, Effect.Mirror,
            Effect.Glitch, Effect.Edges, Effect.Waveform);

    // Multipliers picked by the settings' speed and glow indices.
    public static final float[] SPEED_SCALES = {0.75f, 1f, 1.3f};
    public static final float[] GLOW_SCALES = {0.6f, 1f, 1.35f};

    // Fullscreen triangle generated from gl_VertexID; shared by every pass.
    static final String FULLSCREEN_VERTEX =
            "#version 300 es\n"
            + "out vec2 uv;\n"
            + "void main() {\n"
            + "    vec2 p = vec2(float((gl_VertexID << 1) & 2), float(gl_VertexID & 2));\n"
            + "    uv = p;\n"
            + "    gl_Position = vec4(p * 2.0 - 1.0, 0.0, 1.0);\n"
            + "}";

    // Common uniforms and helpers of the full-precision fragment passes.
    static final String SHADER_HEADER =
            "#version 300 es\n"
            + "precision highp float;\n"
            + "in vec2 uv;\n"
            + "out vec4 o;\n"
            + "uniform vec2 uRes;\n"
            + "uniform float uTime, uBass, uMid, uHigh, uLevel, uBeat, uHue, uKickAge, uEnergy;\n"
            + "uniform sampler2D uNoise, uSpec, uPalTex;\n"
            + "vec4 nz(vec2 p) { return texture(uNoise, p * (1.0 / 256.0)); }\n"
            + "float spec(float x) { return texture(uSpec, vec2(clamp(x, 0.0, 1.0) * (63.0 / 64.0) + 0.5 / 64.0, 0.5)).r; }\n"
            + "// The palette repeats every 10 units of t; it is baked into a texture whenever it changes.\n"
            + "vec3 pal(float t) { return texture(uPalTex, vec2(t * 0.1, 0.5)).rgb; }\n"
            + "vec2 centred() { return (uv - 0.5) * vec2(uRes.x / uRes.y, 1.0); }\n"
            + "mat2 rot(float a) { float s = sin(a), c = cos(a); return mat2(c, s, -s, c); }\n"
            + "float hash12(vec2 p) { vec3 q = fract(vec3(p.xyx) * 0.1031); q += dot(q, q.yzx + 33.33); return fract((q.x + q.y) * q.z); }\n"
            + "vec2 kfold(vec2 c, float n, float spin) {\n"
            + "    float seg = 6.2831853 / n;\n"
            + "    float a = mod(atan(c.y, c.x) + spin, seg);\n"
            + "    a = abs(a - 0.5 * seg);\n"
            + "    return vec2(cos(a), sin(a)) * length(c);\n"
            + "}\n"
            + "\n";

    /**
     * uStyle chooses the blend: about 0 is a plain crossfade, 1 a circular wipe growing from the
     * centre, 2 a noise dissolve, 3 a zoom-through, and 4 or more 14 horizontal bands, each
     * switching once uMix passes its hashed threshold. Ranges rather than equality keep float
     * style values robust.
     */
    private static final String MIX_FRAGMENT = SHADER_HEADER
            + "uniform sampler2D uA, uB;\n"
            + "uniform float uMix, uStyle;\n"
            + "void main() {\n"
            + "    float r = length(centred());\n"
            + "    float m = uMix;\n"
            + "    vec2 ua = uv;\n"
            + "    if (uStyle > 0.5 && uStyle < 1.5) m = smoothstep(r - 0.1, r + 0.1, uMix * 1.3);\n"
            + "    else if (uStyle > 1.5 && uStyle < 2.5) { float n = nz(uv * vec2(70.0, 40.0)).x * 0.7 + nz(uv * 9.0).y * 0.3; m = smoothstep(n - 0.12, n + 0.12, uMix * 1.24 - 0.12); }\n"
            + "    else if (uStyle > 2.5 && uStyle < 3.5) {\n"
            + "        // Zoom through: the outgoing scene rushes past the camera while the next one fades in behind it.\n"
            + "        ua = 0.5 + (uv - 0.5) / (1.0 + 3.0 * uMix * uMix);\n"
            + "        m = smoothstep(0.1, 0.9, uMix);\n"
            + "    }\n"
            + "    else if (uStyle > 3.5) m = step(hash12(vec2(floor(uv.y * 14.0), 3.7)), uMix);\n"
            + "    o = vec4(mix(texture(uA, ua).rgb, texture(uB, uv).rgb, m), 1.0);\n"
            + "}";

    /**
     * Warps the previous feedback frame by uMode and keeps the brighter of it and the new frame.
     * Mode 0 samples nearer the centre, so trails spread outward; 1 adds rotation; 2 swirls only
     * inside radius 0.6; 3 ripples; 4 and above sample outward so trails shrink. uDecay below 1
     * makes old trails fade over successive frames.
     */
    private static final String ECHO_FRAGMENT = SHADER_HEADER
            + "uniform sampler2D uSrc, uPrev;\n"
            + "uniform mat3 uHueShift;\n"
            + "uniform float uMode, uAmount, uDecay;\n"
            + "void main() {\n"
            + "    vec2 c = centred();\n"
            + "    float r = length(c);\n"
            + "    vec2 q;\n"
            + "    if (uMode < 0.5) q = c * (1.0 - 0.02 * uAmount);\n"
            + "    else if (uMode < 1.5) q = rot(0.035 * uAmount) * c * (1.0 - 0.015 * uAmount);\n"
            + "    else if (uMode < 2.5) q = rot(0.09 * uAmount * max(0.6 - r, 0.0)) * c;\n"
            + "    else if (uMode < 3.5) q = c * (1.0 - 0.012 * uAmount * sin(r * 30.0 - uTime * 4.0));\n"
            + "    else q = c * (1.0 + 0.02 * uAmount);\n"
            + "    vec3 prev = uHueShift * texture(uPrev, q / vec2(uRes.x / uRes.y, 1.0) + 0.5).rgb * uDecay;\n"
            + "    o = vec4(max(texture(uSrc, uv).rgb, prev), 1.0);\n"
            + "}";

    /**
     * Steps run in a fixed order: glitch block shifts, mirror (1 folds x, 2 folds x and y),
     * kaleidoscope fold about a moving centre, RGB split, glitch colour swap, edge detection and
     * the waveform ring. Each step is skipped when its uniform is at its off value.
     */
    private static final String EFFECTS_FRAGMENT = SHADER_HEADER
            + "uniform sampler2D uSrc, uWave;\n"
            + "uniform float uKaleido, uKSpin, uMirror, uSplit, uGlitch, uGlitchSeed, uEdges, uWaveOn;\n"
            + "uniform vec2 uKCenter;\n"
            + "vec3 img(vec2 u) { return texture(uSrc, u).rgb; }\n"
            + "void main() {\n"
            + "    vec2 aspect = vec2(uRes.x / uRes.y, 1.0);\n"
            + "    vec2 u = uv;\n"
            + "    if (uGlitch > 0.001) {\n"
            + "        vec2 block = floor(uv * vec2(12.0, 20.0));\n"
            + "        if (hash12(block + uGlitchSeed) < uGlitch * 0.35) u.x += (hash12(block * 1.7 + uGlitchSeed) - 0.5) * 0.18;\n"
            + "    }\n"
            + "    vec2 c = (u - 0.5) * aspect;\n"
            + "    if (uMirror > 0.5) { c.x = abs(c.x); if (uMirror > 1.5) c.y = abs(c.y); }\n"
            + "    if (uKaleido > 0.5) c = kfold(c - uKCenter, uKaleido, uKSpin) + uKCenter;\n"
            + "    u = c / aspect + 0.5;\n"
            + "    vec3 col;\n"
            + "    if (uSplit > 0.0005) {\n"
            + "        vec2 off = (uv - 0.5) * uSplit;\n"
            + "        col = vec3(img(u + off).r, img(u).g, img(u - off).b);\n"
            + "    } else {\n"
            + "        col = img(u);\n"
            + "    }\n"
            + "    if (uGlitch > 0.001 && hash12(vec2(floor(uv.y * 90.0), uGlitchSeed)) < uGlitch * 0.12) col = col.gbr * 1.5;\n"
            + "    if (uEdges > 0.5) {\n"
            + "        vec2 px = 1.0 / uRes;\n"
            + "        vec3 w = vec3(0.333);\n"
            + "        float gx = dot(img(u + vec2(px.x, 0.0)) - img(u - vec2(px.x, 0.0)), w);\n"
            + "        float gy = dot(img(u + vec2(0.0, px.y)) - img(u - vec2(0.0, px.y)), w);\n"
            + "        float e = length(vec2(gx, gy));\n"
            + "        col = col * 0.15 + pal(uHue + 0.4 + e) * e * 7.0;\n"
            + "    }\n"
            + "    if (uWaveOn > 0.5) {\n"
            + "        vec2 cc = centred();\n"
            + "        float a = atan(cc.y, cc.x) / 6.2831853 + 0.5;\n"
            + "        float wv = texture(uWave, vec2(a, 0.5)).r - 0.5;\n"
            + "        float line = exp(-abs(length(cc) - (0.30 + wv * (0.10 + 0.25 * uLevel))) * 260.0);\n"
            + "        col += pal(uHue + 0.35 + a) * line * (0.6 + 0.8 * uLevel);\n"
            + "    }\n"
            + "    o = vec4(col, 1.0);\n"
            + "}";

    /**
     * Keeps only bright areas for bloom: pixels whose brightest channel is under 0.45 become
     * black, and the weight reaches full strength at 1.2.
     */
    private static final String BRIGHT_FRAGMENT =
            "#version 300 es\n"
            + "precision mediump float;\n"
            + "in vec2 uv;\n"
            + "out vec4 o;\n"
            + "uniform sampler2D uSrc;\n"
            + "void main() {\n"
            + "    vec3 c = texture(uSrc, uv).rgb;\n"
            + "    float l = max(c.r, max(c.g, c.b));\n"
            + "    o = vec4(c * smoothstep(0.45, 1.2, l), 1.0);\n"
            + "}";

    /**
     * Five-tap symmetric blur along uDir; the weights add up to about 1 (0.227027 + 2·0.316216 +
     * 2·0.070270), so overall brightness is kept.
     */
    private static final String BLUR_FRAGMENT =
            "#version 300 es\n"
            + "precision mediump float;\n"
            + "in vec2 uv;\n"
            + "out vec4 o;\n"
            + "uniform sampler2D uSrc;\n"
            + "uniform vec2 uDir;\n"
            + "void main() {\n"
            + "    vec3 s = texture(uSrc, uv).rgb * 0.227027;\n"
            + "    s += texture(uSrc, uv + uDir * 1.384615).rgb * 0.316216;\n"
            + "    s += texture(uSrc, uv - uDir * 1.384615).rgb * 0.316216;\n"
            + "    s += texture(uSrc, uv + uDir * 3.230769).rgb * 0.070270;\n"
            + "    s += texture(uSrc, uv - uDir * 3.230769).rgb * 0.070270;\n"
            + "    o = vec4(s, 1.0);\n"
            + "}";

    /**
     * Adds bloom at 0.6 strength, then applies exponential tone mapping, a 1.2 saturation push,
     * optional posterising, invert, flash colour, blackout and fade, a vignette and grain. The
     * grain always carries at least 1/255 of noise to dither banding.
     */
    private static final String TONEMAP_FRAGMENT = SHADER_HEADER
            + "uniform sampler2D uSrc, uGlow;\n"
            + "uniform float uExposure, uGrain, uPoster, uInvert, uFlash, uBlack, uFade;\n"
            + "uniform vec3 uFlashColor;\n"
            + "void main() {\n"
            + "    vec3 col = texture(uSrc, uv).rgb + texture(uGlow, uv).rgb * 0.6;\n"
            + "    col = 1.0 - exp(-col * uExposure);\n"
            + "    col = clamp(mix(vec3(dot(col, vec3(0.299, 0.587, 0.114))), col, 1.2), 0.0, 1.0);\n"
            + "    if (uPoster > 0.5) col = floor(col * uPoster + 0.5) / uPoster;\n"
            + "    col = mix(col, 1.0 - col, uInvert);\n"
            + "    col = mix(col, uFlashColor, uFlash);\n"
            + "    col *= (1.0 - uBlack) * uFade;\n"
            + "    vec2 c = uv - 0.5;\n"
            + "    col *= mix(0.6, 1.0, smoothstep(0.85, 0.2, length(c * vec2(1.0, 0.8))));\n"
            + "    float g = nz(gl_FragCoord.xy * 0.73 + uTime * 211.0).r - 0.5;\n"
            + "    col += g * (1.0 / 255.0 + uGrain * 0.07);\n"
            + "    o = vec4(col, 1.0);\n"
            + "}";

    /**
     * Polled once per frame in onDrawFrame for audio analysis and the time tick.
     */
    public final ValueSource<FrameData> frameSource;
    public final ValueSource<Integer> timeSource;
    public final ParamListener paramListener;
    public final boolean debugEnabled;

    // Read once per frame on the render thread.
    public volatile Settings settings = new Settings(false, false, 0, null, null, null, 0, 0, false, 1023);

    // Commands posted from other threads, drained on the render thread each frame.
    public final ConcurrentLinkedQueue<Command> pendingCommands = new ConcurrentLinkedQueue<>();

    /**
     * Both are created in onSurfaceCreated, because scenes and GPU objects need a live GL context,
     * and are null until then.
     */
    public Director director;
    public GpuResources gpu;

    /**
     * Volatile so other threads can start a fade; onDrawFrame only reads them, and levelRate is
     * floored at 0.05 there.
     */
    public volatile float targetLevel = 1f;
    public volatile float levelRate = 1.2f;    // time scale of the fade toward targetLevel

    /**
     * Animation clock advanced by energy and speed, and wrapped to stay below 10,000 so float
     * precision holds up.
     */
    public float phase;

    /**
     * Starts at 1 rather than 0 so uRes is never zero before onSurfaceChanged runs.
     */
    public int viewWidth = 1, viewHeight = 1;
    public float fade;             // displayed level, eased toward targetLevel
    public RenderTarget mixed, fxOut, glowA, glowB;
    /**
     * Two feedback buffers used in turn: one is read as the previous frame while the other is
     * written. echoIndex points at the one written last.
     */
    public RenderTarget[] echoBuffers;
    public int echoIndex;
    public List<Scene> scenes;
    public ShaderProgram finalProgram, fxProgram, mixProgram, echoProgram, brightProgram, blurProgram;

    /**
     * One instance refilled every frame and passed to each scene and setupFrame, so no per-frame
     * allocation.
     */
    public final ShaderUniforms uniforms = new ShaderUniforms();

    /**
     * 3x3 hue rotation rebuilt for each echo frame and uploaded as uHueShift.
     */
    public final float[] hueMatrix = new float[9];

    public final ArrayList<Command> drawList = new ArrayList<>();  // reused each frame: no GC churn

    // The running look, reported to the listener only when it changes.
    public VisualParams lastParams;

    public String lastLabel = "";
    /**
     * Debug timing: the previous frame's start time, the largest gap seen in the current window,
     * and the window's start and frame count.
     */
    public long lastReportNanos, worstFrameNanos;
    public long fpsWindowStart;
    public int fpsFrameCount;

    /**
     * Start time of the previous frame, used to derive dt.
     */
    public long lastFrameNanos;

    public VisualiserRenderer(ValueSource<FrameData> frameSource,
                              ValueSource<Integer> timeSource,
                              ParamListener paramListener,
                              boolean debugEnabled) {
        this.frameSource = frameSource;
        this.timeSource = timeSource;
        this.paramListener = paramListener;
        this.debugEnabled = debugEnabled;
    }

    /**
     * GLSurfaceView calls this whenever a GL context is created, including after context loss.
     * Every GL object is therefore built here, and earlier ones belonging to a lost context are
     * not reused.
     */
    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        // The fullscreen passes take their vertices from gl_VertexID, but a VAO must still be bound.
        final int[] vao = new int[1];
        GLES30.glGenVertexArrays(1, vao, 0);
        GLES30.glBindVertexArray(vao[0]);

        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_BLEND);

        gpu = new GpuResources();
        scenes = CollectionsKt.listOf(
                new SceneRings(gpu),
                new SceneStarfield(gpu),
                new SceneLissajous(gpu),
                new SceneFractal(gpu),
                new SceneNoise(gpu),
                new ScenePlasma(gpu),
                new SceneVoronoi(gpu),
                new SceneMetaballs(gpu));
        // Only scenes that report needing setup get it.
        for (Scene scene : scenes) {
            if (scene.needsSetup()) {
                scene.setup();
            }
        }
        // The director gets the finished scene list, and sceneIndex and nextSceneIndex index into
        // it.
        director = new Director(scenes);

        mixed = new RenderTarget(RENDER_W, RENDER_H, 12);
        fxOut = new RenderTarget(RENDER_W, RENDER_H, 12);
        echoBuffers = new RenderTarget[]{new RenderTarget(RENDER_W, RENDER_H, 12), new RenderTarget(RENDER_W, RENDER_H, 12)};
        // Half of 800x450 is 400x225, so the blur's fixed steps cover twice the screen area at a
        // quarter of the pixel cost.
        glowA = new RenderTarget(RENDER_W / 2, RENDER_H / 2, 12);   // bloom works at half res
        glowB = new RenderTarget(RENDER_W / 2, RENDER_H / 2, 12);

        mixProgram = new ShaderProgram(MIX_FRAGMENT, FULLSCREEN_VERTEX);
        echoProgram = new ShaderProgram(ECHO_FRAGMENT, FULLSCREEN_VERTEX);
        fxProgram = new ShaderProgram(EFFECTS_FRAGMENT, FULLSCREEN_VERTEX);
        brightProgram = new ShaderProgram(BRIGHT_FRAGMENT, FULLSCREEN_VERTEX);
        blurProgram = new ShaderProgram(BLUR_FRAGMENT, FULLSCREEN_VERTEX);
        finalProgram = new ShaderProgram(TONEMAP_FRAGMENT, FULLSCREEN_VERTEX);

        // Resets the frame clock so the first frame's dt does not include setup time, and fade
        // starts at 0 so the picture fades in.
        lastFrameNanos = System.nanoTime();
        fade = 0f;
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        // Offscreen passes stay at 800x450; only the final pass uses the view size.
        viewWidth = width;     // the final pass presents straight to these
        viewHeight = height;
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        final long frameStart = System.nanoTime();
        // dt is in seconds, clamped to 0..0.1, so a 250 ms stall advances animation by only 0.1 s
        // and a clock going backwards gives 0.
        final float dt = MathUtil.clamp((frameStart - lastFrameNanos) / 1e9f, 0f, 0.1f);
        lastFrameNanos = frameStart;

        final FrameData frame = frameSource.get();
        final int tick = timeSource.get();
        final Settings snapshot = settings;

        // Drain the commands queued by other threads.
        drawList.clear();
        // Polls until the queue is empty; commands added during the drain are picked up in this
        // same frame.
        for (Command command; (command = pendingCommands.poll()) != null; ) {
            drawList.add(command);
        }

        // For example, speedIndex 2 in fast mode gives 1.3 × 1.7 = 2.21.
        final float speed = SPEED_SCALES[snapshot.speedIndex] * (director.fast ? 1.7f : 1f);
        // Phase rate grows with energy: at energy 0.5, dt 1/60 and speed 1, phase gains (0.45 +
        // 0.5) / 60 ≈ 0.016.
        phase = (frame.energy * 0.9f + 0.5f) * dt * speed + phase;
        if (phase > 10_000f) phase -= 10_000f;

        // Runs before anything reads director fields, so this frame's scene indices, matrix and
        // effect flags are current.
        director.update(dt, tick, phase, frame, snapshot, drawList);

        // Re-bake the palette texture only when the director's palette matrix has changed.
        final float[][] matrix = director.matrix;
        final float[] cachedMatrix = gpu.paletteCache;
        final float[] rgb = gpu.paletteRgb;
        final FloatBuffer paletteBuffer = gpu.paletteBuffer;
        // Compares the 4x3 palette matrix with the copy cached at the last bake; any differing
        // entry triggers a rebake.
        boolean unchanged = true;
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 3; col++) {
                if (cachedMatrix[row * 3 + col] != matrix[row][col]) {
                    unchanged = false;
                }
            }
        }
        if (!unchanged) {
            for (int row = 0; row < 4; row++) {
                for (int col = 0; col < 3; col++) {
                    cachedMatrix[row * 3 + col] = matrix[row][col];
                }
            }
            ((Buffer) paletteBuffer).position(0);
            // Texel i samples t = (i + 0.5) · 10 / 1024, so the 1024 texels span one palette
            // period of 10. This matches pal(t) reading texture coordinate t · 0.1. The three
            // floats in rgb after each call are that sample's colour.
            for (int i = 0; i < 1024; i++) {
                Interpolator.sample(matrix, (i + 0.5f) * 10f / 1024f, gpu.paletteRgb, 0, 1f);
                paletteBuffer.put(rgb[0]).put(rgb[1]).put(rgb[2]).put(1f);
            }
            ((Buffer) paletteBuffer).position(0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gpu.paletteTexture);
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, 1024, 1,
                    GLES20.GL_RGBA, GLES20.GL_FLOAT, gpu.paletteBuffer);
        }

        gpu.spectrum.push(frame.spectrum);
        gpu.waveform.push(frame.waveform);

        final boolean reduceFlashing = snapshot.reduceFlashing;
        final float glowScale = GLOW_SCALES[snapshot.glowIndex];
        // Reduced-flashing mode uses the low-intensity value; the product is capped at 1.5, e.g.
        // intensity 1.4 × glow 1.35 = 1.89 becomes 1.5.
        final float level = Math.min(1.5f,
                (reduceFlashing ? frame.intensityLow : frame.intensity) * glowScale);
        uniforms.dt = dt;
        uniforms.phase = phase;
        uniforms.zoom = director.zoom;
        for (int i = 0; i < 4; i++) {
            Packer.pack(director.matrix[i], uniforms.matrices[i], 14);
        }
        // A zero beat time is treated as no beat yet. The age is in seconds and capped at 9, so a
        // beat 12 s ago reads 9.
        uniforms.beatAge = frame.lastBeatNanos != 0
                ? Math.min(9f, (frameStart - frame.lastBeatNanos) / 1e9f) : 9f;
        uniforms.beatPhase = frame.beatPhase;
        uniforms.speed = speed;
        uniforms.fast = director.fast;
        uniforms.tick = tick;
        uniforms.bass = frame.bass;
        uniforms.mid = frame.mid;
        uniforms.high = frame.high;
        uniforms.energy = frame.energy;
        uniforms.level = level;

        // Each scene returns the texture id it drew into, and that id is passed down the chain as
        // currentTex.
        int currentTex = scenes.get(director.sceneIndex).render(uniforms);

        // A nextSceneIndex of 0 or more means a transition is running: both scenes are drawn and
        // blended into mixed by mixAmount and styleValue.
        if (director.nextSceneIndex >= 0) {
            final int nextTex = scenes.get(director.nextSceneIndex).render(uniforms);
            mixed.bind();
            GLES20.glUseProgram(mixProgram.id);
            gpu.setupFrame(mixProgram, uniforms, RENDER_W, RENDER_H);
            mixProgram.setTexture(0, currentTex, "uA");
            mixProgram.setTexture(1, nextTex, "uB");
            mixProgram.setFloat("uMix", director.mixAmount);
            mixProgram.setFloat("uStyle", director.styleValue);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3);
            GlUtil.checkError();
            currentTex = mixed.texture;
        }

        // Echo/trails: accumulate this frame onto a decaying copy of the feedback buffer.
        if (director.isActive(Effect.Echo)) {
            // Clears both buffers when echo turns back on, so old trails from before the pause do
            // not reappear.
            if (director.echoReset) {
                for (RenderTarget buffer : echoBuffers) {
                    buffer.clear();
                }
                director.echoReset = false;
            }
            // Ping-pong: the texture read as uPrev is never the one being drawn into. Flipping
            // echoIndex leaves it pointing at the newest result for the next frame.
            final RenderTarget previous = echoBuffers[echoIndex];
            echoIndex = 1 - echoIndex;
            echoBuffers[echoIndex].bind();

            // Trails shift hue at a rate scaled by dt: 0.8 normally and 3.0 in fast mode.
            GlUtil.hueRotation((director.fast ? 3.0f : 0.8f) * dt, hueMatrix);
            GLES20.glUseProgram(echoProgram.id);
            gpu.setupFrame(echoProgram, uniforms, RENDER_W, RENDER_H);
            echoProgram.setTexture(0, currentTex, "uSrc");
            echoProgram.setTexture(1, previous.texture, "uPrev");
            echoProgram.setMatrix3("uHueShift", hueMatrix);
            echoProgram.setFloat("uMode", director.echoMode);
            // For example, energy 0.5 and level 1 give 0.6 + 0.4 + 0.8 = 1.8, or 2.7 in fast mode.
            echoProgram.setFloat("uAmount", (0.6f + 0.8f * frame.energy + 0.8f * level)
                    * (director.fast ? 1.5f : 1f));
            // Decay is 0.9 + 0.05 · energy (0.84 + in fast mode), so at energy 1 trails keep 95%
            // per frame and fade faster in fast mode.
            echoProgram.setFloat("uDecay", (director.fast ? 0.84f : 0.9f) + 0.05f * frame.energy);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3);
            GlUtil.checkError();
            currentTex = echoBuffers[echoIndex].texture;
        } else {
            // Marks the buffers stale while echo is off, so the next activation starts clean.
            director.echoReset = true;
        }

        // Post-processing: one combined pass for everything screen-space.
        final float fringeAmount = director.isActive(Effect.Fringe)
                ? 0.006f + 0.03f * Math.max(director.fringe, 0.6f * level) : 0.012f * director.fringe;
        // The 0.0005 threshold matches the shader's uSplit test, so the pass is skipped only when
        // the split would draw nothing and no listed effect is active.
        boolean needsEffects = fringeAmount > 0.0005f;
        if (!needsEffects) {
            for (Effect effect : EFFECTS) {
                if (director.isActive(effect)) {
                    needsEffects = true;
                    break;
                }
            }
        }
        // When skipped, currentTex still points at the echo, mixed or scene texture.
        if (needsEffects) {
            fxOut.bind();
            GLES20.glUseProgram(fxProgram.id);
            gpu.setupFrame(fxProgram, uniforms, RENDER_W, RENDER_H);
            fxProgram.setTexture(0, currentTex, "uSrc");
            fxProgram.setTexture(2, gpu.waveform.texture, "uWave");
            fxProgram.setFloat("uKaleido", director.isActive(Effect.Kaleido) ? director.kaleido : 0f);
            // Kaleidoscope spin and the centre wobble follow phase, so they speed up with energy
            // and speed.
            fxProgram.setFloat("uKSpin", phase * (director.fast ? 0.2f : 0.05f));
            fxProgram.setVec2("uKCenter",
                    0.08f * (float) Math.sin(phase * 0.1f),
                    0.05f * (float) Math.cos(phase * 0.13f));
            fxProgram.setFloat("uMirror", director.isActive(Effect.Mirror) ? director.mirror : 0f);
            fxProgram.setFloat("uSplit", fringeAmount);
            // An active glitch never falls below strength 0.2, even at director.glitch 0.
            fxProgram.setFloat("uGlitch", director.isActive(Effect.Glitch)
                    ? 0.2f + 0.8f * director.glitch : 0f);
            fxProgram.setFloat("uGlitchSeed", director.glitchSeed);
            fxProgram.setFloat("uEdges", director.isActive(Effect.Edges) ? 1f : 0f);
            fxProgram.setFloat("uWaveOn", director.isActive(Effect.Waveform) ? 1f : 0f);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3);
            GlUtil.checkError();
            currentTex = fxOut.texture;
        }

        // Bloom: bright pass, then a separable blur at half resolution.
        glowA.bind();
        GLES20.glUseProgram(brightProgram.id);
        brightProgram.setTexture(0, currentTex, "uSrc");
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3);
        GlUtil.checkError();

        glowB.bind();
        GLES20.glUseProgram(blurProgram.id);
        blurProgram.setTexture(0, glowA.texture, "uSrc");
        // Steps of two texels, e.g. 2 / 400 = 0.005 horizontally, widen the blur. The horizontal
        // pass writes glowB and the vertical pass writes back into glowA.
        blurProgram.setVec2("uDir", 2f / glowA.width, 0f);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3);
        GlUtil.checkError();

        glowA.bind();
        // blurProgram is still the bound program, so only the texture and direction change.
        blurProgram.setTexture(0, glowB.texture, "uSrc");
        blurProgram.setVec2("uDir", 0f, 2f / glowA.height);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3);
        GlUtil.checkError();

        // Composite to screen with exposure / grade / vignette / film grain.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        GLES20.glUseProgram(finalProgram.id);
        gpu.setupFrame(finalProgram, uniforms, viewWidth, viewHeight);
        finalProgram.setTexture(0, currentTex, "uSrc");
        finalProgram.setTexture(1, glowA.texture, "uGlow");
        finalProgram.setFloat("uExposure", reduceFlashing ? 1.1f : 1f + 0.25f * frame.energy);
        finalProgram.setFloat("uGrain", director.isActive(Effect.Grain) ? 1f : 0f);
        // Posterize uses 4 levels per channel.
        finalProgram.setFloat("uPoster", director.isActive(Effect.Posterize) ? 4f : 0f);
        finalProgram.setFloat("uInvert", !reduceFlashing && director.invert > 0.5f ? 1f : 0f);
        // Flash is off in reduced-flashing mode and scaled down at the low glow setting, e.g. 0.6
        // × flash.
        finalProgram.setFloat("uFlash", reduceFlashing ? 0f : Math.min(1f, glowScale) * director.flash);
        finalProgram.setFloat("uBlack", reduceFlashing ? 0f : director.black);
        final float[] flashColor = director.flashColor;
        final int flashColorLocation = finalProgram.uniformLocation("uFlashColor");
        // A negative location is skipped; in GL, -1 means the shader has no active uniform of that
        // name.
        if (flashColorLocation >= 0) {
            GLES20.glUniform3f(flashColorLocation, flashColor[0], flashColor[1], flashColor[2]);
        }
        // Ease the displayed level toward the target level.
        fade += (targetLevel - fade) * Math.min(1f, dt / Math.max(levelRate, 0.05f) * 3f);
        finalProgram.setFloat("uFade", fade);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3);
        GlUtil.checkError();

        // Report the on-screen scene, style, speed and tempo to the listener when they change.
        final int onScreenScene = director.nextSceneIndex >= 0 ? director.nextSceneIndex : director.sceneIndex;
        final String style =
                onScreenScene == 0 ? StyleTable.STYLES.get(director.styleIndex).name : null;
        final VisualParams params = new VisualParams(onScreenScene, style, director.fast,
                (int) (frame.tempo + 0.5f));
        // The listener hears only changes, not every frame.
        if (!params.equals(lastParams)) {
            lastParams = params;
            paramListener.onParams(params);
        }

        // FPS and worst frame gap, logged about every three seconds while the label stays the same
        // (`adb logcat -s VISUALISER:I`).
        if (debugEnabled) {
            StringBuilder label = new StringBuilder()
                    .append(Interpolator.sceneNames.get(scenes.get(director.sceneIndex).nameIndex));
            if (director.nextSceneIndex >= 0) {
                label.append(" → ").append(Interpolator.sceneNames.get(
                        scenes.get(director.nextSceneIndex).nameIndex));
            }
            final ArrayList<Effect> activeEffects = new ArrayList<>();
            for (Effect effect : Effect.entries) {
                if (director.isActive(effect)) {
                    activeEffects.add(effect);
                }
            }
            if (!activeEffects.isEmpty()) {
                label.append(" + ").append(Strings.join(activeEffects,
                        " ", null, null, effect -> effect.name(), 30));
            }

            final String activeLabel = label.toString();
            // A new label restarts the timing window, so the figures always describe one fixed
            // combination of scenes and effects.
            if (!activeLabel.equals(lastLabel)) {
                lastLabel = activeLabel;
                fpsWindowStart = frameStart;
                fpsFrameCount = 0;
                worstFrameNanos = 0;
                lastReportNanos = frameStart;
            } else {
                // worstFrameNanos holds the largest gap between consecutive frame starts in the
                // window.
                worstFrameNanos = Math.max(worstFrameNanos, frameStart - lastReportNanos);
                lastReportNanos = frameStart;
                fpsFrameCount++;
                final long window = frameStart - fpsWindowStart;
                // Logs once at least 3 s have passed; fps is frames × 1e9 / window in ns, e.g. 180
                // frames in 3.0 s gives 60.0.
                if (window >= 3_000_000_000L) {
                    Log.i("VISUALISER", String.format("%.1f fps, worst %.1f ms, %s",
                            fpsFrameCount * 1e9 / window, worstFrameNanos / 1e6, activeLabel));
                    fpsFrameCount = 0;
                    worstFrameNanos = 0;
                    fpsWindowStart = frameStart;
                }
            }
        }
    }

}

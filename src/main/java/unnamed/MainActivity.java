/*
 * Builds the settings state, the renderer on a GLSurfaceView with the settings overlay stacked
 * above it, and the audio worker, then wires them together. The overlay's changes reach apply, and
 * its commands join the renderer's queue. The renderer pulls the worker's latest frame and takes
 * its event bits, and its reports come back through the main-thread handler into showParams. apply
 * hands each settings change to the renderer, the audio input, the frame pacing and the sleep
 * timer. The worker thread runs between startWorker and stopWorker, and the process lifecycle
 * stops and restarts it together with the audio input.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Choreographer;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

/** Creates the renderer, the settings overlay and the audio worker, and joins them. */
public final class MainActivity extends Activity implements Choreographer.FrameCallback {
    public final AudioPlayer player = new AudioPlayer();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SettingsState state;
    public SettingsActions actions;
    public VisualiserRenderer renderer;
    public GLSurfaceView glView;
    public ComposeHostView host;
    public AudioAnalysisWorker worker;
    public Thread workerThread;
    public ProcessLifecycleTracker lifecycle;
    // Vsyncs per rendered frame: 1 at 60 fps (continuous), 2 at 30 fps.
    public int frameInterval = 1;
    /**
     * Counts Choreographer callbacks so that doFrame can skip every other vsync at 30 fps.
     */
    public long vsyncs;
    /**
     * The sleep timer last applied, 0 when none runs; it starts at 0, so a first apply with 0
     * posts nothing.
     */
    public int sleepMinutes;
    public final Runnable sleep = () -> {
        // The picture fades out over levelRate seconds, then the activity finishes.
        renderer.targetLevel = 0f;
        // finish waits out the fade, e.g. a levelRate of 2 gives 2000 ms.
        handler.postDelayed(this::finish, (long) (renderer.levelRate * 1000f));
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = new SettingsState(new SettingsData());
        actions = new SettingsActions(state, data -> {
            apply((SettingsData) data);
            return null;
        }, command -> renderer.pendingCommands.add((Command) command));
        // The lambda reads the current settings on each call, so a new sync delay reaches the
        // worker without a restart.
        worker = new AudioAnalysisWorker(this, () -> state.settings().syncMs);
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // getAndSet(0) hands over the bits ORed in since the last take and clears them, so each
        // event is seen once.
        renderer = new VisualiserRenderer(() -> worker.latestFrame, () -> worker.events.getAndSet(0),
                params -> handler.post(() -> showParams(params)), debuggable);
        glView = new GLSurfaceView(this);
        glView.setEGLContextClientVersion(3);
        glView.setRenderer(renderer);
        host = new ComposeHostView(this, new VisualiserSettingsRecompose(state, actions, 0, 2));
        FrameLayout root = new FrameLayout(this);
        root.addView(glView);
        // Added after the GL view, so the overlay draws on top of it.
        root.addView(host);
        setContentView(root);
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        }
        // Runs after the renderer and glView exist, because apply writes to both.
        apply(state.settings());
        // The app's stop frees the audio input and stops the analysis; its return starts them again.
        lifecycle = new ProcessLifecycleTracker(getApplication());
        lifecycle.registry.addObserver(event -> {
            if (event == Lifecycle.Event.ON_STOP) {
                // The thread is joined before the input is released, so the loop never reads a
                // released input.
                stopWorker();
                player.release();
            } else if (event == Lifecycle.Event.ON_START) {
                player.select(this, state.settings().audioSource);
                startWorker();
            }
            return null;
        });
        // startWorker does nothing while a thread exists, so a later ON_START does not start a
        // second thread.
        startWorker();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any result reselects the input; select opens it only if RECORD_AUDIO is now granted.
        player.select(this, state.settings().audioSource);
    }

    /** Hands a settings change on to the renderer, the audio input, the frame rate and the sleep timer. */
    public void apply(SettingsData data) {
        // A scene below 0 becomes null, which lets the director pick scenes on its own.
        renderer.settings = new Settings(data.technoMode, data.autoTechno, data.mood, data.enabledScenes,
                data.enabledEffects, data.scene < 0 ? null : data.scene, data.pace, data.intensity,
                data.reduceFlashing, 0);
        // Only a change of source reopens the input, so other changes keep the current one.
        if (data.audioSource != player.audioSource) {
            player.select(this, data.audioSource);
        }
        frameInterval = data.frameRate == 30 ? 2 : 1;
        // Removed first, so repeated applies never leave two chains of doFrame callbacks running.
        Choreographer.getInstance().removeFrameCallback(this);
        if (frameInterval == 1) {
            glView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        } else {
            glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            Choreographer.getInstance().postFrameCallback(this);
        }
        // Only a new timer value restarts the countdown.
        if (data.sleepTimer != sleepMinutes) {
            sleepMinutes = data.sleepTimer;
            handler.removeCallbacks(sleep);
            if (sleepMinutes > 0) {
                // For example, 30 minutes gives a delay of 1,800,000 ms.
                handler.postDelayed(sleep, sleepMinutes * 60_000L);
            }
        }
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // With frameInterval 2, only the even counts (2, 4, 6…) request a render.
        if (++vsyncs % frameInterval == 0) {
            glView.requestRender();
        }
        // A frame callback fires only once, so it is posted again on each call.
        Choreographer.getInstance().postFrameCallback(this);
    }

    /** Shows what the renderer reports: the track line, and the scene's name as the preview title when it changes. */
    public void showParams(VisualParams params) {
        VisualParams old = state.trackInfo.getValue();
        state.trackInfo.setValue(params);
        if (renderer.debugEnabled) {
            Log.i("VISUALISER", Interpolator.sceneNames.get(params.scene) + ", style " + params.style + ", techno "
                    + params.techno + ", " + params.bpm + " BPM");
        }
        if (old == null || old.scene != params.scene) {
            state.title.setValue(Interpolator.sceneNames.get(params.scene));
            state.titleKey.setValue(state.titleKey.getValue() + 1);
        }
    }

    public void startWorker() {
        if (workerThread == null) {
            // stopWorker left running false, so it is reset here before the new thread reads it.
            worker.running = true;
            workerThread = new Thread(new SwitchRunnable(3, worker), "audio");
            workerThread.start();
        }
    }

    public void stopWorker() {
        if (workerThread != null) {
            worker.running = false;
            try {
                workerThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            workerThread = null;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
        int code = event.getKeyCode();
        boolean open = state.menuVisible() || state.panelVisible();
        // Menu always opens the menu; Center and Enter open it only while nothing is open,
        // otherwise they go to the overlay.
        if (code == KeyEvent.KEYCODE_MENU
                || (!open && (code == KeyEvent.KEYCODE_DPAD_CENTER || code == KeyEvent.KEYCODE_ENTER))) {
            if (down) {
                actions.openMenu();
            }
            // Up events are consumed as well, so the key's release reaches nothing else.
            return true;
        }
        if (code == KeyEvent.KEYCODE_BACK && open) {
            if (down) {
                actions.back();
            }
            return true;
        }
        // While the overlay is open, only down events are offered to it.
        if (open && down && host.dispatchKey(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        // The timer and the frame callback are removed first, so neither fires after the activity
        // is gone.
        handler.removeCallbacks(sleep);
        Choreographer.getInstance().removeFrameCallback(this);
        stopWorker();
        player.release();
        getApplication().unregisterActivityLifecycleCallbacks(lifecycle);
        super.onDestroy();
    }
}

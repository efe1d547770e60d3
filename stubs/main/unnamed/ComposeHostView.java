package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Compose's AndroidComposeView: composes its content from the root when attached and
 * after every state write, keeps the node tree and its focus, gives keys to the focused node and
 * draws the visible texts in tree order (there is no layout). It starts the emoji font's metadata
 * load, and after each recomposition the accessibility and content-capture checks.
 */
public final class ComposeHostView extends PendingRunnableHost {
    // The host attached last; state writes recompose it.
    private static ComposeHostView active;
    private final Function1 content;
    private final UiNode root = new UiNode();
    private final ComposeContext composer = new ComposeContext(root, new SaveableRegistry());
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<UiNode> focusables = new ArrayList<>();
    // The layer (see UiNode.layer) of each focusable node.
    private final Map<UiNode, UiNode> layers = new HashMap<>();
    final SemanticsChangeChecker semantics = new SemanticsChangeChecker(this);
    final ContentCaptureTracker capture = new ContentCaptureTracker(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private UiNode focused;
    private boolean dirty;
    // Filled while walking the tree for screenLines and onDraw.
    private List<String> lines;
    private Canvas canvas;
    private List<String> row;
    private int rowColor, rowBackground;
    private float rowSize;

    public ComposeHostView(Context context, Function1 content) {
        super(context);
        this.content = content;
        setWillNotDraw(false);
        new Thread(new SwitchRunnable(5, new FontMetadataLoader(context, FontMetadataLoader.LOG)), "emoji").start();
    }

    static void stateChanged() {
        ComposeHostView host = active;
        if (host != null) {
            host.invalidateComposition();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        active = this;
        dirty = true;
        recompose();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (active == this) {
            active = null;
        }
        super.onDetachedFromWindow();
    }

    /** Posts one recomposition (SwitchRunnable case 4); writes until it runs join it. */
    void invalidateComposition() {
        dirty = true;
        if (pendingRunnable == null) {
            pendingRunnable = this::recompose;
            handler.post(new SwitchRunnable(4, this));
        }
    }

    private void recompose() {
        // Writes made by the pass or by its effects (focus callbacks) compose again here.
        while (dirty) {
            dirty = false;
            composer.compose(content);
            focusables.clear();
            layers.clear();
            scan(root, root);
            if (!focusables.contains(focused)) {
                focused = null;
            }
            composer.applyChanges();
        }
        semantics.schedule();
        capture.schedule();
        invalidate();
    }

    /** Points the focus handles at their nodes and lists the focusable nodes in tree order. */
    private void scan(UiNode node, UiNode layer) {
        layer = node.layer ? node : layer;
        for (Object handle : node.modifier.all(UiModifier.FOCUS_HANDLE)) {
            ((FocusHandle) handle).host = this;
            ((FocusHandle) handle).node = node;
        }
        if (node.has(UiModifier.FOCUSABLE)) {
            focusables.add(node);
            layers.put(node, layer);
        }
        for (UiNode child : node.children) {
            scan(child, layer);
        }
    }

    /** Focuses a focusable node of the tree; the node losing focus hears first. */
    void focus(UiNode node) {
        if (node == focused || !focusables.contains(node)) {
            return;
        }
        UiNode old = focused;
        focused = node;
        if (old != null) {
            tell(old, false);
        }
        tell(node, true);
        invalidate();
    }

    private static void tell(UiNode node, boolean focused) {
        for (Object callback : node.modifier.all(UiModifier.FOCUS_CHANGE)) {
            ((Function1) callback).invoke(focused);
        }
    }

    /**
     * Gives an ACTION_DOWN key to the focused node's key handlers; a D-pad key that none consumes
     * moves focus to the previous (up, left) or next (down, right) focusable node of the same layer, so
     * the panel over the menu keeps it. True if used.
     */
    public boolean dispatchKey(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (focused != null) {
            for (Object handler : focused.modifier.all(UiModifier.KEY_PRESS)) {
                if (Boolean.TRUE.equals(((Function1) handler).invoke(event))) {
                    return true;
                }
            }
        }
        int code = event.getKeyCode();
        int step = code == KeyEvent.KEYCODE_DPAD_UP || code == KeyEvent.KEYCODE_DPAD_LEFT ? -1
                : code == KeyEvent.KEYCODE_DPAD_DOWN || code == KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : 0;
        List<UiNode> candidates = new ArrayList<>(focusables);
        if (focused != null) {
            candidates.removeIf(node -> layers.get(node) != layers.get(focused));
        }
        // Without focus, any D-pad key focuses the first node.
        int next = focused == null ? 0 : candidates.indexOf(focused) + step;
        if (step == 0 || next < 0 || next >= candidates.size()) {
            return false;
        }
        focus(candidates.get(next));
        return true;
    }

    /**
     * The screen as text: one line per focusable node (its texts joined by a space, "> " first when
     * focused) or per text outside focusable nodes. Texts under a layer of alpha 0 are left out.
     */
    public List<String> screenLines() {
        lines = new ArrayList<>();
        walk(root, 1f, 1f);
        return lines;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.canvas = canvas;
        screenLines();
        this.canvas = null;
    }

    private void walk(UiNode node, float alpha, float scale) {
        for (Object block : node.modifier.all(UiModifier.LAYER)) {
            GraphicsLayer layer = new GraphicsLayer();
            ((Function1) block).invoke(layer);
            alpha *= layer.alpha;
            scale *= layer.scale;
        }
        if (alpha <= 0f) {
            return;
        }
        boolean opens = row == null && node.has(UiModifier.FOCUSABLE);
        if (opens) {
            row = new ArrayList<>();
            List<Object> backgrounds = node.modifier.all(UiModifier.BACKGROUND);
            rowBackground = backgrounds.isEmpty() ? 0 : (int) (long) (Long) backgrounds.get(backgrounds.size() - 1);
        }
        String text = node.text == null ? "" : node.text.trim();
        if (!text.isEmpty() && row == null) {
            line("", text, node.color, 0, node.size * scale, alpha);
        } else if (!text.isEmpty()) {
            if (row.isEmpty()) {
                rowColor = node.color;
                rowSize = node.size * scale;
            }
            row.add(text);
        }
        for (UiNode child : node.children) {
            walk(child, alpha, scale);
        }
        if (opens) {
            if (!row.isEmpty()) {
                line(node == focused ? "> " : "", String.join(" ", row), rowColor, rowBackground, rowSize, alpha);
            }
            row = null;
        }
    }

    private void line(String mark, String text, int color, int background, float size, float alpha) {
        lines.add(mark + text);
        if (canvas == null) {
            return;
        }
        // Lines of 30 dp from the top left, texts at their sp size; a row's background behind its line.
        float dp = getResources().getDisplayMetrics().density;
        float y = 30 * dp * lines.size(), left = 24 * dp;
        if (Color.alpha(background) != 0) {
            paint.setColor(background);
            paint.setAlpha((int) (Color.alpha(background) * alpha));
            canvas.drawRect(left - 8 * dp, y - 22 * dp, getWidth() - left, y + 8 * dp, paint);
        }
        paint.setColor(color);
        paint.setAlpha((int) (Color.alpha(color) * alpha));
        paint.setTextSize(size * dp);
        canvas.drawText(text, left, y, paint);
    }

    /** There is no layout: the tree is complete after each composition. */
    public void measureAndLayout(boolean sendPointerUpdate) {
    }

    public ComposeHostView getSemanticsOwner() {
        return this;
    }

    public UiNode getRootNode() {
        return root;
    }
}

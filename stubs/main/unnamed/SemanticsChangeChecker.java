package unnamed;

import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Compose's accessibility delegate: reports changed texts. */
public final class SemanticsChangeChecker {
    public final ComposeHostView composeView;
    public boolean checkPending;
    // Node id -> text at the last check.
    private Map<Integer, String> lastTexts = new HashMap<>();

    public SemanticsChangeChecker(ComposeHostView composeView) {
        this.composeView = composeView;
    }

    /** The host calls this after a recomposition. */
    public void schedule() {
        if (!checkPending && composeView.getContext().getSystemService(AccessibilityManager.class).isEnabled()) {
            checkPending = true;
            composeView.post(new SwitchRunnable(1, this));
        }
    }

    public void checkForSemanticsChanges() {
        Map<Integer, String> texts = new HashMap<>();
        check(composeView.getRootNode(), texts);
        lastTexts = texts;
    }

    private void check(UiNode node, Map<Integer, String> texts) {
        String before = lastTexts.get(node.id);
        if (node.text != null) {
            texts.put(node.id, node.text);
            // Only a text that existed at the last check and now differs is sent; Compose's
            // delegate also reports added nodes and other semantics changes.
            if (before != null && !before.equals(node.text)) {
                AccessibilityEvent event = new AccessibilityEvent(AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED);
                event.setSource(composeView, node.id);
                event.setBeforeText(before);
                event.getText().add(node.text);
                composeView.getParent().requestSendAccessibilityEvent(composeView, event);
                Log.i("Semantics", "text changed " + node.id + ": " + before + " -> " + node.text);
            }
        }
        for (UiNode child : node.children) {
            check(child, texts);
        }
    }
}

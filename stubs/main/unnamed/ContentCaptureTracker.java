package unnamed;

import android.os.SystemClock;
import android.util.Log;
import android.view.ViewStructure;
import android.view.contentcapture.ContentCaptureManager;
import android.view.contentcapture.ContentCaptureSession;

import androidx.collection.IntSet;
import androidx.collection.MutableIntSet;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Compose's content-capture manager: reports text nodes that appeared or disappeared. */
public final class ContentCaptureTracker {
    public final ComposeHostView hostView;
    public IntSet knownNodeIds = new MutableIntSet(7);
    public IntSet previousSnapshot = knownNodeIds;
    public final List<CaptureEvent> pendingEvents = new ArrayList<>();
    public long currentTimestamp;
    public final Signal eventSignal = new Signal();
    public boolean checkScheduled;

    public ContentCaptureTracker(ComposeHostView hostView) {
        this.hostView = hostView;
    }

    public boolean isEnabled() {
        ContentCaptureManager manager = hostView.getContext().getSystemService(ContentCaptureManager.class);
        return manager != null && manager.isContentCaptureEnabled();
    }

    /** The host calls this after a recomposition. */
    public void schedule() {
        currentTimestamp = SystemClock.uptimeMillis();
        if (!checkScheduled && isEnabled()) {
            checkScheduled = true;
            hostView.post(new SwitchRunnable(2, this));
        }
    }

    public IntSet getCurrentNodes() {
        MutableIntSet ids = new MutableIntSet(7);
        collect(hostView.getRootNode(), ids);
        return ids;
    }

    private static void collect(UiNode node, MutableIntSet ids) {
        if (node.text != null) {
            ids.add(node.id);
        }
        for (UiNode child : node.children) {
            collect(child, ids);
        }
    }

    public void sendAppearEvents(UiNode node, IntSet previous) {
        if (node.text != null && !previous.contains(node.id)) {
            pendingEvents.add(new CaptureEvent(node.id, currentTimestamp, CaptureEventType.VIEW_APPEAR, node.text));
            eventSignal.trySend(Unit.INSTANCE);
        }
        for (UiNode child : node.children) {
            sendAppearEvents(child, previous);
        }
    }

    public void updateKnownNodes(IntSet current) {
        knownNodeIds = current;
    }

    public void refreshSnapshot() {
        previousSnapshot = knownNodeIds;
    }

    /** Stand-in for a channel: a signal hands the pending events to the view's session. */
    public final class Signal {
        /**
         * Flushes the pending events to the session at once, unlike Compose's channel signal,
         * which only wakes a loop that sends them later in batches.
         */
        public void trySend(Unit signal) {
            ContentCaptureSession session = hostView.getContentCaptureSession();
            for (CaptureEvent event : pendingEvents) {
                boolean appear = event.type == CaptureEventType.VIEW_APPEAR;
                Log.i("ContentCapture", appear ? "appear " + event.id + " " + event.extra : "disappear " + event.id);
                if (session == null) {
                    continue;
                }
                ViewStructure node = session.newVirtualViewStructure(hostView.getAutofillId(), event.id);
                node.setText((String) event.extra);
                if (appear) {
                    session.notifyViewAppeared(node);
                } else {
                    session.notifyViewDisappeared(node.getAutofillId());
                }
            }
            pendingEvents.clear();
        }
    }
}

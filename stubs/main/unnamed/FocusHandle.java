package unnamed;

/** Stand-in for Compose's FocusRequester: focuses the node whose modifier holds it. */
public final class FocusHandle {
    // Set by the host after each composition.
    ComposeHostView host;
    UiNode node;

    public void requestFocus() {
        if (host != null) {
            host.focus(node);
        }
    }
}

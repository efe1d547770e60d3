package unnamed;

import kotlin.jvm.functions.Function1;

/** Stand-in for Compose's Text and AnimatedVisibility. */
public final class Widgets {
    /** A text node that keeps its string, modifier, colour and size. */
    public static void text(String text, UiModifier modifier, TextLook style, int overflow, boolean softWrap,
            int maxLines, int minLines, ComposeContext composer, int changed, int mask) {
        UiNode node = composer.leaf(ComposeContext.TEXT);
        node.text = text;
        node.modifier = modifier == null ? Modifiers.empty : modifier;
        node.color = (int) style.color;
        node.size = style.fontSize;
    }

    /** The transitions take effect at once: the content is composed, in its own group, while visible. */
    public static void animatedVisibility(boolean visible, UiModifier modifier, EnterAnim enter, ExitAnim exit,
            Object label, Function1 content, ComposeContext composer, int changed, int mask) {
        composer.startReplaceGroup(ComposeContext.VISIBILITY);
        if (visible) {
            UiNode parent = composer.node();
            int from = parent.children.size();
            content.invoke(composer);
            for (UiNode node : parent.children.subList(from, parent.children.size())) {
                node.layer = true;
            }
        }
        composer.endGroup(false);
    }
}

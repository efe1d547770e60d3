package unnamed;

import kotlin.jvm.functions.Function1;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for Compose's Composer: positional memoisation in groups (see RestartScope) and the node
 * tree that the node groups build. Every pass composes fully: shouldExecute is always true.
 */
public final class ComposeContext {
    // Keys of the groups this runtime opens itself.
    static final int NODE = 125, TEXT = 1, BOX = 2, SPACER = 3, VISIBILITY = 4;
    public final EffectScope effectContext = new EffectScope();
    public long compoundKeyHash;
    public boolean inserting;
    public boolean providersInvalid;
    // The change writer and its change list are the composer itself here.
    public final ComposeContext changeWriter = this, changes = this;
    public final OperationList operations = new OperationList();
    private final List<EffectRunner> launched = new ArrayList<>();
    private final LocalMap locals = new LocalMap();
    private final SaveableRegistry registry;
    private final RestartScope root = new RestartScope(0, null);
    private final UiNode rootNode;
    private final ArrayDeque<UiNode> nodes = new ArrayDeque<>();
    private RestartScope current = root;
    private RestartScope top;

    ComposeContext(UiNode rootNode, SaveableRegistry registry) {
        this.rootNode = rootNode;
        this.registry = registry;
    }

    /** One pass from the root: the content first, then the root scope's block. */
    void compose(Function1 content) {
        current = root;
        root.slotPos = root.valuePos = root.childPos = 0;
        compoundKeyHash = 0;
        nodes.clear();
        nodes.push(rootNode);
        rootNode.children.clear();
        (top != null && top.block != null ? top.block : content).invoke(this);
        root.trim();
    }

    /** After a pass: the queued side effects, then the effects it launched. */
    void applyChanges() {
        operations.run();
        List<EffectRunner> batch = new ArrayList<>(launched);
        launched.clear();
        for (EffectRunner runner : batch) {
            runner.launch();
        }
    }

    private void start(int key) {
        RestartScope parent = current;
        int at = parent.childPos++;
        RestartScope group = at < parent.children.size() ? parent.children.get(at) : null;
        if (group == null || group.key != key) {
            // A different key starts fresh; the group that was here leaves the composition.
            if (group != null) {
                group.forget();
            }
            group = new RestartScope(key, parent);
            if (at < parent.children.size()) {
                parent.children.set(at, group);
            } else {
                parent.children.add(group);
            }
        }
        group.slotPos = group.valuePos = group.childPos = 0;
        current = group;
        compoundKeyHash = group.hash;
    }

    public void startRestartGroup(int key) {
        start(key);
        current.restartable = true;
    }

    public RestartScope endRestartGroup() {
        RestartScope scope = current;
        endGroup(false);
        if (current == root) {
            top = scope;
        }
        return scope;
    }

    public void startReplaceGroup(int key) {
        start(key);
    }

    public void startDefaults(int key, Object a, int b, Object c) {
        start(key);
    }

    public void endGroup(boolean node) {
        current.trim();
        if (current.node != null && nodes.peek() == current.node) {
            nodes.pop();
        }
        current = current.parent;
        compoundKeyHash = current.hash;
    }

    public void startReusableNode() {
        start(NODE);
        inserting = current.node == null;
    }

    public void createNode() {
        current.node = new UiNode();
        useNode();
    }

    public void useNode() {
        UiNode node = current.node;
        node.children.clear();
        nodes.peek().children.add(node);
        nodes.push(node);
    }

    /** A node without children (a text, a box, a spacer) in a group of its own. */
    UiNode leaf(int key) {
        start(key);
        if (current.node == null) {
            current.node = new UiNode();
        }
        UiNode node = current.node;
        nodes.peek().children.add(node);
        endGroup(false);
        return node;
    }

    UiNode node() {
        return nodes.peek();
    }

    /** Not reached: shouldExecute is always true, so no group is skipped. */
    public void skipToGroupEnd() {
    }

    public boolean shouldExecute(int bit0, boolean anyChanged) {
        return true;
    }

    public boolean isSkipping() {
        return false;
    }

    public RestartScope currentScope() {
        for (RestartScope group = current; group != null; group = group.parent) {
            if (group.restartable) {
                return group;
            }
        }
        return null;
    }

    public Object rememberedValue() {
        RestartScope group = current;
        if (group.slotPos == group.slots.size()) {
            group.slots.add(Composers.Empty);
        }
        return group.slots.get(group.slotPos++);
    }

    public void updateRememberedValue(Object value) {
        Object old = current.slots.set(current.slotPos - 1, value);
        if (old != value) {
            RestartScope.cancel(old);
        }
        if (value instanceof EffectRunner) {
            launched.add((EffectRunner) value);
        }
    }

    /** The next `changed` value; these are kept apart from the remembered slots. */
    public Object nextSlot() {
        RestartScope group = current;
        if (group.valuePos == group.values.size()) {
            group.values.add(Composers.Empty);
        }
        return group.values.get(group.valuePos++);
    }

    public void updateValue(Object value) {
        current.values.set(current.valuePos - 1, value);
    }

    public boolean changed(Object value) {
        if (Objects.equals(nextSlot(), value)) {
            return false;
        }
        updateValue(value);
        return true;
    }

    public boolean changedInstance(Object value) {
        if (nextSlot() == value) {
            return false;
        }
        updateValue(value);
        return true;
    }

    public boolean changedInt(int value) {
        return changed(value);
    }

    public boolean changedBoolean(boolean value) {
        return changed(value);
    }

    public LocalMap currentLocalMap() {
        return locals;
    }

    public Object consume(Object key) {
        return key == LocalDefinitions.registry ? registry : null;
    }
}

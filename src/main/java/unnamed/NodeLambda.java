package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Restart block of showSpacer. The same class types NodeKeys' four node setters, which the runtime
 * tells apart by identity.
 */
public final class NodeLambda implements Function1 {
    public final int changed;

    public NodeLambda(int changed) {
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer) {
        SettingsScreens.showSpacer((ComposeContext) composer, changed | 1);
        return null;
    }
}

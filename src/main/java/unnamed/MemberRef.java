/*
 * Wraps a call to a named method on a fixed receiver as a one-argument function value, so
 * SettingChange can pass its change function to SettingsActions.update without holding the actions
 * object itself.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** A bound reference to receiver's one-argument method name (here SettingsActions.update). */
public final class MemberRef implements FunctionRef {
    public final Object receiver;
    public final Class owner;
    public final String name;

    public MemberRef(int arity, Object receiver, Class owner, String name, String descriptor, int flags, int flags2, int site) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
    }

    @Override
    public Object invoke(Object arg) {
        try {
            // The method is looked up on every call, by name, as a public method taking one
            // Function1. A missing method, or an exception thrown inside it, surfaces as
            // IllegalStateException.
            return owner.getMethod(name, Function1.class).invoke(receiver, arg);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

package unnamed;

/** Stand-in for Kotlin's callable reference: a function bound to a named member. */
public interface FunctionRef extends Callback {
}

package unnamed;

/** Stand-in for Compose's node setters and alignment constants. */
public final class NodeKeys {
    // The four setters are told apart by identity.
    public static final NodeLambda setMeasurePolicy = new NodeLambda(0);
    public static final NodeLambda setLocalMap = new NodeLambda(0);
    public static final NodeLambda setCompositeKeyHash = new NodeLambda(0);
    public static final NodeLambda setModifier = new NodeLambda(0);
    public static final Alignment boxAlignment = new Alignment(), centerAlignment = new Alignment(),
            headerAlignment = new Alignment(), gridAlignment = new Alignment(),
            previewAlignment = new Alignment(), panelAlignment = new Alignment(),
            topAlignment = new Alignment(), centerVertically = new Alignment();
}

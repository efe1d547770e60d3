package unnamed;

/** Stand-in for Compose's node setters and alignment constants. */
public final class NodeKeys {
    // The four setters are told apart by identity.
    public static final NodeLambda setMeasurePolicy = new NodeLambda(0);
    public static final NodeLambda setLocalMap = new NodeLambda(0);
    public static final NodeLambda setCompositeKeyHash = new NodeLambda(0);
    public static final NodeLambda setModifier = new NodeLambda(0);
    public static final VerticalAlign boxAlignment = new VerticalAlign(), centerAlignment = new VerticalAlign(),
            headerAlignment = new VerticalAlign(), gridAlignment = new VerticalAlign(),
            previewAlignment = new VerticalAlign(), panelAlignment = new VerticalAlign(),
            topAlignment = new VerticalAlign(), centerVertically = new VerticalAlign();
}

package unnamed;

/** Stand-in for Compose's empty-slot marker: a slot that holds nothing yet. */
public final class EmptyMarker {
}

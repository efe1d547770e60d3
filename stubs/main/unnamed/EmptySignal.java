package unnamed;

/** Stand-in for Kotlin's Unit, the value sent through ContentCaptureTracker.eventSignal. */
public enum EmptySignal { INSTANCE }

package unnamed;

/** Receives the look that the renderer shows, on the render thread. */
public interface ParamListener {
    void onParams(VisualParams params);
}

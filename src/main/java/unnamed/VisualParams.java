/*
 * An immutable value compared field by field. equals and hashCode use the same four fields, and
 * style is compared null-safely, so equal instances hash alike.
 */
package unnamed;

import java.util.Objects;

/** The look on screen: scene index, style name (or null), techno speed and rounded tempo. */
public final class VisualParams {
    public final int scene;
    public final String style;
    public final boolean techno;
    public final int bpm;

    public VisualParams(int scene, String style, boolean techno, int bpm) {
        this.scene = scene;
        this.style = style;
        this.techno = techno;
        this.bpm = bpm;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof VisualParams)) {
            return false;
        }
        VisualParams params = (VisualParams) other;
        return scene == params.scene && techno == params.techno && bpm == params.bpm
                && Objects.equals(style, params.style);
    }

    @Override
    public int hashCode() {
        return Objects.hash(scene, style, techno, bpm);
    }
}

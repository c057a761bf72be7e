package editor;

/**
 * How the next stroke is painted. The drawing layer reads these fields when a stroke starts, so a
 * change applies from the next stroke on.
 */
public final class BrushSettings {
    /** Index into Paint.Cap: 0 butt, 1 round, 2 square. */
    public int strokeCap;
    /** Stroke width in pixels. */
    public float size;
    /** 0 to 100 percent. */
    public int opacity;
    public int color;
}

package models;

import android.graphics.Typeface;

import java.io.Serializable;

/**
 * A text with the colour and font it is shown in. Serializable because lists of styles travel in
 * fragment arguments; the typeface is transient, the font's asset path is kept.
 */
public final class StyledText implements Serializable {
    public final String text;
    public final int color;
    public final transient Typeface typeface;
    public final String fontPath;

    public StyledText(String text, int color, Typeface typeface, String fontPath) {
        this.text = text;
        this.color = color;
        this.typeface = typeface;
        this.fontPath = fontPath;
    }
}

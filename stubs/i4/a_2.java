// Stand-in for the colour-picker library's swatch shape (i4.a_2): only the circle is used.
package i4;

public enum a_2 {
    CIRCLE
}

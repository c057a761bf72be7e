// Stand-in for the colour-picker library's shade choice (i4.b_2): only the 300 shade is used.
package i4;

public enum b_2 {
    _300
}

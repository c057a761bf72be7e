// Stand-in for the colour-picker library's listener holder (d4.g_2): b_2 hears the chosen colour.
package d4;

public interface g_2 {

    interface b_2 {
        void n(String s);
    }
}

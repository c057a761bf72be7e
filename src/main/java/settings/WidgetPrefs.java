package settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file: the board path the widget shows, the widget ids, and the home
 * screen's rating counters.
 */
public final class WidgetPrefs {
    public final SharedPreferences sharedPreferences;

    public WidgetPrefs(Context context) {
        sharedPreferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }
}

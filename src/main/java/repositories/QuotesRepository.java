package repositories;

import android.app.Activity;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the quotes file's text and the parse state its reader fills in. The array and the current
 * object start empty, so a text that does not parse gives no quotes.
 */
public final class QuotesRepository {
    public String quotesJson;
    public JSONArray quotesArray = new JSONArray();
    public JSONObject currentObject = new JSONObject();

    public QuotesRepository(Context context, Activity activity, String json) {
        this.quotesJson = json;
    }
}

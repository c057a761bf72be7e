/*
 * Drives AddTxtAct under Robolectric in its two modes, chosen by the "add_txt_kind_key" extra: a
 * list of quotes opened from assets, and a form for typed text. Each test builds the activity with
 * start and gets the list of the fragment now shown from shownList. It then clicks a row or button
 * and checks either the next list or the result Intent the activity finishes with. typeText can
 * empty fontPaths before clicking Next to reach the branch that returns plain text.
 * CutQuotesShadow feeds a cut-off quotes file to cover the case where parsing fails.
 */
package com.bririrex.digitalVisionBoard.ui.activities.subCreateActivities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bririrex.digitalVisionBoard.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowArscAssetManager14;

@RunWith(RobolectricTestRunner.class)
public class AddTxtActTest {

    private static AddTxtAct start(String kind) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTxtAct.class)
                .putExtra("add_txt_kind_key", kind);
        // setup() runs create, start and resume, so the fragment's views exist before any
        // findViewById call.
        return Robolectric.buildActivity(AddTxtAct.class, intent).setup().get();
    }

    /** The list the shown fragment holds, laid out so its rows exist. */
    private static RecyclerView shownList(AddTxtAct activity) {
        // Idling the main looper first runs pending fragment transactions, so a fragment switched
        // in by a click is in place before the lookup.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerViewTxtListFragment);
        // Robolectric does not lay views out by itself. Measuring and laying out at a fixed
        // 1080x1920 makes the adapter bind rows, so getChildAt returns them.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String rowText(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.quoteTvItem)).getText().toString();
    }

    private static AddTxtAct typeText(String text, boolean withFonts) {
        AddTxtAct activity = start("add_normal_txt_value");
        if (!withFonts) {
            // The empty list has to be set before the click, because the Next click then finishes
            // with plain text instead of showing a style row per font.
            activity.fontPaths = new ArrayList<>();
        }
        ((EditText) activity.findViewById(R.id.editTxtNormalTxtFragment)).setText(text);
        activity.findViewById(R.id.nextBtnNormalTxtFragment).performClick();
        return activity;
    }

    @Test
    public void quotesAreListedAndANextButtonLeadsToTheFonts() {
        AddTxtAct activity = start("add_quote_txt_value");
        RecyclerView list = shownList(activity);

        // the entry without "text" is skipped
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Small steps every day add up to a new view.", rowText(list, 0));
        assertEquals("Today's plan is tomorrow's habit.", rowText(list, 2));

        // Clicking the Next button of row 1 opens the font list for that quote. Its first row
        // shows the quote's text, and the title changes to the font prompt.
        list.getChildAt(1).findViewById(R.id.quoteNextBtnItem).performClick();
        RecyclerView fonts = shownList(activity);
        assertEquals("Pin the picture first, then walk toward it.", rowText(fonts, 0));
        assertEquals(activity.getString(R.string.choose_quote_font),
                ((TextView) activity.findViewById(R.id.titleTvAddQuotesAct)).getText().toString());
    }

    @Test
    public void typedTextGetsOneStyleRowPerFont() {
        AddTxtAct activity = typeText("Run a marathon", true);
        RecyclerView fonts = shownList(activity);

        // fontPaths lists the three font files in this order, and row i takes its typeface from
        // styledTexts at the same index i.
        assertEquals(Arrays.asList("fonts/mono.ttf", "fonts/sans.ttf", "fonts/serif.ttf"), activity.fontPaths);
        assertEquals(3, fonts.getAdapter().getItemCount());
        for (int row = 0; row < 3; row++) {
            TextView text = fonts.getChildAt(row).findViewById(R.id.quoteTvItem);
            assertEquals("Run a marathon", text.getText().toString());
            assertEquals(activity.styledTexts.get(row).typeface, text.getTypeface());
        }
    }

    @Test
    public void aTappedStyleRowReturnsTextColourAndFont() {
        AddTxtAct activity = typeText("Learn to sail", true);
        // Row 2 is the third font, so the result carries "fonts/serif.ttf", the entry at index 2
        // of fontPaths.
        shownList(activity).getChildAt(2).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The styled-text branch tags its result with 204, while the plain-text branch below uses
        // 203.
        assertEquals(204, result.getIntExtra("request_code_to_get_data", 0));
        assertEquals("Learn to sail", result.getStringExtra("added_txt_with_style_font_color_txt"));
        assertEquals(0xFF000000, result.getIntExtra("added_txt_with_style_font_color_color", 0));
        assertEquals("fonts/serif.ttf",
                result.getStringExtra("added_txt_with_style_font_color_font_path_in_assets"));
    }

    @Test
    public void withoutFontsThePlainTextReturns() {
        AddTxtAct activity = typeText("Plant a garden", false);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(203, result.getIntExtra("request_code_to_get_data", 0));
        assertEquals("Plant a garden", result.getStringExtra("added_txt"));
    }

    /** Serves a quotes file that is cut off in the middle, so not JSON. */
    @Implements(value = AssetManager.class, minSdk = 34)
    public static class CutQuotesShadow extends ShadowArscAssetManager14 {
        @RealObject
        AssetManager assets;

        /**
         * Only the quotes file is replaced. Every other name goes to the real AssetManager in
         * streaming mode, so fonts and other assets still load.
         */
        @Implementation
        protected InputStream open(String fileName) throws IOException {
            if (fileName.equals("txt/filtered_quotes.txt")) {
                return new ByteArrayInputStream("[{\"text\": \"Small st".getBytes(StandardCharsets.UTF_8));
            }
            return assets.open(fileName, AssetManager.ACCESS_STREAMING);
        }
    }

    @Test
    @Config(shadows = CutQuotesShadow.class)
    public void quotesThatAreNotJsonListNothing() {
        AddTxtAct activity = start("add_quote_txt_value");

        // A quotes file that does not parse leaves quotes empty instead of failing start, so the
        // list shows zero rows.
        assertTrue(activity.quotes.isEmpty());
        assertEquals(0, shownList(activity).getAdapter().getItemCount());
    }
}

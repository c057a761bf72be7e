/*
 * Screen that produces a piece of text, optionally styled with a bundled font, for its caller.
 * onCreate reads the "add_txt_kind_key" extra, collects the font paths under the assets "fonts"
 * folder and loads the quotes file into a QuotesRepository. In quote mode it parses the quotes and
 * shows QuotesFragment. In normal mode it shows NormalTextFragment. Either fragment calls back
 * with the text, showFontChooser then builds one StyledText per font and shows FontsFragment, and
 * the chosen style or the plain text is returned as an activity result. Each step replaces the
 * previous fragment in mainFrameAddQuotesAct.
 */
package com.bririrex.digitalVisionBoard.ui.activities.subCreateActivities;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bririrex.digitalVisionBoard.R;

import fragments.FontSelectionListener;
import fragments.FontsFragment;
import fragments.NormalTextFragment;
import fragments.QuoteSelectionListener;
import fragments.QuoteTextListener;
import fragments.QuotesFragment;

import helpers.AssetHelper;

import models.StyledText;

import repositories.QuotesRepository;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddTxtAct extends AppCompatActivity implements
        QuoteSelectionListener, QuoteTextListener, FontSelectionListener {


    //Define variables
    public ArrayList<String> quotes = new ArrayList<>();
    /**
     * Asset-relative paths of the form "fonts/<entry>", one per entry directly under the fonts
     * folder, in the order AssetManager lists them.
     */
    public ArrayList<String> fontPaths = new ArrayList<>();
    public FrameLayout mainFrame;
    public QuotesRepository quotesRepository;
    /**
     * Only ever appended to. Each showFontChooser call adds one entry per font path, so two calls
     * with 3 fonts leave 6 entries.
     */
    public final ArrayList<StyledText> styledTexts = new ArrayList<>();

    public TextView titleTextView;
    /**
     * The single-space default matches neither mode checked in onCreate, so without the extra no
     * fragment is shown.
     */
    public String addTxtKind = " ";

    public AssetHelper assetHelper;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_txt_act);
        quotes = new ArrayList<>();
        RecyclerView recyclerViewQuotes = findViewById(R.id.recyclerViewAddQuotesAct);
        titleTextView = findViewById(R.id.titleTvAddQuotesAct);

        mainFrame = findViewById(R.id.mainFrameAddQuotesAct);
        //Get data from intent

        if (getIntent().getExtras() != null) {
            String stringToTransfer = getIntent().getExtras().getString("add_txt_kind_key");
            assert stringToTransfer != null;

            addTxtKind = stringToTransfer;
        }
        assetHelper = new AssetHelper(this, this);

        ArrayList<String> fontList = new ArrayList<>();

        // The assets come from AssetHelper's context, which is this activity.
        AssetManager assetManager = assetHelper.context.getAssets();
        try {
            // The root listing is used only to log its size.
            String[] outerFolders = assetManager.list("");
            assert outerFolders != null;
            Log.d("listAllStickersAssetsSubFolders", "outerFilesArray " + outerFolders.length);

            // AssetManager.list returns bare entry names, without the "fonts/" prefix, so the
            // prefix is added back below.
            String[] assetPaths = assetManager.list("fonts");

            assert assetPaths != null;
            Log.d("listAllFontsFromAssetsSubFolders", "innerFolderArray " + assetPaths.length);
            List<String> inner = Arrays.asList(Arrays.copyOf(assetPaths, assetPaths.length));
            for (int i = 0, sz = inner.size(); i < sz; ++i) {
                // The sub-listing of each entry is only logged. The entry itself is added whatever
                // it contains.
                String[] assetPaths2 = assetManager.list("fonts/" + inner.get(i));

                String str = inner.get(i);
                assert assetPaths2 != null;
                Log.d("listAllFontsFromAssetsSubFolders", " Str " + str + " " + assetPaths2.length);

                // For example, an entry "a.ttf" becomes "fonts/a.ttf", the form
                // Typeface.createFromAsset takes in showFontChooser.
                fontList.add("fonts/" + inner.get(i));
            }

        } catch (IOException exception) {
            exception.printStackTrace();
            String tag = "listAllAssetsSubFolders";
            String text = exception.toString();
            Log.d(tag, text);
            tag = "listAllAssetsSubFolders";
            text = exception.getLocalizedMessage();
            Log.d(tag, text);
            tag = "listAllAssetsSubFolders";
            String message = exception.getMessage();
            assert message != null;
            Log.d(tag, message);
        }

        fontPaths = fontList;
        getPackageName();
        // Keeps the single-space default if the quotes file cannot be opened or read.
        String string = " ";
        final String quoteFileNameWithExtension = "txt/filtered_quotes" + ".txt";
        try {
            final InputStream inputStream = getAssets().open(quoteFileNameWithExtension);
            // The whole asset is read in one call into a buffer sized by available(), then decoded
            // as UTF-8.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            string = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ignored) {
        }

        // The raw file text is stored in the repository as quotesJson, which the quote branch
        // parses into quotesArray.
        quotesRepository = new QuotesRepository(this, this, string);

        if (addTxtKind.equals("add_quote_txt_value")) {
            QuotesRepository repository = this.quotesRepository;
            assert repository != null;


                try {
                    // On a JSONException, quotesArray keeps whatever value it already had.
                    repository.quotesArray = new JSONArray(repository.quotesJson);
                } catch (final JSONException err) {
                    err.printStackTrace();
                }
            final int quotesSize = repository.quotesArray.length();
            for (int index = 0; index < quotesSize; ++index) {
                Log.d("initOffLineData", String.valueOf(index));
                QuotesRepository repository1 = this.quotesRepository;
                assert repository1 != null;
                String quoteTxt;
                try {
                    try {
                        // If element index is not an object, the inner catch leaves currentObject
                        // at the previous element, and that element's "text" is read again.
                        JSONObject currentObject = repository1.quotesArray.getJSONObject(index);
                        repository1.currentObject = currentObject;

                    } catch (final JSONException err) {
                        err.printStackTrace();
                    }
                    // Access fields from the quote object
                    quoteTxt = repository1.currentObject.getString("text");
                } catch (final JSONException err) {
                    err.printStackTrace();
                    quoteTxt = null;
                }
                Log.d("initOffLineData", "quoteTxt " + quoteTxt);
                if (quoteTxt != null) {
                    quotes.add(quoteTxt);
                }
            }
            assert titleTextView != null;
            titleTextView.setText(getString(R.string.choose_quote_txt));
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("all_quotes_txt_key", quotes);

            QuotesFragment quotesFragment = new QuotesFragment();
            showFragment(quotesFragment, bundle);
        } else if (addTxtKind.equals("add_normal_txt_value")) {
            assert titleTextView != null;
            titleTextView.setText(getString(R.string.add_normal_txt));
            Bundle bundle = new Bundle();
            // Normal mode gets an empty bundle, since the user types the text in the fragment.
            NormalTextFragment normalTextFragment = new NormalTextFragment();
            showFragment(normalTextFragment, bundle);

        }

    }

    /**
     * A quote and a typed text both lead to the same font step. Only the title changes here.
     */
    @Override
    public final void onQuoteChosen(@NonNull final String quote) {
        assert titleTextView != null;
        titleTextView.setText(getString(R.string.choose_quote_font));

        showFontChooser(quote);

    }

    @Override
    public final void onNormalTextChosen(@NonNull final String txt) {
        assert titleTextView != null;
        titleTextView.setText(getString(R.string.choose_quote_font));
        showFontChooser(txt);
    }

    /**
     * Does nothing if fontPaths is null. With no font paths it returns the text unstyled through
     * returnPlainText. Otherwise each path gets a Typeface loaded from assets and a black
     * StyledText that also keeps the path.
     */
    public final void showFontChooser(final String quote) {

        if (this.fontPaths != null) {
            if (this.fontPaths.size() > 0) {
                int fontsCount = this.fontPaths.size();
                for (int fontPathIndex = 0; fontPathIndex < fontsCount; fontPathIndex++) {
                    AssetHelper assetHelper1 = assetHelper;
                    assert assetHelper1 != null;
                    final String fontPath = this.fontPaths.get(fontPathIndex);

                    final Typeface typeface = Typeface.createFromAsset(assetHelper1.context.getAssets(),
                            fontPath);
                    StyledText styledText =
                            new StyledText(quote, ContextCompat.getColor(this, R.color.black),
                                    typeface, this.fontPaths.get(fontPathIndex));


                    this.styledTexts.add(styledText);

                }
                if (styledTexts.size() > 0) {
                    Bundle bundle = new Bundle();
                    // The whole accumulated list is handed to FontsFragment under "all_fonts_key".
                    bundle.putSerializable("all_fonts_key", this.styledTexts);

                    FontsFragment fontsFragment = new FontsFragment();
                    showFragment(fontsFragment, bundle);
                } else {
                    returnPlainText(quote);
                }
            } else {
                returnPlainText(quote);
            }
        }
    }

    /**
     * The Typeface object is not sent back. The caller gets the text, the colour int and the asset
     * font path, from which it can rebuild the font.
     */
    @Override
    public final void onStyledTextChosen(@NonNull final StyledText styledText) {
        Log.d("chosenTxtStyle", styledText.typeface.toString());

        Intent intent = new Intent();
        // 204 marks a styled result, 203 a plain one from returnPlainText, and AddStickersAct uses
        // 201.
        int requestCode = 204;
        intent.putExtra("request_code_to_get_data", requestCode);
        intent.putExtra("added_txt_with_style_font_color_txt",
                styledText.text);
        intent.putExtra("added_txt_with_style_font_color_color",
                styledText.color);
        intent.putExtra("added_txt_with_style_font_color_font_path_in_assets",
                styledText.fontPath);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns the text without any font styling to the caller.
     */
    public final void returnPlainText(final String quote) {
        // Used when no fonts are available. The text comes back under "added_txt" with no colour
        // or font.
        Intent intent = new Intent();
        int requestCode = 203;
        intent.putExtra("request_code_to_get_data", requestCode);
        intent.putExtra("added_txt",
                quote);
        setResult(RESULT_OK, intent);
        finish();

    }


    /**
     * The arguments are set before the transaction. Replace is committed without addToBackStack,
     * so only the current step is in the frame and Back leaves the activity instead of returning
     * to the previous step. Nothing is committed once the activity is finishing or destroyed.
     */
    public final void showFragment(Fragment fragment, Bundle bundle) {
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (!this.isFinishing() && !this.isDestroyed()) {

            fragmentTransaction.replace(R.id.mainFrameAddQuotesAct, fragment
                    , null);

            fragmentTransaction.commit();

        }
    }


    @Override
    public final void onBackPressed() {
        // Ending with Back sets no result, so the caller receives RESULT_CANCELED.
        super.onBackPressed();
        finish();
    }



}

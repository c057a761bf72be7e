/*
 * Builds a text graphic from the shared text layout, with a type tag so the same class serves both
 * texts and emoji.
 */
package editor;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririrex.digitalVisionBoard.R;

import ja.burhanrashid52.photoeditor.ViewType;
import photoeditor.Graphic;

/** A text on the board, in the given typeface (null keeps the default). */
public class TextGraphic extends Graphic {
    public final TextView textView;

    public TextGraphic(ViewType type, Typeface typeface, ViewGroup parentView, StateHolder viewState,
                       StateHolder holder, TouchGestureListener touchListener) {
        super(R.layout.view_photo_editor_text, type, parentView, viewState, holder, touchListener);
        // The superclass inflates rootView, so the text view can only be looked up after super
        // returns.
        textView = rootView.findViewById(R.id.tvPhotoEditorText);
        textView.setTypeface(typeface);
    }
}

package editor;

import android.graphics.Typeface;
import android.view.ViewGroup;

import ja.burhanrashid52.photoeditor.ViewType;

/** An emoji on the board: a text graphic tagged EMOJI, in the emoji typeface. */
public final class EmojiGraphic extends TextGraphic {
    public EmojiGraphic(Typeface emojiTypeface, ViewGroup parentView, StateHolder viewState,
                        StateHolder holder, TouchGestureListener touchListener) {
        super(ViewType.EMOJI, emojiTypeface, parentView, viewState, holder, touchListener);
    }
}

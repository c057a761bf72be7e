package editor;

import android.view.View;

import java.util.List;

import photoeditor.Graphic;

/**
 * Clears the helper boxes (frame and delete control) of every added view, before a tool opens
 * and before the board is saved.
 */
public final class BoxHelper {
    private final StateHolder viewState;

    public BoxHelper(StateHolder viewState) {
        this.viewState = viewState;
    }

    public void clearHelperBoxes() {
        for (Object view : (List<?>) viewState.second) {
            Graphic.showBox((View) view, false);
        }
    }
}

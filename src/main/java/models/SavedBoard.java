package models;

import android.graphics.Bitmap;

/**
 * A saved board image: its file path and the decoded bitmap (null when the file can't be decoded).
 */
public final class SavedBoard {
    public final String path;
    public final Bitmap bitmap;

    public SavedBoard(String path, Bitmap bitmap) {
        this.path = path;
        this.bitmap = bitmap;
    }
}

package models;

import java.io.Serializable;

/**
 * One entry of an asset folder, named by its path inside the assets ("stickers/a.png"). Serializable
 * because lists of items travel in fragment arguments.
 */
public final class AssetItem implements Serializable {
    public final String path;

    public AssetItem(String path) {
        this.path = path;
    }
}

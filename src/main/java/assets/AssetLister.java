/*
 * Lists the entries of one Android asset folder through the context's AssetManager and turns each
 * entry name into the path folder + "/" + name. getAssetItems wraps each path in an AssetItem,
 * while listSubFolders returns the plain path strings. Both log how many entries the asset root
 * and the folder hold. An IOException is only logged, and the list built so far is returned.
 */
package assets;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import models.AssetItem;

public final class AssetLister {
  public final Context context;

  public AssetLister(Context context) {
    this.context = context;
  }

  /**
   * Each entry name directly under folder yields one AssetItem. For example, folder "stickers"
   * with the entry "a.png" gives "stickers/a.png". If a listing throws, the loop stops and the
   * items already added are returned.
   */
  public final ArrayList<AssetItem> getAssetItems(String folder) {
    ArrayList<AssetItem> items = new ArrayList<>();
    AssetManager assets = this.context.getAssets();
    try {
      Log.d("getPngListStickerOrGlittersFromAssets", "outerFilesArray " + String.valueOf(assets.list("").length));
      String[] entries = assets.list(folder);
      Log.d("getPngListStickerOrGlittersFromAssets", "innerFolderArray " + String.valueOf(entries.length));
      List names = Arrays.asList(entries);
      // When the folder has no entries, the loop is skipped and an empty list is returned.
      if(names != null && names.size() > 0) {
        for(int i = 0; i < names.size(); i++) {
          assets.list((String)names.get(i));
          Log.d("getPngListStickerOrGlittersFromAssets", "innerFolderArrayList Str " + ((String)names.get(i)).toString() + " ");
          String path = folder + "/" + ((String)names.get(i));
          items.add(new AssetItem(path));
          Log.d("fileName", path + " " + ((String)names.get(i)));
          Log.d("fileName2", path);
        }
      }
    }
    catch(IOException e) {
      e.printStackTrace();
    }

    return items;
  }

  /**
   * Every entry under folder is added as folder + "/" + name, whether or not it has children of
   * its own.
   */
  public final ArrayList<String> listSubFolders(String folder) {
    ArrayList<String> folders = new ArrayList<>();
    AssetManager assets = this.context.getAssets();
    try {
      Log.d("listAllStickersAssetsSubFolders", "outerFilesArray " + String.valueOf(assets.list("").length));
      String[] entries = assets.list(folder);
      Log.d("listAllStickersAssetsSubFolders", "innerFolderArray " + String.valueOf(entries.length));
      List names = Arrays.asList(entries);
      for(int i = 0; i < names.size(); i++) {
        // The child listing's length is used only in the log line below.
        String[] children = assets.list(folder + "/" + ((String)names.get(i)).toString());
        Log.d("listAllStickersAssetsSubFolders", " Str " + ((String)names.get(i)).toString() + " " + children.length);
        folders.add(folder + "/" + ((String)names.get(i)).toString());
      }
    }
    catch(IOException e) {
      e.printStackTrace();
      Log.d("listAllAssetsSubFolders", e.toString());
      Log.d("listAllAssetsSubFolders", e.getLocalizedMessage());
      Log.d("listAllAssetsSubFolders", e.getMessage());
    }

    return folders;
  }
}

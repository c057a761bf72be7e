package models;

/**
 * A board template: its folder under the assets, and an image resource shown when the folder has no
 * preview.
 */
public final class TemplateItem {
    public final String folderPath;
    public int imageRes;

    public TemplateItem(String folderPath) {
        this.folderPath = folderPath;
    }
}

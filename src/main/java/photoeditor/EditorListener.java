package photoeditor;

/**
 * Marks the screen that hosts the editor. The editor keeps it as the third item of its graphic
 * manager, and changes to the added views are reported only while one is set.
 */
public interface EditorListener {
}

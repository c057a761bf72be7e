package editor;

import java.util.List;

/**
 * Three pieces of editor state shared by the editor, its graphics and their delete controls.
 * The editor keeps two: its graphic manager (first the parent view, second the view state, third
 * the EditorListener) and the view state (second the added-views list, third the redo stack).
 */
public final class StateHolder {
    public Object first;
    public Object second;
    public Object third;

    public StateHolder(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * On a view state: the number of added views.
     */
    public int addedViewsCount() {
        return ((List<?>) second).size();
    }
}

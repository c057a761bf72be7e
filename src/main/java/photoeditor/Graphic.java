package photoeditor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririrex.digitalVisionBoard.R;

import editor.BoxHelper;
import editor.StateHolder;
import gallery.picker.ActionClickListener;
import ja.burhanrashid52.photoeditor.ViewType;

/**
 * One view added on the board: inflated from a photoeditor graphic layout, tagged with its
 * ViewType, moved by its touch listener, chosen by a tap, and removed by its delete control.
 */
public class Graphic {
    /** Any action other than 0 to 3 makes ActionClickListener delete the graphic. */
    public static final int ACTION_DELETE = 4;

    /** The editor's graphic manager: parent view, view state, listener. */
    public final StateHolder holder;
    public final View rootView;
    public final StateHolder viewState;

    public Graphic(int layoutId, ViewType type, ViewGroup parentView, StateHolder viewState,
                   StateHolder holder, View.OnTouchListener touchListener) {
        this.holder = holder;
        this.viewState = viewState;
        rootView = LayoutInflater.from(parentView.getContext()).inflate(layoutId, parentView, false);
        rootView.setTag(type);
        rootView.setOnTouchListener(touchListener);
        // A tap (see TouchGestureListener) chooses this graphic and hides the other boxes.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BoxHelper(viewState).clearHelperBoxes();
                showBox(rootView, true);
            }
        });
        rootView.findViewById(R.id.imgPhotoEditorClose)
                .setOnClickListener(new ActionClickListener(this, ACTION_DELETE));
    }

    /** Shows or hides the frame and the delete control that mark a graphic as chosen. */
    public static void showBox(View rootView, boolean shown) {
        View frame = rootView.findViewById(R.id.frmBorder);
        View deleteControl = rootView.findViewById(R.id.imgPhotoEditorClose);
        if (frame != null) {
            frame.setBackgroundResource(shown ? R.drawable.rounded_border_tv : 0);
        }
        if (deleteControl != null) {
            deleteControl.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * Moves and scales added board views by touch. Every event first records the touched view,
 * optionally feeds the scale detector, then updates the drag state. The raw screen coordinates of
 * each event become the anchor for the next move.
 */
package editor;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Drags the touched graphic with one finger, pinch-scales it with two when made scalable, and
 * turns a touch that did not move into a click.
 */
public final class TouchGestureListener implements View.OnTouchListener {
    private final ScaleGestureDetector scaleDetector;
    private final boolean pinchScalable;
    private View target;
    private float lastX;
    private float lastY;
    private boolean moved;
    private boolean anchorLost;

    public TouchGestureListener(Context context, boolean pinchScalable) {
        this.pinchScalable = pinchScalable;
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling reads the X scale only and writes it to both axes, so a graphic stays
                // uniform; at scale 1.0 a factor of 1.1 gives 1.1.
                float scale = target.getScaleX() * detector.getScaleFactor();
                target.setScaleX(scale);
                target.setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Must be set before the detector runs, since onScale reads it.
        target = view;
        if (pinchScalable) {
            scaleDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                anchorLost = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A second finger ends the tap and, once lifted, leaves the remaining one elsewhere.
                moved = true;
                anchorLost = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging follows a single finger only; the first move after a pointer change
                // just re-anchors without shifting the view.
                if (event.getPointerCount() == 1 && !anchorLost) {
                    // Raw coordinates are used because translating the view would shift any
                    // coordinates measured inside it.
                    float dx = event.getRawX() - lastX;
                    float dy = event.getRawY() - lastY;
                    if (dx != 0 || dy != 0) {
                        moved = true;
                        view.setTranslationX(view.getTranslationX() + dx);
                        view.setTranslationY(view.getTranslationY() + dy);
                    }
                }
                anchorLost = false;
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    view.performClick();
                }
                break;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        // Consuming every event, DOWN included, is what makes the later MOVE and UP events arrive
        // here.
        return true;
    }
}

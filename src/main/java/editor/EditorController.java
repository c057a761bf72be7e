package editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bririrex.digitalVisionBoard.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.ViewType;
import photoeditor.EditorListener;
import photoeditor.Graphic;

/**
 * The board editor on a PhotoEditorView: adds images, texts and emoji as graphics over the board,
 * and keeps a drawing layer aligned with the board's source image. Every added view, and each
 * stroke of the drawing layer, is one entry of the added-views list, so undo takes them back in
 * the order they came.
 */
public final class EditorController implements DrawingLayer.StrokeListener {

    public static final class Builder {
        public final Context context;
        public final PhotoEditorView photoEditorView;
        public Typeface emojiTypeface;
        /** Texts get a pinch-scalable touch listener. */
        public boolean textScalable;
        /** Images get a pinch-scalable touch listener. */
        public boolean imageScalable;

        public Builder(Context context, PhotoEditorView photoEditorView) {
            this.context = context;
            this.photoEditorView = photoEditorView;
        }
    }

    public final PhotoEditorView parentView;
    public final Typeface emojiTypeface;
    /** First unused, second the added-views list, third the redo stack. */
    public final StateHolder viewState;
    /** Parent view, view state, EditorListener. */
    public final StateHolder graphicManager;
    public final DrawingLayer drawingLayer;
    public final BoxHelper boxHelper;
    private final Context context;
    private final boolean textScalable;
    private final boolean imageScalable;

    public EditorController(Builder builder) {
        context = builder.context;
        parentView = builder.photoEditorView;
        emojiTypeface = builder.emojiTypeface;
        textScalable = builder.textScalable;
        imageScalable = builder.imageScalable;
        viewState = new StateHolder(null, new ArrayList<View>(), new Stack<View>());
        graphicManager = new StateHolder(parentView, viewState, null);
        boxHelper = new BoxHelper(viewState);

        drawingLayer = new DrawingLayer(context);
        drawingLayer.strokeListener = this;
        int sourceId = parentView.getSource().getId();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_TOP, sourceId);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, sourceId);
        params.addRule(RelativeLayout.ALIGN_LEFT, sourceId);
        params.addRule(RelativeLayout.ALIGN_RIGHT, sourceId);
        parentView.addView(drawingLayer, params);
    }

    public void setListener(EditorListener listener) {
        graphicManager.third = listener;
    }

    /** The layer keeps this object, so later changes to it apply from the next stroke on. */
    public void setBrushSettings(BrushSettings brushSettings) {
        drawingLayer.brushSettings = brushSettings;
    }

    /** Opens or closes drawing; either way the brush paints again instead of erasing. */
    public void setBrushDrawingMode(boolean enabled) {
        drawingLayer.drawingEnabled = enabled;
        drawingLayer.erasing = false;
    }

    public TouchGestureListener createTouchListener(boolean pinchScalable) {
        return new TouchGestureListener(context, pinchScalable);
    }

    public void addImage(Bitmap bitmap) {
        Graphic graphic = new Graphic(R.layout.view_photo_editor_image, ViewType.IMAGE, parentView,
                viewState, graphicManager, createTouchListener(imageScalable));
        ((ImageView) graphic.rootView.findViewById(R.id.imgPhotoEditorImage)).setImageBitmap(bitmap);
        addGraphic(graphic);
    }

    public void addText(int color, Typeface typeface, String text) {
        TextGraphic graphic = new TextGraphic(ViewType.TEXT, typeface, parentView, viewState,
                graphicManager, createTouchListener(textScalable));
        graphic.textView.setTextColor(color);
        graphic.textView.setText(text);
        addGraphic(graphic);
    }

    /** Centres the graphic on the board as the newest added view; only its box stays shown. */
    public void addGraphic(Graphic graphic) {
        boxHelper.clearHelperBoxes();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        parentView.addView(graphic.rootView, params);
        addedViews().add(graphic.rootView);
    }

    @Override
    public void onStrokeDrawn(DrawingLayer layer) {
        addedViews().add(layer);
    }

    /** The layer's newest entry in the added-views list moves onto the redo stack. */
    @Override
    public void onStrokeUndone(DrawingLayer layer) {
        List<View> addedViews = addedViews();
        int index = addedViews.lastIndexOf(layer);
        if (index >= 0) {
            addedViews.remove(index);
            redoStack().push(layer);
        }
    }

    /** The layer leaves the top of the redo stack and is added again to the added-views list. */
    @Override
    public void onStrokeRedone(DrawingLayer layer) {
        Stack<View> redoStack = redoStack();
        if (!redoStack.isEmpty() && redoStack.peek() == layer) {
            redoStack.pop();
            addedViews().add(layer);
        }
    }

    @SuppressWarnings("unchecked")
    private List<View> addedViews() {
        return (List<View>) viewState.second;
    }

    @SuppressWarnings("unchecked")
    private Stack<View> redoStack() {
        return (Stack<View>) viewState.third;
    }
}

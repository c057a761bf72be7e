package editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.Stack;

import ja.burhanrashid52.photoeditor.ViewType;

/**
 * The board's free-hand layer. While drawing is enabled a touch paints a stroke with the brush
 * settings; while erasing is also set it erases instead. Undo and redo move strokes between
 * the two stacks.
 */
public final class DrawingLayer extends View {

    /** Keeps the editor's added-views list and redo stack in step with the strokes. */
    public interface StrokeListener {
        void onStrokeDrawn(DrawingLayer layer);

        void onStrokeUndone(DrawingLayer layer);

        void onStrokeRedone(DrawingLayer layer);
    }

    public static final class Stroke {
        public final Path path = new Path();
        public final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    public final Stack<Stroke> drawnPaths = new Stack<>();
    public final Stack<Stroke> undonePaths = new Stack<>();
    public boolean drawingEnabled;
    /** While drawing is enabled, strokes erase instead of laying paint. */
    public boolean erasing;
    public StrokeListener strokeListener;
    public BrushSettings brushSettings;
    private Stroke currentStroke;
    private float lastX;
    private float lastY;

    public DrawingLayer(Context context) {
        super(context);
        setTag(ViewType.BRUSH_DRAWING);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Erasing strokes clear only this layer's own pixels, not the board beneath.
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (Stroke stroke : drawnPaths) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        canvas.restoreToCount(saved);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingEnabled || brushSettings == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentStroke = new Stroke(newPaint());
                currentStroke.path.moveTo(x, y);
                drawnPaths.push(currentStroke);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke != null) {
                    currentStroke.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentStroke != null) {
                    currentStroke.path.lineTo(x, y);
                    currentStroke = null;
                    if (strokeListener != null) {
                        strokeListener.onStrokeDrawn(this);
                    }
                }
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.values()[brushSettings.strokeCap]);
        paint.setStrokeWidth(brushSettings.size);
        paint.setColor(brushSettings.color);
        paint.setAlpha(brushSettings.opacity * 255 / 100);
        if (erasing) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        return paint;
    }
}

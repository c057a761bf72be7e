/*
 * Lists emoji strings as text rows and, on a tap, places the chosen emoji on the editor canvas.
 * Binding only sets each row's text. The click handler relies on the listener being the
 * CreateTemplateAct, from which it takes the emoji list, the picker dialog and the editor. It then
 * closes the dialog, turns drawing off and adds a new emoji graphic.
 */
package app.ui.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bririrex.digitalVisionBoard.R;
import com.bririrex.digitalVisionBoard.ui.activities.createActivities.CreateTemplateAct;

import editor.DrawingLayer;
import editor.EditorController;
import editor.EmojiGraphic;
import editor.TouchGestureListener;

import java.util.ArrayList;

public final class EmojiAdapter extends RecyclerView.Adapter {
    public final ArrayList<String> emojis;
    public final OnEmojiClickListener listener;

    /**
     * Declares no methods; the listener is only used by casting it to the activity.
     */
    public interface OnEmojiClickListener {

    }


    public EmojiAdapter(ArrayList<String> emojis, OnEmojiClickListener listener) {
        this.emojis = emojis;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.emoji_item_raw, parent, false);
        return new EmojiAdapter.EmojiViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EmojiViewHolder viewHolder = (EmojiViewHolder) holder;
        viewHolder.emojiView.setText(emojis.get(position));
        Log.d("allEmojisList", emojis.get(position));
    }

    @Override
    public int getItemCount() {
        return emojis.size();
    }

    public class EmojiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView emojiView;

        public final OnEmojiClickListener listener;

        public EmojiViewHolder(View itemView, OnEmojiClickListener listener) {
            super(itemView);
            this.listener = listener;
            emojiView = itemView.findViewById(R.id.txtEmojiItem);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                // without this check, app will crash if the position is -1
                return;
            }
            // Any other listener type fails here with a ClassCastException.
            final CreateTemplateAct createTemplateAct = (CreateTemplateAct) listener;
            // The emoji comes from the activity's emojiList, not this adapter's list, so both must
            // hold the same entries in the same order.
            String selectedEmojiVal = createTemplateAct.emojiList.get(position);
            Log.d("allEmojisListClicked", createTemplateAct.emojiList.get(position));
            createTemplateAct.emojiDialog.cancel();
            // Stop drawing mode and add the selected emoji to the editor as a text graphic
            EditorController photoEditor = createTemplateAct.photoEditor;
            DrawingLayer drawingLayer = photoEditor.drawingLayer;
            // The editor may have no drawing layer; when it has one, freehand drawing is switched
            // off before the emoji is placed.
            if (drawingLayer != null) {
                drawingLayer.drawingEnabled = false;
                drawingLayer.erasing = true;
            }
            TouchGestureListener touchListener = photoEditor.createTouchListener(true);
            EmojiGraphic emojiGraphic = new EmojiGraphic(photoEditor.emojiTypeface, photoEditor.parentView,
                    photoEditor.viewState, photoEditor.graphicManager, touchListener);
            TextView emojiTextView = emojiGraphic.textView;
            if (emojiTextView != null) {
                // A bare float size is read as scaled pixels, so the emoji shows at 56sp.
                emojiTextView.setTextSize(56.0F);
                emojiTextView.setText(selectedEmojiVal);
            }
            // The graphic is built with the editor's parent view, state and graphic manager, and
            // only appears once it is added here.
            photoEditor.addGraphic(emojiGraphic);
        }
    }
}

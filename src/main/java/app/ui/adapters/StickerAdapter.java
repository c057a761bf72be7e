/*
 * Shows a grid of images loaded from the app's assets and, on a tap, opens the editor on the board
 * at that position. Rows inflate grid_template_item_raw, and Glide loads each path as an
 * android_asset Uri. The click handler casts the listener to GridTemplateAct, passes that
 * activity's boardList entry to CreateTemplateAct and closes the grid.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bririrex.digitalVisionBoard.R;
import com.bririrex.digitalVisionBoard.ui.activities.createActivities.CreateTemplateAct;
import com.bririrex.digitalVisionBoard.ui.activities.mainActivities.GridTemplateAct;

import java.util.ArrayList;

public final class StickerAdapter extends RecyclerView.Adapter {
    public final ArrayList<String> paths;
    public final OnStickerClickListener listener;
    public final Context context;

    public interface OnStickerClickListener {

    }

    public StickerAdapter(ArrayList<String> paths, Context context, OnStickerClickListener listener) {
        this.paths = paths;
        this.context = context;
        this.listener = listener;
    }
    @Override
    public int getItemCount() {
        return paths.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_template_item_raw, parent, false);
        return new StickerAdapter.StickerViewHolder(view, listener);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StickerAdapter.StickerViewHolder viewHolder = (StickerViewHolder) holder;
        String currentRes = paths.get(position);
        // Only the log wraps the path in angle brackets; the loaded Uri has none.
        Log.d("currentStickerAssetsRes", "file:///android_asset/<"+currentRes+">");
        Glide.with(context).load(Uri.parse("file:///android_asset/"+currentRes)).into(viewHolder.imageView);
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final LinearLayout linearLGridTemplateItem;
        public final ImageView imageView;

        public final OnStickerClickListener listener;

        public StickerViewHolder(View itemView, OnStickerClickListener listener) {
            super(itemView);
            this.listener = listener;
            linearLGridTemplateItem = itemView.findViewById(R.id.linearLGridTemplateItem);
            imageView = itemView.findViewById(R.id.imgGridTemplateItem);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                // without this check, app will crash if the position is -1
                return;
            }
            // The listener must be the GridTemplateAct; the board comes from its boardList, not
            // from paths, so both lists must line up by position.
            final GridTemplateAct gridTemplateAct =(GridTemplateAct) listener;
            Intent intent = new Intent(gridTemplateAct, CreateTemplateAct.class);
            intent.putExtra("chosen_board", gridTemplateAct.boardList.get(position));
            gridTemplateAct.startActivity(intent);
            // Because the grid is finished after the editor starts, going back from the editor
            // skips the grid.
            gridTemplateAct.finish();
        }
    }
}

/*
 * Handles a tap on one tile of the image album grid and updates the adapter's checkedImages map,
 * which is keyed by file path. The adapter's selectionMode decides whether the tap picks a single
 * image and reports it to the adapter's listener, or toggles the image in and out of the
 * selection. The tapped item is then redrawn.
 */
package gallery.picker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bririrex.digitalVisionBoard.helpers.Storage.ImageAlbumAdapter;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionClickListener implements View.OnClickListener {
    public final ImageAlbumAdapter.ImageViewHolder holder;
    public final ImageAlbumAdapter adapter;

    public SelectionClickListener(ImageAlbumAdapter.ImageViewHolder imageViewHolder, ImageAlbumAdapter imageAlbumAdapter) {
        this.holder = imageViewHolder;
        this.adapter = imageAlbumAdapter;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intrinsics.checkParameterIsNotNull(viewHolder, "$holder");
        ImageAlbumAdapter imageAlbumAdapter = this.adapter;
        Intrinsics.checkParameterIsNotNull(imageAlbumAdapter, "this$0");
        // Reads the position when the tap happens, not when the holder was bound, so a recycled
        // holder maps to its current item.
        int position = viewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            // the item is being removed or the list updated, so there is nothing to select
            return;
        }
        ImageItem imageItem = imageAlbumAdapter.items.get(position);
        int selectionMode = imageAlbumAdapter.selectionMode;
        Map<String, ImageItem> map = imageAlbumAdapter.checkedImages;
        // Mode 1 picks a single image; otherwise the click toggles the selection.
        if (selectionMode == 1) {
            // Adds the item without removing earlier entries, then hands it to the listener.
            map.put(imageItem.path.toString(), imageItem);
            imageAlbumAdapter.clickListener.onImageClick(imageItem);
        } else {
            // Example: a first tap on a path adds it, and a second tap removes it again.
            if (map.containsKey(imageItem.path.toString())) {
                map.remove(imageItem.path.toString());
            } else {
                map.put(imageItem.path.toString(), imageItem);
            }
        }
        // Rebinds only this position, so the tile shows its new checked state.
        imageAlbumAdapter.notifyItemChanged(position);
    }
}

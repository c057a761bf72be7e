/*
 * RecyclerView adapter that shows image thumbnails from a list of ImageItem and marks each one
 * whose path string is a key in a shared checked-images map. onCreateViewHolder inflates a cell.
 * When selectable is set, it also attaches a SelectionClickListener that holds the new holder and
 * this adapter. onBindViewHolder sizes each cell to imageSize on both axes, shows or hides the
 * check overlay, and has Glide load the item's path. The items list and checked map are stored by
 * reference, so changes the caller makes appear on the next bind.
 */
package com.bririrex.digitalVisionBoard.helpers.Storage;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bririrex.digitalVisionBoard.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gallery.picker.ImageItem;
import gallery.picker.SelectionClickListener;

public final class ImageAlbumAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<ImageItem> items;
    /**
     * Keyed by the string form of ImageItem.path; whether a key is present alone decides if a cell
     * shows its check overlay.
     */
    public final Map<String, ImageItem> checkedImages;
    /**
     * Side length used both for the view's layout params and for Glide's decode size, so the view
     * size and the decoded bitmap match.
     */
    public final int imageSize;
    public final boolean selectable;
    public final int selectionMode;
    public final OnImageClickListener clickListener;

    /**
     * Custom RecyclerView ViewHolder for represent image.
     */
    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ImageView checkedView;

        public ImageViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.imageView);
            this.checkedView = view.findViewById(R.id.checkedView);
        }
    }

    /**
     * Represent image click listener
     */
    public interface OnImageClickListener {
        void onImageClick(ImageItem image);
    }


    /**
     * The same browse activity serves as both context and click listener; the list and map are
     * kept as the given objects.
     */
    public ImageAlbumAdapter(BrowseAlbumAct context, ArrayList<ImageItem> items, HashMap<String, ImageItem> checkedImages, int imageSize, boolean selectable, int selectionMode, BrowseAlbumAct clickListener) {
        super();
        this.context = context;
        this.items = items;
        this.checkedImages = checkedImages;
        this.imageSize = imageSize;
        this.selectable = selectable;
        this.selectionMode = selectionMode;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imagesViewHolder = (ImageViewHolder) holder;
        ImageView imageView = imagesViewHolder.imageView;
        // Forces a square cell on every bind, e.g. imageSize 300 gives a 300 by 300 view
        // regardless of the item layout's own size.
        imageView.getLayoutParams().width = this.imageSize;
        imageView.getLayoutParams().height = this.imageSize;
        ImageItem imageItem = this.items.get(position);
        // Visibility is set on every bind, so a recycled cell cannot keep a previous item's check;
        // INVISIBLE keeps the overlay's space, so the cell layout does not shift.
        int checkedViewVisibility = this.checkedImages.containsKey(imageItem.path.toString()) ? View.VISIBLE : View.INVISIBLE;
        imagesViewHolder.checkedView.setVisibility(checkedViewVisibility);
        // override makes Glide decode at the cell size rather than the full image size; the
        // placeholder shows while the image loads.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.album_loading_bg).override(this.imageSize, this.imageSize);
        Log.d("path", imageItem.path.toString());
        Glide.with(this.context).load(imageItem.path)
                .apply(requestOptions)
                .into(imageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.image_album_item, parent, false);
        ImageViewHolder holder = new ImageViewHolder(itemView);
        // Non-selectable albums get no click listener, so tapping a cell does nothing.
        if (this.selectable) {
            itemView.setOnClickListener(new SelectionClickListener(holder, this));
        }
        return holder;
    }



}

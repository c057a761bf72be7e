/*
 * Lists template folders with a title and a preview image and hands taps to the templates
 * activity. Binding derives the title from the item's folder path and loads the first asset found
 * in that folder through Glide, falling back to the item's image resource. A tap shows the
 * activity's interstitial ad when one is loaded, with a callback that gets the position; otherwise
 * it opens the template at once.
 */
package app.ui.adapters;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import assets.AssetLister;

import callbacks.OpenTemplateAdCallback;

import com.bumptech.glide.Glide;
import com.bririrex.digitalVisionBoard.R;
import com.bririrex.digitalVisionBoard.ui.activities.mainActivities.AllTemplatesAct;

import java.util.ArrayList;
import java.util.List;

import models.AssetItem;
import models.TemplateItem;

public final class TemplateAdapter extends RecyclerView.Adapter {
    public final List<TemplateItem> items;
    public final OnTemplateClickListener listener;
    /**
     * Created once per adapter from the context and used on every bind to list a folder's assets.
     */
    public final AssetLister repository;

    public interface OnTemplateClickListener {

    }

    public final Context context;

    public TemplateAdapter(ArrayList<TemplateItem> items, Context context, OnTemplateClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.repository =
                new AssetLister(context);
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.template_item_raw, parent, false);
        return new TemplateAdapter.TemplateViewHolder(view, listener);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TemplateAdapter.TemplateViewHolder viewHolder = (TemplateViewHolder) holder;
        TemplateItem currentItem = items.get(position);
        Log.d("rawTemplateAssetTitle 0", currentItem.folderPath);
        // A path without a slash keeps this single-space title.
        String rawTemplateAssetTitle =" ";
        String rawTFA = currentItem.folderPath;
        if(rawTFA.contains("/")) {
            int index = rawTFA.indexOf("/");
            // Keeps the text after the first slash: boards/Travel gives Travel, and a/b/c gives
            // b/c.
            rawTemplateAssetTitle = rawTFA.substring(index+1);
            Log.d("rawTemplateAssetTitle 1", rawTemplateAssetTitle);
        }
        if(rawTemplateAssetTitle.contains(
                context.getString(R.string.to_sub_from_board_assets_folder_title)
        )) {
            // Every occurrence of the resource string is replaced by a space.
            rawTemplateAssetTitle = rawTemplateAssetTitle.replace(context.getString(R.string.to_sub_from_board_assets_folder_title), " ");
            Log.d("rawTemplateAssetTitle 2", rawTemplateAssetTitle);
        }
        viewHolder.titleView.setText(rawTemplateAssetTitle);
        ArrayList<AssetItem> assetItems = new ArrayList<>();
        // The folder's assets are listed each time a row binds, and only the first one is used as
        // the preview.
        assetItems = repository.getAssetItems(currentItem.folderPath);
        String currentAssetRes = null;
        if(assetItems.size() > 0) {
            currentAssetRes = assetItems.get(0).path;
        }
        ImageView currentImageView = viewHolder.imageView;
        if(currentAssetRes != null) {
            Glide.with(context).load(
                    Uri.parse("file:///android_asset/" + currentAssetRes)
            ).into(currentImageView);
        }
        else {
            // A folder with no assets falls back to the item's drawable resource.
            viewHolder.imageView.setImageResource(currentItem.imageRes);
        }
    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        public final ImageView imageView;
        public final TextView titleView;

        public final OnTemplateClickListener listener;

        public TemplateViewHolder(View itemView, OnTemplateClickListener listener) {
            super(itemView);
            this.listener = listener;
            imageView = itemView.findViewById(R.id.imgTemplateItem);
            titleView = itemView.findViewById(R.id.templateNameTvTemplateItem);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                // without this check, app will crash if the position is -1
                return;
            }
            // The listener must be the AllTemplatesAct, whose ad and openTemplate the click uses.
            final AllTemplatesAct allTemplatesAct = (AllTemplatesAct) listener;
            if(allTemplatesAct.mInterstitialAd != null) {
                Log.d("requestCode", String.valueOf(allTemplatesAct.mInterstitialAd.getAdUnitId()));
                allTemplatesAct.mInterstitialAd.show(allTemplatesAct);
                // The full-screen callback receives the activity and the clicked position, because
                // this branch does not call openTemplate itself once the ad is shown.
                allTemplatesAct.mInterstitialAd.setFullScreenContentCallback(
                        new OpenTemplateAdCallback(allTemplatesAct, position)
                );
            } else {
                // Without a loaded ad, the template at the tapped position opens directly.
                allTemplatesAct.openTemplate(position);
            }
        }
    }
}

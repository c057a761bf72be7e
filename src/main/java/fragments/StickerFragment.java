/*
 * Builds one sticker page. The title and the list of asset items come from the arguments, a
 * three-column grid shows each item's image from the app's assets, and a tapped cell sends that
 * item's path to the host activity. The adapter is an inline class that reads the captured list
 * for its count, its binding and its clicks alike.
 */
package fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bririrex.digitalVisionBoard.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import models.AssetItem;

/**
 * Shows one sticker folder, named by its "stickers_glitters_title" argument, as a grid of the
 * images in its "stickers_glitters_list" argument. A tap hands the sticker's asset path to the
 * activity, which must be a StickerSelectionListener.
 */
public final class StickerFragment extends Fragment {

    /**
     * Implemented by the host activity; receives the asset-relative path of the tapped sticker.
     */
    public interface StickerSelectionListener {
        void onStickerSelected(@NonNull String sticker);
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sticker_fragment, container, false);
        Bundle arguments = requireArguments();
        ArrayList<AssetItem> stickers = (ArrayList<AssetItem>) arguments.getSerializable("stickers_glitters_list");
        TextView title = view.findViewById(R.id.titleStickerFragment);
        title.setText(arguments.getString("stickers_glitters_title"));
        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewStickerFragment);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.sticker_item_raw, parent, false);
                // ViewHolder is abstract, so an empty anonymous subclass is enough to hold the
                // cell.
                RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(item) { };
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time rather than bind time, so a recycled
                        // cell reports its current item; NO_POSITION means the cell is no longer
                        // bound to one, and the tap is ignored.
                        int position = holder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            ((StickerSelectionListener) requireActivity())
                                    .onStickerSelected(stickers.get(position).path);
                        }
                    }
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Glide.with(StickerFragment.this)
                        .load(Uri.parse("file:///android_asset/" + stickers.get(position).path))
                        .into((ImageView) holder.itemView.findViewById(R.id.imgStickerItem));
            }

            @Override
            public int getItemCount() {
                return stickers.size();
            }
        });
        return view;
    }
}

/*
 * Feeds a ViewPager2 one page per entry of a list of sticker fragments, position for position. The
 * list is held as passed, not copied, so its size sets the page count each time the pager asks.
 */
package app.ui.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import fragments.StickerFragment;

import java.util.ArrayList;

/**
 * One pager page per sticker fragment, in list order.
 */
public final class StickerPagerAdapter extends FragmentStateAdapter {
    public final ArrayList<StickerFragment> fragments;

    public StickerPagerAdapter(@NonNull FragmentActivity activity, @NonNull ArrayList<StickerFragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}

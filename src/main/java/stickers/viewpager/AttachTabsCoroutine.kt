/*
 * Puts the loaded sticker fragments into the activity's view pager once the loading job has
 * finished. It then hides the loading animation, shows the tab strip and links tabs to pages. It
 * reads and writes the activity's fields directly, so it has to run on the main thread after
 * stickerFragments is set.
 */
package stickers.viewpager

import android.util.Log
import android.view.View
import com.bririrex.digitalVisionBoard.ui.activities.subCreateActivities.AddStickersAct
import app.ui.adapters.StickerPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Deferred

class AttachTabsCoroutine(
    private val deferred: Deferred<Unit>,
    private val activity: AddStickersAct
) {

    fun attach() {
        // If the job has not finished, nothing happens; ShowViewPagerCoroutine awaits the job
        // before calling in.
        if (deferred.isCompleted) {

            Log.d("allStickerFragList1", activity.stickerFragments!!.size.toString())
            activity.stickerPagerAdapter = StickerPagerAdapter(activity, activity.stickerFragments)
            activity.viewPager!!.adapter = activity.stickerPagerAdapter
            if (activity.stickerPagerAdapter != null) {
                activity.stickerPagerAdapter!!.notifyDataSetChanged()
                activity.lottieAnimationView!!.visibility = View.GONE
                activity.tabLayout!!.visibility = View.VISIBLE

            }
            // The tab callback is empty, so this mediator sets no tab text or icons.
            TabLayoutMediator(activity.tabLayout!!, activity.viewPager!!) { tab, position ->

            }.attach()
            // Selects the tab for the page already shown, with no partial offset.
            activity.tabLayout!!.setScrollPosition(activity.viewPager!!.currentItem, 0f, true)

        }

    }


}

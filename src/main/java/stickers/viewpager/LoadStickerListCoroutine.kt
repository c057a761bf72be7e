/*
 * Builds one StickerFragment for each subfolder of the stickers asset folder and stores the list
 * on the activity. Each fragment gets a Bundle holding that folder's asset items as a serializable
 * list and the folder name as its title. It does asset reads, and ShowViewPagerCoroutine runs it
 * on the IO dispatcher.
 */
package stickers.viewpager

import android.os.Bundle
import android.util.Log
import com.bririrex.digitalVisionBoard.ui.activities.subCreateActivities.AddStickersAct
import fragments.StickerFragment

class LoadStickerListCoroutine(
    private val activity: AddStickersAct
) {


    fun load() {

        val assetLister = activity.stickerHelper!!
        val fragList = ArrayList<StickerFragment>()
        // If there are no subfolders, the fragment list stays empty but is still assigned below.
        val fileNames = assetLister.listSubFolders("stickers")
        Log.d("createListsOfStickers", "allInnerStickerFilesNames  size " + fileNames.size)
        // one fragment per sticker folder, each carrying its sticker list and title
        for (i in fileNames.indices) {
            Log.d("createListsOfStickers", "allInnerStickerFilesNames " + fileNames[i])
            val stickers = assetLister.getAssetItems(fileNames[i])
            val title = fileNames[i]
            val fragment = StickerFragment()
            val bundle = Bundle()
            bundle.putSerializable("stickers_glitters_list", stickers)
            bundle.putString("stickers_glitters_title", title)
            fragment.arguments = bundle
            fragList.add(fragment)
            // This is true only on the last pass, once the list holds every fragment.
            if (fragList.size == fileNames.size) {
                activity.stickerFragments = fragList
                Log.d("allStickerFragList", fragList.size.toString())
            }
        }
        // This assignment also covers the empty case, where the loop body never runs.
        activity.stickerFragments = fragList
        activity.stickerFragments = fragList

    }


}

/*
 * Loads the sticker fragments on the IO dispatcher and waits for them. It then launches the tab
 * setup on a Default coroutine, which switches to Main.
 */
package stickers.viewpager

import com.bririrex.digitalVisionBoard.ui.activities.subCreateActivities.AddStickersAct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ShowViewPagerCoroutine(
    private val parentScope: CoroutineScope,
    private val activity: AddStickersAct
) {

    /**
     * Each show call assigns this before it is read.
     */
    private lateinit var remoteImageDeferred: Deferred<Unit>


    suspend fun show(scope: CoroutineScope) {
        // The load runs in parentScope, so cancelling that scope cancels it, and any failure is
        // rethrown at await.
        remoteImageDeferred = parentScope.async(Dispatchers.IO) {
            LoadStickerListCoroutine(activity).load()
        }
        // After this await, the deferred passed on is complete, so AttachTabsCoroutine's
        // isCompleted check passes.
        remoteImageDeferred.await()

        scope.launch(Dispatchers.Default) {

            AwaitFragmentsCoroutine(remoteImageDeferred, activity).run()

        }
    }

}

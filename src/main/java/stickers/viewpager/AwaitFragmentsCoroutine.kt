/*
 * Moves from a background coroutine to the main thread, where the pager and tab setup has to run.
 */
package stickers.viewpager

import com.bririrex.digitalVisionBoard.ui.activities.subCreateActivities.AddStickersAct
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AwaitFragmentsCoroutine(
    private val deferred: Deferred<Unit>,
    private val activity: AddStickersAct
) {

    suspend fun run() {
        // run suspends until attach has finished on the main dispatcher.
        withContext(Dispatchers.Main) {
            AttachTabsCoroutine(deferred, activity).attach()
        }
    }

}

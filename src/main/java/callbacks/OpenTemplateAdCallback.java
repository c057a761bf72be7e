/*
 * Defers opening a template until the full-screen ad closes. The activity and the tapped position
 * are kept at construction and handed back when the dismiss callback fires.
 */
package callbacks;

import com.bririrex.digitalVisionBoard.ui.activities.mainActivities.AllTemplatesAct;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Opens the tapped template once the interstitial shown before it is dismissed.
 */
public final class OpenTemplateAdCallback extends FullScreenContentCallback {
    public final AllTemplatesAct activity;
    public final int position;

    public OpenTemplateAdCallback(AllTemplatesAct activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.openTemplate(position);
    }
}

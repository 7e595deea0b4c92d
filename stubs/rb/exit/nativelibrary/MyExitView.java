// Stand-in for the exit screen library: a plain exit.
package rb.exit.nativelibrary;

import android.app.Activity;

public class MyExitView {
    private static Activity activity;

    public static void init(Activity activity) {
        MyExitView.activity = activity;
    }

    public static void OpenExitScreen(boolean removeAds, boolean eeaUser, boolean consentSet, boolean nonPersonalised, String adUnitId) {
        activity.finish();
    }
}

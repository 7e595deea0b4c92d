/*
 * An empty screen with no behaviour of its own, opened by the gallery button.
 */
package com.obmetra.globle.photorecovery.gallary;

import android.app.Activity;

public class GalleryActivity extends Activity {
}

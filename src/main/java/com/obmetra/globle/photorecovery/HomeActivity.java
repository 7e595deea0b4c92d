/*
 * An empty screen that the start button opens once storage access is granted.
 */
package com.obmetra.globle.photorecovery;

import android.app.Activity;

public class HomeActivity extends Activity {
}

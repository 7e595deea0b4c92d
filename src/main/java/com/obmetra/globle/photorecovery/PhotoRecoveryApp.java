/*
 * Initialises FastSave when the process starts, before any activity or service reads or saves
 * settings.
 */
package com.obmetra.globle.photorecovery;

import android.app.Application;

import com.appizona.yehiahd.fastsave.FastSave;

public class PhotoRecoveryApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FastSave.init(this);
    }
}

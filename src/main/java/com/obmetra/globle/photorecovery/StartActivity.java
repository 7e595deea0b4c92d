/*
 * Launch screen that sends the user to the home, gallery or info screen and decides, on each
 * resume, whether to show a medium-rectangle banner ad in the ad container. The home and gallery
 * buttons first ask for storage read and write permissions and navigate only once both are
 * granted. Boolean flags read from FastSave (REMOVE_ADS, EEA_USER, ADS_CONSENT_SET,
 * GOOGLE_PLAY_STORE_USERS_ONLY, SHOW_NON_PERSONALIZE_ADS) drive the ad path and the back-button
 * exit path alike. onCreate must run first, because it initialises MyExitView and sets the static
 * instance reference that the exit dialog calls receive.
 */
package com.obmetra.globle.photorecovery;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.obmetra.globle.photorecovery.firebase.EveningNotifyService;
import com.obmetra.globle.photorecovery.firebase.MorningNotifyService;
import com.obmetra.globle.photorecovery.firebase.ReBootReceiver;
import com.obmetra.globle.photorecovery.gallary.GalleryActivity;

import java.util.List;

import rb.exit.nativelibrary.MyExitView;

public class StartActivity extends Activity {

    ImageView img_start, img_gallery, img_info;
    /**
     * Static handle to the running instance, assigned in onCreate and passed to ExitDialog on back
     * press; it stays null until onCreate has run.
     */
    public static Activity start_activity;
    RelativeLayout rel_ad_layout;
    AdRequest banner_adRequest;
    Animation push_animation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup sits in one try block whose catch is empty, so any failure here leaves the screen
        // partly wired without any trace.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_start);
            push_animation = AnimationUtils.loadAnimation(this, R.anim.button_push);
            start_activity = this;

            MyExitView.init(this);
            // The notification services and boot receiver are started only while REMOVE_ADS is
            // unset; its default of false means a fresh install registers them.
            if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
                RegisterServices();
            }

            img_start = findViewById(R.id.img_start);
            img_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(push_animation);
                    // Only when both storage permissions are granted does HomeActivity open; on
                    // denial the listener is empty and the user stays on this screen.
                    TedPermission.with(StartActivity.this).setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            Intent i = new Intent(StartActivity.this, HomeActivity.class);
                            startActivity(i);
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {

                        }
                    }).check();
                }
            });
            img_gallery = findViewById(R.id.img_gallery);
            img_gallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(push_animation);
                    // Same permission gate as the start button, but it opens GalleryActivity on
                    // grant.
                    TedPermission.with(StartActivity.this).setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            Intent i = new Intent(StartActivity.this, GalleryActivity.class);
                            startActivity(i);
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {

                        }
                    }).check();
                }
            });
            img_info = findViewById(R.id.img_info);
            img_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(push_animation);
                    Intent i = new Intent(StartActivity.this, InfoActivity.class);
                    startActivity(i);
                }
            });

        } catch (Exception e) {
        }
    }

    private void RegisterServices() {
        // enable boot receiver component
        ComponentName receiver = new ComponentName(this, ReBootReceiver.class);
        PackageManager pm = getPackageManager();
        // Enables the boot receiver at runtime; DONT_KILL_APP keeps the app process alive while
        // the component state changes.
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        // start notification services when app starts
        startService(new Intent(this, MorningNotifyService.class));
        startService(new Intent(this, EveningNotifyService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad decision runs on every resume, so flags changed while away, such as after the
        // consent flow, take effect on return.
        AdMobConsent();
    }

    /**
     * Example trace: REMOVE_ADS false, online, EEA_USER true and ADS_CONSENT_SET false leads to
     * DoConsentProcess; with ADS_CONSENT_SET true it goes to AdsProcess instead. Offline or ads
     * removed always hides the ad container.
     */
    private void AdMobConsent() {
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            if (eu_consent_Class.isOnline(this)) {
                if (FastSave.getInstance().getBoolean("EEA_USER", false)) {
                    if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        AdsProcess();
                    } else {
                        // In this branch no ad is loaded and the container is not hidden during
                        // this pass.
                        eu_consent_Class.DoConsentProcess(this, this);
                    }
                } else {
                    AdsProcess();
                }
            } else {
                HideViews();
            }
        } else {
            HideViews();
        }
    }

    private void AdsProcess() {
        // Even with consent settled, an ad loads only when GOOGLE_PLAY_STORE_USERS_ONLY is true;
        // otherwise the container is hidden.
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
            LoadAd();
        } else {
            HideViews();
        }
    }

    private void HideViews() {
        // The container is looked up again here, so this works whichever path reaches it.
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);
    }

    private void LoadAd() {
        try {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            // The extras bundle is attached only when SHOW_NON_PERSONALIZE_ADS is true; otherwise
            // a plain request is built.
            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                banner_adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            } else {
                banner_adRequest = new AdRequest.Builder().build();
            }
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            mAdView.setAdUnitId(eu_consent_Helper.admob_banner_ad_unit);
            mAdView.loadAd(banner_adRequest);
            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            rel_ad_layout = findViewById(R.id.ad_layout);
            rel_ad_layout.setVisibility(View.VISIBLE);
            // Any earlier banner is destroyed before the children are removed, so repeated resumes
            // leave only one live AdView in the container.
            if (rel_ad_layout.getChildCount() > 0) {
                ((AdView) rel_ad_layout.getChildAt(0)).destroy();
            }
            rel_ad_layout.removeAllViews();
            rel_ad_layout.addView(mAdView, adParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Exit handling follows the same flags as the ad path: only an online user with ads
        // enabled and GOOGLE_PLAY_STORE_USERS_ONLY set gets MyExitView's exit screen, and every
        // other case falls back to ExitDialog.
        boolean removeAds = FastSave.getInstance().getBoolean("REMOVE_ADS", false);
        if (!removeAds) {
            if (eu_consent_Class.isOnline(this)) {
                if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
                    // Because this branch runs only when removeAds is false, the first argument is
                    // always false here.
                    MyExitView.OpenExitScreen(
                            removeAds,
                            FastSave.getInstance().getBoolean("EEA_USER", false),
                            FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false),
                            FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false),
                            eu_consent_Helper.ad_mob_native_ad_id
                    );
                } else {
                    eu_consent_Class.ExitDialog(this, start_activity);
                }
            } else {
                eu_consent_Class.ExitDialog(this, start_activity);
            }
        } else {
            eu_consent_Class.ExitDialog(this, start_activity);
        }
    }

}

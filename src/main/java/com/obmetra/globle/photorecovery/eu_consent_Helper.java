/*
 * Holds two ad unit identifiers as public, non-final statics that any code may reassign.
 */
package com.obmetra.globle.photorecovery;

public class eu_consent_Helper {
    public static String admob_banner_ad_unit = "ca-app-pub-3940256099942544/6300978111";
    public static String ad_mob_native_ad_id = "ca-app-pub-3940256099942544/2247696110";
}

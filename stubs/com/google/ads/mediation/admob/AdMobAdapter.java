// Stand-in for Google's AdMob adapter, which names the extras of a request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}

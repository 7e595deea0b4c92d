// Stand-in for Google's ad SDK: the size the app names.
package com.google.android.gms.ads;

public enum AdSize {
    MEDIUM_RECTANGLE
}

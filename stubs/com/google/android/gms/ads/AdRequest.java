// Stand-in for Google's ad SDK: a request that keeps its extras.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    private final Bundle extras = new Bundle();

    public Bundle getNetworkExtrasBundle(Class<?> adapter) {
        return extras.getBundle(adapter.getName());
    }

    public static final class Builder {
        private final AdRequest request = new AdRequest();

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle bundle) {
            request.extras.putBundle(adapter.getName(), bundle);
            return this;
        }

        /**
         * Returns the same request on every call, while the SDK builds a new one.
         */
        public AdRequest build() {
            return request;
        }
    }
}

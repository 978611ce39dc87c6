// Stand-in for Fabric: starts kits that only log. Not the real SDK.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * The Fabric set-up: with() logs which kits were started.
 */
public final class Fabric {
    private final Kit[] kits;

    private Fabric(Kit[] kits) {
        this.kits = kits;
    }

    public static Fabric with(Fabric fabric) {
        for (Kit kit : fabric.kits) {
            Log.d("Fabric", "kit started: " + kit.getClass().getSimpleName());
        }
        return fabric;
    }

    public static final class Builder {
        private Kit[] kits = new Kit[0];

        public Builder(Context context) {
        }

        public Builder kits(Kit... kits) {
            this.kits = kits;
            return this;
        }

        public Builder debuggable(boolean debuggable) {
            return this;
        }

        public Fabric build() {
            return new Fabric(kits);
        }
    }
}

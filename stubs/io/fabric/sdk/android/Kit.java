// Stand-in for Fabric: starts kits that only log. Not the real SDK.
package io.fabric.sdk.android;

/**
 * A Fabric kit, such as Crashlytics.
 */
public abstract class Kit {
}

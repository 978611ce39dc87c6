/*
 * Small working replacement for SmartRefreshLayout 2.x (com.scwang.smart.refresh): the published
 * artifacts need the old Android support library, which is not served. Only what the app uses.
 */
package com.scwang.smart.refresh.layout.api;

/** The component shown above the content while pulling down to refresh. */
public interface RefreshHeader extends RefreshComponent {
}

/*
 * Gson type token for ThemeBean, which ThemePreviewManager.parseList uses to turn the theme JSON
 * into an object.
 */
package com.bp.resource;

import com.bp.model.ThemeBean;
import com.google.gson.reflect.TypeToken;

class ThemeBeanType extends TypeToken<ThemeBean> {
    ThemeBeanType(ThemePreviewManager owner) {
        super();
        this.owner = owner;
    }

    final ThemePreviewManager owner;
}

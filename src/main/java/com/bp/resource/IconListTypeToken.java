/*
 * Gives Gson the generic type List<IconModel> so that a JSON array can be read as icon models.
 */
package com.bp.resource;

import com.bp.model.IconModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class IconListTypeToken extends TypeToken<List<IconModel>> {
    final IconResourceManager owner;

    IconListTypeToken(IconResourceManager iconResourceManager) {
        this.owner = iconResourceManager;
    }
}

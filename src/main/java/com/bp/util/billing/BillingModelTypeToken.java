/*
 * Gson type token that supplies the full BillingModel type for deserializing the server reply.
 */
package com.bp.util.billing;

import com.bp.model.BillingModel;
import com.google.gson.reflect.TypeToken;

class BillingModelTypeToken extends TypeToken<BillingModel> {
    final BillingResponseHandler outer;

    BillingModelTypeToken(BillingResponseHandler outer) {
        super();
        this.outer = outer;
    }
}

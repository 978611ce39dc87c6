/*
 * A final RequestParams subclass that adds no fields or behaviour.
 */
package com.bp.util2;

import com.loopj.android.http.RequestParams;

public final class ApiRequestParams extends RequestParams {
}

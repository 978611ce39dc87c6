/*
 * Client builder behind SignInApi's private internal API. Its buildClient ignores all arguments
 * and always throws NoSuchMethodError, so no client is ever built through it.
 */
package signin.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

final class UnsupportedClientBuilder extends Api.AbstractClientBuilder {

  @Override
  public final Api.Client buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings, Object options, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
    throw new NoSuchMethodError();
  }

  UnsupportedClientBuilder() { }
}

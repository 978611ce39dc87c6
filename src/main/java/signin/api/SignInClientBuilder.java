/*
 * Builds the sign-in client for SignInApi.api. It casts the options to SignInOptions and passes
 * them, with the context, looper, settings and callbacks, into a new SignInClientImpl.
 */
package signin.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

final class SignInClientBuilder extends Api.AbstractClientBuilder {

  @Override
  public final Api.Client buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings, Object options, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
    SignInOptions signInOptions = (SignInOptions) options;
    // Null options fall back to SignInOptions.DEFAULT. A non-null object of another type fails the
    // cast above with ClassCastException.
    if (signInOptions == null) {
      signInOptions = SignInOptions.DEFAULT;
    }
    return new com.google.android.gms.signin.internal.SignInClientImpl(context, looper, true, settings, signInOptions, connectionCallbacks, onConnectionFailedListener);
  }

  SignInClientBuilder() { }
}

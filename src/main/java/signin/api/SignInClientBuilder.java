package signin.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.a_2;

/**
 * Creates the sign-in client, substituting default options when none are given.
 */
final class SignInClientBuilder extends a_2.a_3 {

  @Override
  public final a_2.f_2 a(Context context, Looper looper, com.google.android.gms.common.internal.c_2 settings, Object options, com.google.android.gms.common.api.d_2 connectionCallbacks, com.google.android.gms.common.api.e_2 onConnectionFailedListener) {
    // Throws ClassCastException if the options are not a SignInOptions.
    SignInOptions signInOptions = (SignInOptions) options;
    if (signInOptions == null) {
      // Null options fall back to the shared DEFAULT instead of failing.
      signInOptions = SignInOptions.DEFAULT;
    }
    return new com.google.android.gms.signin.internal.a_2(context, looper, true, settings, signInOptions, connectionCallbacks, onConnectionFailedListener);
  }

  SignInClientBuilder() { }
}

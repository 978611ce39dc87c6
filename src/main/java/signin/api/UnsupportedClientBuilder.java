package signin.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.a_2;

/**
 * Builder whose client creation always fails.
 */
final class UnsupportedClientBuilder extends a_2.a_3 {

  @Override
  public final a_2.f_2 a(Context context, Looper looper, com.google.android.gms.common.internal.c_2 settings, Object options, com.google.android.gms.common.api.d_2 connectionCallbacks, com.google.android.gms.common.api.e_2 onConnectionFailedListener) {
    // Always thrown, so any client request built with this builder fails.
    throw new NoSuchMethodError();
  }

  UnsupportedClientBuilder() { }
}

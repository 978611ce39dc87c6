/*
 * Declares the sign-in API for Google Play services. The public api field pairs the name
 * SignIn.API with SignInClientBuilder and its own client key, so clients for it are built through
 * that builder. A private second API pairs SignIn.INTERNAL_API with UnsupportedClientBuilder,
 * whose buildClient always throws.
 */
package signin.api;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Api;

public final class SignInApi {
    
  private static final Api.ClientKey<com.google.android.gms.signin.internal.SignInClientImpl> clientKey = new Api.ClientKey<>();
  private static final Api.ClientKey<com.google.android.gms.signin.internal.SignInClientImpl> internalClientKey = new Api.ClientKey<>();
  public static final Api.AbstractClientBuilder<com.google.android.gms.signin.internal.SignInClientImpl, SignInOptions> clientBuilder = new SignInClientBuilder();
  private static final Api.AbstractClientBuilder<com.google.android.gms.signin.internal.SignInClientImpl, Object> internalClientBuilder = new UnsupportedClientBuilder();
  private static final Scope profileScope = new Scope("profile");
  private static final Scope emailScope = new Scope("email");
 
  public static final Api<SignInOptions> api = new Api<>("SignIn.API", clientBuilder, clientKey);
  private static final Api<Object> internalApi = new Api<>("SignIn.INTERNAL_API", internalClientBuilder, internalClientKey);
 
}

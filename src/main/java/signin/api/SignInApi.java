package signin.api;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.a_2;

/**
 * Registers the public sign-in API and an internal one, each with its own client key and builder.
 */
public final class SignInApi {
    
  private static final a_2.g_2<com.google.android.gms.signin.internal.a_2> clientKey = new a_2.g_2<>();
  private static final a_2.g_2<com.google.android.gms.signin.internal.a_2> internalClientKey = new a_2.g_2<>();
  public static final a_2.a_3<com.google.android.gms.signin.internal.a_2, SignInOptions> clientBuilder = new SignInClientBuilder();
  /**
   * This builder always throws, so connecting through internalApi fails.
   */
  private static final a_2.a_3<com.google.android.gms.signin.internal.a_2, Object> internalClientBuilder = new UnsupportedClientBuilder();
  private static final Scope profileScope = new Scope("profile");
  private static final Scope emailScope = new Scope("email");
 
  /**
   * Each API pairs a builder with the key of the client it creates.
   */
  public static final a_2<SignInOptions> api = new a_2<>("SignIn.API", clientBuilder, clientKey);
  private static final a_2<Object> internalApi = new a_2<>("SignIn.INTERNAL_API", internalClientBuilder, internalClientKey);
 
}

package signin.api;

/**
 * Client contract that receives sign-in responses and starts the connection.
 */
public abstract interface SignInClient
  extends com.google.android.gms.common.api.a_2.f_2
{
  public abstract void handleSignInResponse(com.google.android.gms.signin.internal.d_2 message);
  
  public abstract void connect();
}

/*
 * Extends the Play services Api.Client contract with calls to connect and to handle a
 * SignInResponse.
 */
package signin.api;

public abstract interface SignInClient
  extends com.google.android.gms.common.api.Api.Client
{
  public abstract void handleSignInResponse(com.google.android.gms.signin.internal.SignInResponse message);
  
  public abstract void connect();
}

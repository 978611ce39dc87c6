/*
 * Immutable holder of sign-in settings, read through getters. The constructor is private and the
 * builder class is empty, so the only instance available is DEFAULT, made in the static block.
 */
package signin.api;

import androidx.annotation.Nullable;

public final class SignInOptions
  implements com.google.android.gms.common.api.Api.ApiOptions.Optional
{
  public static final SignInOptions DEFAULT;
  private final boolean offlineAccess;
  private final boolean forceCodeForRefresh;
  private final String serverClientId;
  private final boolean idTokenRequested;
  private final boolean requestProfile;
  private final String hostedDomain;
  /**
   * Boxed so that null can mean unset. DEFAULT leaves both sessionTimeout and refreshInterval
   * null, and the getters return them as they are.
   */
  private final Long sessionTimeout;
  private final Long refreshInterval;

  static {
    // Creates a builder and discards it, which only causes SignInOptionsBuilder to be initialized.
    // DEFAULT's contents do not depend on it.
    new SignInOptionsBuilder();
    // The argument order differs from the field order: hostedDomain is the fifth parameter and
    // requestProfile the sixth. Here that gives a null hostedDomain and a false requestProfile,
    // alongside all other flags false and values null.
    DEFAULT = new SignInOptions(false, false, null, false, null, false, null, null);
  }
  
  public static final class SignInOptionsBuilder {
  }
  
  private SignInOptions(boolean offlineAccess, boolean forceCodeForRefresh, String serverClientId, boolean idTokenRequested, String hostedDomain, boolean requestProfile, Long sessionTimeout, Long refreshInterval) {
    this.offlineAccess = offlineAccess;
    this.forceCodeForRefresh = forceCodeForRefresh;
    this.serverClientId = serverClientId;
    this.idTokenRequested = idTokenRequested;
    this.requestProfile = requestProfile;
    this.hostedDomain = hostedDomain;
    this.sessionTimeout = sessionTimeout;
    this.refreshInterval = refreshInterval;
  }
  
  @Nullable
  public final Long getSessionTimeout() {
    return this.sessionTimeout;
  }
  
  @Nullable
  public final String getHostedDomain() {
    return this.hostedDomain;
  }
  
  @Nullable
  public final Long getRefreshInterval() {
    return this.refreshInterval;
  }
  
  public final String getServerClientId() {
    return this.serverClientId;
  }
  
  public final boolean isIdTokenRequested() {
    return this.idTokenRequested;
  }
  
  public final boolean isForceCodeForRefresh() {
    return this.forceCodeForRefresh;
  }
  
  public final boolean isOfflineAccess() {
    return this.offlineAccess;
  }
  
  public final boolean isRequestProfile() {
    return this.requestProfile;
  }
}

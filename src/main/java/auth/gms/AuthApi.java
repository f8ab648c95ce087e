package auth.gms;

public abstract class AuthApi {
  public AuthApi() {
  }
  
  /**
   * Returns a Logger tagged "Auth", with the given parts passed along.
   */
  public static com.google.android.gms.common.logging.Logger create(String... parts) {
    return new com.google.android.gms.common.logging.Logger("Auth", parts);
  }
}

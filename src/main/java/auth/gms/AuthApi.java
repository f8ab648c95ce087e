package auth.gms;

public abstract class AuthApi {
  public AuthApi() {
  }
  
  /**
   * Returns a TagLogger tagged "Auth", with the given parts passed along.
   */
  public static logging.TagLogger create(String... parts) {
    return new logging.TagLogger("Auth", parts);
  }
}

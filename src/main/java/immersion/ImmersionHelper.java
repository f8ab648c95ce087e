package immersion;

/**
 * Owner of an immersive status bar: sets it up, and releases it when the screen goes away.
 */
public interface ImmersionHelper {
    void initImmersionBar();

    void destroy();
}

/*
 * Exposes one shared instance and a static timeout value fixed at 60.
 */
package app.config;

public final class AppConfig {

    public static final AppConfig INSTANCE = new AppConfig();

    public static final int getTimeoutMillis() {
        return 60;
    }
}

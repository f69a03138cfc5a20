/*
 * Holds fixed build constants: debugging off, release build type, application identifier.
 */
package app.config;

public final class AppConfig {

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.yalantis.multiselection";
    public static final String BUILD_TYPE = "release";
}

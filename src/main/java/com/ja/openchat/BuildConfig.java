package com.ja.openchat;

/**
 * Hand-kept build settings (there is no Gradle build to generate them). Every address is a
 * setting that points at this machine; a system property of the same name overrides it.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.ja.openchat";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";

    /** Chat server hosts, tried from the saved start index on. */
    public static final String[] ServerHosts = System.getProperty("ServerHosts", "localhost").split(",");
    /** Base URL of the HTTP API. */
    public static final String HTTP_BASE_URL = System.getProperty("HTTP_BASE_URL", "http://127.0.0.1:18080/");
    /** Where the host list is fetched from when domain requests are on. */
    public static final String HOST_CONFIG_URL = System.getProperty("HOST_CONFIG_URL", "http://127.0.0.1:18080/api/host_config");
}

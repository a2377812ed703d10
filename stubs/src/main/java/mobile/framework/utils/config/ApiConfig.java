// Stands in for the maker's framework class mobile.framework.utils.config.ApiConfig.
package mobile.framework.utils.config;

public class ApiConfig {
    /** Server root ending with "/"; callers append "v0/...". Set by the system property app.server. */
    public static final String BASE_URL = System.getProperty("app.server", "http://localhost:8080/");
}

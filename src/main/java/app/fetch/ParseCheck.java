package app.fetch;

/**
 * The entry of the app's fluent HTTP client: {@code ParseCheck.post(url).form().add(k, v).asString()}.
 * A relative URL is resolved against ApiConfig's base URL; every request goes through the client
 * and the parameter hook set up with {@link HttpPlugins}.
 */
public class ParseCheck {

    /** A POST; its parameters go as a JSON object unless {@link Param#form()} is called. */
    public static Param<String> post(String url) {
        // Each call makes a new Param. Nothing is sent until asString is subscribed.
        return new Param<>(url);
    }
}

/*
 * Offers string helpers for URLs: an empty check, scheme defaulting and extraction of the base
 * URL. getBaseUrl reports malformed input as a checked ParseFailure.
 */
package urls;

import java.net.MalformedURLException;
import java.net.URL;

import parsing.ParseFailure;

public final class UrlUtils {

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Trims the URL and gives it "https://" when it names no scheme.
     */
    public static String normalize(String url) {
        String trimmed = url.trim();
        return trimmed.contains("://") ? trimmed : "https://".concat(trimmed);
    }

    /**
     * scheme://host, with :port when the URL gives one.
     */
    public static String getBaseUrl(String url) throws ParseFailure {
        try {
            URL parsed = new URL(url);
            return parsed.getProtocol() + "://" + parsed.getHost() + (parsed.getPort() == -1 ? "" : ":" + parsed.getPort());
        } catch (MalformedURLException e) {
            // Keeps the MalformedURLException as the cause, so the original parse error stays
            // visible in stack traces.
            throw new ParseFailure("Malformed URL: ".concat(url), e);
        }
    }
}

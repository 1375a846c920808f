/*
 * An immutable trio of two URL strings and an id, each stored as given.
 */
package links;

public final class LinkInfo {
    public final String originalUrl;
    public final String url;
    public final String id;

    public LinkInfo(String originalUrl, String url, String id) {
        this.originalUrl = originalUrl;
        this.url = url;
        this.id = id;
    }
}

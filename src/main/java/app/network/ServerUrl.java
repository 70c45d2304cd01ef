package app.network;

/**
 * Points the app's requests at another server: where the system property {@code app.server} is set
 * (for example {@code http://127.0.0.1:43210}), a URL keeps its own path and query and takes that
 * server's scheme, host and port; unset, URLs stand as written.
 */
public final class ServerUrl {

    private ServerUrl() {
    }

    public static String of(String url) {
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int schemeEnd = url.indexOf("://");
        // A URL without a scheme is taken whole as the path, so server + url is returned.
        int pathStart = schemeEnd < 0 ? 0 : url.indexOf('/', schemeEnd + 3);
        // A URL with a host but no path maps to the server's root.
        String path = pathStart < 0 ? "/" : url.substring(pathStart);
        // Trailing slashes of the server are trimmed so the joined URL has a single '/'.
        return server.replaceAll("/+$", "") + path;
    }
}

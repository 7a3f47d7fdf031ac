// Stand-in for RxHttp's CookieStore (RxHttp is not served): an OkHttp cookie jar saved to the given file,
// one "url<TAB>cookie" line each; expired cookies are dropped.
package http.support.cookie;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps cookies in memory, each beside the URL it came from, and replaces any cookie with the same
 * name, domain and path. Each save rewrites the whole file with the persistent cookies only.
 * Expired cookies are dropped only when a request loads cookies.
 */
public class PersistentCookieJar implements CookieJar {
    private final File file;
    private final List<Cookie> cookies = new ArrayList<>();
    private final List<HttpUrl> urls = new ArrayList<>();

    public PersistentCookieJar(File file) {
        this.file = file;
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String[] parts = line.split("\t", 2);
                HttpUrl url = parts.length == 2 ? HttpUrl.parse(parts[0]) : null;
                Cookie cookie = url == null ? null : Cookie.parse(url, parts[1]);
                if (cookie != null) add(url, cookie);
            }
        } catch (Exception ignored) { // no file yet
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        for (Cookie cookie : list) add(url, cookie);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < cookies.size(); i++) {
            if (cookies.get(i).persistent()) out.append(urls.get(i)).append('\t').append(cookies.get(i)).append('\n');
        }
        try {
            File dir = file.getParentFile();
            if (dir != null) dir.mkdirs();
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) { // cookies stay in memory
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (int i = cookies.size() - 1; i >= 0; i--) {
            Cookie cookie = cookies.get(i);
            if (cookie.expiresAt() < now) {
                cookies.remove(i);
                urls.remove(i);
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    private void add(HttpUrl url, Cookie cookie) {
        for (int i = cookies.size() - 1; i >= 0; i--) {
            Cookie old = cookies.get(i);
            if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path())) {
                cookies.remove(i);
                urls.remove(i);
            }
        }
        cookies.add(cookie);
        urls.add(url);
    }
}

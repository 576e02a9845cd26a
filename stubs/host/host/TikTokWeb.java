// TikTok web stand-in: an HTTPS server on 127.0.0.1:443 (the JVM's jdk.net.hosts.file points TikTok's host
// names here). A short link (vt./vm./t.tiktok.com/<code>/) redirects to the www.tiktok.com video page
// (also served as m.tiktok.com/v/<id>.html); the page holds the video's "downloadAddr" and "cover"
// addresses; v16-webapp.tiktok.com serves the video bytes and the cover image. Unknown links give 404.
// The certificate is self-signed (made with keytool); trust() makes this JVM trust it, for tests and runs.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class TikTokWeb {
    public static final String VIDEO_ID = "7106594312292453675";
    public static final String SHORT_CODE = "ZSdWx5B1q";
    private static final char[] PASSWORD = "stand-in".toCharArray();
    private static TikTokWeb running;

    /** Short code to video id, and video id to the video file. */
    public final Map<String, String> shortLinks = new ConcurrentHashMap<>();
    public final Map<String, File> videos = new ConcurrentHashMap<>();
    public final File cover;
    private final SSLContext clientContext;

    private TikTokWeb(File dir) throws Exception {
        File keystore = new File(dir, "web.p12");
        if (!keystore.exists()) {
            run("keytool", "-genkeypair", "-alias", "web", "-keyalg", "RSA", "-validity", "3650", "-storetype", "PKCS12",
                    "-keystore", keystore.getPath(), "-storepass", "stand-in", "-dname", "CN=www.tiktok.com",
                    "-ext", "SAN=dns:www.tiktok.com,dns:vt.tiktok.com,dns:vm.tiktok.com,dns:t.tiktok.com,dns:m.tiktok.com,dns:v16-webapp.tiktok.com");
        }
        File video = new File(dir, "video.mp4");
        if (!video.exists()) {
            run("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=size=320x576:rate=10", "-t", "1", "-pix_fmt", "yuv420p", video.getPath());
        }
        cover = new File(dir, "cover.png");
        if (!cover.exists()) {
            run("ffmpeg", "-y", "-f", "lavfi", "-i", "color=c=red:size=90x160", "-frames:v", "1", cover.getPath());
        }
        videos.put(VIDEO_ID, video);
        shortLinks.put(SHORT_CODE, VIDEO_ID);

        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keystore)) {
            store.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(keys.getKeyManagers(), null, null);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, trust.getTrustManagers(), null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "tiktok-web");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** Starts the server once per JVM and makes this JVM's HTTPS connections trust it. */
    public static synchronized TikTokWeb start() throws Exception {
        if (running == null) {
            File dir = new File("target/tiktok-web");
            dir.mkdirs();
            running = new TikTokWeb(dir);
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(running.clientContext.getSocketFactory());
        return running;
    }

    private static void run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (process.waitFor() != 0) {
            throw new IOException(String.join(" ", command) + " failed");
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        String[] parts = exchange.getRequestURI().getPath().split("/");
        String last = parts.length == 0 ? "" : parts[parts.length - 1];
        if (host.matches("(vt|vm|t)\\.tiktok\\.com") && shortLinks.containsKey(last)) {
            exchange.getResponseHeaders().set("Location", "https://www.tiktok.com/@user/video/" + shortLinks.get(last));
            exchange.sendResponseHeaders(301, -1);
        } else if (host.equals("www.tiktok.com") && videos.containsKey(last)) {
            send(exchange, "text/html", page(last).getBytes(StandardCharsets.UTF_8));
        } else if (host.equals("m.tiktok.com") && videos.containsKey(last.replace(".html", ""))) {
            send(exchange, "text/html", page(last.replace(".html", "")).getBytes(StandardCharsets.UTF_8));
        } else if (host.equals("v16-webapp.tiktok.com") && videos.containsKey(last.replace(".mp4", ""))) {
            // The query string of a video address is not checked, so the address never expires,
            // unlike TikTok's signed download addresses.
            send(exchange, "video/mp4", Files.readAllBytes(videos.get(last.replace(".mp4", "")).toPath()));
        } else if (host.equals("v16-webapp.tiktok.com") && videos.containsKey(last.replace(".png", ""))) {
            // Every known video id gets the same cover image, where TikTok serves each video its
            // own cover.
            send(exchange, "image/png", Files.readAllBytes(cover.toPath()));
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }

    private static String page(String id) {
        return "<html><head><title>TikTok</title></head><body>\n<script id=\"SIGI_STATE\">{\"ItemModule\":{\"" + id
                + "\":{\"id\":\"" + id + "\",\"video\":{\"downloadAddr\":\"https://v16-webapp.tiktok.com/video/" + id
                + ".mp4?a=1988\\u0026br=1\",\"cover\":\"https://v16-webapp.tiktok.com/cover/" + id
                + ".png\",\"height\":576}}}}</script>\n</body></html>";
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

/*
 * Stand-in for the app's backend, which can't be had here. A small server on the JDK's own HTTP
 * server: http (port stub.http.port, default 80) and https (stub.https.port, default 443, with the
 * PKCS12 key store named by stub.keystore / stub.keystore.password; no key store, no https).
 * Every host name and path prefix the app calls lands here (a hosts file maps them to this
 * machine); a call is routed on its last two path segments. The work is done by Backend.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.management.InstanceNotFoundException;
import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer implements HttpHandler {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /*
     * Robolectric loads this class once per sandbox class loader, so "started" and lastCode are kept
     * in the JDK's platform MBean server, which every loader of the JVM shares.
     */
    private static final String MBEAN = "backend:type=StubServer";
    private static Backend backend;

    /** What the running server answers to any class loader of the JVM. */
    public interface Codes {
        String lastCode(String phone);
    }

    /** One uploaded file part of a multipart request. */
    static final class Upload {
        final String name;
        final String type;
        final byte[] data;

        Upload(String name, String type, byte[] data) {
            this.name = name;
            this.type = type;
            this.data = data;
        }
    }

    /** Starts the server once per JVM; later calls do nothing. */
    public static synchronized void start() {
        MBeanServer beans = ManagementFactory.getPlatformMBeanServer();
        int httpPort = Integer.getInteger("stub.http.port", 80);
        try {
            if (beans.isRegistered(new ObjectName(MBEAN))) {
                return;
            }
            JsonObject data;
            try (InputStream in = StubServer.class.getResourceAsStream("/backend/sources.json")) {
                data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            }
            backend = new Backend(data, "http://api.example" + (httpPort == 80 ? "" : ":" + httpPort));
            StubServer handler = new StubServer();
            // the loopback address the hosts-file setting gives the app's host names; run alone, 127.0.0.1
            InetAddress loopback;
            try {
                loopback = InetAddress.getByName("api.example");
            } catch (java.net.UnknownHostException alone) {
                loopback = InetAddress.getLoopbackAddress();
            }
            HttpServer http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
            http.createContext("/", handler);
            http.setExecutor(Executors.newCachedThreadPool());
            http.start();
            String keyStore = System.getProperty("stub.keystore");
            if (keyStore != null) {
                char[] password = System.getProperty("stub.keystore.password", "").toCharArray();
                KeyStore ks = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(keyStore)) {
                    ks.load(in, password);
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(ks, password);
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), null, null);
                HttpsServer https = HttpsServer.create(
                        new InetSocketAddress(loopback, Integer.getInteger("stub.https.port", 443)), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                https.createContext("/", handler);
                https.setExecutor(Executors.newCachedThreadPool());
                https.start();
            }
            beans.registerMBean(new StandardMBean((Codes) backend::lastCode, Codes.class), new ObjectName(MBEAN));
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("Backend stand-in listening on http port " + Integer.getInteger("stub.http.port", 80)
                + (System.getProperty("stub.keystore") == null ? "" : " and https port "
                + Integer.getInteger("stub.https.port", 443)));
    }

    /** The code the last text message to this phone carried (the SMS gateway is outside; the log shows it too). */
    public static String lastCode(String phone) {
        try {
            return (String) ManagementFactory.getPlatformMBeanServer().invoke(new ObjectName(MBEAN), "lastCode",
                    new Object[]{phone}, new String[]{String.class.getName()});
        } catch (InstanceNotFoundException e) {
            return null;  // not started
        } catch (JMException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            List<String> segments = new ArrayList<>();
            for (String s : ex.getRequestURI().getPath().split("/")) {
                if (!s.isEmpty()) {
                    segments.add(s);
                }
            }
            if (segments.size() == 2 && Arrays.asList("files", "banner").contains(segments.get(0))) {
                Object[] page = backend.page(segments.get(0), segments.get(1));
                if (page == null) {
                    reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    reply(ex, 200, (String) page[0], (byte[]) page[1]);
                }
                return;
            }
            if (segments.size() < 2) {
                reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> form = new HashMap<>();
            List<Upload> files = new ArrayList<>();
            if (ex.getRequestURI().getRawQuery() != null) {
                urlEncoded(ex.getRequestURI().getRawQuery(), form);
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type.toLowerCase();
            if (type.startsWith("multipart/")) {
                multipart(body, ex.getRequestHeaders().getFirst("Content-Type"), form, files);
            } else if (type.startsWith("application/json") && body.length > 0) {
                for (Entry<String, JsonElement> e : GSON.fromJson(new String(body, StandardCharsets.UTF_8),
                        JsonObject.class).entrySet()) {
                    form.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else if (body.length > 0) {
                urlEncoded(new String(body, StandardCharsets.UTF_8), form);
            }
            String endpoint = segments.get(segments.size() - 2) + "/" + segments.get(segments.size() - 1);
            String answer;
            synchronized (backend) {  // the answer may share objects with the state: write it before the next call
                answer = GSON.toJson(backend.call(endpoint, form, files, ex.getRequestHeaders().getFirst("token")));
            }
            reply(ex, 200, "application/json;charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject answer = Backend.fail(500, "服务器错误: " + e);
            reply(ex, 200, "application/json;charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void urlEncoded(String text, Map<String, String> form) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)");

    /** multipart/form-data: text parts go into the form, file parts into the upload list. */
    private static void multipart(byte[] body, String contentType, Map<String, String> form, List<Upload> files) {
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) {
            return;
        }
        String delimiter = "--" + m.group(1);
        String text = new String(body, StandardCharsets.ISO_8859_1);  // one char per byte
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            int next = text.indexOf("\r\n" + delimiter, start);
            if (text.startsWith("--", start) || next < 0) {
                break;
            }
            String part = text.substring(start + 2, next);
            int split = part.indexOf("\r\n\r\n");
            String head = part.substring(0, Math.max(split, 0));
            byte[] content = split < 0 ? new byte[0] : part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = NAME.matcher(head);
            Matcher filename = FILENAME.matcher(head);
            Matcher partType = PART_TYPE.matcher(head);
            if (filename.find()) {
                files.add(new Upload(filename.group(1), partType.find() ? partType.group(1).trim() : "application/octet-stream", content));
            } else if (name.find()) {
                form.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
    }

    /** A plain solid-colour PNG (8-bit RGB). */
    static byte[] png(int rgb, int width, int height) {
        try {
            byte[] row = new byte[1 + width * 3];
            for (int x = 0; x < width; x++) {
                row[1 + 3 * x] = (byte) (rgb >> 16);
                row[2 + 3 * x] = (byte) (rgb >> 8);
                row[3 + 3 * x] = (byte) rgb;
            }
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < height; y++) {
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 137, 'P', 'N', 'G', '\r', '\n', 26, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2).array());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(name);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}

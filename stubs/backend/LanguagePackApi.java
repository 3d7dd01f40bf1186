/*
 * Part of the stand-in for the app's backend (the real server can't be had): the self-hosted
 * language packs. At start it builds one zip per language it offers, holding a small model file in
 * ML Kit's model layout under the app's data directory
 * (no_backup/com.google.mlkit.translate.models/<code>/<code>.model), and serves them as plain
 * files at packs/<file>.zip (no envelope, no signature: the app downloads them with a bare HTTP GET
 * from the URL its manifest names). The manifest is the JSON list the app's
 * SelfHostedLanguagePackManifest reads ({languageCode, version, url}); the backend keeps it as a
 * common config value (publishManifest), the way the app's config endpoint hands it out.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class LanguagePackApi {
    /** The languages whose packs exist when the server starts, and their first version. */
    static final String[] INITIAL_LANGUAGES = {"ja", "ko", "fr", "de"};
    static final String INITIAL_VERSION = "1.0.0";
    static final String MODELS_DIR = "no_backup/com.google.mlkit.translate.models/";

    private static final class Pack {
        final String code;
        final String version;
        final String fileName;
        final byte[] zip;

        Pack(String code, String version, String fileName, byte[] zip) {
            this.code = code;
            this.version = version;
            this.fileName = fileName;
            this.zip = zip;
        }
    }

    private final BackendServer server;
    private final Map<String, Pack> packs = new LinkedHashMap<>();
    private final Map<String, Integer> downloads = new LinkedHashMap<>();

    LanguagePackApi(BackendServer server) {
        this.server = server;
        for (String code : INITIAL_LANGUAGES) {
            putPack(code, INITIAL_VERSION);
        }
    }

    void register(BackendServer server) {
        server.files("/packs/", this::serveFile);
    }

    /** Builds (or rebuilds) the pack of one language at this version; the manifest then names it. */
    public synchronized void putPack(String code, String version) {
        String fileName = "translation_pack_" + code + "_" + version + ".zip";
        packs.put(code, new Pack(code, version, fileName, buildZip(code, version)));
    }

    /** Takes a language's pack off the server: its zip is gone (404) and the manifest no longer names it. */
    public synchronized void removePack(String code) {
        packs.remove(code);
    }

    /** The download URL of a language's current pack, or null. */
    public synchronized String packUrl(String code) {
        Pack pack = packs.get(code);
        return pack == null ? null : server.baseUrl() + "packs/" + pack.fileName;
    }

    /** The version of a language's current pack, or null. */
    public synchronized String packVersion(String code) {
        Pack pack = packs.get(code);
        return pack == null ? null : pack.version;
    }

    /** The bytes of the model file inside a language's current pack, or null. */
    public synchronized byte[] modelBytes(String code) {
        Pack pack = packs.get(code);
        return pack == null ? null : modelFile(pack.code, pack.version);
    }

    /** How many times a language's pack zip (any version) was downloaded. */
    public synchronized int downloadCount(String code) {
        Integer n = downloads.get(code);
        return n == null ? 0 : n;
    }

    /** The manifest: a JSON array of {languageCode, version, url}, one per pack on the server. */
    public synchronized String manifestJson() {
        List<Object> list = new ArrayList<>();
        for (Pack pack : packs.values()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("languageCode", pack.code);
            item.put("version", pack.version);
            item.put("url", server.baseUrl() + "packs/" + pack.fileName);
            list.add(item);
        }
        return Json.write(list);
    }

    /** Stores the manifest, URL-encoded as the app decodes it, as the common config value under key. */
    public void publishManifest(String key) {
        try {
            server.setConfig(key, URLEncoder.encode(manifestJson(), "UTF-8"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void serveFile(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Pack found = null;
        synchronized (this) {
            if ("GET".equals(ex.getRequestMethod())) {
                for (Pack pack : packs.values()) {
                    if (pack.fileName.equals(name)) {
                        found = pack;
                        downloads.merge(pack.code, 1, Integer::sum);
                    }
                }
            }
        }
        int status = !"GET".equals(ex.getRequestMethod()) ? 405 : found == null ? 404 : 200;
        byte[] body = found != null ? found.zip : ("no such pack: " + name).getBytes(StandardCharsets.UTF_8);
        server.note(ex.getRequestMethod() + " " + path + " -> HTTP " + status + (found != null ? " (" + body.length + " bytes)" : ""));
        ex.getResponseHeaders().set("Content-Type", found != null ? "application/zip" : "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** The model file of a pack: a small header naming language and version, then bytes derived from both. */
    static byte[] modelFile(String code, String version) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(("translate-model language=" + code + " version=" + version + "\n").getBytes(StandardCharsets.UTF_8));
            byte[] seed = MessageDigest.getInstance("SHA-256").digest((code + ":" + version).getBytes(StandardCharsets.UTF_8));
            for (int i = 0; i < 16; i++) {
                out.write(seed);
            }
            return out.toByteArray();
        } catch (IOException | NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] buildZip(String code, String version) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry(MODELS_DIR + code + "/"));
                zip.closeEntry();
                zip.putNextEntry(new ZipEntry(MODELS_DIR + code + "/" + code + ".model"));
                zip.write(modelFile(code, version));
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

/*
 * Serves an in-memory file store over HTTP for tests. dispatch checks the bearer token, then
 * routes each request by path, method and query to listing, creation, a two-step resumable upload,
 * download, metadata or delete. Files and contents share ids, and one counter numbers both upload
 * sessions and files. Tests point the client at url() and read the maps directly or through named.
 */
package fenbenia.digital.app;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A local Drive: the part of the Drive REST API v3 that the app's Drive client calls (files in the app data space listed by
 * mime type, folders and resumable uploads created, contents downloaded, files and folders deleted), kept in memory on a
 * MockWebServer. Every request must carry the OAuth token of the given account, as Google sign-in (the stand-in) hands it out.
 */
final class LocalDrive extends Dispatcher {
    final MockWebServer server = new MockWebServer();
    /** The files by id: their metadata (id, name, mimeType, parents) and, for uploads, their content. */
    final Map<String, JSONObject> files = new LinkedHashMap<>();
    /**
     * Bytes by file id; only files finished through an upload have an entry.
     */
    final Map<String, byte[]> contents = new LinkedHashMap<>();
    /**
     * Open resumable sessions by upload id. Each holds the first POST's metadata, with the mime
     * type taken from X-Upload-Content-Type.
     */
    private final Map<String, JSONObject> uploads = new LinkedHashMap<>();
    private final String token;
    /**
     * Shared by upload and file ids, so a first upload is "upload0" and the file it becomes is
     * "file1".
     */
    private int next;

    LocalDrive(String token) throws IOException {
        this.token = token;
        // Set before start, so every request the server takes goes through dispatch.
        server.setDispatcher(this);
        server.start();
    }

    String url() {
        return server.url("/").toString();
    }

    /** The files with this name. */
    synchronized List<JSONObject> named(String name) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject file : files.values()) if (name.equals(file.optString("name"))) found.add(file);
        return found;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        // A missing or different Authorization header gets 401 before any routing.
        if (!("Bearer " + token).equals(request.getHeader("Authorization"))) return error(401);
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        try {
            if (path.equals("/drive/v3/files") && request.getMethod().equals("GET")) return list(url.queryParameter("q"));
            if (path.equals("/drive/v3/files") && request.getMethod().equals("POST")) return json(create(new JSONObject(body(request)), null));
            // Only uploadType=resumable takes this branch: a POST opens a session, and any other
            // method finishes one.
            if (path.equals("/upload/drive/v3/files") && "resumable".equals(url.queryParameter("uploadType"))) {
                if (request.getMethod().equals("POST")) {
                    String upload = "upload" + next++;
                    uploads.put(upload, new JSONObject(body(request)).put("mimeType", request.getHeader("X-Upload-Content-Type")));
                    // The absolute Location brings the client's follow-up request back to this
                    // branch.
                    return new MockResponse().setHeader("Location", server.url("/upload/drive/v3/files?uploadType=resumable&upload_id=" + upload));
                }
                // remove makes each session usable once, so a repeated or unknown upload_id gets
                // 404.
                JSONObject metadata = uploads.remove(url.queryParameter("upload_id"));
                return metadata == null ? error(404) : json(create(metadata, bytes(request)));
            }
            if (path.startsWith("/drive/v3/files/")) {
                String id = path.substring("/drive/v3/files/".length());
                if (!files.containsKey(id)) return error(404);
                if (request.getMethod().equals("DELETE")) {
                    delete(id);
                    return new MockResponse().setResponseCode(204);
                }
                // alt=media returns the stored bytes; otherwise the metadata JSON is returned.
                if ("media".equals(url.queryParameter("alt"))) return new MockResponse().setBody(new Buffer().write(contents.get(id)));
                return json(files.get(id));
            }
        } catch (JSONException | IOException e) {
            // An unreadable or non-JSON body gets 400; an unmatched path or method falls through
            // to 404.
            return error(400);
        }
        return error(404);
    }

    /** The files whose mime type the query names (mimeType='...'), or all. */
    private MockResponse list(String query) throws JSONException {
        // Only the first mimeType clause counts. For
        // "mimeType='application/vnd.google-apps.folder' and trashed=false" only folders match. A
        // null or clause-free query lists every file.
        Matcher type = Pattern.compile("mimeType\\s*=\\s*'([^']*)'").matcher(query == null ? "" : query);
        String mimeType = type.find() ? type.group(1) : null;
        JSONArray found = new JSONArray();
        for (JSONObject file : files.values()) if (mimeType == null || mimeType.equals(file.optString("mimeType"))) found.put(file);
        return json(new JSONObject().put("files", found));
    }

    private JSONObject create(JSONObject metadata, byte[] content) throws JSONException {
        String id = "file" + next++;
        // Defaults keep parents present on every file, which delete relies on.
        JSONObject file = new JSONObject().put("id", id).put("name", metadata.optString("name"))
                .put("mimeType", metadata.optString("mimeType", "application/octet-stream"))
                .put("parents", metadata.optJSONArray("parents") == null ? new JSONArray() : metadata.getJSONArray("parents"));
        files.put(id, file);
        if (content != null) contents.put(id, content);
        return file;
    }

    /** Deletes the file, and a folder's files with it, as Drive does. */
    private void delete(String id) throws JSONException {
        files.remove(id);
        contents.remove(id);
        // Iterates over a copy because the recursive calls remove entries, so a folder's
        // descendants are deleted at every depth.
        for (JSONObject child : new ArrayList<>(files.values())) {
            JSONArray parents = child.getJSONArray("parents");
            for (int i = 0; i < parents.length(); i++) if (id.equals(parents.getString(i))) delete(child.getString("id"));
        }
    }

    private static String body(RecordedRequest request) throws IOException {
        return new String(bytes(request), java.nio.charset.StandardCharsets.UTF_8);
    }

    private static byte[] bytes(RecordedRequest request) throws IOException {
        InputStream in = request.getBody().inputStream();
        // Gzip bodies are unpacked here, so body and bytes see the plain payload.
        if ("gzip".equals(request.getHeader("Content-Encoding"))) in = new GZIPInputStream(in);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static MockResponse json(JSONObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    private static MockResponse error(int code) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json")
                .setBody("{\"error\":{\"code\":" + code + ",\"message\":\"local Drive\"}}");
    }
}

// Stand-in for the file-transfer kit's download manager: fetches each request over HTTP into its file path.
package com.huawei.hms.network.file.download.api;

import android.content.Context;

import com.huawei.hms.network.file.api.GlobalRequestConfig;
import com.huawei.hms.network.file.api.Progress;
import com.huawei.hms.network.file.api.Response;
import com.huawei.hms.network.file.api.exception.NetworkException;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Runs each request on a fixed pool sized from the shared config (1 when there is none). It tries
 * the main URL, then each distinct backup URL, writes to path.part, checks SHA-256 when one is
 * given, then renames the part file onto the path; a request leaves both lists when it ends, on
 * success or failure.
 */
public class DownloadManager {
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor;
    private final List<GetRequest> requests = new ArrayList<>();
    private final Set<GetRequest> running = new LinkedHashSet<>();

    DownloadManager(Builder builder) {
        int threads = builder.config == null ? 1 : builder.config.getThreadPoolSize();
        this.executor = Executors.newFixedThreadPool(threads);
    }

    public synchronized List<GetRequest> getAllRequests() {
        return new ArrayList<>(requests);
    }

    public synchronized void start(GetRequest request, FileRequestCallback callback) {
        if (!requests.contains(request)) {
            requests.add(request);
        }
        submit(request, callback);
    }

    /**
     * Starts again a request of this manager that is not running; a running or unknown request is left as it is.
     */
    public synchronized void resumeRequest(GetRequest request, FileRequestCallback callback) {
        if (requests.contains(request) && !running.contains(request)) {
            submit(request, callback);
        }
    }

    private void submit(GetRequest request, FileRequestCallback callback) {
        running.add(request);
        executor.execute(() -> run(request, callback));
    }

    private void run(GetRequest original, FileRequestCallback callback) {
        GetRequest request = original;
        if (callback != null) {
            GetRequest changed = callback.onStart(request);
            if (changed != null) {
                request = changed;
            }
        }
        try {
            File file = fetch(request, callback);
            finish(original);
            if (callback != null) {
                callback.onSuccess(new Response<GetRequest, File, Closeable>(request, file, null));
            }
        } catch (NetworkException e) {
            finish(original);
            if (callback != null) {
                callback.onException(request, e, null);
            }
        }
    }

    private synchronized void finish(GetRequest request) {
        running.remove(request);
        requests.remove(request);
    }

    private File fetch(GetRequest request, FileRequestCallback callback) throws NetworkException {
        List<String> urls = new ArrayList<>();
        if (request.getUrl() != null) {
            urls.add(request.getUrl());
        }
        for (String url : request.getBackupUrls()) {
            if (!urls.contains(url)) {
                urls.add(url);
            }
        }
        if (urls.isEmpty() || request.getFilePath() == null) {
            throw new NetworkException("no url or file path");
        }
        NetworkException failure = null;
        for (String url : urls) {
            try {
                return fetch(url, request, callback);
            } catch (IOException | IllegalArgumentException e) {
                failure = new NetworkException(String.valueOf(e.getMessage()), e);
            }
        }
        throw failure;
    }

    private File fetch(String url, GetRequest request, FileRequestCallback callback) throws IOException,
        NetworkException {
        File target = new File(request.getFilePath());
        File part = new File(target.getPath() + ".part");
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        try (okhttp3.Response response = client.newCall(new Request.Builder().url(url).get().build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            long total = response.body().contentLength();
            long done = 0;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    digest.update(buffer, 0, count);
                    done += count;
                    if (callback != null) {
                        callback.onProgress(request, new Progress(done, total));
                    }
                }
            }
        }
        String expected = request.getSha256();
        // A sha256 mismatch is not caught by the URL loop, unlike IO errors, so no backup URL is
        // tried after it.
        if (expected != null && !expected.isEmpty() && !expected.equalsIgnoreCase(hex(digest.digest()))) {
            part.delete();
            throw new NetworkException("sha256 mismatch");
        }
        // An existing target is deleted first; a failed delete or rename becomes an IOException,
        // so the loop moves on to the next URL.
        if (target.exists() && !target.delete() || !part.renameTo(target)) {
            throw new IOException("cannot move download to " + target);
        }
        return target;
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format(Locale.ROOT, "%02x", b));
        }
        return builder.toString();
    }

    public static class Builder {
        private final String name;
        private GlobalRequestConfig config;

        public Builder(String name) {
            this.name = name;
        }

        public Builder commonConfig(GlobalRequestConfig config) {
            this.config = config;
            return this;
        }

        /**
         * Context and name are ignored in this stub.
         */
        public DownloadManager build(Context context) {
            return new DownloadManager(this);
        }
    }
}

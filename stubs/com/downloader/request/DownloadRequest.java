// Stand-in for PRDownloader's DownloadRequest: fetches the URL into dirPath/fileName on a background thread.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Unlike the library's request, this one cannot be paused, resumed or cancelled, and it takes no
 * headers.
 */
public class DownloadRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final int MAX_REDIRECTS = 5;
    private static final long PROGRESS_INTERVAL_MS = 100;

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnProgressListener onProgressListener;

    public DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    /**
     * Kept for the caller; this stand-in has no pause, so it is never called.
     */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        // Only stored here; in the library it fires after PRDownloader.pause is called with this
        // request's id.
        onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /**
     * Starts the download in the background and returns its id. Start, progress, completion and
     * errors are reported on the main thread, in that order.
     */
    public int start(final OnDownloadListener listener) {
        // A running counter here; the library derives the id from url, folder and file name, so
        // the same download gets the same id.
        int id = NEXT_ID.getAndIncrement();
        PRDownloader.execute(new Runnable() {
            @Override
            public void run() {
                download(listener);
            }
        });
        return id;
    }

    private void download(final OnDownloadListener listener) {
        if (onStartOrResumeListener != null) {
            final OnStartOrResumeListener startListener = onStartOrResumeListener;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    startListener.onStartOrResume();
                }
            });
        }
        File file = new File(dirPath, fileName);
        // The bytes go to a temporary file beside the target; only a complete download replaces it.
        File part = new File(dirPath, fileName + ".part");
        HttpURLConnection connection = null;
        try {
            connection = open(url);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("server answered " + code + " " + connection.getResponseMessage());
            }
            long total = connection.getContentLengthLong();
            File dir = new File(dirPath);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create folder " + dirPath);
            }
            InputStream in = connection.getInputStream();
            // This always starts over and overwrites any earlier part file; the library resumes a
            // paused download from the bytes already written.
            OutputStream out = new FileOutputStream(part);
            long written = 0;
            long lastReport = 0;
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    written += read;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        postProgress(written, total);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (!part.renameTo(file)) {
                throw new IOException("cannot move the download to " + file);
            }
            postProgress(written, total);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadComplete();
                }
            });
        } catch (final IOException e) {
            part.delete();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new Error(String.valueOf(e.getMessage())));
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Opens the URL, following redirects also between http and https.
     */
    private static HttpURLConnection open(String address) throws IOException {
        URL target = new URL(address);
        for (int i = 0; i <= MAX_REDIRECTS; i++) {
            HttpURLConnection connection = (HttpURLConnection) target.openConnection();
            connection.setInstanceFollowRedirects(true);
            // Fixed here; the library's builder lets callers set both timeouts.
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            int code = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            if (code >= 300 && code < 400 && location != null) {
                connection.disconnect();
                target = new URL(target, location);
            } else {
                return connection;
            }
        }
        throw new IOException("too many redirects for " + address);
    }

    /**
     * Progress is only reported when the server gave the file's length, since it is a share of it.
     */
    private void postProgress(long written, long total) {
        if (onProgressListener == null || total <= 0) {
            return;
        }
        final OnProgressListener progressListener = onProgressListener;
        final Progress progress = new Progress(written, total);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                progressListener.onProgress(progress);
            }
        });
    }
}

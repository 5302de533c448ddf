/*
 * Downloads one HTTP resource into a local file and reports progress and the final outcome to the
 * content provider row at info.getUri(). run() marks the row running and builds a
 * DestinationState, and executeDownload() loops over connections. Each pass calls prepareResume,
 * addHeader, handleResponseCode, readResponseHeaders and transferResponseBody in that order,
 * restarting on a redirect. Any stop is a StopRequestException carrying a status and detail
 * reason, which run() turns into cleanup and a final database update. The shared DownloadInfo is
 * read for settings and retry counters, and checkNotCanceled reads its status under its own
 * monitor.
 */
package com.kwai.chat.components.mydownloadmanager;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import app.ui.resids.CommonUtils;
import app.log.LogControl;
import app.log.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SyncFailedException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Locale;

/**
 * Each instance serves one DownloadInfo and is meant to run once; per-run state lives in
 * DestinationState and per-connection state in ResponseState.
 */
class MyDownloadTask implements Runnable {
    /**
     * executeDownload follows at most this many redirects; the next one fails the download.
     */
    private static final int DEFAULT_MAX_REDIRECTS = 5;

    /**
     * Used in milliseconds (20000) for both the connect and the read timeout of every connection.
     */
    private static final int DEFAULT_TIMEOUT = 20 * 1000;

    /**
     * Upper bound for a 503 Retry-After value, 86400 seconds, before the random spread is added.
     */
    private static final int MAX_RETRY_AFTER = 24 * 3600; // in seconds

    private static final int MIN_RETRY_AFTER = 30; // in seconds

    /**
     * Progress is written to the database once more than 30720 bytes arrive after the last write,
     * or on the time rule below.
     */
    private static final int MIN_PROGRESS_STEP = 30 * 1024; // in bytes

    private static final int MIN_PROGRESS_TIME = 1500; // in milliseconds

    private static final String STATIC_TAG = "MyDM";

    // ------

    private static class DestinationState {
        /**
         * Normalized by parseMimeType: lower-cased with any ";" parameters dropped, or null when
         * info has no MIME type, in which case readResponseHeaders fills it from Content-Type.
         */
        public String mimeType;

        /**
         * The URL the next connection opens; it starts as info.getUrl() and each followed redirect
         * replaces it.
         */
        public String currentUrl;

        public String filePath;

        /**
         * Set only by a 301 or 303 redirect; updateDownloadStatus writes it to the "url" column so
         * later runs start from it.
         */
        public String permanentUrl;

        /**
         * Opened in append mode by prepareResume or truncating by readResponseHeaders;
         * closeDestination sets it back to null so a later close is a no-op.
         */
        public FileOutputStream outputStream;

        /**
         * True only after a 503 or a retryable transfer error; updateDownloadStatus uses it to
         * decide how to update "failedNumber".
         */
        public boolean retryable = false;

        /**
         * Despite the name it first holds the Retry-After seconds; handleResponseCode converts it
         * to milliseconds, and it stays 0 when no retry delay applies.
         */
        public int retryAfterMillis = 0;

        public int redirectCount = 0;

        /**
         * Set once the first non-empty chunk is read, so a retryable failure after some data
         * resets "failedNumber" to 1 instead of incrementing it.
         */
        public boolean receivedData = false;


        /**
         * Copies the MIME type, URL and file path from info, so later changes to info during the
         * run do not affect this state.
         */
        public DestinationState(final DownloadInfo info) {
            info.getId();
            this.mimeType = parseMimeType(info.getMimeType());
            this.currentUrl = info.getUrl();
            this.filePath = info.getFilePath();
        }
    }

    // ------

    private static class StopRequestException extends Throwable {
        private static final long serialVersionUID = 1L;

        /**
         * Read by run() as the final status; it may be a paused status (which keeps the partial
         * file) rather than a failure.
         */
        public int mFinalDownloadStatus;

        public int mFinalDetailReason;


        public StopRequestException(final int downloadStatus, final int detailReason, final String message) {
            super(message);
            this.mFinalDownloadStatus = downloadStatus;
            this.mFinalDetailReason = detailReason;
        }

        public StopRequestException(final int downloadStatus, final int detailReason, final String message, final Throwable cause) {
            super(message, cause);
            this.mFinalDownloadStatus = downloadStatus;
            this.mFinalDetailReason = detailReason;
        }
    }

    // ------

    private static class ResponseState {
        public String contentDisposition;

        public String contentLocation;

        /**
         * Kept as the raw header string; when resuming it is the full size from info, not the size
         * of the remaining range.
         */
        public String contentLength;

        /**
         * Bytes in the destination file so far; when resuming it starts at the existing file
         * length, so it always counts from the start of the file.
         */
        public long bytesSoFar = 0;

        public String etag;

        /**
         * Set by prepareResume when a non-empty file exists; it makes handleResponseCode expect
         * 206 and makes readResponseHeaders skip its setup.
         */
        public boolean resumed = false;

        /**
         * The number of bytes when the progress was last stored
         */
        public long lastNotifiedBytes = 0;

        /**
         * The time (System.currentTimeMillis()) when the progress was last
         * stored
         */
        public long lastNotifiedTime = 0;
    }

    // ------

    private static class RetryDownload extends Throwable {
        private static final long serialVersionUID = 1L;
    }

    // ------

    private Context context;

    /**
     * Shared with other code: its status is polled for pause or cancel and its counters feed the
     * retry decisions.
     */
    private DownloadInfo info;

    // ------

    public MyDownloadTask(final Context context, final DownloadInfo info) {
        this.context = context;
        this.info = info;

        if (LogControl.getTraceEnabled("log_control_mydownloadmanager")) {
            Logger.logDebug(STATIC_TAG, "MyDownloadTask this=" + this + ", url=" + info.getUrl());
        }
    }

    // ------

    /**
     * Adds the request headers, including the headers for a resumed download.
     */
    private void addHeader(final ResponseState responseState, final HttpURLConnection connection) {
        // Caller-supplied headers are added first, so a User-Agent among them takes precedence
        // over the default below.
        for (final RequestHeader header : this.info.getObservers()) {
            connection.addRequestProperty(header.getHeader(), header.getValue());
        }

        if (connection.getRequestProperty("User-Agent") == null) {
            String userAgent = info.getUserAgent();
            if (userAgent == null) {
                userAgent = "MyDownloadManager";
            }

            connection.addRequestProperty("User-Agent", userAgent);
        }

        // HTTP 1.1 support requires the "Connection: close" header to disable
        // keep-alive.
        connection.setRequestProperty("Accept-Encoding", "identity");
        connection.setRequestProperty("Connection", "close");
        // For a resumed transfer a file of 1000 bytes gives "Range: bytes=1000-"; with a stored
        // ETag, If-Match makes a server whose copy changed refuse the range instead of sending
        // different bytes.
        if (responseState.resumed) {
            if (responseState.etag != null) {
                connection.addRequestProperty("If-Match", responseState.etag);
            }
            connection.addRequestProperty("Range", "bytes=" + responseState.bytesSoFar + "-");
        }
    }

    /**
     * Check if the download has been canceled. (includes the case where the
     * download has been paused).
     */
    private void checkNotCanceled() throws StopRequestException {
        // Reads the status under info's monitor; a paused status is checked first, so it maps to
        // PAUSED with REASON_PAUSE_BY_CALLER and the file is kept for a later resume.
        synchronized (this.info) {
            if (MyDownloadStatusEnum.isPaused(this.info.getDownloadStatus())) {
                throw new StopRequestException(MyDownloadStatusEnum.DOWNLOAD_STATUS_PAUSED, MyDetailReasonEnum.REASON_PAUSE_BY_CALLER, "download canceled");
            }
            if (MyDownloadStatusEnum.isCanceled(this.info.getDownloadStatus())) {
                throw new StopRequestException(MyDownloadStatusEnum.DOWNLOAD_STATUS_CANCELED, 0, "download canceled");
            }
        }
    }

    /**
     * Check the state of connectivity and throws a StopRequestException if the
     * download should be stopped.
     */
    private void checkNetworkAvailable() throws StopRequestException {
        // No connectivity at all pauses with REASON_PAUSE_WAIT_FOR_NETWORK, so run() records a
        // pause rather than a failure.
        if (!CommonUtils.isNetworkAvailable(this.context)) {
            throw new StopRequestException(MyDownloadStatusEnum.DOWNLOAD_STATUS_PAUSED, MyDetailReasonEnum.REASON_PAUSE_WAIT_FOR_NETWORK, "no network available");
        }

        // When info.shouldWaitForNetwork() returns false the download pauses with
        // REASON_PAUSE_WAIT_FOR_ALLOWED_NETWORK.
        final boolean wcdma = this.info.shouldWaitForNetwork();
        if (!wcdma) {
            throw new StopRequestException(MyDownloadStatusEnum.DOWNLOAD_STATUS_PAUSED, MyDetailReasonEnum.REASON_PAUSE_WAIT_FOR_ALLOWED_NETWORK, "not allowed network");
        }
    }

    /**
     * Closes the destination and deletes the target file depending on the
     * final status.
     *
     * @param state
     * @param prevStatusCode
     */
    private void cleanupFailedDownload(final DestinationState state, final int prevStatusCode) {
        // The stream is closed before any delete so no open handle remains on the file.
        closeDestination(state);

        final int statusCode = prevStatusCode;
        if (state.filePath != null) {
            // Only failed or canceled outcomes delete the file; a paused or successful one keeps
            // it, which is what lets prepareResume append to it next time.
            if (MyDownloadStatusEnum.isFailed(statusCode) || MyDownloadStatusEnum.isCanceled(statusCode)) {
                final File f = new File(state.filePath);
                f.delete();

                if (LogControl.getFileEnabled("log_control_mydownloadmanager")) {
                    Logger.logWarn(STATIC_TAG, "download fail delete " + state.filePath);
                }
            }
        }
    }

    /**
     * Close the destination output stream.
     */
    private void closeDestination(final DestinationState state) {
        // Close errors are logged and swallowed so cleanup in run() still proceeds to the status
        // update.
        try {
            // close the file
            if (state.outputStream != null) {
                state.outputStream.close();
                // Clearing the field lets transferResponseBody and prepareResume tell that no
                // stream is open.
                state.outputStream = null;
            }
        } catch (final IOException ex) {
            // nothing can really be done if the file can't be closed
            if (LogControl.getConsoleEnabled("log_control_mydownloadmanager")) {
                Logger.logError(STATIC_TAG, "closeDestination IOException url:" + this.info.getUrl());
            }
        }
    }

    /**
     * Runs the HTTP request, following redirects, until the response body has
     * been transferred.
     *
     * @throws StopRequestException if the download has to stop
     */
    private void executeDownload(final DestinationState state) throws StopRequestException {
        // Each pass opens a new connection; only RetryDownload (thrown for a followed redirect)
        // loops, every other outcome returns or throws out.
        while (true) {
            HttpURLConnection conn = null;
            try {
                URL url = null;
                try {
                    url = new URL(state.currentUrl);
                } catch (final MalformedURLException e) {
                    // A malformed URL fails at once with REASON_FAIL_BAD_REQUEST, before any
                    // network check.
                    throw new StopRequestException(MyDownloadStatusEnum.DOWNLOAD_STATUS_FAILED, MyDetailReasonEnum.REASON_FAIL_BAD_REQUEST, e.getMessage());
                }

                try {
                    this.checkNetworkAvailable();

                    // Connectivity is checked before each attempt, including after every redirect.
                    conn = (HttpURLConnection) url.openConnection();
                    // Redirects are handled by handleResponseCode so they can be counted and so
                    // 301/303 can update permanentUrl.
                    conn.setInstanceFollowRedirects(false);
                    conn.setConnectTimeout(DEFAULT_TIMEOUT);
                    conn.setReadTimeout(DEFAULT_TIMEOUT);

                    // A new ResponseState per pass means resume data is recomputed from the file
                    // each time prepareResume runs.
                    final ResponseState responseState = new ResponseState();
                    this.prepareResume(state, responseState);
                    this.addHeader(responseState, conn);
                    // getResponseCode sends the request, so all headers must be set before this
                    // call.
                    this.handleResponseCode(state, responseState, conn, conn.getResponseCode());
                    if (LogControl.getTraceEnabled("log_control_mydownloadmanager")) {
                        Logger.logDebug(STATIC_TAG, "received response for " + this.info.getUrl());
                    }
                    this.readResponseHeaders(state, responseState, conn);
                    this.transferResponseBody(state, responseState, conn);

                    return;
                } catch (final IOException e) {
                    // Any I/O error here, such as a timeout while getting the response code, fails
                    // the download with REASON_FAIL_HTTP_ERROR.
                    throw new StopRequestException(MyDownloadStatusEnum.DOWNLOAD_STATUS_FAILED, MyDetailReasonEnum.REASON_FAIL_HTTP_ERROR, "", e);
                } finally {
                    if (conn != null) {
                        // The finally block runs before the RetryDownload catch, so the old
                        // connection is closed before the next pass opens a new one.
                        conn.disconnect();
                    }
                }
            } catch (final RetryDownload exp) {
                // The loop restarts with state.currentUrl already set to the redirect target.
                continue;
            }
        }
    }

    private void handleResponseCode(final DestinationState state, final ResponseState response, final HttpURLConnection conn, final int responseCode) throws RetryDownload, StopRequestException {
        // A 503 is retried only while info.getFailedNumber() is below 5; from 5 on it falls
        // through to the status check below and fails as an HTTP error.
        if (responseCode == 503 && this.info.getFailedNumber() < 5) {
            if (LogControl.getFileEnabled("log_control_mydownloadmanager")) {
                Logger.logWarn(STATIC_TAG, "got HTTP response code 503");
            }
            state.retryable = true;
            // getHeaderFieldInt returns -1 when Retry-After is absent or not an integer.
            final int retry = conn.getHeaderFieldInt("Retry-After", -1);
            try {
                if (LogControl.getFileEnabled("log_control_mydownloadmanager")) {
                    Logger.logWarn(STATIC_TAG, "Retry-After :" + retry);
                }
                state.retryAfterMillis = retry;

                // Example: Retry-After 10 is raised to 30, then 0 to 30 random seconds are added,
                // giving 30000 to 60000 ms; 100000 is cut to 86400, giving 86400000 to 86430000
                // ms.
                if (state.retryAfterMillis >= 0) {
                    if (state.retryAfterMillis < MIN_RETRY_AFTER) {
                        state.retryAfterMillis = MIN_RETRY_AFTER;
                    } else if (state.retryAfterMillis > MAX_RETRY_AFTER) {
                        state.retryAfterMillis = MAX_RETRY_AFTER;
                    }

                    // The random spread of up to MIN_RETRY_AFTER seconds keeps many downloads from
                    // retrying at the same moment.
                    state.retryAfterMillis += Helpers.random.nextInt(MIN_RETRY_AFTER + 1);
                    state.retryAfterMillis *= 1000;
                } else {
                    // With no usable Retry-After the delay is left at 0.
                    state.retryAfterMillis = 0;
                }
            } catch (final NumberFormatException ex) {
                // ignored
            }
            throw new StopRequestException(MyDownloadStatusEnum.DOWNLOAD_STATUS_PAUSED, MyDetailReasonEnum.REASON_PAUSE_WAIT_TO_RETRY, "got 503 Service Unavailable, will retry later");
        }

        // 301, 302, 303 and 307 are followed; other 3xx codes reach the status check and fail.
        if ((responseCode == 301) || (responseCode == 302) || (responseCode == 303) || (responseCode == 307)) {
            if (LogControl.getTraceEnabled("log_control_mydownloadmanager")) {
                Logger.logDebug(STATIC_TAG, "got HTTP redirect " + responseCode);
            }

            // redirectCount starts at 0, so five redirects are followed and a sixth fails with
            // REASON_FAIL_TOO_MANY_REDIRECTS.
            if (state.redirectCount >= MyDownloadTask.DEFAULT_MAX_REDIRECTS) {
                throw new StopRequestException(MyDownloadStatusEnum.DOWNLOAD_STATUS_FAILED, MyDetailReasonEnum.REASON_FAIL_TOO_MANY_REDIRECTS, "too many redirects");
            }

            final String location = conn.getHeaderField("Location");
            if (location != null) {
                if (LogControl.getTraceEnabled("log_control_mydownloadmanager")) {
                    Logger.logDebug(STATIC_TAG, "Location :" + location);
                }

                String newUri;
                try {
                    // Location is resolved against state.currentUrl, the URL that gave this
                    // redirect.
                    newUri = new URI(state.currentUrl).resolve(new URI(location)).toString();
                } catch (final URISyntaxException e) {
                    if (LogControl.getConsoleEnabled("log_control_mydownloadmanager")) {
                        Logger.logError(STATIC_TAG, "Couldn't resolve redirect URI " + location + " for " + this.info.getUrl());
                    }
                    throw new StopRequestException(MyDownloadStatusEnum.DOWNLOAD_STATUS_FAILED, MyDetailReasonEnum.REASON_FAIL_HTTP_ERROR, "Couldn't resolve redirect URI");
                }

                // A redirect without a Location header skips this block and fails in the status
                // check, since a 3xx never equals 200 or 206.
                ++state.redirectCount;
                state.currentUrl = newUri;
                // 302 and 307 change only currentUrl for this run; 301 and 303 also set
                // permanentUrl, which is stored with the final status.
                if ((responseCode == 301) || (responseCode == 303)) {
                    // use the new URI for all future requests (should a retry
                    // become necessary)
                    state.permanentUrl = newUri;
                    if (LogControl.getFileEnabled("log_control_mydownloadmanager")) {
                        Logger.logWarn(STATIC_TAG, "redirect newUri=" + newUri + ", will replace oldUrl=" + state.currentUrl);
                    }
                }
                throw new RetryDownload();
            }
        }

        // A resumed request sent a Range header, so only 206 Partial Content is accepted; a 200
        // here would restart the body from byte 0 and is failed instead.
        int expectedStatus = response.resumed ? 206 : 200;

        if (responseCode != expectedStatus) {
            throw new StopRequestException(MyDownloadStatusEnum.DOWNLOAD_STATUS_FAILED, MyDetailReasonEnum.REASON_FAIL_HTTP_ERROR, "http error " + responseCode);
        }
    }

    /**
     * Throws the StopRequestException matching the network state and the
     * retry count.
     */
    private void handleTransferError(final DestinationState state, final String errorMessage, final Throwable ex) throws StopRequestException {
        // Without connectivity the error becomes a pause that waits for the network, not a counted
        // retry.
        if (!CommonUtils.isNetworkAvailable(this.context)) {
            throw new StopRequestException(MyDownloadStatusEnum.DOWNLOAD_STATUS_PAUSED, MyDetailReasonEnum.REASON_PAUSE_WAIT_FOR_NETWORK, errorMessage, ex);
        }
        // Example: with a max retry count of 3, failed numbers 0 to 2 pause to retry and 3 fails
        // with REASON_FAIL_EXCEED_MAX_RETRY_COUNT; a max of 0 always fails.
        if (this.info.getMaxRetryCount() > 0 && this.info.getFailedNumber() < this.info.getMaxRetryCount()) { // try again
            // later
            state.retryable = true;
            throw new StopRequestException(MyDownloadStatusEnum.DOWNLOAD_STATUS_PAUSED, MyDetailReasonEnum.REASON_PAUSE_WAIT_TO_RETRY, errorMessage, ex);
        } else {
            // give up
            throw new StopRequestException(MyDownloadStatusEnum.DOWNLOAD_STATUS_FAILED, MyDetailReasonEnum.REASON_FAIL_EXCEED_MAX_RETRY_COUNT, errorMessage, ex);
        }
    }

    /**
     * Prepare for a resumed download.
     *
     * @throws StopRequestException if download can't be resumed
     */
    private void prepareResume(final DestinationState state, final ResponseState response) throws StopRequestException {
        // An empty or null path skips resume, and readResponseHeaders then uses info's path.
        if (!TextUtils.isEmpty(state.filePath)) {
            if (!Helpers.isFilenameValid(state.filePath)) {
                throw new StopRequestException(MyDownloadStatusEnum.DOWNLOAD_STATUS_FAILED, MyDetailReasonEnum.REASON_FAIL_INVALID_FILE_PATH, "found invalid filepath");
            }

            final File f = new File(state.filePath);
            // A missing file also means a fresh start; resumed stays false.
            if (f.exists()) {
                final long fileLength = f.length();
                // An empty file is deleted so the request is sent without a Range header.
                if (fileLength == 0) {
                    // The download hadn't actually started, we can restart from
                    // scratch
                    f.delete();
                    if (LogControl.getFileEnabled("log_control_mydownloadmanager")) {
                        Logger.logWarn(STATIC_TAG, "closeDestination 1 IOException url:" + this.info.getUrl());
                    }
                } else {
                    // All right, we'll be able to resume this download
                    closeDestination(state);
                    try {
                        // Append mode keeps the existing bytes; any stream left by an earlier pass
                        // was closed just above so it is not leaked.
                        state.outputStream = new FileOutputStream(state.filePath, true);
                    } catch (final FileNotFoundException exc) {
                        throw new StopRequestException(MyDownloadStatusEnum.DOWNLOAD_STATUS_FAILED, MyDetailReasonEnum.REASON_FAIL_OPEN_DESTINATION_FILE_EXCEPTION, "while opening file for resume: " + exc.toString(), exc);
                    }
                    // The existing length becomes the Range start and the starting count for
                    // progress and the final length check.
                    response.bytesSoFar = fileLength;
                    // With the total known from an earlier run it becomes contentLength, so the
                    // end-of-stream check compares the whole file against it.
                    if (this.info.getTotalBytes() > 0) {
                        response.contentLength = Long.toString(this.info.getTotalBytes());
                    }
                    // The stored ETag is sent as If-Match by addHeader.
                    response.etag = this.info.getETag();
                    response.resumed = true;
                }
            }
        }
    }

    /**
     * Read HTTP response headers and take appropriate action, including
     * setting up the destination file and updating the database.
     */
    private void readResponseHeaders(final DestinationState state, final ResponseState response, final HttpURLConnection conn) throws StopRequestException {
        // A resumed transfer already has its stream and length from prepareResume, so headers are
        // not reread and the file is not truncated.
        if (response.resumed) {
            return;
        }

        response.contentDisposition = conn.getHeaderField("Content-Disposition");
        response.contentLocation = conn.getHeaderField("Content-Location");

        if (state.mimeType == null) {
            state.mimeType = parseMimeType(conn.getHeaderField("Content-Type"));
        }

        response.etag = conn.getHeaderField("ETag");

        final String transferEncoding = conn.getHeaderField("Transfer-Encoding");
        // Content-Length is used only when Transfer-Encoding is absent; with chunked encoding
        // contentLength stays null and the total is taken from the bytes actually read.
        if (transferEncoding == null) {
            response.contentLength = conn.getHeaderField("Content-Length");
            // A missing or unparsable header yields 0 here, which is stored in info as the total.
            final long totalSize = CommonUtils.parseLongOr(response.contentLength, 0);
            this.info.setTotalBytes(totalSize);

            if (totalSize <= 0) {
                Logger.logWarn(STATIC_TAG, "Content-Length:" + response.contentLength + ", url=" + this.info.getUrl() + ", info.totalSize=" + this.info.getTotalBytes());
            }
            if (LogControl.getTraceEnabled("log_control_mydownloadmanager")) {
                Logger.logDebug(STATIC_TAG, "readResponseHeaders totalSize= " + totalSize);
            }
        } else {
            if (LogControl.getTraceEnabled("log_control_mydownloadmanager")) {
                Logger.logDebug(STATIC_TAG, "ignoring content-length because of xfer-encoding");
            }
        }

        if (LogControl.getTraceEnabled("log_control_mydownloadmanager")) {
            final StringBuilder header = new StringBuilder(150);
            header.append("Content-Disposition: ").append(response.contentDisposition);
            header.append("\n").append("Content-Location: ").append(response.contentLocation);
            header.append("\n").append("Content-Length: ").append(response.contentLength);
            header.append("\n").append("Content-Type: ").append(state.mimeType);
            header.append("\n").append("ETag: ").append(response.etag);
            header.append("\n").append("Transfer-Encoding: ").append(transferEncoding);
            Logger.logDebug(STATIC_TAG, header.toString());
        }

        // The destination always comes from info.getFilePath(), whatever Content-Disposition or
        // Content-Location say.
        String filename = this.info.getFilePath();

        long contentLength = 0;
        if (response.contentLength != null) {
            // A Content-Length that is present but not numeric throws NumberFormatException here,
            // which run() records as a failure with REASON_FAIL_HTTP_ERROR.
            contentLength = Long.parseLong(response.contentLength);
        }

        try {
            Helpers.generateSaveFile(filename, contentLength);
            state.filePath = filename;
        } catch (final Helpers.GenerateSaveFileError exc) {
            // When bit 0x1000 of the reason is set the stop is a failure; otherwise it is a pause,
            // so those file errors can be retried later.
            throw new StopRequestException((exc.mReason & 0x1000) == 0x1000 ? MyDownloadStatusEnum.DOWNLOAD_STATUS_FAILED : MyDownloadStatusEnum.DOWNLOAD_STATUS_PAUSED, exc.mReason, exc.mMessage);
        }

        try {
            // Opened without append, so any old content at this path is truncated and the fresh
            // body starts at byte 0.
            state.outputStream = new FileOutputStream(state.filePath);
        } catch (final FileNotFoundException exc) {
            throw new StopRequestException(MyDownloadStatusEnum.DOWNLOAD_STATUS_FAILED, MyDetailReasonEnum.REASON_FAIL_OPEN_DESTINATION_FILE_EXCEPTION, "while open destination file: " + exc.toString(), exc);
        }

        if (LogControl.getTraceEnabled("log_control_mydownloadmanager")) {
            Logger.logDebug(STATIC_TAG, "writing " + this.info.getUrl() + " to " + state.filePath);
        }

        final ContentValues values = new ContentValues();
        if (response.etag != null) {
            values.put("ETag", response.etag);
        }

        if (state.mimeType != null) {
            values.put("mimeType", state.mimeType);
        }

        final long resumingTotalSize = this.info.getTotalBytes();
        if (resumingTotalSize <= 0) {
            Logger.logWarn(STATIC_TAG, "updateDatabaseFromHeaders but mInfo.getTotalBytes() <=0");
        }

        // The total set from Content-Length above is written if positive; otherwise contentLength
        // is parsed again with 0 as fallback and both info and the row get that value.
        if (resumingTotalSize > 0) {
            values.put("totalBytes", resumingTotalSize);
        } else {
            final long totalBytes = CommonUtils.parseLongOr(response.contentLength, 0);
            this.info.setTotalBytes(totalBytes);
            values.put("totalBytes", totalBytes);
        }

        // ETag, MIME type and total are saved before the body is read so a later run can resume
        // with If-Match and the known total.
        this.context.getContentResolver().update(this.info.getUri(), values, null, null);

        // Connectivity is checked once more after the headers, before any body byte is read.
        this.checkNetworkAvailable();
    }

    private static String parseMimeType(final String contentType) {
        try {
            // For example " Text/HTML; charset=UTF-8" becomes "text/html"; a null input throws
            // NullPointerException and returns null.
            final String typeString = contentType.trim().toLowerCase(Locale.ENGLISH);
            final int semicolonIndex = typeString.indexOf(';');
            if (semicolonIndex != -1) {
                return typeString.substring(0, semicolonIndex);
            }
            return typeString;
        } catch (final NullPointerException e) {
            return null;
        }
    }

    /**
     * Read the response body in chunks of 20kb and store it in the destination
     * file.
     */
    private void transferResponseBody(final DestinationState state, final ResponseState response, final HttpURLConnection conn) throws StopRequestException {
        // The 20480-byte buffer bounds each read and write.
        final byte data[] = new byte[20480];

        InputStream entityStream;
        try {
            entityStream = conn.getInputStream();
        } catch (final IOException ex) {
            // handleTransferError always throws, so an error opening the body becomes a pause or a
            // failure by its retry rules.
            this.handleTransferError(state, "open resp entity: " + ex.toString(), ex);
            return;
        }

        while (true) {
            this.checkNetworkAvailable();
            int bytesRead;
            try {
                bytesRead = entityStream.read(data);
            } catch (final IOException e) {
                // The byte count reached is saved under "currentytes" before the error is
                // classified, so a later resume shows the right progress.
                final ContentValues values = new ContentValues();
                values.put("currentytes", response.bytesSoFar);
                this.context.getContentResolver().update(this.info.getUri(), values, null, null);

                this.handleTransferError(state, "read response: " + e.toString(), e);

                return;
            }
            if (bytesRead == -1) { // success, end of stream
                // On a clean end of stream the final count is saved, and for a body without
                // Content-Length the total is set to what was read.
                final ContentValues values = new ContentValues();
                values.put("currentytes", response.bytesSoFar);
                if (response.contentLength == null) {
                    values.put("totalBytes", response.bytesSoFar);
                }
                this.context.getContentResolver().update(this.info.getUri(), values, null, null);

                // Example: resuming a 5000-byte total from a 1000-byte file, reading 4000 more
                // bytes passes; stopping at 4990 fails with REASON_FAIL_MISMATCHED_CONTENT_LENGTH
                // and the file is deleted.
                final boolean lengthMismatched = (response.contentLength != null) && (response.bytesSoFar != Long.parseLong(response.contentLength));
                if (lengthMismatched) {
                    throw new StopRequestException(MyDownloadStatusEnum.DOWNLOAD_STATUS_FAILED, MyDetailReasonEnum.REASON_FAIL_MISMATCHED_CONTENT_LENGTH, "closed socket before end of file");
                }

                // close now
                try {
                    entityStream.close();
                } catch (final IOException e) {
                    // ignore error closing stream
                }

                // The stream is closed here on success; syncDestination later opens its own handle
                // for the sync.
                this.closeDestination(state);
                return;
            }

            state.receivedData = true;

            this.checkNotCanceled();

            // Bytes still expected, taken before the write so the space check below can compare it
            // with the free space.
            final long remaingingBytes = Math.abs(this.info.getTotalBytes() - response.bytesSoFar);
            try {
                // The stream can be null if closeDestination ran earlier; it is reopened in append
                // mode so written data is kept.
                if (state.outputStream == null) {
                    state.outputStream = new FileOutputStream(state.filePath, true);
                }
                state.outputStream.write(data, 0, bytesRead);
            } catch (final IOException ex) {
                // Write errors are classified in order: media not mounted, then too little space,
                // then an "ENOSPC" message, then any other error.
                if (!Helpers.isExternalMediaMounted()) {
                    throw new StopRequestException(MyDownloadStatusEnum.DOWNLOAD_STATUS_FAILED, MyDetailReasonEnum.REASON_FAIL_STORAGE_NOT_AVALIABLE, "external media not mounted while writing destination file");
                }

                final long availibleBytes = Helpers.getAvailableBytes(Helpers.getFilesystemRoot(state.filePath));
                // Example: 10 MB still expected plus the 31457280-byte margin is compared with
                // free space; if free space is smaller the download fails with
                // REASON_FAIL_INSUFFICIENT_SPACE.
                if (Math.abs(remaingingBytes) + 31457280L > Math.abs(availibleBytes)) {
                    if (LogControl.getConsoleEnabled("log_control_mydownloadmanager")) {
                        Logger.logError(STATIC_TAG, "insufficient space while writing destination file, fileName=" + state.filePath + ", availableBytes=" + availibleBytes //
                                + ", notDownloadedSize=" + remaingingBytes);
                    }
                    throw new StopRequestException(MyDownloadStatusEnum.DOWNLOAD_STATUS_FAILED, MyDetailReasonEnum.REASON_FAIL_INSUFFICIENT_SPACE, "insufficient space while writing destination file", ex);
                }

                // The message text is searched because the IOException type does not tell this
                // error apart.
                if (ex.toString().contains("ENOSPC")) {
                    if (LogControl.getConsoleEnabled("log_control_mydownloadmanager")) {
                        Logger.logError(STATIC_TAG, "ENOSPC while writing destination file, fileName=" + state.filePath);
                    }
                    throw new StopRequestException(MyDownloadStatusEnum.DOWNLOAD_STATUS_FAILED, MyDetailReasonEnum.REASON_FAIL_TOO_MANY_OPEN_FILES, "too many open files", ex);
                } else {
                    throw new StopRequestException(MyDownloadStatusEnum.DOWNLOAD_STATUS_FAILED, MyDetailReasonEnum.REASON_FAIL_OPEN_DESTINATION_FILE_EXCEPTION, "while writing destination file: " + ex.toString(), ex);
                }
            }
            // The count is advanced only after a successful write, so it matches what is in the
            // file.
            response.bytesSoFar += bytesRead;
            final long now = System.currentTimeMillis();
            // Because lastNotifiedTime starts at 0, the first chunk always causes a write; after
            // that a write needs over 30720 new bytes or over 1500 ms since the last one.
            if ((response.bytesSoFar - response.lastNotifiedBytes > MIN_PROGRESS_STEP) || (now - response.lastNotifiedTime > MIN_PROGRESS_TIME)) {
                final ContentValues values = new ContentValues();
                values.put("currentytes", response.bytesSoFar);
                this.context.getContentResolver().update(this.info.getUri(), values, null, null);
                response.lastNotifiedBytes = response.bytesSoFar;
                response.lastNotifiedTime = now;
            }

            // Checked again after the progress write so a pause or cancel takes effect before the
            // next read.
            this.checkNotCanceled();
        }
    }

    /*
     * Stores the final status of the download.
     */
    private void updateDownloadStatus(final int statusCode, final int statusReason, final boolean retryable, final int retryAfter, final boolean gotData, final String filepath, final String permanentUrl, final String mimeType) {
        // Written once per run from the finally block in run(), after cleanupFailedDownload.
        final ContentValues values = new ContentValues();
        values.put("downloadStatus", statusCode);
        values.put("detailReason", statusReason);
        if (permanentUrl != null) {
            values.put("url", permanentUrl);
        }
        if (mimeType != null) {
            values.put("mimeType", mimeType);
        }
        values.put("lastModification", System.currentTimeMillis());
        values.put("retryAfter", retryAfter);

        // Non-retryable outcomes, success included, reset the count to 0; a retryable stop after
        // data sets 1; one before any data adds 1, for example 2 becomes 3.
        if (!retryable) {
            values.put("failedNumber", 0);
        } else {
            if (gotData) {
                values.put("failedNumber", 1);
            } else {
                values.put("failedNumber", this.info.getFailedNumber() + 1);
            }
        }

        this.context.getContentResolver().update(this.info.getUri(), values, null, null);

        // Listeners are told only after the row is updated, so they read the stored final state.
        this.info.postStatusChange(statusCode, statusReason);
    }

    /**
     * Fully execute the download - from making HTTP requests to parsing
     * headers, managing the destination file, and updating the database.
     */
    @Override
    public void run() {
        // The row and listeners are moved to RUNNING only if info is not already in a running
        // status.
        if (!MyDownloadStatusEnum.isRunning(this.info.getDownloadStatus())) {
            final ContentValues statusValue = new ContentValues();
            statusValue.put("downloadStatus", MyDownloadStatusEnum.DOWNLOAD_STATUS_RUNNING);

            this.context.getContentResolver().update(this.info.getUri(), statusValue, CommonUtils.buildInClausePlaceholders("_id", 1), new String[] {
                    String.valueOf(this.info.getId())
            });

            this.info.postStatusChange(MyDownloadStatusEnum.DOWNLOAD_STATUS_RUNNING, 0);
        }

        // Built once per run, so redirect and retry data persist across the passes of
        // executeDownload.
        final DestinationState state = new DestinationState(this.info);
        int finalStatus = MyDownloadStatusEnum.DOWNLOAD_STATUS_RUNNING;
        int finalReason = 0;

        // Only syncDestination and the success status follow executeDownload; any stop skips both.
        try {
            if (LogControl.getTraceEnabled("log_control_mydownloadmanager")) {
                Logger.logDebug(STATIC_TAG, "start download");
            }

            this.executeDownload(state);

            if (LogControl.getTraceEnabled("log_control_mydownloadmanager")) {
                Logger.logDebug(STATIC_TAG, "download completed for " + this.info.getUrl());
            }

            this.syncDestination(state);

            finalStatus = MyDownloadStatusEnum.DOWNLOAD_STATUS_SUCCESSFUL;
        } catch (final StopRequestException error) {
            finalStatus = error.mFinalDownloadStatus;
            finalReason = error.mFinalDetailReason;
        } catch (final Throwable ex) {
            finalStatus = MyDownloadStatusEnum.DOWNLOAD_STATUS_FAILED;
            finalReason = MyDetailReasonEnum.REASON_FAIL_HTTP_ERROR;
            if (LogControl.getConsoleEnabled("log_control_mydownloadmanager")) {
                Logger.logError(STATIC_TAG, "Exception for id " + this.info.getId() + ": " + ex);
            }
        } finally {
            // Cleanup runs before the status update so a failed or canceled file is gone before
            // listeners hear the outcome.
            this.cleanupFailedDownload(state, finalStatus);

            // finalStatus stays RUNNING only if something was thrown past the catches; otherwise
            // it is the success, pause or failure set above.
            this.updateDownloadStatus(finalStatus, finalReason, state.retryable, state.retryAfterMillis, state.receivedData, state.filePath, state.permanentUrl, state.mimeType);

            // Cleared last, after the status is stored and posted.
            this.info.setDownloading(false);
            if (LogControl.getTraceEnabled("log_control_mydownloadmanager")) {
                Logger.logDebug(STATIC_TAG, "download end");
            }
        }
    }

    /**
     * Forces the file's written data to the device after a successful transfer; every error here
     * is only logged, so the download still counts as successful.
     */
    private void syncDestination(final DestinationState state) {
        FileOutputStream downloadFileStream = null;
        try {
            // Append mode opens the file without truncating it, only to obtain a descriptor for
            // the sync.
            downloadFileStream = new FileOutputStream(state.filePath, true);
            downloadFileStream.getFD().sync();
        } catch (final FileNotFoundException ex) {
            // The catches only log, so a sync failure leaves finalStatus at SUCCESSFUL in run().
            if (LogControl.getConsoleEnabled("log_control_mydownloadmanager")) {
                Logger.logError(STATIC_TAG, "syncDestination FileNotFoundException filepath: " + state.filePath);
            }
        } catch (final SyncFailedException ex) {
            if (LogControl.getConsoleEnabled("log_control_mydownloadmanager")) {
                Logger.logError(STATIC_TAG, "syncDestination SyncFailedException filepath: " + state.filePath);
            }
        } catch (final IOException ex) {
            if (LogControl.getConsoleEnabled("log_control_mydownloadmanager")) {
                Logger.logError(STATIC_TAG, "syncDestination IOException filepath: " + state.filePath);
            }
        } catch (final RuntimeException ex) {
            if (LogControl.getConsoleEnabled("log_control_mydownloadmanager")) {
                Logger.logError(STATIC_TAG, "syncDestination RuntimeException filepath: " + state.filePath);
            }
        } finally {
            if (downloadFileStream != null) {
                try {
                    downloadFileStream.close();
                } catch (final Exception ex) {
                    if (LogControl.getConsoleEnabled("log_control_mydownloadmanager")) {
                        Logger.logError(STATIC_TAG, "syncDestination while closing synced file : " + state.filePath);
                    }
                }
            }
        }
    }
}

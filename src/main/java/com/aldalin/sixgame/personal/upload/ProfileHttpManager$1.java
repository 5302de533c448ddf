package com.aldalin.sixgame.personal.upload;

import app.log.Logger;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Streams the image file as the request body. contentLength() reports file.length(), so the file
 * must not change size between sizing and writing.
 */
final class ProfileHttpManager$1 extends RequestBody {
    final MediaType contentType;
    final File file;

    ProfileHttpManager$1(MediaType mediaType, File file) {
        this.contentType = mediaType;
        this.file = file;
    }

    @Override // okhttp3.RequestBody
    public MediaType contentType() {
        return this.contentType;
    }

    @Override
    public long contentLength() {
        return this.file.length();
    }

    @Override // okhttp3.RequestBody
    public void writeTo(BufferedSink bufferedSink) {
        Source source = null;
        try {
            source = Okio.source(this.file);
            Buffer buffer = new Buffer();
            contentLength();
            // Copies in chunks of at most 2048 bytes until read returns -1 at end of file.
            long read = source.read(buffer, 2048L);
            while (true) {
                if (read == -1) {
                    break;
                }
                bufferedSink.write(buffer, read);
                read = source.read(buffer, 2048L);
            }
        } catch (Exception e) {
            Logger.logError(e);
            ProfileHttpManager$1.<RuntimeException>rethrow(e);
        } finally {
            if (source != null) {
                try {
                    source.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }
}

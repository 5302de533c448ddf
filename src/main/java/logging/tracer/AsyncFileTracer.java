/*
 * Writes formatted log entries to a rotating file on a dedicated HandlerThread, using two buffers.
 * Any thread's printLog appends to the active buffer under a lock on this tracer. On MSG_FLUSH the
 * handler thread swaps the buffers, asks LogFileRotator which file to use, and writes the
 * swapped-out buffer while holding a FileLock. A flush is sent at once when the buffered text
 * reaches the configured size; otherwise it is delayed by the flush interval. Expired day
 * directories are removed once, by a FlushTask posted fifteen seconds after construction.
 */
package logging.tracer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class AsyncFileTracer extends Tracer implements Handler.Callback {

    private static final int MSG_FLUSH = 100;
    private static final int MSG_CHANGE_BUFFER_SIZE = 101;
    private static final int MSG_CHANGE_FLUSH_INTERVAL = 102;

    /**
     * Guards flushBuffers against starting again before the current pass ends.
     */
    private volatile boolean flushing = false;

    private LogFileRotator config;

    /**
     * The two buffers trade roles in swapBuffers: activeBuffer always points at one and
     * flushBuffer at the other, so appends and the file write never share a buffer.
     */
    private volatile LogBuffer bufferA;
    private volatile LogBuffer bufferB;
    private volatile LogBuffer activeBuffer;
    private volatile LogBuffer flushBuffer;
    /**
     * Scratch array reused by every write in LogBuffer.writeTo; it is touched only on the handler
     * thread, so it needs no lock.
     */
    private char[] charBuffer;

    private HandlerThread thread;
    private Handler handler;

    private OutputStreamWriter writer;
    private File currentFile;
    private FileChannel channel;

    public AsyncFileTracer(LogFileRotator config) {
        // 63 sets all six level bits from 1 through 32, so the base filter passes every level.
        super(63, true, LogFormatter.INSTANCE);
        this.config = config;
        bufferA = new LogBuffer();
        bufferB = new LogBuffer();
        activeBuffer = bufferA;
        flushBuffer = bufferB;
        charBuffer = new char[8 * 1024];
        // Opens the first file on the constructing thread, so the rotator's directory scan also
        // runs here.
        openWriter();
        thread = null;
        if (thread == null) {
            thread = new HandlerThread(config.getNamePrefix(), config.getThreadPriority());
            thread.start();
        }
        // Messages reach handleMessage on the HandlerThread's looper, and all file writes happen
        // there.
        handler = new Handler(thread.getLooper(), this);
        handler.postDelayed(new FlushTask(this), 15 * 1000);
    }

    private void flushBuffers() {
        // Only the HandlerThread may write, which keeps charBuffer, the writer and the
        // swap-then-write order single-threaded.
        if (Thread.currentThread() != thread) {
            return;
        }
        if (flushing) {
            return;
        }
        flushing = true;
        // Swapping first means entries that arrive during the write wait for the next flush.
        swapBuffers();
        FileLock lock = null;
        try {
            // The file is resolved again on every flush, so day changes and size rotation take
            // effect here; a null writer skips the write.
            Writer output = openWriter();
            if (output != null) {
                if (channel != null) {
                    // Exclusive lock on the whole file, held only while this buffer is written and
                    // released in finally.
                    lock = channel.lock();
                }
                flushBuffer.writeTo(output, charBuffer);
            }
        } catch (Exception e) {
        } finally {
            if (lock != null) {
                try {
                    lock.release();
                } catch (Exception e) {
                }
            }
            // Cleared even when opening or writing failed, so those entries are dropped rather
            // than written on the next flush.
            flushBuffer.clear();
        }
        flushing = false;
    }

    private Writer openWriter() {
        File file = config.getCurrentFile();
        // Reopens when the open file has vanished or lost write access, or when the rotator
        // returns a different file; on the first call currentFile is null, so the equals test
        // forces an open.
        if (currentFile != null && (!currentFile.exists() || !currentFile.canWrite()) || !file.equals(currentFile)) {
            currentFile = file;
            try {
                if (writer != null) {
                    channel = null;
                    writer.flush();
                    writer.close();
                }
            } catch (Exception e) {
            }
            try {
                // Append mode keeps earlier entries when the same file is opened again.
                FileOutputStream out = new FileOutputStream(currentFile, true);
                channel = out.getChannel();
                writer = new OutputStreamWriter(out);
            } catch (IOException e) {
                // A null return means there is no file to write to this round.
                return null;
            }
        }
        return writer;
    }

    private void scheduleFlush() {
        // Nothing is scheduled for an empty buffer, so an idle tracer stops waking its thread.
        if (activeBuffer.getSize() > 0) {
            handler.sendEmptyMessageDelayed(MSG_FLUSH, config.getFlushInterval());
        }
    }

    // New entries go to the active buffer while the other one is written to the file.
    private void swapBuffers() {
        // Shares the monitor with printLog's append, so each entry lands whole in one buffer or
        // the other.
        synchronized (this) {
            if (activeBuffer == bufferA) {
                activeBuffer = bufferB;
                flushBuffer = bufferA;
            } else {
                activeBuffer = bufferA;
                flushBuffer = bufferB;
            }
        }
    }

    @Override
    protected void printLog(int level, String threadName, int threadId, long logTime, String tag, String message, Throwable throwable) {
        // Formatting runs on the caller's thread, outside the lock.
        String text = getFormatter().formatLog(level, threadName, threadId, logTime, tag, message, throwable);
        int size;
        synchronized (this) {
            size = activeBuffer.append(text);
        }
        // Example: with an 8192-char limit, 8000 buffered chars plus a 300-char entry give 8300,
        // so any delayed flush is replaced by an immediate one.
        if (size >= config.getBufferSize()) {
            if (handler.hasMessages(MSG_FLUSH)) {
                handler.removeMessages(MSG_FLUSH);
            }
            handler.sendEmptyMessage(MSG_FLUSH);
        } else if (!handler.hasMessages(MSG_FLUSH)) {
            scheduleFlush();
        }
    }

    public LogFileRotator getConfig() {
        return config;
    }

    /**
     * Writes what is buffered to the file now, on the tracer's thread.
     */
    public void flush() {
        handler.removeMessages(MSG_FLUSH);
        handler.sendEmptyMessage(MSG_FLUSH);
    }

    /**
     * Stops the tracer's thread once the messages already due (a flush just asked for) are done.
     */
    public void quit() {
        thread.quitSafely();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning true below tells Handler that the message was handled.
        switch (msg.what) {
            case MSG_FLUSH:
                try {
                    flushBuffers();
                } catch (Throwable e) {
                }
                // Reschedules only if entries arrived in the active buffer while the flush ran.
                scheduleFlush();
                break;

            // arg1 carries the new size, and the buffered text is written out before the limit
            // changes.
            case MSG_CHANGE_BUFFER_SIZE:
                try {
                    flushBuffers();
                    config.setBufferSize(msg.arg1);
                } catch (Throwable e) {
                }
                break;

            // Flushes under the old interval, applies arg1 as the new one, then reschedules with
            // it.
            case MSG_CHANGE_FLUSH_INTERVAL:
                try {
                    flushBuffers();
                    config.setFlushInterval(msg.arg1);
                } catch (Throwable e) {
                }
                scheduleFlush();
                break;
        }
        return true;
    }

}

/*
 * Holds log text as a queue of strings with a running character count, and streams it to a Writer
 * through a char array the caller supplies. AsyncFileTracer uses two of these, appending to one
 * while the other is written and then cleared.
 */
package logging.tracer;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

class LogBuffer implements Iterable<String> {

    private ConcurrentLinkedQueue<String> queue = null;
    private AtomicInteger size = null;

    public LogBuffer() {
        queue = new ConcurrentLinkedQueue<String>();
        size = new AtomicInteger(0);
    }

    public int append(String text) {
        int len = text.length();
        queue.add(text);
        // Returns the total after this append, which the tracer compares with its buffer-size
        // limit; the counts are String lengths in chars, not bytes.
        return this.size.addAndGet(len);
    }

    public int getSize() {
        return this.size.get();
    }

    public void clear() {
        queue.clear();
        this.size.set(0);
    }

    @Override
    public Iterator<String> iterator() {
        return queue.iterator();
    }

    /**
     * Returns without writing when there is no writer or the scratch array is missing or empty.
     */
    public void writeTo(Writer output, char[] buffer) throws IOException {
        if (output == null || buffer == null || buffer.length == 0) {
            return;
        }
        int sourceLen = 0;
        int destLen = buffer.length;
        int srcOffset = 0;
        int destOffset = 0;
        int free = destLen;
        try {
            Iterator<String> it = queue.iterator();
            while (it.hasNext()) {
                String str = it.next();
                sourceLen = str.length();
                srcOffset = 0;
                // Splits each string across fills of the array. Example with an 8192-char array
                // and two 5000-char entries: the first entry fills 5000 chars, the second adds
                // 3192 and triggers a full 8192-char write, and its last 1808 chars are written
                // after the loop.
                while (sourceLen > 0) {
                    int end;
                    int _len;

                    if (free > sourceLen) {
                        _len = sourceLen;
                    } else {
                        _len = free;
                    }
                    end = srcOffset + _len;
                    str.getChars(srcOffset, end, buffer, destOffset);
                    free -= _len;
                    destOffset += _len;
                    srcOffset = end;
                    sourceLen -= _len;

                    if (free == 0) {
                        output.write(buffer, 0, destLen);
                        free = destLen;
                        destOffset = 0;
                    }
                }
            }
            if (destOffset > 0) {
                output.write(buffer, 0, destOffset);
            }
            output.flush();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

}

// Stand-in for the Walle channel reader (com.meituan.android.walle), which is not on Maven
// Central: reads one id-value entry of an APK's signing block (APK Signature Scheme v2). An APK
// without a signing block, or without the entry, gives null.
package com.meituan.android.walle;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public final class PayloadReader {
    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private PayloadReader() {
    }

    public static String getString(File apkFile, int id) {
        byte[] value = get(apkFile, id);
        return value == null ? null : new String(value, Charset.forName("UTF-8"));
    }

    private static byte[] get(File apkFile, int id) {
        if (apkFile == null || !apkFile.isFile()) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apkFile, "r")) {
            long centralDirOffset = findCentralDirOffset(file);
            if (centralDirOffset < 32) {
                return null;
            }
            ByteBuffer footer = read(file, centralDirOffset - 24, 24);
            long blockSize = footer.getLong();
            if (footer.getLong() != MAGIC_LO || footer.getLong() != MAGIC_HI
                    || blockSize < 24 || blockSize > centralDirOffset - 8) {
                return null;
            }
            long pos = centralDirOffset - blockSize; // first pair, after the leading size field
            long end = centralDirOffset - 24;
            while (pos + 12 <= end) {
                ByteBuffer head = read(file, pos, 12);
                long length = head.getLong();
                int entryId = head.getInt();
                if (length < 4 || pos + 8 + length > end) {
                    return null;
                }
                if (entryId == id) {
                    return read(file, pos + 12, (int) (length - 4)).array();
                }
                pos += 8 + length;
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    private static long findCentralDirOffset(RandomAccessFile file) throws IOException {
        long length = file.length();
        if (length < 22) {
            return -1;
        }
        int maxCommentLength = (int) Math.min(0xffff, length - 22);
        ByteBuffer tail = read(file, length - 22 - maxCommentLength, 22 + maxCommentLength);
        for (int i = maxCommentLength; i >= 0; i--) {
            if (tail.getInt(i) == 0x06054b50) {
                return tail.getInt(i + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}

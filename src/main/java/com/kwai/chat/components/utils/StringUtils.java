package com.kwai.chat.components.utils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.Collection;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * string util
 */
public class StringUtils {

    static {
        Pattern.compile("\\s+");
    }

    /**
     * 连接成字符串
     *
     * @param list the {@code Collection} to handle, may be null
     * @return the separated String, {@code null} if null iterator input
     */
    public static String join(Collection<?> list, String sep) {
        // A null collection gives null, an empty one gives "", and a single non-null element gives
        // its toString(). Null elements and a null sep are omitted, e.g. [a, null, b] with
        // "," gives "a,,b".
        String result = null;
        if (list != null) {
            final Iterator<?> iterator = list.iterator();

            if (iterator != null) {
                if (!iterator.hasNext()) {
                    return "";
                }
                final Object first = iterator.next();
                if (!iterator.hasNext()) {
                    // handle singleton list
                    return first == null ? "" : first.toString();
                }

                // handle arrays
                StringBuffer buf = new StringBuffer(256);
                if (first != null) {
                    buf.append(first);
                }

                while (iterator.hasNext()) {
                    if (sep != null) {
                        buf.append(sep);
                    }
                    final Object obj = iterator.next();
                    if (obj != null) {
                        buf.append(obj);
                    }
                }
                result = buf.toString();
            }
        }
        return result;
    }

    /**
     * utf8
     *
     * @param value
     * @return
     */
    public static byte[] getUtf8Bytes(String value) {
        try {
            // UTF-8 is always available, so the platform-default fallback is practically
            // unreachable. A null value throws.
            return value.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value.getBytes();
        }
    }


    /**
     * EMPTY
     *
     * @return "" if the input specify null
     */
    public static String nullToEmpty(String input) {
        if (input == null) {
            return "";
        }
        return input;
    }


    public static String toHexString(byte[] bytes) {
        if (bytes != null) {
            // BigInteger(1, …) reads the bytes as positive, and %032X pads to at least 32 digits,
            // so a 16-byte MD5 keeps its leading zeros; e.g. {0x0A} gives 31 zeros then "a".
            // Longer inputs lose leading zero bytes.
            return String.format("%1$032X", new BigInteger(1, bytes)).toLowerCase();
        }
        return null;
    }
}

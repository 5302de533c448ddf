/*
 * Builds a 64-bit value with the current minute count in the low 32 bits and a random int in the
 * high 32 bits. The value is rendered as a decimal string or as 8 big-endian bytes.
 */
package com.kwai.middleware.azeroth.preconditions;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class UniqueId {
    private static final Random RANDOM = new Random(System.currentTimeMillis());
    private long value;

    private UniqueId(int timestamp, int randomNumber) {
        value = timestamp | ((long) randomNumber << 32);
    }

    public static UniqueId create() {
        return new UniqueId((int) (System.currentTimeMillis() / TimeUnit.MINUTES.toMillis(1)), RANDOM.nextInt());
    }

    public byte[] toBytes() {
        long value = this.value;
        byte[] bytes = new byte[8];
        // The least significant byte goes last, so bytes[0] holds the top of the random half.
        for (int i = 7; i >= 0; i--) {
            bytes[i] = (byte) (value & 0xFF);
            value >>= 8;
        }

        return bytes;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}

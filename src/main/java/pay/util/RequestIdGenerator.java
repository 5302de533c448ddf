/*
 * Builds a 64-bit id from the current minute and a random int. The id can be read out as eight
 * big-endian bytes or as a decimal string.
 */
package pay.util;

import com.google.common.primitives.Longs;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public final class RequestIdGenerator {
    private long value;

    // Low 32 bits: minutes since the epoch; high 32 bits: a random number.
    private RequestIdGenerator(int minutes, int random) {
        // For example, random 1 and minutes 5 give 4294967301. A negative random value makes the
        // whole id negative.
        this.value = (((long) random) << 32) | ((long) minutes);
    }

    public static RequestIdGenerator create() {
        return new RequestIdGenerator((int) (System.currentTimeMillis() / TimeUnit.MINUTES.toMillis(1)), new Random().nextInt());
    }

    public byte[] toBytes() {
        return Longs.toByteArray(this.value);
    }

    @Override
    public String toString() {
        // A negative value prints with a leading minus sign.
        return String.valueOf(this.value);
    }
}

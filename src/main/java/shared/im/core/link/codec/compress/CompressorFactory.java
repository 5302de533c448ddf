package shared.im.core.link.codec.compress;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Payload compression by the header's encodingType: 0 none, 1 compressed (zlib deflate). Both
 * ends of the link use this class.
 */
public final class CompressorFactory {

    public interface Compressor {
        byte[] compress(byte[] data);

        /**
         * @param decodedLen the length before compression, from the packet header
         */
        byte[] decompress(byte[] data, int decodedLen);
    }

    private static final Compressor NONE = new Compressor() {
        @Override
        public byte[] compress(byte[] data) {
            return data;
        }

        @Override
        public byte[] decompress(byte[] data, int decodedLen) {
            return data;
        }
    };

    private static final Compressor DEFLATE = new Compressor() {
        @Override
        public byte[] compress(byte[] data) {
            if (data == null) {
                return null;
            }
            Deflater deflater = new Deflater();
            deflater.setInput(data);
            deflater.finish();
            ByteArrayOutputStream out = new ByteArrayOutputStream(data.length / 2 + 16);
            byte[] buffer = new byte[4096];
            while (!deflater.finished()) {
                int n = deflater.deflate(buffer);
                out.write(buffer, 0, n);
            }
            deflater.end();
            return out.toByteArray();
        }

        @Override
        public byte[] decompress(byte[] data, int decodedLen) {
            if (data == null || decodedLen < 0) {
                return null;
            }
            Inflater inflater = new Inflater();
            inflater.setInput(data);
            byte[] result = new byte[decodedLen];
            try {
                int done = 0;
                while (done < decodedLen && !inflater.finished()) {
                    int n = inflater.inflate(result, done, decodedLen - done);
                    if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                        break;
                    }
                    done += n;
                }
                return done == decodedLen ? result : null;
            } catch (DataFormatException e) {
                return null;
            } finally {
                inflater.end();
            }
        }
    };

    private CompressorFactory() {
    }

    public static Compressor forType(int encodingType) {
        return encodingType == 1 ? DEFLATE : NONE;
    }
}

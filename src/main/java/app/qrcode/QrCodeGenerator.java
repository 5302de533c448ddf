package app.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a square QR code bitmap with zxing.
 */
public final class QrCodeGenerator {

    private QrCodeGenerator() {
    }

    /**
     * @param charset         character set of the content, e.g. "UTF-8"
     * @param errorCorrection "L", "M", "Q" or "H"
     * @param margin          quiet zone in modules, as a decimal string
     * @param background      drawn under the code in place of colorWhite, scaled to size; may be null
     * @param logo            drawn in the middle at logoPercent of the size; may be null
     * @return null when the content cannot be encoded
     */
    public static Bitmap encodeQrCode(String content, int size, String charset, String errorCorrection,
                                      String margin, int colorBlack, int colorWhite,
                                      Bitmap background, Bitmap logo, float logoPercent) {
        if (content == null || content.isEmpty() || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, charset);
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.valueOf(errorCorrection));
        hints.put(EncodeHintType.MARGIN, Integer.parseInt(margin));
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            return null;
        }
        Bitmap scaledBackground = background == null ? null
                : Bitmap.createScaledBitmap(background, size, size, false);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * size + x] = colorBlack;
                } else {
                    pixels[y * size + x] = scaledBackground != null ? scaledBackground.getPixel(x, y) : colorWhite;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        if (logo != null && logoPercent > 0) {
            int logoSize = (int) (size * logoPercent);
            int left = (size - logoSize) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
        }
        return bitmap;
    }
}

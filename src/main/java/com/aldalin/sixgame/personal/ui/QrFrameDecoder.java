package com.aldalin.sixgame.personal.ui;

import android.hardware.Camera;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Decodes QR codes from the camera's NV21 preview frames and hands the first text to the
 * capture screen.
 */
class QrFrameDecoder implements Camera.PreviewCallback {
    final CaptureActivity activity;
    private final QRCodeReader reader = new QRCodeReader();

    QrFrameDecoder(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (activity.submitted || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false);
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            activity.onQrCodeDecoded(result.getText());
        } catch (Exception e) {
            // No QR code in this frame.
        } finally {
            reader.reset();
        }
    }
}

// A stand-in for the QR camera scanner view (a device), written for this app from its callers: it shows no camera.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

/**
 * There is no camera: startCamera/startSpot/stopCamera only track the state a real scanner would
 * be in, and the flashlight calls do nothing. A scan is handed in with spotResult(text) (or
 * spotPicture(bitmap), decoded with zxing); it reaches the delegate on the main thread only while
 * the camera is started and spotting, and spotting then stops until startSpot() is called again.
 */
public class QRCodeView extends View {

    private Delegate delegate;
    private boolean cameraStarted;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraStarted = true;
    }

    public void stopCamera() {
        cameraStarted = false;
        spotting = false;
    }

    public void startSpot() {
        spotting = true;
    }

    public void startSpotAndShowRect() {
        startSpot();
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /**
     * Hands a scanned text to the scanner as the camera would. Returns false (and delivers
     * nothing) when the camera is not started or not spotting.
     */
    public boolean spotResult(final String result) {
        if (!cameraStarted || !spotting || delegate == null) {
            return false;
        }
        spotting = false;
        final Delegate target = delegate;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            target.onScanQRCodeSuccess(result);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> target.onScanQRCodeSuccess(result));
        }
        return true;
    }

    /** Hands a camera frame to the scanner: a QR code found in it is delivered as spotResult. */
    public boolean spotPicture(Bitmap frame) {
        String result = QRCodeDecoder.syncDecodeQRCode(frame);
        return result != null && spotResult(result);
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}

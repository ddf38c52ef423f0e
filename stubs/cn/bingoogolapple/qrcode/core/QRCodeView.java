// Stand-in for the BGAQRCode scanner library: the scanner view. The camera is a device, so its
// frames come from the picture file named by the system property "qrcode.camera.frame" (read by
// startCamera); with no readable file there, the delegate hears onScanQRCodeOpenCameraError.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class QRCodeView extends FrameLayout {
    public static final String CAMERA_FRAME_PROPERTY = "qrcode.camera.frame";
    private static final long FRAME_INTERVAL_MS = 300;

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService decoder;
    private Delegate delegate;
    private File camera;
    private boolean spotting;
    private boolean flashlight;
    private Boolean dark;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Decodes one frame (pixels as ARGB ints); null when it holds no code. */
    protected abstract String processData(int[] pixels, int width, int height);

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        if (camera != null) return;
        String path = System.getProperty(CAMERA_FRAME_PROPERTY);
        File file = path == null ? null : new File(path);
        if (file == null || !file.canRead()) {
            if (delegate != null) delegate.onScanQRCodeOpenCameraError();
            return;
        }
        camera = file;
        decoder = Executors.newSingleThreadExecutor();
    }

    public void stopCamera() {
        spotting = false;
        flashlight = false;
        dark = null;
        camera = null;
        if (decoder != null) decoder.shutdownNow();
        decoder = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The library's call also shows the scan box over the preview. This stub draws nothing and
     * only starts reading the frame file every 300 ms until one decodes.
     */
    public void startSpotAndShowRect() {
        if (camera == null || spotting) return;
        spotting = true;
        nextFrame(decoder, camera);
    }

    private void nextFrame(ExecutorService worker, File frame) {
        worker.execute(() -> {
            Bitmap bitmap = null;
            try {
                byte[] data = Files.readAllBytes(frame.toPath());
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (IOException ignored) {
                // A frame that cannot be read is a frame without a code.
            }
            String result = null;
            boolean isDark = false;
            if (bitmap != null) {
                int w = bitmap.getWidth(), h = bitmap.getHeight();
                int[] pixels = new int[w * h];
                bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
                isDark = !flashlight && averageLuma(pixels) < 60;
                result = processData(pixels, w, h);
            }
            String text = result;
            boolean frameDark = isDark;
            mainHandler.post(() -> onFrame(worker, frame, text, frameDark));
        });
    }

    private void onFrame(ExecutorService worker, File frame, String result, boolean isDark) {
        if (!spotting || worker != decoder) return;
        if (dark == null || dark != isDark) {
            dark = isDark;
            if (delegate != null) delegate.onCameraAmbientBrightnessChanged(isDark);
        }
        if (result != null) {
            spotting = false;
            if (delegate != null) delegate.onScanQRCodeSuccess(result);
        } else {
            mainHandler.postDelayed(() -> {
                if (spotting && worker == decoder) nextFrame(worker, frame);
            }, FRAME_INTERVAL_MS);
        }
    }

    private static int averageLuma(int[] pixels) {
        long sum = 0;
        for (int p : pixels) {
            sum += (((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000;
        }
        return pixels.length == 0 ? 0 : (int) (sum / pixels.length);
    }

    /**
     * The library turns on the camera's torch here. This stub lights nothing; the flag only stops
     * later frames from being reported as dark.
     */
    public void openFlashlight() {
        if (camera != null) flashlight = true;
    }

    public void closeFlashlight() {
        flashlight = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }
}

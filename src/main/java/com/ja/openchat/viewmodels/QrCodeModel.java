/*
 * The constructor renders the signed-in user's link into a square bitmap once. Without a cached
 * user, every field stays null. Save and share both write the bitmap to the shared pictures
 * collection as a new PNG through MediaStore. Share then hands that Uri to a chooser with read
 * permission, so each click on either button writes one more file.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ja.openchat.R;
import com.zy.openchat.core.model.user.UserInfo;

import java.io.OutputStream;
import java.util.Collections;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ToastUtils;

/** The signed-in user's QR code (a link to the user), saved to pictures or shared. */
public class QrCodeModel extends BaseViewModel {
    /**
     * Width and height in pixels of both the QR matrix and the bitmap.
     */
    private static final int SIZE = 480;
    public ObservableField<Bitmap> myBitmap = new ObservableField<>();
    public ObservableField<String> userNameSub = new ObservableField<>();
    public ObservableField<String> userName = new ObservableField<>();

    public QrCodeModel(@NonNull Application application) {
        super(application);
        UserInfo user = UserInfo.getUserInfo();
        if (user != null) {
            userNameSub.set(user.username);
            userName.set(user.displayName());
            myBitmap.set(encode("openchat://user?id=" + user.id));
        }
    }

    private static Bitmap encode(String text) {
        try {
            // MARGIN 1 keeps a one-module quiet zone instead of the writer's default of 4.
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE,
                    Collections.singletonMap(EncodeHintType.MARGIN, 1));
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                // The array is row-major with index y * SIZE + x; for example, x 10 on row 2 is
                // 970. Set modules become black and the rest white.
                for (int x = 0; x < SIZE; x++) pixels[y * SIZE + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
            }
            return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            KLog.d("qr code: " + e);
            // A null bitmap makes saveToPictures return null, so save shows the error and share
            // does nothing.
            return null;
        }
    }

    /** Writes the code to the pictures collection; null when there is none or writing fails. */
    private Uri saveToPictures() {
        Bitmap bitmap = myBitmap.get();
        if (bitmap == null) return null;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "qrcode_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // insert creates the media row first. A null result means the provider refused it.
        Uri uri = getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) return null;
        try (OutputStream out = getApplication().getContentResolver().openOutputStream(uri)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return uri;
        } catch (Exception e) {
            KLog.d("save qr code: " + e);
            return null;
        }
    }

    public BindingCommand saveOnClickCommand = new BindingCommand<>(() -> {
        Uri uri = saveToPictures();
        ToastUtils.showShort(getApplication().getString(uri != null ? R.string.me_saved : R.string.request_error));
    });

    public BindingCommand shareOnClickCommand = new BindingCommand<>(() -> {
        Uri uri = saveToPictures();
        if (uri == null) return;
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, getApplication().getString(R.string.me_share));
        // The chooser is started from the application context, which requires NEW_TASK.
        getApplication().startActivity(chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    });
}

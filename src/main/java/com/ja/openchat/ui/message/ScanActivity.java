/*
 * Runs a camera QR scanner and returns the decoded text to its caller as the "scanContent" extra
 * with RESULT_OK. The text comes either from the live camera through the QRCodeView.Delegate
 * callback or from an image picked in the album. Album images are loaded with Glide and decoded by
 * ZXing's QRCodeReader on a new thread, and the outcome is delivered on the main thread. A failed
 * album decode shows a toast and hides the progress indicator. The camera starts in onStart and
 * stops in onStop, and the flashlight toggle keeps its state in isLight.
 */
package com.ja.openchat.ui.message;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.gyf.immersionbar.ImmersionBar;
import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityScanBinding;
import com.ja.openchat.viewmodels.ScanViewModel;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.util.MediaUtils;
import com.zy.openchat.util.glide.GlideApp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 用户扫描二维码，或者调用系统相册中的二维码
 */
public class ScanActivity extends BaseActivity<ActivityScanBinding, ScanViewModel>
        implements QRCodeView.Delegate {
    private static final String TAG = ScanActivity.class.getName();

    @Override
    public void setStatusBar() {
        // Uses a non-light status bar mode over a transparent status bar.
        BarUtils.setStatusBarLightMode(this, false);
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_scan;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ScanViewModel initViewModel() {

        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(ScanViewModel.class);
    }

    @Override
    public void initView() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.ivBarBack.getLayoutParams();
        // Sets the back button's top margin to the status bar height so the button clears the
        // transparent status bar.
        params.topMargin = ImmersionBar.getStatusBarHeight(this);
        binding.ivBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Makes this activity receive scan success, camera error and ambient brightness callbacks.
        binding.zxingBarcodeScanner.setDelegate(this);
        // 判断有无闪光灯
        if (!hasFlash()) {
            binding.switchFlashlight.setVisibility(View.GONE);
        } else {
            binding.switchFlashlight.setActivated(false);
        }
        binding.switchFlashlight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips isLight and then drives both the torch and the button's activated state
                // from it, which keeps the two in step.
                isLight = !isLight;

                if (isLight) {
                    binding.zxingBarcodeScanner.openFlashlight();
                    binding.switchFlashlight.setActivated(true);
                } else {
                    binding.zxingBarcodeScanner.closeFlashlight();
                    binding.switchFlashlight.setActivated(false);
                }
            }
        });
        binding.switchAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the album picker, whose result comes back in onActivityResult.
                MediaUtils.choosePhoto(ScanActivity.this, true);
            }
        });
        AppConfigInfo appConfigInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
        // Hides the personal QR code entry only when the config exists and forbids it, so a
        // missing config leaves it visible. INVISIBLE keeps its layout space.
        if (appConfigInfo != null && !appConfigInfo.can_see_personal_qrcode){
            binding.myCodeView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Torch state, flipped by each press of the flashlight button.
     */
    private boolean isLight = false;

    @Override
    protected void onStart() {
        super.onStart();
        // Reopens the camera and restarts detection each time the activity becomes visible, which
        // pairs with stopCamera in onStop.
        binding.zxingBarcodeScanner.startCamera();
        binding.zxingBarcodeScanner.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // Releases the camera before the base class stops. Hiding progress here also clears the
        // indicator left from a successful album decode, which finishes without hiding it.
        binding.zxingBarcodeScanner.stopCamera();
        super.onStop();
        hideProgress();
    }

    @Override
    protected void onDestroy() {
        binding.zxingBarcodeScanner.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Gives a 200 ms vibration as feedback for a successful scan.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        vibrate();
        Intent intent = getIntent();
        if (intent != null){
            Log.i(TAG, "intent:" + result);
            // Writes the result onto the intent that started this activity and returns it. If that
            // intent is null, the activity stays open.
            intent.putExtra("scanContent",result);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");

    }

    /**
     * 打开相册的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Restarts detection after returning from the picker. This runs for every result,
        // including a cancelled pick.
        binding.zxingBarcodeScanner.startSpotAndShowRect();
        // 使用相册的方式扫描
        List<String> picturePaths = MediaUtils.getResultAlbumData(this, requestCode, resultCode, data);
        if (picturePaths != null && picturePaths.size() > 0){
            String picturePath = picturePaths.get(0);
            showProgress();
            GlideApp.with(this).asBitmap().load(picturePath).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    // 多线程解析图片
                    Observable.create(new ObservableOnSubscribe<Result>() {
                        @Override
                        public void subscribe(ObservableEmitter<Result> e) throws Exception {
                            Result result = null;
                            if (bitmap != null) {
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                // Allocates one int per pixel, so a 1080 by 1920 image needs
                                // 2,073,600 ints, about 8 MB.
                                int[] pix = new int[width * height];
                                bitmap.getPixels(pix, 0, width, 0, 0, width, height);
                                // 构造LuminanceSource对象
                                RGBLuminanceSource source = new RGBLuminanceSource(width, height, pix);
                                // 构造BinaryBitmap对象
                                BinaryBitmap bb = new BinaryBitmap(new HybridBinarizer(source));
                                // 二维码解析器
                                Reader reader = new QRCodeReader();
                                //解码
                                try {
                                    result = reader.decode(bb);
                                } catch (NotFoundException | ChecksumException | FormatException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            if (result != null) {
                                e.onNext(result);
                            } else {
                                // Errors without a message. RxJava ignores the onComplete that
                                // follows a terminal event, so only one outcome reaches the
                                // subscriber.
                                e.onError(new Throwable());
                            }
                            e.onComplete();
                        }
                    })
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Result>() {
                                @Override
                                public void accept(Result s) throws Exception {
                                    // 已经获取到String数据
                                    Intent result = new Intent();
                                    result.putExtra("scanContent",s.getText());
                                    setResult(RESULT_OK,result);
                                    finish();

                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Leaves the activity open so the user can scan again or pick
                                    // another image.
                                    ToastUtils.showShort(getString(R.string.recognition_failed));
                                    hideProgress();

                                }
                            });
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // A failed image load is handled the same way as a failed decode.
                    ToastUtils.showShort(getString(R.string.recognition_failed));
                    hideProgress();
                }
            });
        }
    }

    /**
     * 判断是否有闪光灯功能
     *
     * @return 是否有闪光灯功能
     */
    private boolean hasFlash() {
        // Asks the package manager whether the device reports a camera flash feature.
        return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }
}

// Stand-in for the mvvmhabit MVVM framework: binding adapter showing a bitmap (null clears the image).
package me.goldze.mvvmhabit.binding.viewadapter.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class ViewAdapter {
    private ViewAdapter() {}
    /**
     * Takes a Bitmap here, while mvvmhabit's setImageUri loads a url string through Glide with a
     * placeholder resource.
     */
    public static void setImageUri(ImageView imageView, Bitmap bitmap) { imageView.setImageBitmap(bitmap); }
}

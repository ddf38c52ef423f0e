package com.ja.openchat.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.zy.openchat.core.model.user.UserInfo;

/** A user's avatar: the user's photo file in a circle, else the first letter of the name on a circle coloured by the user id. */
public class UserAvatarView extends View {
    private static final int[] COLORS = {0xFFE57373, 0xFF64B5F6, 0xFF81C784, 0xFFFFB74D, 0xFFBA68C8, 0xFF4DB6AC};
    private final Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String initials = "";
    private Bitmap photo;

    public UserAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circle.setColor(Color.LTGRAY);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public void showUser(UserInfo user) {
        String name = user == null ? null : user.displayName();
        initials = name == null || name.trim().isEmpty() ? "" : name.trim().substring(0, 1).toUpperCase();
        circle.setColor(user == null ? Color.LTGRAY : COLORS[(int) Math.abs(user.id % COLORS.length)]);
        photo = user == null || user.photo == null || user.photo.isEmpty() ? null : BitmapFactory.decodeFile(user.photo);
        setContentDescription(initials);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        Paint fill = circle;
        if (photo != null && r > 0) {
            fill = new Paint(Paint.ANTI_ALIAS_FLAG);
            BitmapShader shader = new BitmapShader(photo, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix m = new Matrix();
            m.setScale(getWidth() / (float) photo.getWidth(), getHeight() / (float) photo.getHeight());
            shader.setLocalMatrix(m);
            fill.setShader(shader);
        }
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, fill);
        if (photo == null) {
            text.setTextSize(r);
            canvas.drawText(initials, getWidth() / 2f, getHeight() / 2f - (text.ascent() + text.descent()) / 2, text);
        }
    }
}

// Stand-in for the Android Image Cropper library (not served by any registry here): the view the
// crop screen shows the picture in, with rule-of-thirds guidelines over it when they are on.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum Guidelines { ON }

    private final Paint paint = new Paint();
    private final boolean guidelines;

    CropImageView(Context context, boolean guidelines) {
        super(context);
        this.guidelines = guidelines;
        setScaleType(ScaleType.FIT_CENTER);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable picture = getDrawable();
        if (!guidelines || picture == null) return;
        RectF r = new RectF(0, 0, picture.getIntrinsicWidth(), picture.getIntrinsicHeight());
        getImageMatrix().mapRect(r);
        r.offset(getPaddingLeft(), getPaddingTop());
        for (int i = 1; i < 3; i++) {
            float x = r.left + r.width() * i / 3;
            float y = r.top + r.height() * i / 3;
            canvas.drawLine(x, r.top, x, r.bottom, paint);
            canvas.drawLine(r.left, y, r.right, y, paint);
        }
    }
}

// Stands in for the AVLoadingIndicatorView library, which no registry reachable here serves: a View that draws a filled circle.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF888888);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(Math.min(getWidth(), getHeight()) / 2f, 12 * getResources().getDisplayMetrics().density);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }
}

/*
 * Draws a gauge filled from the bottom to the progress percent, with the title centred.
 */
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Stand-in for WaveLoadingView (me.itangqi.waveloadingview), which no registry here serves. It holds
 * only what this app calls: a gauge filled from the bottom to setProgressValue percent (drawn
 * within 0..100) with the setCenterTitle text in the middle.
 */
public class WaveLoadingView extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progressValue;
    private String centerTitle = "";

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        fillPaint.setColor(Color.parseColor("#4FC3F7"));
        borderPaint.setColor(Color.parseColor("#0277BD"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.parseColor("#212121"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textPaint.setFakeBoldText(true);
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
        invalidate();
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle == null ? "" : centerTitle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int level = Math.max(0, Math.min(100, progressValue));
        float top = height - height * level / 100f;
        // This stub fills a flat rectangle with no moving wave, unlike the library's view, which
        // animates a wave.
        canvas.drawRect(0, top, width, height, fillPaint);
        float inset = borderPaint.getStrokeWidth() / 2;
        canvas.drawRect(inset, inset, width - inset, height - inset, borderPaint);
        float baseline = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(centerTitle, width / 2f, baseline, textPaint);
    }
}

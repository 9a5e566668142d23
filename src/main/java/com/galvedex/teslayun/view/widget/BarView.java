/*
 * Custom view that paints one filled rectangle inside a padding inset. The rectangle grows
 * rightward, or upward from the bottom when the style attribute is 1, by the progress fraction of
 * the inner area. Progress stays between 0 and maxProgress, both fractions from 0 to 1.
 * setProgress jumps straight to a value, while startProgress animates toward maxProgress through a
 * main-thread handler that moves 0.005 every delayMillis. An optional gradient from setFadeColors
 * is built on the next draw and cached until the colours change.
 */
package com.galvedex.teslayun.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.util.NumberUtil;

/**
 * DESCRIPTION 可设置为进度条或音频条使用
 */
public class BarView extends View {

    private static final String TAG = "BarView";

    private Paint progressPaint;

    private int progressColor;
    private int progressStyle;
    private float paddingSize;

    private float progress;
    /**
     * Upper limit for both setProgress and the animation; at its default of 0, setProgress pins
     * any positive value to 0, so setMaxProgress needs to be called first.
     */
    private float maxProgress = 0f;

    private float leftX,leftY,rightX,rightY;

    private static final int TIME_PROGRESS_RUN_WHAT = 0x0000000;
    private long delayMillis = 10;
    private LinearGradient shader;
    private int[] fadeColors = new int[]{};
    private float[] fadeColorPositions = new float[]{};

    public BarView(Context context) {
        super(context);
    }

    public BarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public BarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BarView);

        // Styleable attributes are read by raw index: 0 is the padding, 1 the colour (default
        // opaque blue), 2 the style (default 0, horizontal).
        progressColor = typedArray.getColor(1, 0xFF0000FF);
        progressStyle = typedArray.getInt(2,0);
        paddingSize = typedArray.getDimension(0,0);

        typedArray.recycle();

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);          //防止边缘的锯齿
        progressPaint.setStyle(Paint.Style.FILL);  //设置样式为实心

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(progressStyle == 1){
            leftX = paddingSize;
            rightX = getWidth() - paddingSize;
            rightY = getHeight() - paddingSize;
            // The vertical bar grows up from the bottom edge: with height 100, padding 10 and
            // progress 0.5, the top is 90 - 80*0.5 = 50.
            leftY = getHeight() - paddingSize - (getHeight() - paddingSize*2)*progress;
        }else {
            leftX = paddingSize;
            leftY = paddingSize;
            // The horizontal bar grows rightward: with width 200, padding 10 and progress 0.25,
            // the right edge is 10 + 180*0.25 = 55.
            rightX = paddingSize + (getWidth() - paddingSize*2)*progress;
            rightY = getHeight() - paddingSize;
        }

        setProgressColor();

        canvas.drawRect(leftX, leftY, rightX, rightY, progressPaint);
    }

    private void setProgressColor() {
        // The gradient is built at draw time, when the view has a size, and is reused until
        // setFadeColors clears it; with no fade colours the solid progressColor fills the bar.
        if(shader == null && fadeColors != null && fadeColors.length>0){
            if(progressStyle == 1){
                // The gradient spans the whole view height, not the bar, so a given colour stays
                // at a fixed height as progress changes.
                shader = new LinearGradient(0, 0, 0, getHeight(), fadeColors, fadeColorPositions,
                        LinearGradient.TileMode.CLAMP);
            }else {
                // The horizontal gradient runs from the right edge to the left, so the first fade
                // colour sits at the far right of the full width.
                shader = new LinearGradient(getWidth(), 0, 0, 0, fadeColors, fadeColorPositions,
                        LinearGradient.TileMode.CLAMP);
            }
            progressPaint.setShader(shader);
        }
    }


    public void setProgressColor(int id) {
        // Resolves a colour resource id; while a shader is set on the paint, the shader decides
        // the fill's colours.
        progressColor = ContextCompat.getColor(getContext(), id);
        progressPaint.setColor(progressColor);
    }

    public void setPaddingSize(float paddingSize) {
        this.paddingSize = paddingSize;
    }

    public synchronized void setMaxProgress(float maxProgress) {
        // Passed through NumberUtil.convertFloat3 and then clamped to 0..1.
        this.maxProgress = NumberUtil.convertFloat3(maxProgress);

        if(this.maxProgress < 0){
            this.maxProgress = 0;
        }else if(this.maxProgress > 1){
            this.maxProgress = 1;
        }
    }

    public synchronized void setProgress(float progress) {
        // Negatives become 0 and values above maxProgress are held at it, so 0.8 with maxProgress
        // 0.6 draws 0.6; postInvalidate lets callers on any thread request the redraw.
        progress = NumberUtil.convertFloat2(progress);

        if (progress < 0) {
            this.progress = 0;
        } else if (progress > maxProgress) {
            this.progress = maxProgress;
        } else if (progress > 1) {
            this.progress = 1;
        } else {
            this.progress = progress;
        }

        postInvalidate();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * 从指定进度开始，逐步动画到最大进度
     */
    public synchronized void startProgress(float progress){
        // The start value is not clamped, and the handler then walks it toward maxProgress from
        // either side.
        this.progress = NumberUtil.convertFloat2(progress);

        // Clearing pending messages first stops two step loops from running at once, which would
        // double the speed.
        handler.removeMessages(TIME_PROGRESS_RUN_WHAT);
        handler.sendEmptyMessage(TIME_PROGRESS_RUN_WHAT);
    }

    public void stopProgress(){
        handler.removeMessages(TIME_PROGRESS_RUN_WHAT);
    }

    //在主线程中每次移动0.005，直到进度等于最大进度
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TIME_PROGRESS_RUN_WHAT) {
                // Steps of 0.005 are rounded to three decimals and capped at maxProgress so
                // progress lands exactly on maxProgress and ends the loop.
                if (progress < maxProgress) {
                    // For example, from 0.2 up to maxProgress 0.3 takes 20 steps, at least 200 ms
                    // at the default 10 ms delay.
                    progress = Math.min(NumberUtil.convertFloat3(progress+0.005f), maxProgress);
                    handler.sendEmptyMessageDelayed(TIME_PROGRESS_RUN_WHAT, delayMillis);
                }else if (progress > maxProgress) {
                    progress = Math.max(NumberUtil.convertFloat3(progress-0.005f), maxProgress);
                    handler.sendEmptyMessageDelayed(TIME_PROGRESS_RUN_WHAT, delayMillis);
                }else if(progress == maxProgress){
                    stopProgress();
                }
                // Redraws on every step, including the final one that ends the loop.
                postInvalidate();
            }
        }
    };

    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public void setFadeColors(int[] fadeColors, float[] fadeColorPositions){
        this.fadeColors = fadeColors;
        this.fadeColorPositions = fadeColorPositions;
        // Clearing the cached shader makes the next draw build one from the new colours and
        // positions.
        shader = null;
    }
}

/*
 * Draws a ring with six fixed white dots spaced 60 degrees apart. When enabled, it also draws a
 * progress arc and a moving marker dot whose sweep is progress times 360 degrees, so progress and
 * max are fractions of a full turn. Colors, ring width, style and the initial max come from XML
 * attributes and are turned into paints at construction; the color setters update those paints
 * later. A main-thread Handler walks progress toward max in 0.002 steps, one step per delayMillis,
 * redrawing after each step and notifying the listener when progress equals max. setProgress jumps
 * straight to a value, while startProgress sets a starting value and begins the walk.
 */
package com.galvedex.teslayun.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.util.Logs;
import com.galvedex.teslayun.util.NumberUtil;

public class RoundProgressBar extends LinearLayout {
    private static final String TAG = "RoundProgressBar";
    private static final int FILL = 1;
    private static final int STROKE = 0;

    private Context context;
    private Paint outPaint;
    private Paint progressPaint;
    private Paint pointPaint;
    private Paint pointDimPaint;
    /**
     * Gap kept between the ring stroke and the view's shorter edge; the 60 set in the constructor
     * is replaced in init by the space_default dimension.
     */
    private float viewPaddingSize;
    private int roundColor;
    private int roundProgressColor;
    private int[] progressGradientColors;
    private int centreX; //圆心X
    private int centreY; //圆心Y
    private int radius; //半径
    private float roundWidth;//圆环宽度
    /**
     * Fraction of a full turn, drawn as progress * 360 degrees.
     */
    private float progress;//当前进度
    private float max;  //总进度
    private float pointXSize; //点轴在X轴的位置(用于绘制四点位置)
    private boolean isShowRoundProgress;
    /**
     * STROKE draws the progress as an open arc and FILL as a pie wedge; any other value draws no
     * arc, only the marker.
     */
    private int style;
    private RectF rectF; //进度圆弧绘制区域
    private SweepGradient sweepGradient;
    /**
     * Pause between animation steps; at the default 1000 ms, a move of 0.5 takes 250 steps, about
     * four minutes.
     */
    private long delayMillis = 1000L;
    private RoundProgressBarListener roundProgressBarListener;

    /**
     * Runs on the main looper, so ticks and redraws happen on the UI thread. Each tick moves
     * progress 0.002 toward max and reposts itself: with progress 0.100 and max 0.104, the ticks
     * give 0.102, then 0.104. The third tick finds them equal, removes pending ticks and calls
     * progressComplete. postInvalidate runs on every tick, so each step is drawn.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TIME_PROGRESS_RUN_WHAT) {
                if (progress < max) {
                    progress = NumberUtil.convertFloat3(progress + 0.002f);
                    handler.sendEmptyMessageDelayed(TIME_PROGRESS_RUN_WHAT, delayMillis);
                } else if (progress > max) {
                    progress = NumberUtil.convertFloat3(progress - 0.002f);
                    handler.sendEmptyMessageDelayed(TIME_PROGRESS_RUN_WHAT, delayMillis);
                } else if (progress == max) {
                    stopProgress();
                    if (roundProgressBarListener != null) {
                        roundProgressBarListener.progressComplete();
                    }
                }
                postInvalidate();
            }
        }
    };

    public void setRoundProgressColor(int roundProgressColor) {
        this.roundProgressColor = roundProgressColor;
        progressPaint.setColor(roundProgressColor);
    }

    public void setRoundProgressGradientColor(int[] progressGradientColors) {
        this.progressGradientColors = progressGradientColors;
    }

    public void setRoundColor(int roundColor) {
        this.roundColor = roundColor;
        outPaint.setColor(roundColor);
    }

    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public void setShowRoundProgress(boolean showRoundProgress) {
        isShowRoundProgress = showRoundProgress;
    }

    public void setRoundProgressBarListener(RoundProgressBarListener roundProgressBarListener) {
        this.roundProgressBarListener = roundProgressBarListener;
    }

    /**
     * Chains to the three-argument constructor, which already stores context and builds the
     * paints.
     */
    public RoundProgressBar(Context context) {
        this(context, null);
        this.context = context;
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.max = 0.0F;
        this.viewPaddingSize = 60.0F;
        this.context = context;
        this.setWillNotDraw(false);
        this.init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Reads the RoundProgressBar styleable by index, each read with a default for an absent
        // attribute; the array is recycled before the paints are built from these values.
        TypedArray mTypedArray = this.context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        this.roundColor = mTypedArray.getColor(1, -7829368);
        this.roundProgressColor = mTypedArray.getColor(2, -16776961);
        this.isShowRoundProgress = mTypedArray.getBoolean(4, false);
        this.roundWidth = mTypedArray.getDimension(3, 6.0F);
        // Read here as an integer, unlike setMax, which clamps to 0..1.
        this.max = mTypedArray.getInteger(0, 0);
        this.style = mTypedArray.getInt(5, STROKE);
        this.viewPaddingSize = getResources().getDimensionPixelSize(R.dimen.space_default);
        mTypedArray.recycle();
        this.initPaint();
    }

    /**
     * outPaint strokes the background ring, pointPaint fills the dots and the marker core, and
     * pointDimPaint fills the marker halo with white_alpha_70. progressPaint gets its style on
     * each draw in onDraw.
     */
    private void initPaint() {
        this.outPaint = new Paint();
        this.outPaint.setColor(this.roundColor);
        this.outPaint.setStrokeWidth(this.roundWidth);
        this.outPaint.setAntiAlias(true);
        this.outPaint.setStyle(Paint.Style.STROKE);
        this.pointPaint = new Paint();
        this.pointPaint.setColor(Color.WHITE);
        this.pointPaint.setAntiAlias(true);
        this.pointPaint.setStyle(Paint.Style.FILL);
        this.pointDimPaint = new Paint();
        this.pointDimPaint.setColor(ContextCompat.getColor(this.context, R.color.white_alpha_70));
        this.pointDimPaint.setAntiAlias(true);
        this.pointDimPaint.setStyle(Paint.Style.FILL);
        this.progressPaint = new Paint();
        this.progressPaint.setColor(this.roundProgressColor);
        this.progressPaint.setStrokeWidth(this.roundWidth);
        this.progressPaint.setAntiAlias(true);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Geometry is computed and cached on the first draw where centreX or radius is still zero.
        // The radius fits the shorter side: for a 400x300 view with roundWidth 6 and padding 30,
        // centreY is 150 and radius is 150 - 3 - 30 = 117.
        if (this.centreX == 0 || this.radius == 0) {
            this.centreX = this.getWidth() / 2;
            this.centreY = this.getHeight() / 2;
            if (this.getWidth() > this.getHeight()) {
                this.radius = (int)((float)this.centreY - this.roundWidth / 2.0F - viewPaddingSize);
            } else {
                this.radius = (int)((float)this.centreX - this.roundWidth / 2.0F - viewPaddingSize);
            }
            // Horizontal offset of a point on the circle whose vertical offset is radius/2, that
            // is radius * sin(60 degrees). With radius 117 it is sqrt(13689 - 58*58), about 101.6.
            this.pointXSize = (float)Math.sqrt((double)(this.radius * this.radius - this.radius / 2 * (this.radius / 2)));
        }

        //绘制外围辅助圈
        canvas.drawCircle((float)this.centreX, (float)this.centreY, (float)this.radius, this.outPaint);
        //绘制六个点
        canvas.drawCircle((float)this.centreX, (float)(this.centreY - this.radius), this.roundWidth / 4.0F, this.pointPaint);
        // The four side dots sit at y = centre ± radius/2 and x = centre ± pointXSize; together
        // with the top and bottom dots they split the ring into six equal steps.
        canvas.drawCircle((float)this.centreX - this.pointXSize, (float)(this.centreY - this.radius / 2), this.roundWidth / 4.0F, this.pointPaint);
        canvas.drawCircle((float)this.centreX - this.pointXSize, (float)(this.centreY + this.radius / 2), this.roundWidth / 4.0F, this.pointPaint);
        canvas.drawCircle((float)this.centreX, (float)(this.centreY + this.radius), this.roundWidth / 4.0F, this.pointPaint);
        canvas.drawCircle((float)this.centreX + this.pointXSize, (float)(this.centreY - this.radius / 2), this.roundWidth / 4.0F, this.pointPaint);
        canvas.drawCircle((float)this.centreX + this.pointXSize, (float)(this.centreY + this.radius / 2), this.roundWidth / 4.0F, this.pointPaint);

        if (this.isShowRoundProgress) {
            // Arc bounds are the circle's bounding square, built once and reused.
            if (this.rectF == null) {
                this.rectF = new RectF((float)(this.centreX - this.radius), (float)(this.centreY - this.radius), (float)(this.centreX + this.radius), (float)(this.centreY + this.radius));
            }

            //绘制进度前准备
            canvas.rotate(-90.0F, (float)this.centreX, (float)this.centreY);
            // The canvas was just rotated -90 degrees about the centre, so angle 0 points to 12
            // o'clock and the sweep grows clockwise; progress 0.25 gives 90 degrees, ending at 3
            // o'clock.
            float sweepAngle = this.progress * 360.0F;
            // The gradient shader is built once, only when at least two colors are set, and is
            // centred on the view; it then overrides progressPaint's plain color.
            if (null != this.progressGradientColors && 1 < this.progressGradientColors.length && null == this.sweepGradient) {
                this.sweepGradient = new SweepGradient(this.getWidth() / 2, this.getHeight() / 2, this.progressGradientColors, null);
                this.progressPaint.setShader(this.sweepGradient);
            }
            //绘制进度
            switch(this.style) {
            case STROKE:
                this.progressPaint.setStyle(Paint.Style.STROKE);
                canvas.drawArc(this.rectF, 0.0F, sweepAngle, false, this.progressPaint);
                break;
            case FILL:
                this.progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                // FILL skips the wedge at zero progress.
                if (this.progress != 0.0F) {
                    canvas.drawArc(this.rectF, 0.0F, sweepAngle, true, this.progressPaint);
                }
            }
            //绘制移动点
            double radians = sweepAngle * Math.PI / 180;
            // The marker uses the same angle in the rotated canvas, so it sits on the arc's
            // leading end. At 90 degrees cos is 0 and sin is 1, giving (centreX, centreY + radius)
            // before rotation, which shows at 3 o'clock.
            double pointXDouble =  this.centreX + this.radius * Math.cos(radians);
            double pointYDouble = this.centreY + this.radius * Math.sin(radians);
            float pointX = (float)pointXDouble;
            float pointY = (float)pointYDouble;
            // The halo is drawn first at three times the ring width, then the core at 1.5 times on
            // top of it.
            canvas.drawCircle(pointX, pointY, this.roundWidth * 3.0F, this.pointDimPaint);
            canvas.drawCircle(pointX, pointY, this.roundWidth * 1.5F, this.pointPaint);
        }
    }

    public synchronized float getMax() {
        return this.max;
    }

    /**
     * Clamps to 0..1 after NumberUtil.convertFloat2, so 1.5 becomes 1 and -0.2 becomes 0. It
     * neither starts nor stops the animation; a running animation's next tick moves toward the new
     * value.
     */
    public synchronized void setMax(float max) {
        Float max2f = NumberUtil.convertFloat2(max);
        if (max2f < 0.0F) {
            max2f = 0.0F;
        } else if (max2f > 1.0F) {
            max2f = 1.0F;
        }

        this.max = max2f;
    }

    public synchronized float getProgress() {
        return this.progress;
    }

    /**
     * Clamps to 0..max, testing max before 1, then redraws at once without animating; a running
     * animation keeps walking from the new value toward max.
     */
    public synchronized void setProgress(float progress) {
        Float progress2f = NumberUtil.convertFloat2(progress);
        if (progress2f < 0.0F) {
            this.progress = 0.0F;
        } else if (progress2f > this.max) {
            this.progress = this.max;
        } else if (progress2f > 1.0F) {
            this.progress = 1.0F;
        } else {
            this.progress = progress2f;
        }

        this.postInvalidate();
    }

    /**
     * Sets the starting value without clamping and drops any pending tick so only one loop runs,
     * then posts an immediate tick; the walk heads toward max, not toward the argument.
     */
    public synchronized void startProgress(float progress) {
        Float progress2f = NumberUtil.convertFloat2(progress);
        Logs.i(TAG, "startProgress progress=" + progress2f + " max=" + this.max);
        this.progress = progress2f;
        this.handler.removeMessages(TIME_PROGRESS_RUN_WHAT);
        this.handler.sendEmptyMessage(TIME_PROGRESS_RUN_WHAT);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes pending ticks so the handler stops reposting and redrawing a detached view.
        stopProgress();
    }

    public void stopProgress() {
        this.handler.removeMessages(TIME_PROGRESS_RUN_WHAT);
    }
    /**
     * Message code shared by posting, removal and the check in handleMessage.
     */
    private static final int TIME_PROGRESS_RUN_WHAT = 0;

    /**
     * Called on the main thread once the animated progress equals max.
     */
    public interface RoundProgressBarListener {
        void progressComplete();
    }
}

/*
 * Draws a half-circle gauge whose needle position is a progress fraction from 0 to 1, either as a
 * dial bitmap with a line needle (DIAL) or as a gradient-filled arc with a triangular pointer
 * (FADE). Attributes are read and the paints built once in the constructor. Layout values are
 * computed in initCoordinate, which runs lazily from onDraw while centreX is not positive, and
 * again when setPointText sees changed labels. startProgress sets the current progress and starts
 * a main-looper handler chain that moves it 0.005 per tick toward maxProgress, redrawing on each
 * tick.
 */
package com.galvedex.teslayun.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.util.Logs;
import com.galvedex.teslayun.util.NumberUtil;

/**
 * 功能:自定义仪表盘
 */
public class TachometerView extends View {
    private static final String TAG = "TachometerView";
    private int roundGroundColor;
    private float roundGroundWidth;
    private int pointerColor;
    /**
     * pointerRadius is the FADE pointer's half-base and hub radius, derived from the stroke width.
     * pointerRadius1 comes from the pointerRadius attribute; when nonzero it replaces the view
     * width as the span the gauge is laid out in.
     */
    private float pointerRadius, pointerRadius1;
    private Path trianglePath;
    /**
     * All of these are set by initCoordinate; centreX staying at 0 is what marks the layout as not
     * yet computed.
     */
    private float centreX,centreY,radius,progressY,unitY;
    private Paint roundGroundPaint,roundProgressPaint,progressPaint,progressTextPaint,pointPaint,unitPaint;
    private Rect imageRect,startPointRect,endPointRect,redPintRect,progressTextRect,unitRect;
    private Bitmap imageBitmap;
    /**
     * Fraction of the semicircle covered: 0 puts the needle at the left end and 1 at the right
     * end.
     */
    private float progress;
    /**
     * Target that the handler steps progress toward; setMaxProgress clamps it to at most 1.
     */
    private float maxProgress = 0.0f;

    private float pointTextSize,progressTextSize,unitTextSize;
    private int pointTextColor,progressTextColor,unitTextColor;
    private boolean isCanvasPointText,isCanvasProgressText,isCanvasUnitText;

    /**
     * Interval between animation ticks; with the 0.005 step, going from 0 to 1 at 100 ms takes 200
     * ticks, about 20 seconds.
     */
    private long delayMillis = 100;
    private int imageRes = R.drawable.biaopan;//表盘样式
    /**
     * redPointText stays null until setPointText stores one or initCoordinate fills in its
     * default.
     */
    private Long startPointText = 0L,redPointText,endPointText = 0L;//刻度值
    private String progressText,unitText;//显示的进度文字、单位
    private String progressMaxText;//进度达到100%时显示的文字
    private TachometerType tachometerType = TachometerType.DIAL;//类型
    private static final int TIME_PROGRESS_RUN_WHAT = 0;//启动动画就是run
    private RectF roundGroundRectF;//渐变色圆的绘制区域
    public enum TachometerType {
        DIAL,//仪表盘刻度
        FADE,//颜色组成的圆弧
    }
    public TachometerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TachometerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * 初始化自定义属性
     * @param attrs
     */
    private void initView(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TachometerView);
        pointerColor = ta.getColor(R.styleable.TachometerView_pointerColor,Color.BLUE);
        roundGroundColor = ta.getColor(R.styleable.TachometerView_roundGroundColor,Color.DKGRAY);
        roundGroundWidth = ta.getDimension(R.styleable.TachometerView_roundGroundWidth,20);

        pointTextSize = ta.getDimension(R.styleable.TachometerView_pointTextSize, 16);
        pointTextColor = ta.getColor(R.styleable.TachometerView_pointTextColor,Color.DKGRAY);
        isCanvasPointText = ta.getBoolean(R.styleable.TachometerView_isCanvasPointText,true);

        progressTextSize = ta.getDimension(R.styleable.TachometerView_TPprogressTextSize, 16);
        progressTextColor = ta.getColor(R.styleable.TachometerView_TPprogressTextColor,Color.DKGRAY);
        isCanvasProgressText = ta.getBoolean(R.styleable.TachometerView_isCanvasProgressText,true);

        unitText = ta.getString(R.styleable.TachometerView_unitText);
        unitTextSize = ta.getDimension(R.styleable.TachometerView_unitTextSize, 16);
        unitTextColor = ta.getColor(R.styleable.TachometerView_unitTextColor,Color.DKGRAY);
        isCanvasUnitText = ta.getBoolean(R.styleable.TachometerView_isCanvasUnitText,true);

        pointerRadius1 = ta.getDimension(R.styleable.TachometerView_pointerRadius,0);

        // The paints are built only after every attribute field is read, because initPaint copies
        // colours and sizes from those fields.
        ta.recycle();
        initPaint();
    }

    //初始化画笔
    private void initPaint() {
        //绘制渐变仪表盘底-透明背景圆
        roundGroundPaint = new Paint();
        roundGroundPaint.setColor(roundGroundColor);
        roundGroundPaint.setStrokeWidth(roundGroundWidth);
        roundGroundPaint.setAntiAlias(true);
        roundGroundPaint.setStyle(Paint.Style.STROKE);
        //绘制渐变仪表盘圆弧
        roundProgressPaint = new Paint();
        // No colour is set here; in FADE mode initCoordinate gives this paint a sweep-gradient
        // shader.
        roundProgressPaint.setStrokeWidth(roundGroundWidth);
        roundProgressPaint.setAntiAlias(true);
        roundProgressPaint.setStyle(Paint.Style.STROKE);
        //绘制仪表盘画笔
        progressPaint = new Paint();
        progressPaint.setColor(pointerColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(SizeUtils.dp2px(1.5f));
        progressPaint.setStyle(Paint.Style.FILL);

        //绘制进度文字画笔
        progressTextPaint = new Paint();
        progressTextPaint.setAntiAlias(true);
        progressTextPaint.setStrokeWidth(SizeUtils.dp2px(1));
        progressTextPaint.setTextSize(progressTextSize);
        progressTextPaint.setColor(progressTextColor);
        progressTextPaint.setTextAlign(Paint.Align.LEFT);

        //绘制刻度值-文字画笔
        pointPaint = new Paint();
        pointPaint.setStrokeWidth(SizeUtils.dp2px(1));
        pointPaint.setAntiAlias(true);
        pointPaint.setTextSize(pointTextSize);
        pointPaint.setColor(pointTextColor);
        pointPaint.setTextAlign(Paint.Align.LEFT);

        //绘制单位-文字画笔
        unitPaint = new Paint();
        unitPaint.setAntiAlias(true);
        unitPaint.setStrokeWidth(SizeUtils.dp2px(1));
        unitPaint.setTextSize(unitTextSize);
        unitPaint.setColor(unitTextColor);
        unitPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Lazy layout: getWidth() is only known once the view is laid out, and setTachometerType
        // sets centreX back to 0 to force this again.
        if(centreX <= 0.0f){
            initCoordinate();
        }
        // Half the arc stroke, used to keep the end labels inside the stroked arc.
        float width = roundGroundWidth/2.0f;
        //刻度值（文字）
        if(isCanvasPointText){
            // Labels sit at 5/4 of their own text height below the centre line; the height product
            // uses int division, so a 12 px high label lands 15 px down.
            canvas.drawText(String.valueOf(startPointText),pointTextSize+width,centreY + (startPointRect.height()*5/4),pointPaint);
            canvas.drawText(String.valueOf(endPointText),centreX + radius - endPointRect.width()/2 - width,centreY + (endPointRect.height()*5/4) ,pointPaint);
        }
        //绘制进度值（文字）
        if(isCanvasProgressText){
            // Value shown is the fraction of the end label, truncated: progress 0.37 with
            // endPointText 200 gives "74".
            progressText = String.valueOf((int)(progress * endPointText));
            // Exact float equality; when progress reaches maxProgress the custom text replaces the
            // number, and a null custom text is shown as empty.
            if(progress == maxProgress){
                progressText = progressMaxText;
            }
            if(progressText == null){
                progressText = "";
            }
            if(!"-".equals(progressText)) {
            }
            // Measured every frame because the text changes with progress, so it stays centred on
            // centreX.
            progressTextPaint.getTextBounds(progressText, 0, progressText.length(), progressTextRect);
            canvas.drawText(progressText, centreX - progressTextRect.width() / 2, progressY, progressTextPaint);
        }
        //绘制单位
        if(isCanvasUnitText && unitText != null){
            // unitRect is measured only in initCoordinate, so centring uses the width measured at
            // that time.
            canvas.drawText(unitText,centreX - unitRect.width()/2,unitY,unitPaint);
        }
        switch (tachometerType){
            case DIAL:{
                //绘制仪表盘刻度
                canvas.drawBitmap(imageBitmap, null, imageRect, null);
                //绘制仪表盘指针
                float pointerX = centreX + radius * (float) Math.cos((180.0f + progress * 180.0f) * Math.PI / 180);
                float pointerY = centreY + radius * (float) Math.sin((180.0f + progress * 180.0f) * Math.PI / 180);
                canvas.drawCircle(pointerX
                        ,pointerY
                        ,SizeUtils.dp2px(3.5f),progressPaint);
                canvas.drawLine(pointerX
                        ,pointerY
                        ,centreX
                        ,centreY - 2f,
                        progressPaint);
            }break;
            case FADE:{
                //画渐变仪表盘底-透明背景圆
                canvas.drawArc(roundGroundRectF,180,180,false, roundGroundPaint);
                //画渐变仪表盘圆弧
                canvas.drawArc(roundGroundRectF,180,progress*180,false, roundProgressPaint);
                //绘制渐变仪表盘指针
                //1、获取三角形三个顶点坐标
                //第一个顶点是渐变仪表盘圆弧的弧尖
                float arcTopCentreX = centreX + (radius + roundGroundWidth) * (float) Math.cos((180.0f+progress*180.0f)* Math.PI /180);
                float arcTopCentreY = centreY + (radius + roundGroundWidth) * (float) Math.sin(((180.0f+progress*180.0f)* Math.PI /180));
                //第二个坐标点
                float secondArcLeftCentreX = centreX + pointerRadius * (float) Math.cos((90.0f+progress*180.0f)* Math.PI /180);
                float secondArcLeftCentreY = centreY + pointerRadius * (float) Math.sin(((90.0f+progress*180.0f)* Math.PI /180));
                //第三个坐标点
                float thirdArcLeftCentreX = centreX + pointerRadius * (float) Math.cos((270.0f+progress*180.0f)* Math.PI /180);
                float thirdArcLeftCentreY = centreY + pointerRadius * (float) Math.sin(((270.0f+progress*180.0f)* Math.PI /180));
                //2、连接三角点绘制指针
                trianglePath.reset();
                trianglePath.moveTo(arcTopCentreX,arcTopCentreY);
                trianglePath.lineTo(secondArcLeftCentreX,secondArcLeftCentreY);
                trianglePath.lineTo(thirdArcLeftCentreX,thirdArcLeftCentreY);
                canvas.drawPath(trianglePath,progressPaint);
                canvas.drawCircle(centreX,centreY,pointerRadius,progressPaint);
            }break;
            default:break;
        }
    }

    //初始化坐标尺寸
    private void initCoordinate(){
        Logs.i(TAG,"--------->>>>>initCoordinate");
        //刻度值
        startPointRect = new Rect();
        pointPaint.getTextBounds( String.valueOf(startPointText),0,String.valueOf(startPointText).length(),startPointRect);
        // Horizontal room kept for the start label: one text size plus half the label width, in
        // int division.
        float startPointW_ = pointTextSize + startPointRect.width()/2;
        endPointRect = new Rect();
        pointPaint.getTextBounds( String.valueOf(endPointText),0,String.valueOf(endPointText).length(),endPointRect);
        float endPointW_ = pointTextSize + endPointRect.width()/2;
        if(redPointText == null) {
            // Default mark at two thirds of the end value in long arithmetic: 100 gives 66.
            redPointText = endPointText*2/3;
        }
        redPintRect = new Rect();
        pointPaint.getTextBounds( String.valueOf(redPointText),0,String.valueOf(redPointText).length(),redPintRect);
        //01--圆弧中心点坐标
        float minRadius = pointerRadius1 ==0?getWidth():pointerRadius1;//预留左右刻度值宽度（中间图片的1/2）
        // Example: span 400, startPointW_ 21, endPointW_ 31 gives radius (400-21-31)/2 = 174,
        // centreX 195, and centreY 174+16 = 190 with a text size of 16.
        radius = (minRadius-startPointW_-endPointW_)/2;
        centreX = radius + startPointW_;
        centreY = radius + pointTextSize;
        //02---进度文字
        progressTextRect = new Rect();
        progressText = String.valueOf((int)(progress * endPointText));
        progressTextPaint.getTextBounds(progressText, 0, progressText.length(), progressTextRect);
        // Progress text baseline sits one full line height (descent minus ascent) below the
        // centre.
        progressY = centreY + (progressTextPaint.getFontMetrics().descent - progressTextPaint.getFontMetrics().ascent);
        unitRect = new Rect();
        // unitText comes from an attribute and can be null; its bounds and the unit drawing in
        // onDraw are skipped while it is null.
        if(unitText != null) {
            unitPaint.getTextBounds(unitText, 0, unitText.length(), unitRect);
        }
        // Unit baseline sits one line of the unit font below the progress baseline; onMeasure also
        // uses this as the content height.
        unitY = progressY + (unitPaint.getFontMetrics().bottom - unitPaint.getFontMetrics().top);
        //03----绘制仪表盘样式
        switch (tachometerType){
            case DIAL:{
                //获取位图
                imageBitmap = BitmapFactory.decodeResource(getResources(), imageRes);
                //确定绘制矩形区域
                imageRect = new Rect();
                imageRect.left = (int)startPointW_;
                imageRect.top = (int)pointTextSize;
                imageRect.right = (int)(startPointW_ + radius*2);
                // The rectangle is the top half of the circle's bounding box; its bottom edge
                // equals centreY, so the dial image ends at the needle pivot.
                imageRect.bottom = (int)(pointTextSize + radius);
            }break;
            case FADE:{
                //确定渐变圆画笔绘制矩形区域
                float strokeWidth = roundGroundWidth/2.0f;
                // Inset by half the stroke so the stroked arc stays inside the radius instead of
                // spilling past it.
                roundGroundRectF = new RectF(centreX - radius + strokeWidth
                        ,centreY - radius + strokeWidth
                        ,centreX + radius - strokeWidth
                        ,centreY + radius - strokeWidth
                );
                //给画笔设置渐变色
                int[] mColorsP = new int[]{
                        ContextCompat.getColor(getContext(), R.color.fade_blue)//深蓝
                        ,ContextCompat.getColor(getContext(), R.color.fade_blue)
                        ,ContextCompat.getColor(getContext(), R.color.fade_blue_light)//浅蓝
                        ,ContextCompat.getColor(getContext(), R.color.fade_orange)//橙色
                        ,ContextCompat.getColor(getContext(), R.color.fade_red)//红色
                };
                // Positions are fractions of a full turn; the semicircle covers 0 to 0.5, so the
                // last colour starts at 0.45 × 360 = 162° into the arc and holds to the end.
                float[] mPositionsP = new float[]{0, 0.1f, 0.22f , 0.32f, 0.45f};
                Shader mShaderP = new SweepGradient(centreX, centreY, mColorsP, mPositionsP);// 渐变着色器
                Matrix matrix = new Matrix();
                // A SweepGradient starts at the 3 o'clock direction; turning it 180° moves its
                // start to the left end of the arc, where progress 0 lies.
                matrix.setRotate(180, roundGroundRectF.centerX(), roundGroundRectF.centerY());
                ((SweepGradient) mShaderP).setLocalMatrix(matrix);
                roundProgressPaint.setShader(mShaderP);
                // One third of the stroke width: a 20 px stroke gives 20*2/3/2 ≈ 6.67 px.
                pointerRadius = (roundGroundWidth * 2)/3.0f/2.0f;//半径的两倍的1/3作为指针的宽度
                trianglePath = new Path();
            }break;
            default:break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //默认参考值
        int widthSize = getSuggestedMinimumWidth();
        int heightSize = getSuggestedMinimumHeight();
        //系统的测量规则（修改实际运用时不合理的地方）
        widthSize = measureWidth(widthSize,widthMeasureSpec);
        heightSize = measureHeight(heightSize,heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * 重写测量
     * @param src
     * @param measureSpec
     * @return
     */
    private int measureWidth(int src,int measureSpec){
        int result = src;
        int specModel = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specModel) {
            case MeasureSpec.EXACTLY:
                //宽高确定
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                //设置wrap_content: the dial is pointerRadius wide, else it takes the width it may have
                result = pointerRadius1 == 0 ? specSize : Math.min(specSize, (int) pointerRadius1 + getPaddingLeft() + getPaddingRight());
                break;
            case MeasureSpec.UNSPECIFIED:
                //未指定值
                result = Math.max(src, specSize);
                break;
        }
        return result;
    }

    /**
     * 重写测量
     * @param src
     * @param measureSpec
     * @return
     */
    private int measureHeight(int src,int measureSpec){
        int result = src;
        int specModel = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specModel) {
            case MeasureSpec.EXACTLY:
                //宽高确定
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                //设置wrap_content
                result = (int) unitY + getPaddingTop() + getPaddingBottom();
                break;
            case MeasureSpec.UNSPECIFIED:
                //未指定值
                result = Math.max(src, specSize);
                break;
        }
        return result;
    }

    /**
     * 设置允许的最大进度值
     * @param maxProgress
     */
    public void setMaxProgress(float maxProgress) {
        try {
            //限定最大进度值为1，精确小数点后两位
            maxProgress = maxProgress > 1.0f?1.0f:maxProgress;
            this.maxProgress = NumberUtil.convertFloat2(maxProgress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前进度值
     * @return
     */
    public synchronized float getProgress() {
        return progress;
    }
    /**启动动画显示进度*/
    public synchronized void startProgress(float progress) {
        // The animation starts from this value and moves toward maxProgress, not from the previous
        // position.
        this.progress = NumberUtil.convertFloat2(progress);
        // Dropping any queued tick first keeps a single chain of delayed messages; two chains
        // would step progress twice per interval.
        handler.removeMessages(TIME_PROGRESS_RUN_WHAT);
        handler.sendEmptyMessage(TIME_PROGRESS_RUN_WHAT);
    }
    /**结束动画显示进度*/
    public void stopProgress(){
        handler.removeMessages(TIME_PROGRESS_RUN_WHAT);
    }
    /**设置间隔刷新时间*/
    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public void setPointText(long startPointText, long redPointText, long endPointText, String progressMaxText) {
        setPointText(Long.valueOf(startPointText), Long.valueOf(redPointText), Long.valueOf(endPointText), progressMaxText);
    }

    /**设置起始、结束刻度值*/
    public void setPointText(Long startPointText,Long redPointText, Long endPointText,String progressMaxText) {
        Logs.w(TAG,"----setPointText---");
        boolean isReset = false;
        try {
            // Any difference, including a previously null redPointText, triggers a layout
            // recompute; a null argument throws inside equals, which is caught and leaves isReset
            // false.
            if (!startPointText.equals(this.startPointText) ||
                    !redPointText.equals(this.redPointText) ||
                    !endPointText.equals(this.endPointText) ||
                    !progressMaxText.equals(this.progressMaxText)) {
                isReset = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The new values are stored even when the comparison threw, but then no recompute follows.
        this.startPointText = startPointText;
        this.redPointText = redPointText;
        this.endPointText = endPointText;
        this.progressMaxText = progressMaxText;
        if(isReset){
            // Recomputes at once with the current getWidth(); before layout that may leave centreX
            // positive from a 0 width, in which case onDraw will not redo it.
            initCoordinate();
        }
    }

    /**设置类型*/
    public void setTachometerType(TachometerType tachometerType) {
        this.tachometerType = tachometerType;
        // Forces initCoordinate on the next draw so the bitmap or shader and path for the new type
        // get created; this does not itself request a redraw.
        centreX = 0;
    }
    /**设置进度文字颜色和大小*/
    public void setProgressTextColor(int progressTextColor) {
        this.progressTextColor = progressTextColor;
        progressTextPaint.setColor(progressTextColor);
    }
    public void setProgressTextSize(float progressTextSize) {
        this.progressTextSize = progressTextSize;
        // progressY came from the old font metrics in initCoordinate and is not recomputed here,
        // so only the glyphs change until the next layout pass.
        progressTextPaint.setTextSize(progressTextSize);
    }
    /**设置单位文字颜色和大小*/
    public void setUnitTextColor(int unitTextColor) {
        this.unitTextColor = unitTextColor;
        unitPaint.setColor(unitTextColor);
    }
    public void setUnitTextSize(float unitTextSize) {
        this.unitTextSize = unitTextSize;
        // unitY and unitRect keep the values measured with the old size until initCoordinate runs
        // again.
        unitPaint.setTextSize(unitTextSize);
    }
    /**设置绘制进度文字*/
    public void setCanvasProgressText(boolean canvasProgressText) {
        isCanvasProgressText = canvasProgressText;
    }
    /**设置表盘图片*/
    public void setImageRes(int imageRes){
        // Takes effect only when initCoordinate next runs in DIAL mode.
        this.imageRes = imageRes;
    }
    /**设置单位文字*/
    public void setUnitText(String unitText) {
        // unitRect is not remeasured here, so the new text is centred using the previous text's
        // width until layout is recomputed.
        this.unitText = unitText;
    }

    /**
     * Runs on the main looper, so each progress step and the redraw it requests happen on the UI
     * thread whatever thread called startProgress.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIME_PROGRESS_RUN_WHAT:
                    // Steps 0.005 toward the target and schedules the next tick; from 0.40 to a
                    // target of 0.50 this takes 20 ticks, each rounded through
                    // NumberUtil.convertFloat3.
                    if (progress < maxProgress) {
                        progress = NumberUtil.convertFloat3(progress + 0.005f);
                        handler.sendEmptyMessageDelayed(TIME_PROGRESS_RUN_WHAT, delayMillis);
                    } else if (progress > maxProgress) {
                        progress = NumberUtil.convertFloat3(progress - 0.005f);
                        handler.sendEmptyMessageDelayed(TIME_PROGRESS_RUN_WHAT, delayMillis);
                    } else if (progress == maxProgress) {
                        // The chain ends only when progress compares exactly equal to maxProgress;
                        // otherwise a new tick is always queued.
                        stopProgress();
                    }
                    // Redraws on every tick, including the final one, so the max text appears once
                    // the target is reached.
                    postInvalidate();
                    break;
                default:
                    break;
            }
        }
    };
}

/*
 * Renders an inflated marker layout into a bitmap that is turned by a quarter-turn count stored
 * through setRotation. makeIcon() measures mContainer and lays it out at its natural size, swaps
 * width and height for 90 or 270 degrees, and then draws it onto a transparent canvas rotated to
 * match. The other makeIcon overloads only load a bitmap from a resource id.
 */
package com.galvedex.teslayun.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.galvedex.teslayun.R;

public class MapMarker {

    private final Context mContext;
    private ViewGroup uncheckedContainer;
    private ViewGroup checkedContainer;
    private TextView uncheckedTextView;
    private TextView checkedTextView;
    private ImageView uncheckedImageView;
    private ImageView checkedImageView;
    private int mRotation;
    private ViewGroup mContainer;

    public MapMarker(Context context) {
        mContext = context;
        uncheckedContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.map_marker, null);
        uncheckedTextView = uncheckedContainer.findViewById(R.id.textView);
        uncheckedImageView = uncheckedContainer.findViewById(R.id.imageView);

        checkedContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.map_marker_checked, null);
        checkedTextView = checkedContainer.findViewById(R.id.textView);
        checkedImageView = checkedContainer.findViewById(R.id.imageView);

        mContainer = uncheckedContainer;

    }

    /**
     * Both arguments besides resId are ignored.
     */
    public Bitmap makeIcon(boolean checked, int resId, String clusterText) {
        return ImageUtils.getBitmap(resId);
    }

    public Bitmap makeIcon(int resId) {
        return ImageUtils.getBitmap(resId);
    }

    public Bitmap makeIcon() {
        int size = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED lets the container report its natural size; the layout call below is needed
        // so that draw has bounds to render into.
        mContainer.measure(size, size);

        int measuredWidth = mContainer.getMeasuredWidth();
        int measuredHeight = mContainer.getMeasuredHeight();

        mContainer.layout(0, 0, measuredWidth, measuredHeight);

        int r = mRotation;
        // For example, a 40×60 container at rotation 1 yields a 60×40 bitmap, and translate(60, 0)
        // followed by rotate(90) brings the content into that frame.
        if (r == 1 || r == 3) {
            r = measuredHeight;
            measuredHeight = measuredWidth;
            measuredWidth = r;
        }

        Bitmap bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(bitmap);
        switch (mRotation) {
            case 0://不动
                break;
            case 1://旋转90度
                canvas.translate(measuredWidth, 0);
                canvas.rotate(90);
                break;
            case 2://旋转180度
                canvas.rotate(180,measuredWidth/2,measuredHeight/2);
                break;
            // Handles the value 3; setRotation yields 0 to 3 for any input at or above -360.
            default://旋转270度
                canvas.translate(0, measuredHeight);
                canvas.rotate(270);
                break;
        }
        mContainer.draw(canvas);

        return bitmap;
    }

    public void setRotation(int rotation) {
        // Adding 360 turns -90 into 270, which divides down to 3; 450 gives 1, and 100 rounds down
        // to 1, so only whole quarter turns are kept.
        rotation = (rotation + 360) % 360;
        rotation = rotation / 90;
        mRotation = rotation;
    }

}

// Stand-in for BackgroundLibrary's DrawableCreator (com.noober.background, not served): builds a
// rounded solid GradientDrawable in code (the part of the builder the app uses).
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Builder collects optional settings; build() makes a rectangular GradientDrawable using the
 * single radius unless the four-corner setter ran last, and adds a stroke only with a colour and
 * positive width.
 */
public class DrawableCreator {

    private DrawableCreator() {
    }

    public static class Builder {
        private Float cornersRadius;
        private float topLeft, topRight, bottomLeft, bottomRight;
        private Integer solidColor;
        private Integer strokeColor;
        private float strokeWidth;

        public Builder setCornersRadius(float radius) {
            this.cornersRadius = radius;
            return this;
        }

        public Builder setCornersRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
            this.cornersRadius = null;
            this.topLeft = topLeft;
            this.topRight = topRight;
            this.bottomLeft = bottomLeft;
            this.bottomRight = bottomRight;
            return this;
        }

        public Builder setSolidColor(int solidColor) {
            this.solidColor = solidColor;
            return this;
        }

        public Builder setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public Builder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            if (cornersRadius != null) {
                drawable.setCornerRadius(cornersRadius);
            } else {
                drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                        bottomRight, bottomRight, bottomLeft, bottomLeft});
            }
            if (solidColor != null) {
                drawable.setColor(solidColor);
            }
            if (strokeColor != null && strokeWidth > 0) {
                drawable.setStroke((int) strokeWidth, strokeColor);
            }
            return drawable;
        }
    }
}

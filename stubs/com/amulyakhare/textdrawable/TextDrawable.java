package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for TextDrawable (com.amulyakhare:com.amulyakhare.textdrawable): a round shape of one
 * colour with its letters drawn centred on it, an optional border in a darker shade.
 */
public class TextDrawable extends Drawable {
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int width;
    private final int height;
    private final int borderThickness;

    private TextDrawable(Builder builder, String text, int color) {
        this.text = text;
        this.width = builder.width;
        this.height = builder.height;
        this.borderThickness = builder.borderThickness;
        shapePaint.setColor(color);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderThickness);
        borderPaint.setColor(Color.rgb((int) (Color.red(color) * 0.9f), (int) (Color.green(color) * 0.9f), (int) (Color.blue(color) * 0.9f)));
        textPaint.setColor(builder.textColor);
        textPaint.setTypeface(builder.font);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static IShapeBuilder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        // Draws a circle whose diameter is the shorter side of the bounds. The library's round
        // shape fills the whole bounds, so on non-square bounds it draws an ellipse, while this
        // stub still draws a circle.
        float radius = Math.min(r.width(), r.height()) / 2f;
        canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), radius, shapePaint);
        if (borderThickness > 0) {
            canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), radius - borderThickness / 2f, borderPaint);
        }
        textPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
        float baseline = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, r.exactCenterX(), baseline, textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        shapePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shapePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public interface IShapeBuilder {
        IConfigBuilder beginConfig();

        TextDrawable buildRound(String text, int color);
    }

    public interface IConfigBuilder {
        IConfigBuilder width(int width);

        IConfigBuilder height(int height);

        IConfigBuilder withBorder(int thickness);

        IConfigBuilder useFont(Typeface font);

        IConfigBuilder textColor(int color);

        IShapeBuilder endConfig();
    }

    /**
     * This builder offers fewer options than the library's builder: there is no font size, bold or
     * upper-case setting, and buildRound is the only shape.
     */
    private static class Builder implements IShapeBuilder, IConfigBuilder {
        private int width = -1;
        private int height = -1;
        private int borderThickness;
        /**
         * The library's default font is a light sans-serif face; this stub uses the plain default
         * typeface.
         */
        private Typeface font = Typeface.DEFAULT;
        private int textColor = Color.WHITE;

        public IConfigBuilder beginConfig() { return this; }

        public IConfigBuilder width(int width) { this.width = width; return this; }

        public IConfigBuilder height(int height) { this.height = height; return this; }

        public IConfigBuilder withBorder(int thickness) { this.borderThickness = thickness; return this; }

        public IConfigBuilder useFont(Typeface font) { this.font = font; return this; }

        public IConfigBuilder textColor(int color) { this.textColor = color; return this; }

        public IShapeBuilder endConfig() { return this; }

        public TextDrawable buildRound(String text, int color) { return new TextDrawable(this, text, color); }
    }
}

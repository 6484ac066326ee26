/*
 * Draws a 200x70 verification picture of a given string through one shared instance. createBitmap
 * records the string (null becomes "") and draws it, and getCode returns what was last drawn so
 * input can be compared against it. Each character gets a random dark colour, size, boldness and
 * slant on a light grey background, and then four random lines are drawn across it.
 */
package com.dravivan.merchant.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Draws a picture code: the given characters, each in its own colour, size and slant, over a
 * few noise lines.
 */
public class CodeUtils {
    private static final int WIDTH = 200;
    private static final int HEIGHT = 70;
    private static final int FONT_SIZE = 50;
    private static final int LINE_COUNT = 4;

    /**
     * A single shared instance, so every caller sees the code drawn last by any caller.
     */
    private static CodeUtils instance;

    private final Random random = new Random();
    private String code = "";

    public static synchronized CodeUtils getInstance() {
        if (instance == null) {
            instance = new CodeUtils();
        }
        return instance;
    }

    public Bitmap createBitmap(String code) {
        this.code = code == null ? "" : code;
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Kept at least 1 so an empty code does not divide by zero. For example, 4 characters give
        // a step of (200 - 20) / 4 = 45 px per slot.
        int n = Math.max(1, this.code.length());
        float step = (float) (WIDTH - 20) / n;
        for (int i = 0; i < this.code.length(); i++) {
            paint.setColor(randomColor());
            // Gives sizes from 39 to 50.
            paint.setTextSize(FONT_SIZE - random.nextInt(12));
            paint.setFakeBoldText(random.nextBoolean());
            // Gives a skew from -0.5 to 0.5 in steps of 0.1.
            paint.setTextSkewX(random.nextInt(11) / 10f - 0.5f);
            // Slot start plus a jitter of up to a quarter slot, so a step of 45 adds 0 to 10 px.
            // The max(1, …) keeps the nextInt bound positive.
            float x = 10 + step * i + random.nextInt((int) Math.max(1, step / 4));
            // Baseline near the vertical centre: 35 + 16.67 plus -5 to 4, so about 46.7 to 55.7.
            float y = HEIGHT / 2f + FONT_SIZE / 3f + random.nextInt(10) - 5;
            canvas.drawText(String.valueOf(this.code.charAt(i)), x, y, paint);
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                    random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    /**
     * The code last drawn.
     */
    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Each channel stays below 160 so colours stay dark against the light grey background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}

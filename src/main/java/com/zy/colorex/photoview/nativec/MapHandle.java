package com.zy.colorex.photoview.nativec;

import android.graphics.Bitmap;

import java.util.ArrayDeque;

/**
 * Pixel work on a colouring page: line art is black, white and grey; colour is what the user added.
 */
public class MapHandle {
    /** Channels this far apart make a pixel coloured rather than grey. */
    private static final int COLOUR_SPREAD = 24;
    /** A channel this bright counts as white paper. */
    private static final int PAPER = 0xC0;

    /**
     * True when the work holds colour beyond black, white and grey.
     */
    public static boolean checkModify(Bitmap bitmap) {
        for (int pixel : pixels(bitmap)) {
            if (isColoured(pixel)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills the white region around (x, y) with colour. Returns false when (x, y) is off the page
     * or not on white paper.
     */
    public static boolean fill(Bitmap bitmap, int x, int y, int colour) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return false;
        }
        int[] pixels = pixels(bitmap);
        if (!isPaper(pixels[y * width + x])) {
            return false;
        }
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        queue.add(y * width + x);
        pixels[y * width + x] = colour;
        while (!queue.isEmpty()) {
            int index = queue.poll();
            int px = index % width;
            int py = index / width;
            int[] neighbours = {px > 0 ? index - 1 : -1, px < width - 1 ? index + 1 : -1,
                    py > 0 ? index - width : -1, py < height - 1 ? index + width : -1};
            for (int next : neighbours) {
                if (next >= 0 && isPaper(pixels[next])) {
                    pixels[next] = colour;
                    queue.add(next);
                }
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return true;
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    private static boolean isColoured(int pixel) {
        int r = (pixel >> 16) & 0xFF, g = (pixel >> 8) & 0xFF, b = pixel & 0xFF;
        return Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)) > COLOUR_SPREAD;
    }

    private static boolean isPaper(int pixel) {
        return !isColoured(pixel) && ((pixel >> 16) & 0xFF) >= PAPER;
    }
}

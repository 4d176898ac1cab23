/*
 * Immutable width-by-height pair with value equality, ordered by pixel area so that sets of sizes
 * sort from smallest to largest.
 */
package com.qj.aiznms.camera;

/**
 * 分辨率尺寸类
 */
public class Size implements Comparable<Size> {

    private final int width;  //图片分辨率宽

    private final int height; //图片分辨率高

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (this == o) {
            return true;
        }

        if (o instanceof Size) {
            Size size = (Size) o;
            return width == size.width && height == size.height;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Swaps the 16-bit halves of width before the XOR with height, so width and height mostly
        // occupy different bits; 640x480 gives (640 << 16) ^ 480.
        return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public int compareTo(Size another) {
        // Example: 1280x720 against 1920x1080 gives 921600 - 2073600, a negative result, so the
        // smaller area sorts first.
        return width * height - another.width * another.height;
    }
}

/*
 * Immutable options made only through Builder, since the constructor is private and copies the
 * builder's fields at build(). Later changes to the builder don't reach an Options already built.
 * The listener interface has empty default methods, so an implementer overrides only the events it
 * needs, and the listener itself may be null.
 */
package com.zenvitec.imageloader;

/**
 * How an image is loaded: for now, who is told when loading starts, ends and fails.
 */
public class Options {
    private final ImageLoaderListener imageLoaderListener;

    private Options(Builder builder) {
        this.imageLoaderListener = builder.imageLoaderListener;
    }

    public ImageLoaderListener getImageLoaderListener() {
        return imageLoaderListener;
    }

    /**
     * Told about one image load; each step is optional.
     */
    public interface ImageLoaderListener {
        default void onStart() {
        }

        default void onSuccess() {
        }

        default void onError(Exception e) {
        }
    }

    public static class Builder {
        private ImageLoaderListener imageLoaderListener;

        public ImageLoaderListener getImageLoaderListener() {
            return imageLoaderListener;
        }

        public void setImageLoaderListener(ImageLoaderListener imageLoaderListener) {
            this.imageLoaderListener = imageLoaderListener;
        }

        public Options build() {
            return new Options(this);
        }
    }
}

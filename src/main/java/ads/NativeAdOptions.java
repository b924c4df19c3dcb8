/*
 * Immutable set of native ad request options, built from a mutable Builder. Callers set the
 * Builder's public fields and call build, whose private constructor copies each field once. Later
 * Builder changes do not reach an instance that is already built, although videoOptions is shared
 * by reference.
 */
package ads;

import video.VideoSettings;

public final class NativeAdOptions {

    public final int imageOrientation;

    public final boolean requestMultipleImages;

    public final boolean returnUrlsForImageAssets;

    public final VideoSettings videoOptions;

    public final int mediaAspectRatio;

    public final int adChoicesPlacement;

    public final boolean requestCustomClickHandler;

    private NativeAdOptions(Builder builder) {
        returnUrlsForImageAssets = builder.returnUrlsForImageAssets;
        imageOrientation = builder.imageOrientation;
        adChoicesPlacement = builder.adChoicesPlacement;
        requestMultipleImages = builder.requestMultipleImages;
        mediaAspectRatio = builder.mediaAspectRatio;
        videoOptions = builder.videoOptions;
        requestCustomClickHandler = builder.requestCustomClickHandler;

    }

    /**
     * Builder for creating {@link NativeAdOptions} objects.
     */
    public static final class Builder {
        /**
         * Defaults when unset: returnUrlsForImageAssets false, imageOrientation -1, videoOptions
         * null, adChoicesPlacement 0, requestMultipleImages false, mediaAspectRatio 1 and
         * requestCustomClickHandler false.
         */
        public boolean returnUrlsForImageAssets = false;
        public int imageOrientation = -1;
        public VideoSettings videoOptions;
        public int adChoicesPlacement = 0;
        public boolean requestMultipleImages = false;
        public int mediaAspectRatio = 1;
        public boolean requestCustomClickHandler = false;

        public final NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}

// Stand-in for com.airbnb.lottie.LottieImageAsset: one image of a Lottie file.
package com.airbnb.lottie;

public final class LottieImageAsset {
    private final String id;
    private final String fileName;

    public LottieImageAsset(String id, String fileName) {
        this.id = id;
        this.fileName = fileName;
    }

    public String getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }
}

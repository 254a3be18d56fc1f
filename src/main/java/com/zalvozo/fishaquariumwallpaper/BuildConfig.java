package com.zalvozo.fishaquariumwallpaper;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}

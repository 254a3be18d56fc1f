package com.dratador.commongcmcreatiosoft;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

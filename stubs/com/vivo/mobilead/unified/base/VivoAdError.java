package com.vivo.mobilead.unified.base;

/** Stand-in for the vivo ad SDK's ad error: the same as its init error. */
public class VivoAdError extends com.vivo.mobilead.model.VivoAdError {
    public VivoAdError(int code, String msg) {
        super(code, msg);
    }
}

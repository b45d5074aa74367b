package com.vivo.unionsdk.open;

/** Stand-in for the vivo union SDK's init options. */
public class VivoConfigInfo {
    private boolean passPrivacy;

    public void setPassPrivacy(boolean passPrivacy) {
        this.passPrivacy = passPrivacy;
    }

    @Override
    public String toString() {
        return "VivoConfigInfo{passPrivacy=" + passPrivacy + "}";
    }
}

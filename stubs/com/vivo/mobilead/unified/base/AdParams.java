package com.vivo.mobilead.unified.base;

/** Stand-in for the vivo ad SDK's ad parameters: the stand-in's ads use the position id alone. */
public class AdParams {
    private final String positionId;

    private AdParams(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        /**
         * These three setters drop their values here; the SDK's builder keeps them.
         */
        public Builder setFetchTimeout(int ms) {
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            return this;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public AdParams build() {
            return new AdParams(positionId);
        }
    }
}

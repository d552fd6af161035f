/*
 * Stand-in for the CSJ ad SDK (not served on Maven Central; the ad service is not rebuilt):
 * called members only, answering loads with the placeholder ad on the main thread.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final int adCount;
    final float expressWidthDp;

    private AdSlot(Builder builder) {
        adCount = builder.adCount;
        expressWidthDp = builder.expressWidthDp;
    }

    public static class Builder {
        private int adCount = 1;
        private float expressWidthDp;

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            expressWidthDp = widthDp;
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}

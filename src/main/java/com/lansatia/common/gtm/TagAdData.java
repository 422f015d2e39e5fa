package com.lansatia.common.gtm;

public class TagAdData {

    private FullScreenAd fullScreenAd;

    public FullScreenAd getFullScreenAd() {
        return fullScreenAd;
    }

    public static class FullScreenAd {
        /**
         * Milliseconds before the timed interstitial; zero or less turns it off.
         */
        private long showTime;

        public long getShowTime() {
            return showTime;
        }
    }
}

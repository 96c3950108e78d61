package com.youth.banner;

/**
 * Stand-in for the Banner library's constants (com.youth.banner, 1.4 API): the indicator styles
 * and indicator positions this app passes to Banner. Written from this app's calls.
 */
public class BannerConfig {
    /** Style: no indicator. */
    public static final int NOT_INDICATOR = 0;
    /** Style: a row of dots, the current page's dot filled. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator position: centred along the bottom. */
    public static final int CENTER = 6;
}

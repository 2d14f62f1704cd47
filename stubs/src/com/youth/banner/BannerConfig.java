// Small stand-in for the Banner library's BannerConfig (com.youth.banner), written for this project.
package com.youth.banner;

/**
 * Banner settings: indicator style and indicator position.
 */
public class BannerConfig {
    /** Indicator style: a row of dots. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator position: bottom right. */
    public static final int RIGHT = 7;
}

/*
 * Stand-in for Tencent's GDT ad SDK, which is not rebuilt here: only what this project calls.
 */
package com.qq.e.ads.nativ;

public class ADSize {
    /**
     * The stand-in's express views take their size from the layout params they are shown with.
     */
    public ADSize(int width, int height) {
    }
}

package com.pelsavo.novel.bean.book;

/**
 * How a red envelope dialog behaves: close button, open at once, opening animation ("1" each), link.
 */
public class RedevPostConfig {
    public String showClose;
    public String autoOpen;
    public String showAnim;
    public String jumpUrl;

    /**
     * Flags are strings compared as "1", not booleans; the argument order is close, open, anim,
     * link.
     */
    public RedevPostConfig(String showClose, String autoOpen, String showAnim, String jumpUrl) {
        this.showClose = showClose;
        this.autoOpen = autoOpen;
        this.showAnim = showAnim;
        this.jumpUrl = jumpUrl;
    }

}

package com.renlemex.common.bean;

/**
 * What the drawer's mine page shows: one menu row per name, with its icon and the colours.
 */
public class QqjMineDataBean {
    public String[] itemNames;
    /**
     * Parallel to itemNames: index i is the icon of row i.
     */
    public int[] itemResIds;
    public int mainTextColor;
    public int otherTextColor;
    public int buttonTextColor;
    public int buttonBgResId;
}

package app.support;

/**
 * Slot ids are strings, the form AdParams.build takes for ad_slot.
 */
public class AdSlots {
    /**
     * The welfare page's interstitial slot.
     */
    public static final String AD_SLOT = "22";
}

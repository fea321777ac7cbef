// Stand-in: what the ad service reports on the app's bus (the ad SDK cannot be had here; see README, stubs/).
package com.renlemex.ad.bean;

/**
 * What the ad service reports: an event name and its data.
 */
public class TheData {
    public String event;
    public String data;

    public String getEvent() {
        return event;
    }

    public String getData() {
        return data;
    }
}

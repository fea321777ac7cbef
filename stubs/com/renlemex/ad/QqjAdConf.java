// Stand-in: the ad SDK's request config (the ad SDK cannot be had here; see README, stubs/).
package com.renlemex.ad;

import java.util.HashMap;

public class QqjAdConf {
    public String position;
    public int width;
    public int height;
    public HashMap<String, String> dataMap = new HashMap<>();

    public static class Builder {
        public QqjAdConf conf = new QqjAdConf();

        public Builder setPosition(String position) {
            conf.position = position;
            return this;
        }

        public Builder setAdSize(int width, int height) {
            conf.width = width;
            conf.height = height;
            return this;
        }

        public Builder setDataMap(HashMap<String, String> dataMap) {
            conf.dataMap = dataMap;
            return this;
        }

        public QqjAdConf build() {
            return conf;
        }
    }
}

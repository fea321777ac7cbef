package com.renlemex.welfare.bean;

import com.pelsavo.novel.bean.book.BookConfig;

/**
 * The book page config that the welfare page sends: a BookConfig, built with a boutique reading
 * task's minutes and gold.
 */
public class QqjWelfareBookConfig extends BookConfig {

    public static class Builder {
        /**
         * Every setter writes into this one config, and build returns it rather than a copy.
         * Configs already built change if the builder is used again.
         */
        public QqjWelfareBookConfig config = new QqjWelfareBookConfig();

        public Builder setBookId(String bookId) {
            config.bookId = bookId;
            return this;
        }

        public Builder setType(int type) {
            config.type = type;
            return this;
        }

        /**
         * A boutique reading task: minutes to read and the gold it gives.
         */
        public Builder setBoutique(String tasktime, String gold) {
            config.tasktime = tasktime;
            config.gold = gold;
            return this;
        }

        public QqjWelfareBookConfig build() {
            return config;
        }
    }
}

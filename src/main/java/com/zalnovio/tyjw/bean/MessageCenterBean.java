/*
 * Carries one category's articles as a list of child entries, each holding an article's id, title,
 * body and add time, all read through getters only.
 */
package com.zalnovio.tyjw.bean;

import java.util.List;

/**
 * The articles of one category (Article/getArticleList).
 */
public class MessageCenterBean {
    private List<MessageCenterChildBean> list;

    public List<MessageCenterChildBean> getList() {
        return list;
    }

    public static class MessageCenterChildBean {
        private String article_id;
        private String title;
        private String content;
        /**
         * Kept as the raw string received; nothing here parses it into a date.
         */
        private String add_time;

        public String getArticle_id() {
            return article_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}

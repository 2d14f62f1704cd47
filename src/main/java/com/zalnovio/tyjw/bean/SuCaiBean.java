package com.zalnovio.tyjw.bean;

import java.util.List;

/**
 * A promotion material, and the page of them that BbsArticle/getArticleList answers. mob_img is
 * the image addresses as "[a,b]".
 */
public class SuCaiBean {
    private List<SuCaiBean> list;
    private String id;
    private String title;
    private String mob_text;
    /**
     * One string in the "[a,b]" form. For example "[x.jpg,y.jpg]" gives x.jpg and y.jpg once the
     * brackets are stripped and the string is split on commas.
     */
    private String mob_img;
    private String share_num;

    public List<SuCaiBean> getList() {
        return list;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMob_text() {
        return mob_text;
    }

    public String getMob_img() {
        return mob_img;
    }

    public String getShare_num() {
        return share_num;
    }
}

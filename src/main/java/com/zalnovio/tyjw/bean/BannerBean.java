package com.zalnovio.tyjw.bean;

import java.util.List;

/**
 * A banner, and the list of banners that Banner/getBannerList answers. type tells what a click
 * does with type_value; color tints the home header.
 */
public class BannerBean {
    /**
     * One class serves both shapes: the reply's object fills only list, and each item fills the
     * other fields and leaves list null. Gson sets these private fields by name.
     */
    private List<BannerBean> list;
    private String id;
    private String title;
    private String img;
    private String type;
    private String type_value;
    private String href;
    private String color;

    public List<BannerBean> getList() {
        return list;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }

    public String getType_value() {
        return type_value;
    }

    public String getHref() {
        return href;
    }

    public String getColor() {
        return color;
    }
}

package com.zalnovio.tyjw.bean;

/**
 * One category. Goods categories use id and name; article categories use cat_id and cat_name.
 */
public class ShopTabsChildBean {
    public String id;
    public String name;
    public String icon;
    public String pid;
    public String cat_id;
    public String cat_name;

    /**
     * Gson never calls this constructor when parsing. Entries built here leave cat_id and cat_name
     * null.
     */
    public ShopTabsChildBean(String id, String name, String icon, String pid) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.pid = pid;
    }

    public String getName() {
        return name;
    }
}

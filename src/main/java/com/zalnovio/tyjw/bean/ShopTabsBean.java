package com.zalnovio.tyjw.bean;

import java.util.List;

/**
 * Categories: the top goods categories (list) or an article category's children (sublist).
 */
public class ShopTabsBean {
    /**
     * Gson fills whichever key the reply carries; the other list stays null.
     */
    private List<ShopTabsChildBean> list;
    public List<ShopTabsChildBean> sublist;

    public List<ShopTabsChildBean> getList() {
        return list;
    }
}

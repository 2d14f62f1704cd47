package com.zalnovio.tyjw.bean;

import java.util.List;

/**
 * The home icon set (Diy/set); only items with is_index_show "Y" are shown.
 */
public class SetBean {
    /**
     * The name must match the JSON key; the list is null when the key is absent.
     */
    public List<Item> moduleList;

    public static class Item {
        public String id;
        public String name;
        public String icon;
        public String url;
        public String is_index_show;
    }
}

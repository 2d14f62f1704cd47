/*
 * Plain data for a page of goods items; prices, coupon and commission amounts are kept as the
 * strings received.
 */
package com.zalnovio.tyjw.bean;

import java.util.List;

/**
 * A page of hot goods (Tbk/getHotGoodsList).
 */
public class BkBean {
    public List<BKItem> list;

    public static class BKItem {
        public String goods_id;
        public String goods_name;
        public String pict_url;
        public String zk_final_price;
        public String coupon_amount;
        public String commission;
        /**
         * Extra image addresses for the item, kept apart from the main picture in pict_url.
         */
        public List<String> small_images;
    }
}

/*
 * Read-only details of one goods item: title, picture, price after discount, coupon and commission
 * amounts, and two coupon links, all kept as the strings received.
 */
package com.zalnovio.tyjw.bean;

/**
 * The details of one goods item (Tbk/getGoodsMsg).
 */
public class PromotionDetailsBean {
    private String title;
    private String pict_url;
    private String zk_final_price;
    private String coupon_amount;
    private String commission;
    /**
     * This and coupon_click_url_r are two separate links; nothing in this class chooses between
     * them.
     */
    private String coupon_click_url;
    private String coupon_click_url_r;

    public String getTitle() {
        return title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getCommission() {
        return commission;
    }

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public String getCoupon_click_url_r() {
        return coupon_click_url_r;
    }
}

package com.zalnovio.tyjw.bean;

/**
 * One goods item of the Haodanku list.
 */
public class HaoDanBean {
    /**
     * Field names must match the JSON keys; a renamed one silently stays null.
     */
    public String itemid;
    public String itemtitle;
    public String itempic;
    public String itemprice;
    public String itemendprice;
    public String couponmoney;
    public String itemsale;
}

package com.zalnovio.tyjw.bean;

import java.util.List;

/**
 * Check-ins (UserSign/sign and UserSign/getSignList): how many the user has, and the records.
 */
public class SignBean {
    /**
     * An int, so a missing or null sign_num parses as 0.
     */
    public int sign_num;
    public List<Item> list;

    public static class Item {
        public String sign_time;
        public String point;
    }
}

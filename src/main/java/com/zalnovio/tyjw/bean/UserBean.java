/*
 * Public fields for the user's money figures as strings, grade progress as int exp out of int
 * next_exp, and a list of named groups.
 */
package com.zalnovio.tyjw.bean;

import java.util.List;

/**
 * The signed-in user's figures (User/getUserMsg), shown on the VIP page.
 */
public class UserBean {
    public String avatar;
    public String nickname;
    public String level_name;
    public String invite_code;
    public String settled_money;
    public String balance;
    public String month_estimate;
    public String last_month_estimate;
    public String today_estimate;
    public String month_settled;
    public String grade;
    public int exp;
    public int next_exp;
    public String tip;
    public List<Group> groups;

    /**
     * Unlike the user's int exp, a group's exp is a string, shown as given.
     */
    public static class Group {
        public String name;
        public String exp;
    }
}

package com.zalnovio.tyjw.bean;

import java.util.List;

/**
 * A titled block of goods on the home page.
 */
public class TodayHighlightsBean2 {
    private String title;
    private List<HaoDanBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<HaoDanBean> getList() {
        return list;
    }

    /**
     * Stored as given, not copied, so later changes to the caller's list show through.
     */
    public void setList(List<HaoDanBean> list) {
        this.list = list;
    }
}

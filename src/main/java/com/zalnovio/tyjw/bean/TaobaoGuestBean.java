/*
 * An empty holder: neither class declares any field or method.
 */
package com.zalnovio.tyjw.bean;

public class TaobaoGuestBean {
    public static class TaobaoGuesChildtBean {
    }
}

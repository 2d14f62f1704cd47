// Stand-in for com.tencent.tauth.UiError (Tencent QQ open SDK; obfuscated field names kept).
package com.tencent.tauth;

/**
 * A failed QQ call: {@code a} the code, {@code b} the message, {@code c} the detail.
 */
public class UiError {
    public int a;
    public String b;
    public String c;

    public UiError(int code, String message, String detail) {
        this.a = code;
        this.b = message;
        this.c = detail;
    }
}

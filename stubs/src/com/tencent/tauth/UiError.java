// Stand-in for com.tencent.tauth.UiError (Tencent QQ open SDK).
package com.tencent.tauth;

/**
 * A failed QQ call: its code, message and detail.
 */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int code, String message, String detail) {
        this.errorCode = code;
        this.errorMessage = message;
        this.errorDetail = detail;
    }
}

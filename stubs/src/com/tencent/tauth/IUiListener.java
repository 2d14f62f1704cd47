// Stand-in for com.tencent.tauth.IUiListener (Tencent QQ open SDK).
package com.tencent.tauth;

/**
 * The answer to a QQ share: done, failed, or cancelled by the user.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

/*
 * Base for fragment pages that load data when first set up and again each time they are shown
 * after being hidden. onActivityCreated calls initData once. When the host re-shows a hidden
 * fragment, onHiddenChanged(false) runs onVisible, which calls onUserVisible and then lazyLoad.
 * lazyLoad reaches onLazyLoad only after the subclass has set isPrepared. Adding a fragment does
 * not call onHiddenChanged, so a page's first load has to be started by the subclass itself. The
 * class also keeps one reusable progress dialog and helpers for opening screens and showing
 * toasts.
 */
package com.zalnovio.tyjw.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;

import com.zalnovio.tyjw.util.ToastUtil;

import java.io.Serializable;

/**
 * A page of MainActivity. It loads lazily: lazyLoad runs onLazyLoad once the page has set
 * isPrepared, and again each time the page is shown.
 */
public abstract class BaseLazyFragment extends Fragment {

    /**
     * Both fields hold the context set in onAttach and are null until the fragment is attached.
     */
    protected Context mContext;
    protected Context context;
    /**
     * Stays false until a subclass sets it; until then lazyLoad does nothing.
     */
    protected boolean isPrepared;
    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to shown triggers work; hiding the page runs nothing.
        if (!hidden) {
            onVisible();
        }
    }

    protected void onVisible() {
        onUserVisible();
        lazyLoad();
    }

    protected void onUserVisible() {
    }

    protected void lazyLoad() {
        if (isPrepared) {
            onLazyLoad();
        }
    }

    protected void onLazyLoad() {
    }

    protected void initData() {
    }

    protected void onEvent(String action, String code, Serializable obj, Intent intent) {
    }

    protected void handleEvent(String tag, String serialNum, Serializable data, Intent intent) {
    }

    protected void startShareActivity(String money, String describe, Serializable imagePath, Intent intent) {
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(getActivity());
    }

    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    protected void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        // A null bundle starts the screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void showToast(String msg) {
        ToastUtil.showShort(mContext, msg);
    }

    protected void showLoading() {
        showLoadingDialog("加载中...");
    }

    protected void hideLoading() {
        closeLoadingDialog();
    }

    protected void showLoadingDialog(String msg) {
        // A missing or finishing activity cannot host a dialog, so the call is ignored.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // One dialog is created and reused, so repeated calls update its message instead of
        // stacking dialogs.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    protected void closeLoadingDialog() {
        // Only a dialog that exists and is showing is dismissed, so extra or unmatched close calls
        // do nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}

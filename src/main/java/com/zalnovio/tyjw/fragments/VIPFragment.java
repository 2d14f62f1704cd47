/*
 * Loads the signed-in user's figures with the stored token, writes them into the bound views, and
 * opens the shop's withdraw and membership pages in a web view. onCreateView binds the views and
 * sets up the copy button, then calls lazyLoad. onLazyLoad posts User/getUserMsg, and a reply with
 * a success code hands its data to showUser. The copy button copies whatever text the invite code
 * view holds at that moment.
 */
package com.zalnovio.tyjw.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.zalnovio.tyjw.R;
import com.zalnovio.tyjw.activity.WebViewActivity;
import com.zalnovio.tyjw.base.BaseLazyFragment;
import com.zalnovio.tyjw.bean.Response;
import com.zalnovio.tyjw.bean.UserBean;
import com.zalnovio.tyjw.http.HttpClient;
import com.zalnovio.tyjw.http.JsonResponseHandler;
import com.zalnovio.tyjw.util.PrefsHelper;
import com.zalnovio.tyjw.util.ToastUtil;
import com.zalnovio.tyjw.widget.CircleImageView;

import cz.msebera.android.httpclient.Header;

/**
 * 会员: the user's figures (earnings, balance, grade and its progress, the groups), reloaded each
 * time the page is shown; withdrawing and opening membership are the shop's web pages.
 */
public class VIPFragment extends BaseLazyFragment {
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.txt_huiyuan)
    TextView txtHuiyuan;
    @BindView(R.id.txt_code)
    TextView txtCode;
    @BindView(R.id.txt_jie)
    TextView txtJie;
    @BindView(R.id.txt_ye)
    TextView txtYe;
    @BindView(R.id.txt_may_money)
    TextView txtMayMoney;
    @BindView(R.id.txt_last_may)
    TextView txtLastMay;
    @BindView(R.id.txt_today_money)
    TextView txtTodayMoney;
    @BindView(R.id.txt_month_money)
    TextView txtMonthMoney;
    @BindView(R.id.txt_grade)
    TextView txtGrade;
    @BindView(R.id.pb_progressbar)
    ProgressBar pbProgressbar;
    @BindView(R.id.ll_12)
    LinearLayout ll12;
    @BindView(R.id.btn_copy)
    TextView btnCopy;
    @BindView(R.id.txt_name_group_one)
    TextView txtNameGroupOne;
    @BindView(R.id.txt_name_group_two)
    TextView txtNameGroupTwo;
    @BindView(R.id.txt_name_group_three)
    TextView txtNameGroupThree;
    @BindView(R.id.txt_name_group_four)
    TextView txtNameGroupFour;
    @BindView(R.id.txt_exp_group_one)
    TextView txtexpGroupOne;
    @BindView(R.id.txt_exp_group_two)
    TextView txtexpGroupTwo;
    @BindView(R.id.txt_exp_group_three)
    TextView txtexpGroupThree;
    @BindView(R.id.txt_exp_group_four)
    TextView txtexpGroupFour;
    @BindView(R.id.txt_tip)
    TextView txtTip;
    @BindView(R.id.lift)
    ImageView lift;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vip, container, false);
        ButterKnife.bind(this, rootView);
        // Before any load succeeds, this copies the initial text that the layout gives txtCode.
        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("Label", txtCode.getText()));
                ToastUtil.showShort(mContext, "复制成功");
            }
        });
        isPrepared = true;
        lazyLoad();
        return rootView;
    }

    @Override
    protected void onLazyLoad() {
        // Unlike KindFragment's load, nothing guards this, so every lazy load sends a fresh
        // request and overwrites the views.
        RequestParams params = new RequestParams();
        // An absent token is sent as an empty string instead of being left out.
        params.put("token", PrefsHelper.getString(mContext, "token", ""));
        HttpClient.request("http://api.mall.example//app.php?c=User&a=getUserMsg", params, new JsonResponseHandler<UserBean>(new TypeToken<Response<UserBean>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String msg, Throwable throwable) {
                // The previous figures stay on screen; when parsing failed, msg holds the raw
                // reply body.
                showToast(msg);
            }

            @Override
            public void onSuccess(int statusCode, Response<UserBean> response) {
                if (response.isSuccess()) {
                    // The data goes straight to showUser, which reads its fields directly.
                    showUser(response.getData());
                } else {
                    showToast(response.getMsg());
                }
            }
        });
    }

    private void showUser(UserBean user) {
        // dontAnimate loads the avatar with no transition; the placeholder shows until the image
        // arrives.
        Glide.with(mContext).load(user.avatar).placeholder(R.drawable.screens_placeholder).dontAnimate().into(civHead);
        tvUsername.setText(user.nickname);
        txtHuiyuan.setText(user.level_name);
        txtCode.setText(user.invite_code);
        txtJie.setText(user.settled_money);
        txtYe.setText(user.balance);
        txtMayMoney.setText(user.month_estimate);
        txtLastMay.setText(user.last_month_estimate);
        txtTodayMoney.setText(user.today_estimate);
        txtMonthMoney.setText(user.month_settled);
        txtGrade.setText(user.grade);
        // Max is set before progress so progress is clamped to the new range: exp 30 with next_exp
        // 100 fills 30% of the bar, and an exp above next_exp shows a full bar.
        pbProgressbar.setMax(user.next_exp);
        pbProgressbar.setProgress(user.exp);
        // Four fixed rows paired by index: group i's name and exp go into names[i] and exps[i].
        TextView[] names = {txtNameGroupOne, txtNameGroupTwo, txtNameGroupThree, txtNameGroupFour};
        TextView[] exps = {txtexpGroupOne, txtexpGroupTwo, txtexpGroupThree, txtexpGroupFour};
        // Stops at the shorter of the two: five groups fill the four rows and drop the fifth,
        // while two groups fill rows one and two and leave the other rows with their earlier text.
        for (int i = 0; i < names.length && i < user.groups.size(); i++) {
            names[i].setText(user.groups.get(i).name);
            exps[i].setText(user.groups.get(i).exp);
        }
        txtTip.setText(user.tip);
    }

    /**
     * Both targets are built from the shop's login address carrying the token, with the page path
     * added as return_url; for btn_tx the url ends in return_url=/my/withdraw.jhtml.
     */
    @OnClick({R.id.btn_tx, R.id.txt_open})
    public void onViewClicked(View view) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        String login = "https://web.mall.example/login.jhtml?token=" + PrefsHelper.getString(mContext, "token", "") + "&return_url=";
        // Only these two ids are handled, and they are the only ones the annotation binds to this
        // method.
        switch (view.getId()) {
            case R.id.btn_tx:
                intent.putExtra("title", "提现");
                intent.putExtra("url", login + "/my/withdraw.jhtml");
                break;
            case R.id.txt_open:
                intent.putExtra("title", "开通会员");
                intent.putExtra("url", login + "/vip/open.jhtml");
                break;
        }
        startActivity(intent);
    }
}

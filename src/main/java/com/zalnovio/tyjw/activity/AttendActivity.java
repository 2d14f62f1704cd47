/*
 * Shows the user's check-in count and checks the user in, using the UserSign API with the saved
 * token. initData asks for the sign list when the screen opens, and the check-in button sends a
 * sign request. Both replies go to SignHandler, which updates the number and the five icons
 * through showCount. Only a successful check-in shows its message. A failed reply of either kind
 * shows the server's message or the failure body.
 */
package com.zalnovio.tyjw.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.zalnovio.tyjw.R;
import com.zalnovio.tyjw.base.BaseActivity;
import com.zalnovio.tyjw.bean.Response;
import com.zalnovio.tyjw.bean.SignBean;
import com.zalnovio.tyjw.http.HttpClient;
import com.zalnovio.tyjw.http.JsonResponseHandler;
import com.zalnovio.tyjw.util.PrefsHelper;
import com.zalnovio.tyjw.util.ToastUtil;

import cz.msebera.android.httpclient.Header;

/**
 * Daily check-in: shows how many check-ins the user has (the number and the first five icons)
 * and checks in with the button.
 */
public class AttendActivity extends BaseActivity {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.txt_num)
    TextView txtNum;
    @BindView(R.id.icon_img1)
    ImageView iconImg1;
    @BindView(R.id.icon_img2)
    ImageView iconImg2;
    @BindView(R.id.icon_img3)
    ImageView iconImg3;
    @BindView(R.id.icon_img4)
    ImageView iconImg4;
    @BindView(R.id.icon_img5)
    ImageView iconImg5;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_attend);
        ButterKnife.bind(this);
        tvTitle.setText("签到");
    }

    @Override
    protected void initData() {
        // The token is read from saved preferences and is empty when none is saved. The handler
        // reads only sign_num from the reply, so the first page of the list is enough.
        RequestParams params = new RequestParams();
        params.put("token", PrefsHelper.getString(this, "token", ""));
        params.put("p", 1);
        HttpClient.request("http://api.mall.example//app.php?c=UserSign&a=getSignList", params, new SignHandler(false));
    }

    @OnClick({R.id.tv_left, R.id.tv_right, R.id.btn_attend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, AttendRecordActivity.class));
                break;
            // The check-in reply is read for a sign_num as well, so the same handler refreshes the
            // count right after checking in.
            case R.id.btn_attend:
                RequestParams params = new RequestParams();
                params.put("token", PrefsHelper.getString(this, "token", ""));
                HttpClient.request("http://api.mall.example//app.php?c=UserSign&a=sign", params, new SignHandler(true));
                break;
        }
    }

    /**
     * Shows the count of a check-in reply; a check-in also shows its message.
     */
    private class SignHandler extends JsonResponseHandler<SignBean> {
        /**
         * True only for the check-in request; only then is a successful reply's message shown, so
         * opening the screen shows no message.
         */
        private final boolean signing;

        SignHandler(boolean signing) {
            // The anonymous TypeToken subclass keeps the generic type Response<SignBean> for the
            // JSON parse. A plain class literal would lose that type to erasure.
            super(new TypeToken<Response<SignBean>>() {
            });
            this.signing = signing;
        }

        @Override
        public void onSuccess(int statusCode, Response<SignBean> response) {
            if (response.isSuccess()) {
                showCount(response.getData().sign_num);
                if (signing) {
                    ToastUtil.showShort(AttendActivity.this, response.getMsg());
                }
            } else {
                ToastUtil.showShort(AttendActivity.this, response.getMsg());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // responseString is the raw failure body as received, shown without any parsing.
            ToastUtil.showShort(AttendActivity.this, responseString);
        }
    }

    private void showCount(int count) {
        txtNum.setText(String.valueOf(count));
        // Icon i is lit when i < count. With count 3, icons 1–3 are on and 4–5 are off; five or
        // more lights all of them, and zero or less lights none.
        ImageView[] icons = {iconImg1, iconImg2, iconImg3, iconImg4, iconImg5};
        for (int i = 0; i < icons.length; i++) {
            icons[i].setImageResource(i < count ? R.drawable.screens_sign_on : R.drawable.screens_sign_off);
        }
    }
}

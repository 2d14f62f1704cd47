/*
 * Shows a full-screen ad image with a seconds countdown, then moves on to MainActivity when the
 * countdown reaches zero or when the skip control is tapped. The image address and the tap
 * behaviour come from "ad_img", "ad_type", "ad_url" and "ad_value" in PrefsHelper, so whatever
 * stored those values decides what this screen does. Tapping the ad opens another app or a web
 * page without finishing this screen, and sets jumped so that onResume sends the user on to
 * MainActivity when they come back. The countdown is a chain of delayed Handler messages that
 * keeps going until onDestroy clears active.
 */
package com.zalnovio.tyjw.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalnovio.tyjw.MainActivity;
import com.zalnovio.tyjw.R;
import com.zalnovio.tyjw.util.PrefsHelper;
import com.zalnovio.tyjw.util.ToastUtil;
import com.zalnovio.tyjw.base.BaseActivity;

public class AdActivity extends BaseActivity {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.txt_time)
    TextView txtTime;

    /**
     * Seconds left on the display, decremented once per timer message; starting from 3 the screen
     * shows 3s, 2s, 1s and 0s over about three seconds.
     */
    int countdown = 3;
    int pendingCount = 0;
    /**
     * Set once the user has left for the ad target or skipped; it stops the countdown from opening
     * MainActivity a second time and makes onResume forward instead.
     */
    boolean jumped = false;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_app_ad);
        ButterKnife.bind(this);

        // The stored "ad_img" value is appended to a fixed host prefix to form the image URL.
        Glide.with(this).load("http://images.example/" + PrefsHelper.getString(AdActivity.this, "ad_img", "")).into(img);
    }

    @Override
    protected void initData() {

    }

    /**
     * Shows the starting value at once and schedules the first tick one second later; every later
     * tick is scheduled by the handler itself.
     */
    @Override
    protected void startCountdown() {
        txtTime.setText(countdown + "s");
        timerHandler.sendEmptyMessageDelayed(0, 1000);
    }


    /**
     * Created with no Looper argument, so it uses the Looper of the thread that constructs the
     * activity, and handleMessage runs on that thread.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            --countdown;
            // Only the tick that takes countdown to exactly 0 can open MainActivity; if jumped is
            // already set, the user is elsewhere and onResume handles the forward.
            if (countdown == 0 && active && !jumped) {
                txtTime.setText(countdown + "s");
                Intent intent = new Intent(AdActivity.this, MainActivity.class);
                startActivity(intent);
                AdActivity.this.finish();
            }
            // Re-posts every second while active is true, including after the jump to
            // MainActivity, until onDestroy sets it false.
            if (active) {
                txtTime.setText(countdown + "s");
                timerHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };
    /**
     * Cleared in onDestroy; this is the only thing that ends the message chain.
     */
    private boolean active = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        active = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // jumped is true here only after the user left through an ad tap, because skip finishes
        // immediately, so returning to this screen goes straight on to MainActivity.
        if (jumped) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            this.finish();
        }
    }


    @OnClick({R.id.img, R.id.ll_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img:
                // Defaults apply when nothing is stored: type "1", an empty URL and value "1";
                // type "1" matches none of the branches below and falls through to the URL check.
                String adType = PrefsHelper.getString(this, "ad_type", "1");
                String adUrl = PrefsHelper.getString(this, "ad_url", "");
                String adValue = PrefsHelper.getString(this, "ad_value", "1");

                // Type "2": if the app with the fixed package name is installed, ad_value is put
                // on the clipboard before launching it, and this screen stays open behind it.
                if ("2".equals(adType)) {
                    //打开淘宝客户端
                    PackageManager packageManager = getPackageManager();
                    Intent intent = packageManager.getLaunchIntentForPackage("com.taobao.taobao");
                    if (intent != null) {

                        //将ad_value复制到剪贴板
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Label", adValue);
                        clipboard.setPrimaryClip(clip);
                        jumped = true;
                        startActivity(intent);
                        return;
                    }
                    else {
                        // When that app is missing, a toast is shown and control falls through to
                        // the URL check, so a non-empty ad_url still opens in WebViewActivity.
                        ToastUtil.showShort(this, "未安装淘宝客户端");
                    }
                }
                else if ("6".equals(adType)) {
                    // Type "6" opens WebViewActivity2 with fixed extras and ignores ad_url.
                    Intent intent = new Intent(this, WebViewActivity2.class);
                    intent.putExtra("title", "年货节");
                    intent.putExtra("url", "");
                    startActivity(intent);
                    jumped = true;
                    return;
                }
                else if ("7".equals(adType) || "8".equals(adType)) {

                }
                else if ("10".equals(adType)) {
                }

                // An empty ad_url makes the tap do nothing, which is also the result for types
                // "7", "8", "10" and unknown types without a URL.
                if ("".equals(adUrl)) {
                    //点击无效果
                    return;
                }
                // For example, type "1" with ad_url "a/b" sets jumped and opens WebViewActivity
                // with that URL under the fixed title; after that the countdown no longer
                // navigates.
                if (adUrl != null) {
                    jumped = true;
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("title", "详情");
                    intent.putExtra("url", adUrl);
                    startActivity(intent);
                }
                break;
            // Skip sets jumped before finishing, so a tick still in the queue cannot start
            // MainActivity again.
            case R.id.ll_skip:
                //点击了跳过
                jumped = true;
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                AdActivity.this.finish();
                break;
        }
    }
}

/*
 * Shows one goods item's share card and lets the user copy its Taobao password. Every value comes
 * from the intent extras. The card image is read as a file name under the app's private files
 * directory and decoded into the image view. The copy button puts the password on the clipboard
 * and confirms with a toast.
 */
package com.zalnovio.tyjw.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovio.tyjw.R;
import com.zalnovio.tyjw.base.BaseActivity;
import com.zalnovio.tyjw.util.ToastUtil;

import java.io.File;

/**
 * Sharing one goods item: the share card image saved in the app's files ("imgurl"), its name,
 * prices and commission, and its Taobao password with a button that copies it.
 */
public class NewShareActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_new_share);
        initTitleBar("分享");
        // imgurl is a file name relative to getFilesDir, not a URL. The file has to be written
        // there before this screen opens, or decodeFile returns no bitmap and the image stays
        // empty.
        File card = new File(getFilesDir(), getIntent().getStringExtra("imgurl"));
        ((ImageView) findViewById(R.id.img_share)).setImageBitmap(BitmapFactory.decodeFile(card.getPath()));
        ((TextView) findViewById(R.id.txt_share_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.txt_share_price)).setText("原价：￥" + getIntent().getStringExtra("price"));
        ((TextView) findViewById(R.id.txt_share_after_price)).setText("券后价：￥" + getIntent().getStringExtra("after_price"));
        ((TextView) findViewById(R.id.txt_share_shouyi)).setText("预估收益：￥" + getIntent().getStringExtra("shouyi"));
        // Declared final so the click listener can capture it; the copied text is the same extra
        // shown on screen.
        final String kouling = getIntent().getStringExtra("kouling");
        ((TextView) findViewById(R.id.txt_share_kouling)).setText(kouling);
        findViewById(R.id.btn_copy_kouling).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The plain-text clip replaces whatever is on the clipboard. Its label only
                // describes the clip and is not part of the pasted text.
                clipboard.setPrimaryClip(ClipData.newPlainText("Label", kouling));
                ToastUtil.showShort(NewShareActivity.this, "复制成功");
            }
        });
    }
}

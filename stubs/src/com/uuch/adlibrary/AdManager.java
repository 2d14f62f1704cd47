// Stand-in for com.uuch.adlibrary.AdManager (the AdDialog library's ad manager):
// shows ads as pageable images in a dialog over an Activity.
package com.uuch.adlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.uuch.adlibrary.bean.AdInfo;

import java.util.List;

/**
 * An ad dialog: a dimmed full window with the ads' images in a ViewPager (loaded by Glide) and a
 * "关闭" button under them. Set it up with the setters, show it with {@link #showAdDialog(int)},
 * dismiss it with {@link #dismissAdDialog()}.
 */
public class AdManager {

    /** Ad image click listener. */
    public interface OnImageClickListener {
        void onImageClick(View view, AdInfo info);
    }

    private final Activity activity;
    private final List<AdInfo> ads;
    private OnImageClickListener imageClickListener;
    private View.OnClickListener closeClickListener;
    private boolean overScreen;
    private ViewPager.PageTransformer transformer;
    private Dialog dialog;

    public AdManager(Activity activity, List<AdInfo> ads) {
        this.activity = activity;
        this.ads = ads;
    }

    /** Sets the listener of clicks on an ad image. */
    public AdManager setOnImageClickListener(OnImageClickListener listener) {
        this.imageClickListener = listener;
        return this;
    }

    /** Sets the listener of the close button (the dialog closes either way). */
    public AdManager setOnCloseClickListener(View.OnClickListener listener) {
        this.closeClickListener = listener;
        return this;
    }

    /** true: the dialog also covers the status bar. */
    public AdManager setOverScreen(boolean overScreen) {
        this.overScreen = overScreen;
        return this;
    }

    /** Sets the page change animation of the ad pager. */
    public AdManager setPageTransformer(ViewPager.PageTransformer transformer) {
        this.transformer = transformer;
        return this;
    }

    /**
     * Shows the dialog. animType is a window animation style resource; anything else (the callers
     * pass -11) gives the platform's dialog animation.
     */
    public void showAdDialog(int animType) {
        dialog = new Dialog(activity, overScreen ? android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
                : android.R.style.Theme_Translucent_NoTitleBar);

        int width = activity.getResources().getDisplayMetrics().widthPixels * 3 / 4;
        ViewPager pager = new ViewPager(activity);
        pager.setLayoutParams(new LinearLayout.LayoutParams(width, width * 4 / 3));
        if (transformer != null) {
            pager.setPageTransformer(true, transformer);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return ads.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final AdInfo info = ads.get(position);
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setContentDescription(info.getTitle());
                Glide.with(activity).load(info.getActivityImg()).placeholder(new ColorDrawable(Color.LTGRAY)).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageClickListener != null) {
                            imageClickListener.onImageClick(v, info);
                        }
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setTextSize(16);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        close.setPadding(pad * 2, pad, pad * 2, pad);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeClickListener != null) {
                    closeClickListener.onClick(v);
                }
                dismissAdDialog();
            }
        });

        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.addView(pager);
        column.addView(close);

        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(0x99000000);
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        dialog.setContentView(root);
        dialog.getWindow().setWindowAnimations(animType > 0 ? animType : android.R.style.Animation_Dialog);
        dialog.show();
    }

    /** Dismisses the dialog. */
    public void dismissAdDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

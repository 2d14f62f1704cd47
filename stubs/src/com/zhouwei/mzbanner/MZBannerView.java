// Small stand-in for MZBannerView (com.zhouwei.mzbanner), written for this project.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of pages made by view holders: a ViewPager whose pages step on by themselves (back to the first one
 * when it may loop, else stopping at the last), and page clicks reported by position.
 */
public class MZBannerView extends FrameLayout {
    private static final long DELAY = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<View> pages = new ArrayList<>();
    private final ViewPager pager;
    private boolean canLoop = true;
    private BannerPageClickListener clickListener;

    /** Page click listener. */
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int page = pager.getCurrentItem() + 1;
            if (page >= pages.size()) {
                if (!canLoop) {
                    return;
                }
                page = 0;
            }
            pager.setCurrentItem(page);
            handler.postDelayed(this, DELAY);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each page fills the whole width in this stub. By default the library's MZBannerView
        // shows slices of the neighbouring pages with its Meizu-style effect, and this stub has no
        // such effect.
        pager = new ViewPager(context);
        pager.setAdapter(adapter);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        clickListener = listener;
    }

    /** Sets the pages: one new holder from the creator per item makes and binds its page. */
    public <T, VH extends MZViewHolder<T>> void setPages(List<T> data, MZHolderCreator<VH> creator) {
        pages.clear();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            VH holder = creator.createViewHolder();
            View page = holder.createView(getContext());
            holder.onBind(getContext(), i, data.get(i));
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onPageClick(v, position);
                    }
                }
            });
            pages.add(page);
        }
        adapter.notifyDataSetChanged();
    }

    /** Starts paging on by itself. */
    public void start() {
        handler.removeCallbacks(next);
        handler.postDelayed(next, DELAY);
    }
}

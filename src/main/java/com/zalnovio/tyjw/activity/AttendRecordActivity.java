/*
 * Lists the user's check-in records from the UserSign sign list, one row per record. Pulling down
 * the refresh layout calls loadRecords, and initData starts that same refresh when the screen
 * opens, so the first load and later reloads share one path. A successful reply replaces the
 * records list and notifies RecordAdapter, which reads that list for both the row count and the
 * rows. onFinish then stops the refresh spinner.
 */
package com.zalnovio.tyjw.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalnovio.tyjw.R;
import com.zalnovio.tyjw.base.BaseActivity;
import com.zalnovio.tyjw.bean.Response;
import com.zalnovio.tyjw.bean.SignBean;
import com.zalnovio.tyjw.http.HttpClient;
import com.zalnovio.tyjw.http.JsonResponseHandler;
import com.zalnovio.tyjw.util.PrefsHelper;
import com.zalnovio.tyjw.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * The user's check-in records (time and points), reloaded by pulling down.
 */
public class AttendRecordActivity extends BaseActivity {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * The activity owns this list and RecordAdapter reads it directly. Each change is followed by
     * notifyDataSetChanged so the adapter's count and rows match it.
     */
    private final List<SignBean.Item> records = new ArrayList<>();
    private RecordAdapter adapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_attend_record);
        ButterKnife.bind(this);
        tvTitle.setText("签到记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadRecords();
            }
        });
    }

    @Override
    protected void initData() {
        // autoRefresh shows the spinner and fires onRefresh, which runs loadRecords; no separate
        // first request is made.
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.tv_left)
    public void onViewClicked() {
        finish();
    }

    private void loadRecords() {
        RequestParams params = new RequestParams();
        params.put("token", PrefsHelper.getString(this, "token", ""));
        // Only page 1 is requested, and nothing here asks for further pages.
        params.put("p", 1);
        HttpClient.request("http://api.mall.example//app.php?c=UserSign&a=getSignList", params, new JsonResponseHandler<SignBean>(new TypeToken<Response<SignBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<SignBean> response) {
                if (response.isSuccess()) {
                    // Clearing before adding makes each refresh replace the rows rather than
                    // append, so repeated pulls do not duplicate records.
                    records.clear();
                    records.addAll(response.getData().list);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShort(AttendRecordActivity.this, response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtil.showShort(AttendRecordActivity.this, responseString);
            }

            @Override
            public void onFinish() {
                // The spinner is stopped here rather than in onSuccess or onFailure, so both
                // outcomes end the refresh.
                super.onFinish();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * One row per check-in: its time and the points it gave.
     */
    private class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_record, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            SignBean.Item item = records.get(position);
            holder.time.setText(item.sign_time);
            // The points get a leading plus sign, so 5 is shown as "+5".
            holder.point.setText("+" + item.point);
        }

        @Override
        public int getItemCount() {
            // Reads the activity's records list, so the row count changes only when that list is
            // replaced and notified.
            return records.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView time;
            final TextView point;

            Holder(View itemView) {
                super(itemView);
                time = itemView.findViewById(R.id.txt_sign_time);
                point = itemView.findViewById(R.id.txt_point);
            }
        }
    }
}

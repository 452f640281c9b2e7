/*
 * Shows the paged tracking records of one info item as a timeline list, with pull-down reload and
 * pull-up paging. Loads go through RecordPresenter, which calls back into showLoading,
 * showRecords, hideLoading and showRequestError. showRecords appends each non-empty page to
 * records and advances pageIndex, so the next footer pull requests the following page. The adapter
 * groups rows by year and month using yearMarks and monthMarks, which remember which record owns
 * each header and are cleared together with records on reload. The add button opens
 * AddRecordActivity with this fragment's arguments, and a successful result reloads from page one.
 */
package com.evtalio.application.client.track;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.base.BaseFragment;
import com.evtalio.application.base.SplashActivity;
import com.evtalio.application.client.track.add.AddRecordActivity;
import com.evtalio.application.client.track.add.CustomerRecord;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.view.UpToRefreshView;
import com.evtalio.application.view.tagview.Tag;
import com.evtalio.application.view.tagview.TagView;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the IRecordView for its own presenter and as both refresh listeners of the
 * UpToRefreshView.
 */
public class RecordListFragment extends BaseFragment implements View.OnClickListener,IRecordView, UpToRefreshView.OnFooterRefreshListener,UpToRefreshView.OnHeaderRefreshListener{

    @InjectView(R.id.lv_record)
    ListView lvRecord;
    @InjectView(R.id.pull_to_refresh)
    UpToRefreshView upToRefreshView;
    @InjectView(R.id.btn_add_record)
    ImageView btnAdd;
    @InjectView(R.id.empty_record_layout)
    LinearLayout emptyRecordLayout;

    private RecordAdapter adapter;
    /**
     * Built with the fragment, before any view exists; its Handler is bound to the thread that
     * constructs the fragment, so results are delivered back on that thread.
     */
    private RecordPresenter presenter=new RecordPresenter(this);
    private String infoId;
    /**
     * Next page to request, starting at 1. It only advances when a page arrives with at least one
     * record, so a failed or empty load asks for the same page again.
     */
    private int pageIndex=1;
    /**
     * Page count from the latest response. It is 0 until the first page arrives, which makes
     * onFooterRefresh stop without sending a request.
     */
    private int totalPages=0;
    /**
     * All loaded rows across pages, in arrival order; the adapter reads this list directly.
     */
    private List<CustomerRecord> records=new ArrayList<>();
    /**
     * Maps the record whose row shows a year header to that year string; a year value is added
     * only while it is absent, so each year has one owner.
     */
    private Map<CustomerRecord,String> yearMarks=new HashMap<>();
    /**
     * Like yearMarks, but the values are "year-month" strings built without zero padding, so each
     * month of each year has one owner.
     */
    private Map<CustomerRecord,String> monthMarks=new HashMap<>();
    /**
     * Parses the yyyy-MM-dd date at the start of finish_time; every row shares this one instance.
     */
    private SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container does not supply layout params for the root.
        View view=inflater.inflate(R.layout.fragment_detail_record,null);
        ButterKnife.inject(this,view);
        //获取信息id，用于加载跟踪列表
        infoId=getArguments().getString("info_id");
        // The request starts before the adapter is set. Its result only reaches showRecords
        // through a Handler post, which runs after this method returns. The fragment must have
        // arguments holding info_id.
        presenter.loadRecords(infoId,pageIndex);
        adapter=new RecordAdapter();
        lvRecord.setAdapter(adapter);
        upToRefreshView.setOnHeaderRefreshListener(this);
        upToRefreshView.setOnFooterRefreshListener(this);
        btnAdd.setOnClickListener(this);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState==null){
        }else {
            onDestroy();
        }
    }

    @Override
    public void showLoading() {
        Utils.showProgressDialog(getActivity());
    }

    @Override
    public void hideLoading() {
        Utils.dismissProgressDialog();
    }

    @Override
    public void showRequestError() {
        // A null view means onDestroyView has reset the injected fields. The app then restarts at
        // SplashActivity with CLEAR_TOP and finishes the main group activity instead of touching
        // the list.
        if (upToRefreshView==null){
            Intent intent = new Intent(BaseApplication.getMainGroupActivity(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            BaseApplication.getMainGroupActivity().startActivity(intent);
            BaseApplication.getMainGroupActivity().finish();
        }else {
            // Ends the pull animation. records and pageIndex are left as they were, so the next
            // pull retries the same page.
            upToRefreshView.onRefreshComplete();
        }
    }

    @Override
    public void showRecords(RecordList list) {
        // Same restart as in showRequestError when the views are already gone.
        if (upToRefreshView==null){
            Intent intent = new Intent(BaseApplication.getMainGroupActivity(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            BaseApplication.getMainGroupActivity().startActivity(intent);
            BaseApplication.getMainGroupActivity().finish();
        }else {
            upToRefreshView.onRefreshComplete();
            // Updated on every response, including an empty one.
            totalPages=list.pages;
            // A null list changes neither the rows nor the visibility of the list and the empty
            // layout.
            if (list.list!=null){
                if (list.list.size()>0){
                    upToRefreshView.setVisibility(View.VISIBLE);
                    emptyRecordLayout.setVisibility(View.GONE);
                    // Pages are appended, so reloadFromStart must clear records before asking for
                    // page 1 again.
                    records.addAll(list.list);
                    // For example, after page 2 of 3 arrives, pageIndex becomes 3, and the next
                    // footer pull requests page 3.
                    pageIndex++;
                }else {
                    // An empty page hides the whole list and shows the empty layout, whichever
                    // page was requested.
                    upToRefreshView.setVisibility(View.GONE);
                    emptyRecordLayout.setVisibility(View.VISIBLE);
                }
            }
            // Runs for empty and null pages as well, so the list always redraws after a response.
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onFooterRefresh(UpToRefreshView view) {
        //上拉加载
        if (pageIndex>totalPages){
            // pageIndex past totalPages means every page has been loaded: with 3 pages, loading
            // pages 1 to 3 leaves pageIndex at 4. Before the first page arrives totalPages is 0,
            // so this branch is taken then too.
            upToRefreshView.onRefreshComplete();
            // Only a toast is shown; no request is sent.
            Utils.showToast("\u6ca1\u6709\u66f4\u591a\u4e86");
        }else {
            // Asks for the page after the last non-empty one; showRecords or showRequestError
            // later ends the pull animation.
            presenter.loadRecords(infoId,pageIndex);
        }
    }

    @Override
    public void onHeaderRefresh(UpToRefreshView view) {
        //下拉刷新
        reloadFromStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.btn_add_record:
                //添加跟踪
                MobclickAgent.onEvent(getActivity(), "1004");
                // Passes all of this fragment's arguments, including info_id, on to the add
                // screen.
                Intent intent=new Intent(getActivity(), AddRecordActivity.class);
                intent.putExtras(getArguments());
                // Started from the hosting activity with request code 123, the same code that
                // onActivityResult checks.
                getActivity().startActivityForResult(intent, 123);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 123 with a true "success" extra; a cancelled or null
        // result leaves the list as it is.
        if (requestCode==123&&data!=null&&data.getBooleanExtra("success",false)){
            //重新刷新跟踪列表
            reloadFromStart();
        }
    }

    /**
     * 重新刷新跟踪列表
     */
    private void reloadFromStart() {
        // Clears the rows first so that the appended first page does not land after the old rows.
        records.clear();
        // The marks are cleared with the rows so the reloaded records can claim the year and month
        // headers again; old owners left in the maps would keep those values taken.
        yearMarks.clear();
        monthMarks.clear();
        // Redraws the now empty list at once, before the first page returns.
        adapter.notifyDataSetChanged();
        // Restarts paging; totalPages is refreshed by the next response.
        pageIndex=1;
        presenter.loadRecords(infoId,pageIndex);
    }

    /**
     * Renders records as timeline rows, reusing one Calendar to split dates and using the
     * fragment's mark maps to decide header visibility.
     */
    class RecordAdapter extends BaseAdapter {

        Calendar calendar= Calendar.getInstance();

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return getRecord(position);
        }

        public CustomerRecord getRecord(int position){
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Holder pattern: a newly inflated row stores its ViewHolder as its tag, and a
            // recycled row gives it back.
            if (convertView==null){
                convertView=View.inflate(getActivity(), R.layout.item_record, null);
                holder=new ViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder=(ViewHolder)convertView.getTag();
            }
            // Every field below is set on each call, because a recycled view still shows the
            // values of its previous row.
            CustomerRecord record=getRecord(position);
            //跟踪进度
            String progress_stage = BaseApplication.infoConfig.sale_step.get(record.sale_step + "").toString();
            holder.tvProgressStage.setText(progress_stage);
            //信息分类
            holder.tagView.removeAllTags();
            // type is a comma-separated list of keys. Each key becomes a tag whose label comes
            // from infoConfig.type and whose background comes from infoConfig.type_color; old tags
            // were removed first because recycled views keep them.
            if (!TextUtils.isEmpty(record.type)){
                for (String key : record.type.split(",")){
                    String str = BaseApplication.infoConfig.type.get(key).toString();
                    Tag tag = new Tag(str);
                    String color = BaseApplication.infoConfig.type_color.get(key).toString();
                    // Color.parseColor throws IllegalArgumentException if the configured string is
                    // not a color it recognizes.
                    tag.layoutColor = Color.parseColor(color);
                    tag.tagTextColor = Color.WHITE;
                    tag.tagTextSize = 14;
                    tag.layoutBorderSize = 0;
                    tag.radius = 60;
                    holder.tagView.addTag(tag);
                }
            }
            //销售
            StringBuilder sale_action=new StringBuilder();
            // sale keys map to names through infoConfig.sale and are joined with "、", with no
            // separator after the last name: keys "2,5" give name2、name5.
            if (!TextUtils.isEmpty(record.sale)){
                String[] sale=record.sale.split(",");
                for (int i=0;i< sale.length;i++){
                    String str = sale[i];
                    if (i==sale.length-1){
                        sale_action.append(BaseApplication.infoConfig.sale.get(str).toString());
                    }else {
                        sale_action.append(BaseApplication.infoConfig.sale.get(str).toString()+"、");
                    }
                }
            }
            // An empty or missing sale string sets the text to empty.
            holder.tvSaleAction.setText(sale_action.toString());
            //记录内容
            holder.tvDetail.setText(record.sale_memo);
            //操作说明
            holder.tvOperationrecord.setText(
                    (TextUtils.isEmpty(record.warn_time)?"":(getString(R.string.step_create)+record.warn_time))+"\n"
                            +(TextUtils.isEmpty(record.warn_memo)?"":(getString(R.string.step_remind)+record.warn_memo)));
            // If finish_time fails to parse, year, month and day stay empty, so the row shows only
            // the unit characters, and the empty year still enters the mark maps.
            Date date=null;
            String year="";
            String month="";
            String day="";
            try {
                date=dateFormat.parse(record.finish_time);
            } catch (ParseException e) {
                // The parse error is only logged, and rendering continues with empty date parts.
                e.printStackTrace();
            }
            if (date!=null){
                // The shared Calendar reads the date in the default time zone, the same zone
                // dateFormat parsed it in.
                calendar.setTime(date);
                year = calendar.get(Calendar.YEAR)+"";
                // 注：月份是从0开始计数的，因此这里要加1，显示的时间才准确，否则会少一个月
                month = (calendar.get(Calendar.MONTH) + 1)+"";
                day =calendar.get(Calendar.DAY_OF_MONTH)+"";
            }
            holder.tvYear.setText(year+"年");
            holder.tvMonth.setText(month+"月");
            holder.tvDay.setText(day+"日");

            //判断是否有年份的标识
            if (!yearMarks.values().contains(year)){
                // The first record drawn with a given year becomes that year's owner; later rows
                // with the same year find the value already present and stay unmarked. For
                // example, rows with years A, A, B drawn in order make row 0 the owner of A and
                // row 2 the owner of B.
                yearMarks.put(record,year);
            }
            // Shows the year header only when this record is a key in yearMarks, matched through
            // CustomerRecord's equals; otherwise the header is GONE. Because the owner is fixed at
            // first draw, scrolling back keeps the header on the same row.
            for (CustomerRecord r:yearMarks.keySet()){
                if (r.equals(record)){
                    holder.llYear.setVisibility(View.VISIBLE);
                    break;
                }else {
                    holder.llYear.setVisibility(View.GONE);
                }
            }

            //判断是否有月份的标识
            if (!monthMarks.values().contains(year+"-"+month)){
                // Months use the "year-month" key so the same month in two years gets two headers;
                // month 3 of year Y gives "Y-3".
                monthMarks.put(record,year+"-"+month);
            }
            // Non-owner rows get INVISIBLE rather than GONE for the month label, so they keep its
            // space, while the year block is removed with GONE.
            for (CustomerRecord r:monthMarks.keySet()){
                if (r.equals(record)){
                    holder.tvMonth.setVisibility(View.VISIBLE);
                    break;
                }else {
                    holder.tvMonth.setVisibility(View.INVISIBLE);
                }
            }

            //判断是否是最后一条
            if (position==records.size()-1){
                // Only the final row shows the end marker and the bottom spacer; other rows reset
                // both because views are recycled.
                holder.ivEnd.setVisibility(View.VISIBLE);
                holder.empty.setVisibility(View.VISIBLE);
            }else {
                holder.ivEnd.setVisibility(View.GONE);
                holder.empty.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            @InjectView(R.id.ll_year)
            LinearLayout llYear;
            @InjectView(R.id.tv_year)
            TextView tvYear;
            @InjectView(R.id.tv_month)
            TextView tvMonth;
            @InjectView(R.id.tv_day)
            TextView tvDay;
            @InjectView(R.id.tv_progress_stage)
            TextView tvProgressStage;
            @InjectView(R.id.tagview)
            TagView tagView;
            @InjectView(R.id.tv_sale_action)
            TextView tvSaleAction;
            @InjectView(R.id.tv_detail)
            TextView tvDetail;
            @InjectView(R.id.tv_operation_record)
            TextView tvOperationrecord;
            @InjectView(R.id.iv_arrow_year)
            ImageView ivYear;
            @InjectView(R.id.iv_end)
            ImageView ivEnd;
            @InjectView(R.id.view_empty)
            View empty;

            public ViewHolder(View view) {
                ButterKnife.inject(this,view);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the injected fields to null; the null checks in showRecords and showRequestError
        // detect this when a response arrives after the view is gone.
        ButterKnife.reset(this);
    }
}

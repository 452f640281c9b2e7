package com.evtalio.application.usercenter.todo;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.base.BaseFragment;
import com.evtalio.application.base.SplashActivity;
import com.evtalio.application.update.InfoConfig;
import com.evtalio.application.usercenter.IUserCenterView;
import com.evtalio.application.usercenter.UserCenterPresenter;
import com.evtalio.application.utils.Display;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.view.NetWorkErrorView;
import com.evtalio.application.view.UpToRefreshView;
import com.evtalio.application.view.swipe.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class TodoFragment extends BaseFragment implements AdapterView.OnItemClickListener,
    IUserCenterView, UpToRefreshView.OnFooterRefreshListener, UpToRefreshView.OnHeaderRefreshListener {
    /**
     * Set in onViewCreated by casting the host, so this fragment must be placed in a
     * UserTodoActivity, which receives its refresh requests.
     */
    private UserTodoActivity activity;
    @InjectView(R.id.lv_to_do)
    SwipeMenuListView lvTodo;
    @InjectView(R.id.pull_to_refresh)
    UpToRefreshView pullToRefresh;
    @InjectView(R.id.empty_todo_layout)
    LinearLayout emptyTodoLayout;
    /**
     * TYPE_RUNNING or TYPE_HISTORY, set by the one-argument constructor and passed with every
     * load; the no-argument constructor leaves it at 0.
     */
    int type;
    public static final int TYPE_RUNNING = 1;
    public static final int TYPE_HISTORY = 2;
    /**
     * Container over which the network error view is drawn; set through setTittleView by the host
     * before any load fails.
     */
    View titleView;
    private List<TodoBean> todoList = new ArrayList<TodoBean>();
    private TodoAdapter todoAdapter;
    private InfoConfig infoConfig;
    UserCenterPresenter presenter;
    /**
     * Next page to request, starting at 1; it advances only when a non-empty page arrives, so a
     * failed or empty load asks for the same page again.
     */
    int page = 1;
    /**
     * Total page count from the last response. For example, with 3 pages, after three non-empty
     * loads page is 4, and onFooterRefresh stops asking.
     */
    private int allPage;
    /**
     * Status values sent by the dialog's cancel and commit buttons.
     */
    String todoCancel = "2";
    String todoCommit = "3";
    private AlertDialog dialog;

    /**
     * Failures reach the error view through message 9999 posted from showFailedError; onDestroy
     * removes any that are still pending.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // network error: show the error view with a reload action
                case 9999:
                    Utils.showNetWorkError(new NetWorkErrorView.onReloadClick() {
                        @Override
                        public void onReload() {
                            // Retries the same page, since a failed load leaves page unchanged.
                            presenter.loadTodoList(type, page);
                        }
                    }, BaseApplication.getMainGroupActivity(), titleView);
                    break;
            }
        }
    };

    /**
     * Adapter and presenter are made per instance, so each tab keeps its own rows and receives its
     * own callbacks.
     */
    public TodoFragment() {
        todoAdapter = new TodoAdapter();
        presenter = new UserCenterPresenter(this);
    }

    public TodoFragment(int type) {
        this();
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_to_do, container, false);
        // Binds lvTodo, pullToRefresh and emptyTodoLayout; onDestroyView sets them back to null.
        ButterKnife.inject(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // infoConfig must be loaded before rows are drawn, because getView looks up status labels
        // in it.
        infoConfig = BaseApplication.infoConfig;
        activity = (UserTodoActivity) getActivity();
        pullToRefresh.setOnHeaderRefreshListener(this);
        pullToRefresh.setOnFooterRefreshListener(this);
        lvTodo.setAdapter(todoAdapter);
        lvTodo.setOnItemClickListener(this);
        presenter.loadTodoList(type, page);
    }

    /**
     * Restarts from page one; the list is cleared and the adapter notified before loading, so old
     * rows disappear at once.
     */
    public void refresh() {
        page = 1;
        todoList.clear();
        todoAdapter.notifyDataSetChanged();
        presenter.loadTodoList(type, page);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public void setTittleView(View titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onHeaderRefresh(UpToRefreshView view) {
        // Pull-down performs the same reset as refresh.
        page = 1;
        todoList.clear();
        todoAdapter.notifyDataSetChanged();
        presenter.loadTodoList(type, page);
    }

    @Override
    public void onFooterRefresh(UpToRefreshView view) {
        // page past allPage means every page has been appended. allPage is 0 until the first
        // response arrives, so a pull-up before then ends with the toast.
        if (page > allPage) {
            pullToRefresh.onRefreshComplete();
            Utils.showToast("没有更多了");
        } else {
            // page already points one past the last page that was appended.
            presenter.loadTodoList(type, page);
        }
    }

    @Override
    public void showLoading() {
        Utils.showLoading(getActivity());
    }

    @Override
    public void hideLoading() {
        Utils.hideLoading();
    }

    @Override
    public void onGetData(int type, Object object) {
        // This type is the presenter's request code and hides the fragment's list type field.
        switch (type) {
            // todo list loaded
            case 109:
                // A null pullToRefresh means the view was reset, so instead of touching widgets
                // the app restarts at SplashActivity with CLEAR_TOP and closes the main group
                // activity.
                if(pullToRefresh == null) {
                    Intent intent = new Intent(BaseApplication.getMainGroupActivity(), SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    BaseApplication.getMainGroupActivity().startActivity(intent);
                    BaseApplication.getMainGroupActivity().finish();
                } else {
                    if (object != null) {
                        pullToRefresh.onRefreshComplete();
                        TodoList list = (TodoList) object;
                        allPage = list.pages;
                        if (list.list != null) {
                            // A non-empty page is appended and page advances, e.g. from 1 to 2; an
                            // empty page swaps the list for the empty-state layout.
                            if (list.list.size() > 0) {
                                todoList.addAll(list.list);
                                page++;
                                todoAdapter.notifyDataSetChanged();
                                pullToRefresh.setVisibility(View.VISIBLE);
                                emptyTodoLayout.setVisibility(View.GONE);
                            } else {
                                pullToRefresh.setVisibility(View.GONE);
                                emptyTodoLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                break;
            // a todo item was modified
            case 106:
                // Reloads both tabs through the host, not only this one.
                activity.refreshFragments();
                break;
        }
    }

    @Override
    public void showFailedError(int type) {
        // Same torn-down-view handling as in onGetData.
        if(pullToRefresh == null) {
            Intent intent = new Intent(BaseApplication.getMainGroupActivity(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            BaseApplication.getMainGroupActivity().startActivity(intent);
            BaseApplication.getMainGroupActivity().finish();
        } else {
            // The network error view appears only while nothing is listed; with rows on screen, a
            // failed load just ends the refresh.
            if (todoList.size() == 0)
                handler.sendEmptyMessage(9999);
            pullToRefresh.onRefreshComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending 9999 message so it is not handled after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        initAlertDialog(i);
    }

    private void initAlertDialog(int position) {
        if(dialog != null) {
            dialog = null;
        }
        // The dialog is shown first, then its window is resized and its content replaced, so these
        // steps act on the shown window.
        dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Width is screen width minus 50 dp and height is half the screen height; e.g. if
        // dpToPx(50) is 150 on a 1080×1920 screen, the dialog is 930 by 960 px.
        params.width = Display.getWidth() - Display.dpToPx(50.0F);
        params.height = Display.getHeight() / 2;
        dialog.getWindow().setAttributes(params);
        View dialogview = LayoutInflater.from(getActivity()).inflate(R.layout.todo_dialog_layout,
                null);
        dialog.setContentView(dialogview);
        TextView todoTime = (TextView) dialogview.findViewById(R.id.todo_dialog_time);
        TextView todoName = (TextView) dialogview.findViewById(R.id.todo_dialog_name);
        TextView todoContent = (TextView) dialogview.findViewById(R.id.todo_dialog_content);
        ImageView todoDividerLine = (ImageView) dialogview.findViewById(R.id.todo_dialog_divide);
        ImageView delete = (ImageView) dialogview.findViewById(R.id.iv_dialog_close);
        LinearLayout dialogBottombar = (LinearLayout) dialogview.findViewById(R.id.todo_dialog_bottombar);
        LinearLayout dialogCancel = (LinearLayout) dialogview.findViewById(R.id.todo_dialog_cancel);
        LinearLayout dialogCommit = (LinearLayout) dialogview.findViewById(R.id.todo_dialog_commit);
        // History entries open read-only: the divider and the cancel/commit bar are hidden.
        if (type == TYPE_HISTORY) {
            todoDividerLine.setVisibility(View.GONE);
            dialogBottombar.setVisibility(View.GONE);
        }
        // final so the button listeners capture this entry's remind_id.
        final TodoBean bean = todoList.get(position);
        todoTime.setText(bean.warn_time);
        todoName.setText(bean.c_user_name);
        todoContent.setText(bean.warn_memo);
        todoContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter answers a modification through onGetData with code 106, which
                // refreshes both tabs; the dialog closes straight away without waiting for that
                // answer.
                presenter.modifyAccount("remind_id", bean.remind_id, todoCancel);
                setDialogDismiss();
            }
        });
        dialogCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.modifyAccount("remind_id", bean.remind_id, todoCommit);
                setDialogDismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDialogDismiss();
            }
        });
    }

    /**
     * A second call does nothing, because dialog is nulled after dismiss.
     */
    final void setDialogDismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    class TodoAdapter extends BaseAdapter {

        @Override
        public Object getItem(int i) {
            return getBean(i);
        }

        @Override
        public int getCount() {
            return todoList.size();
        }

        public TodoBean getBean(int i) {
            return todoList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A row is inflated and its ViewHolder stored as the tag only when no recycled view is
            // passed in.
            if (view == null) {
                view = View.inflate(getActivity(), R.layout.item_to_do, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            TodoBean bean = getBean(i);
            // Each row recolors its own mutated copy of the shared tag background.
            GradientDrawable drawable = (GradientDrawable) holder.tvCate.getBackground().mutate();
            // Every status must be a key in infoConfig.remind_status, because the value found
            // there is converted with toString.
            holder.tvCate.setText(infoConfig.remind_status.get(bean.status).toString());
            // Text color is reset to white on every bind, because a recycled row may still carry
            // the grey set for status 2.
            holder.tvCate.setTextColor(getResources().getColor(R.color.color_ffffff));
            holder.tvTime.setText(bean.warn_time);
            holder.tvContent.setText(bean.warn_memo);
            // Status 1 hides the tag but keeps its space; 2, 3 and 4 show it on their own colors.
            // Any other status leaves the visibility and color from the recycled row.
            if("1".equals(bean.status)) {
                holder.tvCate.setVisibility(View.INVISIBLE);
            } else if("3".equals(bean.status)) {
                holder.tvCate.setVisibility(View.VISIBLE);
                drawable.setColor(getResources().getColor(R.color.ok_bg));
            } else if("2".equals(bean.status)){
                holder.tvCate.setVisibility(View.VISIBLE);
                drawable.setColor(getResources().getColor(R.color.color_dadada));
                holder.tvCate.setTextColor(getResources().getColor(R.color.color_666666));
            } else if("4".equals(bean.status)) {
                holder.tvCate.setVisibility(View.VISIBLE);
                drawable.setColor(getResources().getColor(R.color.color_b13025));
            }
            holder.tvCate.setBackgroundDrawable(drawable);
            holder.tvName.setText(bean.c_user_name);
            return view;
        }

        /**
         * Holds one row's views, bound once when the row is inflated and kept in the row's tag.
         */
        class ViewHolder {
            @InjectView(R.id.tv_todo_cate)
            TextView tvCate;
            @InjectView(R.id.tv_todo_doing_cate)
            ImageView ivDoingCate;
            @InjectView(R.id.tv_todo_name)
            TextView tvName;
            @InjectView(R.id.tv_todo_time)
            TextView tvTime;
            @InjectView(R.id.tv_todo_content)
            TextView tvContent;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }

    }
}

/*
 * Shows the user's messages in a paged, pull-to-refresh list and opens a dialog with the full text
 * when a row is tapped. The activity asks UserCenterPresenter for a page and gets the answer back
 * through onGetData or showFailedError. A page 1 result replaces msgList, later pages are
 * appended, and MsgAdapter is then redrawn. The shared page counter is reset to 1 by a pull-down
 * and requested by a pull-up while it does not exceed allPage. Closing a message dialog sends a
 * read-status update for that message, and result code 106 triggers a reload from page 1.
 */
package com.evtalio.application.usercenter.msg;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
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
import com.evtalio.application.base.SwipeBackActivity;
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

/**
 * 用户消息Message Acitivy
 *
 */
public class UserMessageActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener, IUserCenterView, UpToRefreshView.OnFooterRefreshListener, UpToRefreshView.OnHeaderRefreshListener {
    @InjectView(R.id.lv_msg)
    SwipeMenuListView lvMsg;
    @InjectView(R.id.pull_to_refresh)
    UpToRefreshView pullToRefresh;
    @InjectView(R.id.titlebar_center)
    TextView titlebarCenter;
    @InjectView(R.id.titlebar_right)
    TextView titlebarRight;
    @InjectView(R.id.title)
    View titleView;
    @InjectView(R.id.empty_message_layout)
    LinearLayout emptyMessageLayout;

    /**
     * Page count from the last successful response; onFooterRefresh compares page against it.
     */
    private int allPage;
    /**
     * Next page to request, 1-based; it advances only after a non-empty page arrives, so a failed
     * or empty load requests the same number again.
     */
    int page = 1;
    private boolean canClick = true;
    /**
     * Status sent when a dialog closes; it matches the "2" that MsgAdapter checks to hide the
     * unread dot.
     */
    String readMsg = "2";

    /**
     * all Msgs
     */
    private List<MessageBean> msgList = new ArrayList<MessageBean>();
    /**
     * Gets this activity as its IUserCenterView, so its results come back through onGetData,
     * showFailedError and the loading callbacks.
     */
    UserCenterPresenter presenter = new UserCenterPresenter(this);
    private InfoConfig infoConfig;
    private MsgAdapter msgAdapter = new MsgAdapter();
    AlertDialog dialog;
    /**
     * Handles code 9999 from showFailedError by showing the network error view over the title bar
     * area; its reload action requests the current page again.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 9999:
                    Utils.showNetworkError(
                            new NetWorkErrorView.onReloadClick() {
                                @Override
                                public void onReload() {
                                    presenter.loadMessages(page);
                                }
                            }, BaseApplication.getMainGroupActivity(), titleView);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_message);
        ButterKnife.inject(this, this);
        initView();
    }

    private void initView() {
        titlebarCenter.setText(R.string.message);
        titlebarRight.setVisibility(View.GONE);
        emptyMessageLayout.setVisibility(View.GONE);
        initConfigMsgTypeColor();
        presenter.loadMessages(page);
        lvMsg.setAdapter(msgAdapter);
        lvMsg.setOnItemClickListener(this);
        pullToRefresh.setOnFooterRefreshListener(this);
        pullToRefresh.setOnHeaderRefreshListener(this);
    }

    private void initConfigMsgTypeColor() {

        // Read from the application once; both MsgAdapter and the dialog look up msg_type and
        // msg_type_color by message.type.
        infoConfig = BaseApplication.infoConfig;

    }

    @Override
    public void showLoading() {
        Utils.showLoading(this);
    }

    @Override
    public void hideLoading() {
        Utils.hideLoading();
    }

    @Override
    public void onGetData(int what, Object result) {
        // Code 106 carries no message page; it only reloads from page 1, as a pull-down does.
        if (what == 106) {
            refresh();
        } else {
            // Any other code is taken as a MessageList response. The refresh indicator is closed
            // first, so it stops even when result or its list is null, and in that case nothing
            // else changes.
            canClick = true;
            pullToRefresh.onRefreshComplete();
            if (result != null) {
                MessageList msg = (MessageList) result;
                allPage = msg.pages;
                if (msg.list != null) {
                    // A non-empty page shows the list; page 1 replaces the old rows and later
                    // pages append. Example: with page 2 and 10 items arriving, msgList grows by
                    // 10 and page becomes 3.
                    if (msg.list.size() > 0) {
                        pullToRefresh.setVisibility(View.VISIBLE);
                        emptyMessageLayout.setVisibility(View.GONE);
                        if (page == 1) {
                            msgList.clear();
                        }
                        msgList.addAll(msg.list);
                        msgAdapter.notifyDataSetChanged();
                        page++;
                    } else {
                        pullToRefresh.setVisibility(View.GONE);
                        emptyMessageLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Rows already shown stay until the page 1 response arrives and clears msgList.
     */
    public void refresh() {
        page = 1;
        presenter.loadMessages(page);
    }

    @Override
    public void showFailedError(int what) {
        canClick = true;
        pullToRefresh.onRefreshComplete();
        // The network error view appears only when no rows are shown; with existing rows, a
        // failure just ends the refresh.
        if (msgList.size() == 0) {
            handler.sendEmptyMessage(9999);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending 9999 message, so the error view is not posted after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onHeaderRefresh(UpToRefreshView view) {
        refresh();
    }

    @Override
    public void onFooterRefresh(UpToRefreshView view) {
        // Example: with allPage 3 and three pages loaded, page is 4, so the pull ends with a
        // no-more toast and no request is sent.
        if (page > allPage) {
            pullToRefresh.onRefreshComplete();
            Utils.showToast("没有更多了");
        } else {
            presenter.loadMessages(page);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        if (dialog != null) {
            dialog = null;
        }
        // A new dialog is built on every tap, and the field then refers to it.
        dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        WindowManager.LayoutParams params;
        // The size is applied after show(): width is the screen width less 50dp, and height is
        // half the screen height, for example 960 px on a 1920 px tall screen.
        params = dialog.getWindow().getAttributes();
        params.width = Display.getWidth() - Display.dpToPx(50.0f);
        params.height = Display.getHeight() / 2;
        dialog.getWindow().setAttributes(params);
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.msg_dialog_layout, null);
        // Set after show(), so the custom layout replaces the content that AlertDialog installs
        // while showing.
        dialog.setContentView(layout);

        TextView title = (TextView) layout.findViewById(R.id.msg_dialog_title);
        ImageView close = (ImageView) layout.findViewById(R.id.iv_dialog_close);
        TextView cate = (TextView) layout.findViewById(R.id.msg_dialog_cate);
        TextView time = (TextView) layout.findViewById(R.id.msg_dialog_time);
        TextView content = (TextView) layout.findViewById(R.id.msg_dialog_content);
        final MessageBean message = msgList.get(position);

        title.setText(message.title);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        time.setText(message.add_time);
        content.setText(message.content);
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // mutate() gives this view its own drawable, so recoloring it does not change other views
        // that share the background resource.
        GradientDrawable drawable = (GradientDrawable) cate.getBackground().mutate();
        drawable.setColor(Color.parseColor(infoConfig.msg_type_color.get(message.type).toString()));
        cate.setBackgroundDrawable(drawable);
        cate.setText(infoConfig.msg_type.get(message.type).toString());

        canClick = true;

        // Runs on every dismissal, whether by the close button or a touch outside. Each time it
        // sends readMsg for this msg_id, even if the message was already read.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                presenter.modifyAccount("msg_id", message.msg_id, readMsg);
            }
        });


    }

    /**
     * Reads msgList directly, so every change to that list must be followed by
     * notifyDataSetChanged; item ids are simply the positions.
     */
    class MsgAdapter extends BaseAdapter {

        @Override
        public Object getItem(int position) {
            return getMessage(position);
        }

        @Override
        public int getCount() {
            return msgList.size();
        }

        public MessageBean getMessage(int position) {
            return msgList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled: a new row gets a ViewHolder stored as its tag and a reused row
            // returns it, so no view lookup is repeated.
            if (convertView == null) {
                convertView = View.inflate(UserMessageActivity.this, R.layout.item_user_msg, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            MessageBean message = getMessage(position);

            // Each row mutates its own background before coloring it, so rows of different types
            // keep different colors.
            GradientDrawable drawable = (GradientDrawable) viewHolder.tvMsgCate.getBackground().mutate();
            drawable.setColor(Color.parseColor(infoConfig.msg_type_color.get(message.type).toString()));
            viewHolder.tvMsgCate.setBackgroundDrawable(drawable);
            viewHolder.tvMsgCate.setText(infoConfig.msg_type.get(message.type).toString());
            // Status values other than "1" and "2" leave the dot as the recycled row last set it.
            if ("1".equals(message.status)) {//未读
                viewHolder.ivMsgPoint.setVisibility(View.VISIBLE);
            } else if ("2".equals(message.status)) {//已读
                viewHolder.ivMsgPoint.setVisibility(View.GONE);
            }
            viewHolder.tvMsgTime.setText(message.add_time);
            viewHolder.tvMsgTittle.setText(message.title);
            viewHolder.tvMsgContent.setText(message.content);

            return convertView;
        }

        class ViewHolder {
            @InjectView(R.id.tv_msg_cate)
            TextView tvMsgCate;
            @InjectView(R.id.iv_msg_point)
            ImageView ivMsgPoint;
            @InjectView(R.id.tv_msg_title)
            TextView tvMsgTittle;
            @InjectView(R.id.tv_msg_time)
            TextView tvMsgTime;
            @InjectView(R.id.tv_msg_content)
            TextView tvMsgContent;

            ViewHolder(View convertView) {
                // Binds the five row fields from the inflated row view.
                ButterKnife.inject(this, convertView);
            }
        }
    }
}

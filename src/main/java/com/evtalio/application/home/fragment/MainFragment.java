/*
 * Base for home-screen fragments: it builds a shared frame with a title bar, a content container
 * and a no-data view, and lets each subclass supply the content and handle the title bar's right
 * button and the reload button. onCreateView inflates fragment_main, wires those buttons to
 * clickRight and retry, then calls initView and adds its result to the container. showNodata and
 * showContentView switch between the container and the no-data view.
 */
package com.evtalio.application.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseFragment;

/**
 * 首页Fragment基类
 */
public abstract class MainFragment extends BaseFragment {
    protected TextView titlebarCenter;
    protected ImageView titlebarRight;
    protected LayoutInflater mLayoutInflater;
    protected View mContentView;
    protected FrameLayout mContainer;
    protected View noDataView;
    protected View titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity's inflater is used instead of the one passed in, and with a null root the
        // layout's own layout_* attributes are not applied.
        mLayoutInflater = getActivity().getLayoutInflater();
        mContentView = mLayoutInflater.inflate(R.layout.fragment_main, null);
        titlebarCenter = (TextView) mContentView.findViewById(R.id.titlebar_center);
        titlebarRight = (ImageView) mContentView.findViewById(R.id.titlebar_add);
        titlebarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRight();
            }
        });
        titleView = mContentView.findViewById(R.id.title);
        mContainer = (FrameLayout) mContentView.findViewById(R.id.container);
        noDataView = mContentView.findViewById(R.id.no_data_view);
        // The no-data view stays hidden until showNodata is called.
        noDataView.setVisibility(View.GONE);
        noDataView.findViewById(R.id.btn_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });
        // initView runs last, after the title bar fields are set, so subclasses can use
        // titlebarCenter and titlebarRight inside it.
        View contentView = initView();
        mContainer.addView(contentView);
        return mContentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is recreated from saved state, it calls onDestroy on itself right
        // after creation.
        if(savedInstanceState != null)
        {
            onDestroy();
        }
    }

    protected abstract View initView();

    protected abstract void clickRight();

    protected abstract void retry();

    /**
     * The container is hidden, so the subclass content stays invisible until showContentView is
     * called.
     */
    protected void showNodata(){
        noDataView.setVisibility(View.VISIBLE);
        mContainer.setVisibility(View.GONE);
    }

    public void showContentView(){
        mContainer.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
    }
}

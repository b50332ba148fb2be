// Stand-in for the maker's base library (com.viterbi.common), written from its callers in the app.
package com.viterbi.common.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import con.hdsjj.dbfdg.R;

/**
 * BaseActivity whose layout sits under a tool bar: a left image (back, by default) and a title.
 */
public abstract class WrapperBaseActivity<B extends ViewDataBinding, P extends BasePresenter> extends BaseActivity<B, P> {

    private Toolbar toolBar;
    private ImageView imageViewLeft;
    private TextView titleView;

    @Override
    protected void setDataBindingLayout(int layoutId) {
        setContentView(R.layout.vtb_activity_wrapper);
        toolBar = findViewById(R.id.vtb_tool_bar);
        imageViewLeft = findViewById(R.id.vtb_iv_left);
        titleView = findViewById(R.id.vtb_tv_title);
        FrameLayout content = findViewById(R.id.vtb_wrapper_content);
        binding = DataBindingUtil.inflate(getLayoutInflater(), layoutId, content, true);
        binding.setLifecycleOwner(this);
        initView();
        bindEvent();
    }

    /**
     * Shows the tool bar with this title; the left image closes the screen.
     */
    protected void initToolBar(String title) {
        toolBar.setVisibility(View.VISIBLE);
        titleView.setText(title);
        imageViewLeft.setOnClickListener(v -> finish());
    }

    public Toolbar getToolBar() {
        return toolBar;
    }

    public ImageView getImageViewLeft() {
        return imageViewLeft;
    }
}

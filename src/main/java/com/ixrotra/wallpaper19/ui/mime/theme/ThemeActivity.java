/*
 * Lists the themes from ThemeConfig.getThemeList in a vertical list and opens ThemeShowActivity
 * for the tapped theme, passing its name as the type. initView builds the list and adapter and
 * fills binding.container through BaseCoreManager. bindEvent adds handlers for item taps and for
 * the back button, and onCreate sets the layout and lets it draw behind a transparent status bar.
 */
package com.ixrotra.wallpaper19.ui.mime.theme;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.viterbi.basecore.BaseCoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.ixrotra.wallpaper19.adapter.ThemeAdapter;
import com.ixrotra.wallpaper19.common.ThemeConfig;
import com.ixrotra.wallpaper19.databinding.ActivityThemeBinding;
import com.ixrotra.wallpaper19.entitys.ThemeEntity;
import com.ixrotra.wallpaper19.entitys.WallpaperEntity;

import con.hdsjj.dbfdg.R;

import java.util.List;

public class ThemeActivity extends BaseActivity<ActivityThemeBinding, BasePresenter> {
    private ThemeAdapter themeAdapter;
    public List<ThemeEntity> list;

    /**
     * Launches this screen from any Context and attaches wallpaperEntity under the extra key
     * "wallpaper".
     */
    public static void start(Context mContext, WallpaperEntity wallpaperEntity) {
        Intent intent = new Intent(mContext, ThemeActivity.class);
        intent.putExtra("wallpaper", wallpaperEntity);
        mContext.startActivity(intent);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // Items are cast to ThemeEntity, and only the theme name is passed on, where it becomes
        // ThemeShowActivity's type.
        themeAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                ThemeEntity entity=(ThemeEntity) item;
                ThemeShowActivity.start(mContext,entity.getName());
            }
        });
    }

    @Override
    public void initView() {
        binding.include.setTitleStr("主题");
        // The list comes from ThemeConfig, and the adapter below shows it in order.
        list=ThemeConfig.getThemeList(mContext);
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Items are stacked vertically with 16 padding around each.
        binding.recycler.addItemDecoration(new ItemDecorationPading(16));
        themeAdapter = new ThemeAdapter(mContext, list, R.layout.item_theme);
        binding.recycler.setAdapter(themeAdapter);
        BaseCoreManager.getInstance().showInContainer(this, binding.container);
    }

    @Override
    public void onClickCallback(View view) {
        // Only the title bar's back icon is handled; it closes this screen.
        if (view.getId() == R.id.iv_title_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_theme);
        // Together with the transparent status bar below, these flags let the layout extend under
        // the status bar while its insets stay stable.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}

/*
 * Shows the items of one theme, named by the "type" extra, with the data source picked by that
 * name: two fixed names read avatars, and every other name reads wallpapers. initView builds
 * exactly one of avatarAdapter or wallpaperAdapter. bindEvent attaches the tap handler to
 * whichever one exists, so it finds an adapter only if initView has already run. A tap opens
 * WallpaperDetailsActivity with the item's url and the type "avatar" or "wallpaper". Both queries
 * run on the thread that calls initView.
 */
package com.ixrotra.wallpaper19.ui.mime.theme;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.ixrotra.wallpaper19.adapter.AvatarAdapter;
import com.ixrotra.wallpaper19.adapter.WallpaperAdapter;
import com.ixrotra.wallpaper19.dao.DatabaseManager;
import com.ixrotra.wallpaper19.databinding.ActivityThemeMoreBinding;
import com.ixrotra.wallpaper19.entitys.AvatarEntity;
import com.ixrotra.wallpaper19.entitys.WallpaperEntity;
import com.ixrotra.wallpaper19.ui.mime.image.WallpaperDetailsActivity;

import con.hdsjj.dbfdg.R;

import java.util.List;

public class ThemeShowActivity extends BaseActivity<ActivityThemeMoreBinding, BasePresenter> {
    public List<AvatarEntity> avatarEntities;
    private List<WallpaperEntity> wallpaperEntities;
    private AvatarAdapter avatarAdapter;
    private WallpaperAdapter wallpaperAdapter;
    /**
     * Holds the "type" extra; it serves as both the title text and the database filter.
     */
    private String type;

    /**
     * The theme name is sent under "type", and initView reads it from there.
     */
    public static void start(Context mContext, String name) {
        Intent intent = new Intent(mContext, ThemeShowActivity.class);
        intent.putExtra("type", name);
        mContext.startActivity(intent);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // At most one adapter is non-null, so only one of these branches sets a listener.
        if (avatarAdapter != null) {
            avatarAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position, Object item) {
                    AvatarEntity entity = (AvatarEntity) item;
                    Intent intent = new Intent(mContext, WallpaperDetailsActivity.class);
                    intent.putExtra("url", entity.getUrl());
                    // Avatar taps pass the type "avatar", while wallpaper taps below pass
                    // "wallpaper"; the same detail screen serves both.
                    intent.putExtra("type", "avatar");
                    mContext.startActivity(intent);
                }
            });
        } else if (wallpaperAdapter != null) {
            wallpaperAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position, Object item) {
                    WallpaperEntity entity = (WallpaperEntity) item;
                    Intent intent = new Intent(mContext, WallpaperDetailsActivity.class);
                    intent.putExtra("url", entity.getUrl());
                    intent.putExtra("type", "wallpaper");
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public void initView() {
        // Requires the "type" extra, which start always sets; without it, type is null and the
        // equals check below throws.
        type = getIntent().getStringExtra("type");
        binding.include.setTitleStr(type);
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        binding.recycler.addItemDecoration(new ItemDecorationPading(16));
        // The match is exact, so any name other than these two, including unknown ones, goes to
        // the wallpaper query.
        if (type.equals("插画头像") || type.equals("动漫系列")) {
            // The avatar query runs here synchronously, before the adapter is created.
            avatarEntities = DatabaseManager.getInstance(mContext)
                    .getAvatarDao()
                    .getAvatarsByType(type);
            // Avatar rows use the item_theme_show layout.
            avatarAdapter = new AvatarAdapter(mContext, avatarEntities, R.layout.item_theme_show);
            binding.recycler.setAdapter(avatarAdapter);
        } else  {
            wallpaperEntities = DatabaseManager.getInstance(mContext)
                    .getWallpaperDao()
                    .getWallpapersByType(type);
            // Wallpapers here use item_wallpaper_show, not the item_wallpaper grid layout that
            // WallpaperFragment uses.
            wallpaperAdapter = new WallpaperAdapter(mContext, wallpaperEntities, R.layout.item_wallpaper_show);
            binding.recycler.setAdapter(wallpaperAdapter);
        }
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
        setDataBindingLayout(R.layout.activity_theme_more);
        // Lets the content draw under the transparent status bar, as ThemeActivity does.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}

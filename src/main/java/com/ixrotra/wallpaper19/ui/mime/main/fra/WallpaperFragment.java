/*
 * Shows the wallpapers of one type, passed in through the fragment arguments, in a two-column
 * grid, and opens a detail screen when one is tapped. initView reads the type, creates the backing
 * list and the adapter, and starts the first load. showList runs the database query on an IO
 * thread, and updateRecyclerView refills the list on the main thread. Subscriptions are collected
 * in mDisposables and cleared in onDestroyView, so a query that finishes later does not reach a
 * destroyed view.
 */
package com.ixrotra.wallpaper19.ui.mime.main.fra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.VtbLogUtil;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.ixrotra.wallpaper19.adapter.WallpaperAdapter;
import com.ixrotra.wallpaper19.dao.DatabaseManager;
import com.ixrotra.wallpaper19.databinding.FraAvatarBinding;
import com.ixrotra.wallpaper19.entitys.WallpaperEntity;
import com.ixrotra.wallpaper19.ui.mime.image.WallpaperDetailsActivity;

import con.hdsjj.dbfdg.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WallpaperFragment extends BaseFragment<FraAvatarBinding, BasePresenter> {
    /**
     * Read from the arguments in initView; it is null before then.
     */
    public String type;
    private WallpaperAdapter wallpaperAdapter;
    /**
     * The same list instance is given to the adapter in initView and is refilled in place by
     * updateRecyclerView.
     */
    private List<WallpaperEntity> wallpaperEntities;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    public static WallpaperFragment newInstance(String type) {
        WallpaperFragment fragment = new WallpaperFragment();
        Bundle bundle = new Bundle();
        // Putting the type in the arguments under "type" lets the framework restore it when the
        // fragment is recreated.
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showList(String type) {
        // If the query fails, the error is only logged under the tag "Error" and the grid keeps
        // whatever it showed before.
        mDisposables.add(Observable.fromCallable(() -> DatabaseManager.getInstance(mContext)
                .getWallpaperDao()
                .getWallpapersByType(type))
                .subscribeOn(Schedulers.io()) // 在IO线程上执行耗时操作
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程上处理结果
                .subscribe(wallpapers -> updateRecyclerView(wallpapers), throwable -> VtbLogUtil.e("Error", throwable.getMessage())));
    }

    private void updateRecyclerView(List<WallpaperEntity> wallpapers) {
        // Clearing before addAll replaces the old contents instead of adding the new rows after
        // them.
        wallpaperEntities.clear();
        wallpaperEntities.addAll(wallpapers);
        wallpaperAdapter.addAllAndClear(wallpaperEntities);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // Items are cast to WallpaperEntity. The detail screen gets the item's url and the fixed
        // type "wallpaper".
        wallpaperAdapter.setOnItemClickLitener((view, position, item) -> {
            WallpaperEntity entity=(WallpaperEntity) item;
            Intent intent=new Intent(mContext, WallpaperDetailsActivity.class);
            intent.putExtra("url",entity.getUrl());
            intent.putExtra("type","wallpaper");
            mContext.startActivity(intent);
        });
    }
    public String getType() {
        return type;
    }

    @Override
    public void initView() {
        Bundle bundle=getArguments();
        // Requires the fragment to be created through newInstance; without arguments, bundle is
        // null and this line throws.
        this.type=bundle.getString("type");
        wallpaperEntities = new ArrayList<>();
        // The grid has two columns with 16 padding around each item.
        binding.rvOne.setLayoutManager(new GridLayoutManager(mContext, 2));
        binding.rvOne.addItemDecoration(new ItemDecorationPading(16));
        wallpaperAdapter = new WallpaperAdapter(mContext, wallpaperEntities, R.layout.item_wallpaper);
        binding.rvOne.setAdapter(wallpaperAdapter);
        showList(this.type);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_avatar;
    }

    @Override
    public void onClickCallback(View view) {

    }
    @Override
    public void onResume() {
        super.onResume();
        // The first query runs in the background, so the list may still be empty on the first
        // resume and start a second query. A type with no rows also queries again on every resume.
        if (wallpaperEntities.isEmpty()){
            showList(this.type);
        }
    }

    @Override
    public void onDestroyView() {
        // clear disposes of the running subscriptions but leaves the container usable, so showList
        // still works if the view is created again.
        mDisposables.clear();
        super.onDestroyView();
    }
}

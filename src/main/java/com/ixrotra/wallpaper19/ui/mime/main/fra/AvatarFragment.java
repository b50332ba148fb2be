/*
 * Shows the avatars of one type in a two-column grid, loaded from the local database off the main
 * thread, and opens a details screen when one is tapped. newInstance stores the type in the
 * arguments. initView reads it back, builds the list and adapter they share, and starts the first
 * load. onResume reloads only while that list is still empty. Each load runs through RxJava on the
 * io scheduler and delivers to the main thread. Pending loads are held in a CompositeDisposable
 * that onDestroyView clears.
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
import com.ixrotra.wallpaper19.adapter.AvatarAdapter;
import com.ixrotra.wallpaper19.dao.DatabaseManager;
import com.ixrotra.wallpaper19.databinding.FraAvatarBinding;
import com.ixrotra.wallpaper19.entitys.AvatarEntity;
import com.ixrotra.wallpaper19.ui.mime.image.WallpaperDetailsActivity;

import con.hdsjj.dbfdg.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AvatarFragment extends BaseFragment<FraAvatarBinding, BasePresenter> {

    private AvatarAdapter avatarAdapter;
    /**
     * The list handed to the adapter's constructor. It is null until initView runs, and
     * updateRecyclerView refills this same instance rather than replacing it.
     */
    private List<AvatarEntity> avatarEntities;
    public String type;
    /**
     * Holds every load subscription so onDestroyView can dispose of any still running.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();


    /**
     * initView reads the type back under the same "type" key, so a fragment built with the plain
     * constructor has no arguments to read.
     */
    public static AvatarFragment newInstance(String type) {
        //传入参数
        AvatarFragment fragment = new AvatarFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    private void showList(String type) {

        // The DAO query runs inside fromCallable on an io thread. A failure is only logged, and
        // the list keeps whatever it already held.
        mDisposables.add(Observable.fromCallable(() -> DatabaseManager.getInstance(mContext).getAvatarDao().getAvatarsByType(type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateRecyclerView, throwable -> {
                    VtbLogUtil.e("Error", throwable.getMessage()); // 输出错误信息
                }));
    }

    /**
     * Runs on the main thread. It clears and refills the existing list, then passes it to the
     * adapter, so the fragment and the adapter keep working on the same instance.
     */
    private void updateRecyclerView(List<AvatarEntity> list) {
        avatarEntities.clear();
        avatarEntities.addAll(list);
        avatarAdapter.addAllAndClear(avatarEntities);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_avatar;
    }

    @Override
    public void initView() {
        type = getArguments().getString("type");
        avatarEntities = new ArrayList<>();
        // Two columns, with ItemDecorationPading(16) adding the spacing between cells.
        binding.rvOne.setLayoutManager(new GridLayoutManager(mContext, 2));
        binding.rvOne.addItemDecoration(new ItemDecorationPading(16));
        avatarAdapter = new AvatarAdapter(mContext, avatarEntities, R.layout.item_image);
        binding.rvOne.setAdapter(avatarAdapter);
        showList(type);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // The clicked item arrives as Object and is cast to AvatarEntity. Its url is sent with the
        // fixed type "avatar" so the details screen knows which kind of image it shows.
        avatarAdapter.setOnItemClickLitener((v, position, o) -> {
            AvatarEntity entity = (AvatarEntity) o;
            Intent intent = new Intent(mContext, WallpaperDetailsActivity.class);
            intent.putExtra("url", entity.getUrl());
            intent.putExtra("type", "avatar");
            mContext.startActivity(intent);
        });
    }

    @Override
    public void onClickCallback(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // This reloads when the first query returned nothing or failed, while a filled list avoids
        // a query on every resume. The load started in initView may still be pending at the first
        // resume, so a second query can start then.
        if (avatarEntities.isEmpty()) {
            showList(type);
        }
    }

    public String getType() {
        return type;
    }

    @Override
    public void onDestroyView() {
        // clear disposes of pending loads before the view goes away, so a late result cannot touch
        // the destroyed binding. The container stays usable for the next view.
        mDisposables.clear();
        super.onDestroyView();
    }
}

/*
 * Runs the home tab, which shows one featured wallpaper and a two-column grid of avatars, both
 * read from the local database. Its buttons open the theme, drawing, cropping and image-editing
 * screens. On setup, initView asks the presenter for two JSON feeds when either table is empty.
 * queryJsonSuccess tells the replies apart by URL, parses them with Gson, inserts the rows and
 * redraws the matching part of the screen. The avatar list is read on an io thread and returned to
 * the main thread through a disposable that onDestroyView clears, while showImage reads the
 * featured wallpaper synchronously.
 */
package com.ixrotra.wallpaper19.ui.mime.main.fra;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.CorePages;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.utils.VtbFileUtil;
import com.viterbi.common.utils.XXPermissionManager;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.solrodex.sticker.mime.edit.SDrawingBoardActivity;
import com.ixrotra.wallpaper19.adapter.AvatarAdapter;
import com.ixrotra.wallpaper19.dao.DatabaseManager;
import com.ixrotra.wallpaper19.databinding.FraMain01Binding;
import com.ixrotra.wallpaper19.entitys.AvatarEntity;
import com.ixrotra.wallpaper19.entitys.WallpaperEntity;
import com.ixrotra.wallpaper19.ui.mime.cut.CutActivity;
import com.ixrotra.wallpaper19.ui.mime.image.WallpaperDetailsActivity;
import com.ixrotra.wallpaper19.ui.mime.main.MainPresenterImpl;
import com.ixrotra.wallpaper19.ui.mime.main.MainPresenter;
import com.ixrotra.wallpaper19.ui.mime.main.MainView;
import com.ixrotra.wallpaper19.ui.mime.theme.ThemeActivity;
import com.ixrotra.wallpaper19.utils.GlideEngine2;
import com.ixrotra.wallpaper19.utils.VTBStringUtils;
import com.ixrotra.wallpaper19.utils.VTBTimeUtils;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import con.hdsjj.dbfdg.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OneMainFragment extends BaseFragment<FraMain01Binding, MainPresenter> implements MainView {

    private AvatarAdapter avatarAdapter;
    /**
     * Backing list shared with the adapter; updateRecyclerView refills this same instance rather
     * than replacing it, so the adapter and fragment keep pointing at one list.
     */
    private  List<AvatarEntity> avatarEntities;
    /**
     * Holds the database subscriptions started by showList so onDestroyView can cancel any that
     * are still pending.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();


    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }

    private void showList() {
        // Passes 50 to getList, runs the query on an io thread and delivers the rows to
        // updateRecyclerView on the main thread; a failure is only logged with its message.
        mDisposables.add(Observable.fromCallable(() -> DatabaseManager.getInstance(mContext).getAvatarDao().getList(50))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateRecyclerView, error -> {
                    Log.e("Error", error.getMessage());
                }));
    }


    private boolean isDataLoaded = false;
    /**
     * Featured wallpaper last read by showImage; it stays null while the wallpaper table has no
     * row, which the image click checks before opening details.
     */
    private WallpaperEntity wallpaperEntity;


    /**
     * Shows a confirm prompt for the two storage permissions. Only when access is granted does it
     * open an image-only gallery that allows up to max picks with no camera entry and passes the
     * picks to callback; a refusal does nothing.
     */
    private void start(int max, OnResultCallbackListener<LocalMedia> callback) {
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true,
                "", "当前功能需要使用存储权限,点击确定获取", true,
                VTBStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isAccess) {
                        if (isAccess) {
                            PictureSelector.create(mContext)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setMaxSelectNum(max)
                                    .isDisplayCamera(false)
                                    .setImageEngine(GlideEngine2.createGlideEngine())
                                    .forResult(callback);
                        }
                    }
                }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }


    /**
     * Clears and refills the shared list with the new rows, then hands that same list to the
     * adapter so the grid shows exactly the latest query result.
     */
    private void updateRecyclerView(List<AvatarEntity> records) {
        avatarEntities.clear();
        avatarEntities.addAll(records);
        avatarAdapter.addAllAndClear(avatarEntities);
    }


    @Override
    public void bindEvent() {
        // Routes view clicks from the binding to onClickCallback; grid item clicks are handled
        // separately below.
        binding.setOnClickListener(this::onClickCallback);
        //设置view点击事件
        avatarAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                // Each grid item carries its AvatarEntity as data; its URL and the type "avatar"
                // are sent to the detail screen.
                AvatarEntity entity = (AvatarEntity) data;
                Intent intent = new Intent(mContext, WallpaperDetailsActivity.class);
                intent.putExtra("url", entity.getUrl());
                intent.putExtra("type", "avatar");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }


    @Override
    public void initView() {
        // The list must exist before the adapter is built, because the adapter is given this
        // instance and later refills go through it.
        presenter = new MainPresenterImpl(this);
        avatarEntities = new ArrayList<>();
        binding.recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        binding.recycler.addItemDecoration(new ItemDecorationPading(16));
        avatarAdapter = new AvatarAdapter(mContext, avatarEntities, R.layout.item_image);
        binding.recycler.setAdapter(avatarAdapter);

        //本地数据为空时从网络获取
        if (DatabaseManager.getInstance(mContext).getAvatarDao().count() == 0L
                || DatabaseManager.getInstance(mContext).getWallpaperDao().count() == 0L) {
            // Both feeds are requested whenever either table is empty; each reply reaches
            // queryJsonSuccess together with the URL used here.
            presenter.queryJson("http://resource.content-host.example/data/getOssUrlByDataId?dataId=WJJGALFZ1031628920266698752");
            presenter.queryJson("http://resource.content-host.example/data/getOssUrlByDataId?dataId=IEDNAUAA975503106060333056");
        }
        // Shows whatever is already stored right away; when the tables were empty,
        // queryJsonSuccess calls these again once rows are inserted.
        showImage();
        showList();
        CoreManager.getInstance().showInContainer(getActivity(), binding.container5);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.tv_zt:
                skipAct(ThemeActivity.class);
                break;
            case R.id.tv_txcz:
                skipAct(SDrawingBoardActivity.class);
                break;
            case R.id.tv_shbz:
                // Picks one image; onResult reads only the first entry and opens the editor with
                // that file and an output path under the "dearxy" base folder, named from the
                // current time with a ".jpg" suffix.
                start(1, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        String path = VTBStringUtils.getPictureSelectorPath(mContext, result.get(0));
                        Intent intent = new Intent(mContext, EditImageActivity.class);
                        intent.putExtra("file_path", path);
                        intent.putExtra("extra_output", VtbFileUtil.getBaseFilePath(mContext, "dearxy") + "/" + VTBTimeUtils.currentDateParserLong() + ".jpg");
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.tv_ggqt:
                skipAct(CutActivity.class);
                break;
            case R.id.iv_sy_img:
                // Guarded because no wallpaper row may exist yet, for example before the first
                // wallpaper feed has been stored.
                if (wallpaperEntity != null) {
                    Intent intent = new Intent(mContext, WallpaperDetailsActivity.class);
                    intent.putExtra("url", wallpaperEntity.getUrl());
                    intent.putExtra("type", "wallpaper");
                    mContext.startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports that the first main page is resumed to CoreManager, using the CorePages.MAIN_ONE
        // key.
        CoreManager.getInstance().onPageResume(getActivity(), CorePages.MAIN_ONE);
    }


    @Override
    public void queryJsonSuccess(String url, String json) {
        // URLs are matched exactly against the strings passed to queryJson in initView, so both
        // places must stay identical. The first feed holds wallpapers and the second holds
        // avatars.
        if ("http://resource.content-host.example/data/getOssUrlByDataId?dataId=WJJGALFZ1031628920266698752".equals(url)) {
            List<WallpaperEntity> wallpaperEntities = new Gson().fromJson(json, new TypeToken<List<WallpaperEntity>>() {
            }.getType());
            // After insertion, showImage reads the featured wallpaper again so the header picks up
            // the new data.
            DatabaseManager.getInstance(mContext).getWallpaperDao().insert(wallpaperEntities);
            showImage();
        }
        if ("http://resource.content-host.example/data/getOssUrlByDataId?dataId=IEDNAUAA975503106060333056".equals(url)) {
            List<AvatarEntity> avatarEntities = new Gson().fromJson(json, new TypeToken<List<AvatarEntity>>() {
            }.getType());
            DatabaseManager.getInstance(mContext).getAvatarDao().insert(avatarEntities);
            // Reloads the grid asynchronously from the database rather than showing the parsed
            // list directly.
            showList();
        }
    }


    public void showImage() {
        // Queries the database on the calling thread; when it returns null, the image view keeps
        // its current content and the click does nothing.
        wallpaperEntity = DatabaseManager.getInstance(mContext).getWallpaperDao().getOne();
        if (wallpaperEntity != null) {
            // Uses the error drawable both as the placeholder and when loading fails, crops to
            // fill the view, and asks Glide to prefer ARGB_8888 decoding.
            Glide.with(mContext)
                    .load(wallpaperEntity.getUrl())
                    .placeholder(R.drawable.ic_base_error)
                    .error(R.drawable.ic_base_error).centerCrop()
                    .format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888).into(binding.ivSyImg);
        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_01;
    }

    @Override
    public void onDestroyView() {
        // Clearing cancels pending list queries so updateRecyclerView does not run after the view
        // is gone, while keeping the container usable if the view is created again.
        mDisposables.clear();
        super.onDestroyView();
    }
}

/*
 * Shows one image given by the url and type intent extras and lets the user collect it or save it
 * to the gallery. Glide loads the url for display while the presenter fetches the same url as a
 * raw stream, which getBitmapSuccess decodes into the bitmap kept for saving. The collection icon
 * shows whether a RecordEntity with this url exists, and tapping it adds or removes that record.
 * Saving waits for storage permission and writes the bitmap only once, caching the returned name.
 */
package com.ixrotra.wallpaper19.ui.mime.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.VtbFileUtil;
import com.viterbi.common.utils.XXPermissionManager;
import com.ixrotra.wallpaper19.dao.DatabaseManager;
import com.ixrotra.wallpaper19.databinding.ActivityWallpaperDetailsBinding;
import com.ixrotra.wallpaper19.entitys.RecordEntity;
import com.ixrotra.wallpaper19.entitys.WallpaperEntity;
import com.ixrotra.wallpaper19.utils.VTBStringUtils;

import con.hdsjj.dbfdg.R;

import java.io.InputStream;

public class WallpaperDetailsActivity extends BaseActivity<ActivityWallpaperDetailsBinding, WallpaperDetailsPresenter> implements WallpaperDetailsView {
    /**
     * Both come from the intent extras in initView; type must be non-null there.
     */
    private String type, url;
    /**
     * Stays null until the presenter's stream is decoded; decodeStream also returns null for data
     * it cannot decode, and saving then shows the download-failure toast.
     */
    private Bitmap bitmap;
    /**
     * Name returned by the first successful save; while it is non-empty, later download taps skip
     * saving and just report success.
     */
    private String saveFileName;
    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void getBitmapSuccess(InputStream is) {
        if (is != null) {
            bitmap = BitmapFactory.decodeStream(is);
        } else {
            ToastUtils.showShort("图片下载失败,请重新打开");
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void initView() {
        // The presenter must exist before loadBitmap is called below.
        createPresenter(new WallpaperDetailsPresenterImpl(this));
        type = getIntent().getStringExtra("type");
        url = getIntent().getStringExtra("url");
        // Images that are not avatars are center-cropped; avatars keep the layout's scale type.
        if(!type.equals("avatar")){
            binding.ivDetails.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        Glide.with(mContext).load(url).into(binding.ivDetails);
        presenter.loadBitmap(url);
        Long ISNCollection =DatabaseManager.getInstance(mContext).getRecordDao().countByUrl(url);
        // A positive count means the url is already collected, which picks the collected icon.
        if(ISNCollection>0){
            binding.ivCollection.setImageResource(R.mipmap.aa_ic74);
        }
        else {
            binding.ivCollection.setImageResource(R.mipmap.aa_ic73);
        }
        CoreManager.getInstance().attach(this);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_collection:
                // Looks the url up on each tap. An existing record is deleted; otherwise a new one
                // with this url and type is inserted with a null id for Room to assign. The icon
                // switches to match.
                RecordEntity record = DatabaseManager.getInstance(mContext).getRecordDao().getByUrl(url);
                  if(record!=null){
                      DatabaseManager.getInstance(mContext).getRecordDao().delete(record);
                      binding.ivCollection.setImageResource(R.mipmap.aa_ic73);
                      ToastUtils.showShort("已取消收藏");
                  }
                  else   {
                      record = new RecordEntity();
                      record.setUrl(url);
                      record.setType(type);
                      DatabaseManager.getInstance(mContext).getRecordDao().insert(record);
                      binding.ivCollection.setImageResource(R.mipmap.aa_ic74);
                      ToastUtils.showShort("已收藏");
                  }
                break;
            case R.id.iv_download:
                XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isAllowed) {
                        // Only a granted result acts; a denial does nothing further here.
                        if (isAllowed) {
                            if (bitmap != null) {
                                if(TextUtils.isEmpty(saveFileName)){
                                   saveFileName= VtbFileUtil.saveImageToGalleryJPG(mContext, bitmap, "dearxy", System.currentTimeMillis() + ".jpg", true);
                                }
                                // A null or empty result reports failure and leaves saveFileName
                                // empty, so the next tap tries again.
                                ToastUtils.showShort(!StringUtils.isEmpty(saveFileName)?"图片保存成功":"图片保存失败");

                            } else {
                                ToastUtils.showShort("图片下载失败,请重新打开");
                            }
                        }
                    }
                }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");

                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_wallpaper_details);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(0);

    }

    /**
     * Passes the wallpaper's url and the type "wallpaper", the extras that initView reads.
     */
    public static void start(Context context, WallpaperEntity wallpaper) {
        Intent intent = new Intent(context, WallpaperDetailsActivity.class);
        intent.putExtra("url", wallpaper.getUrl());
        intent.putExtra("type", "wallpaper");
        context.startActivity(intent);
    }
}

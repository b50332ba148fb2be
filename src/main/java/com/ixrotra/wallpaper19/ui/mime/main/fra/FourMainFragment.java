/*
 * Lets the user type a name, render it in a chosen font and color in a preview TextView, and save
 * that preview as an image. typeFace and corlorEntity hold the current choices. The generate
 * button and both popups go through showText, which rebuilds the Typeface and color from those
 * fields. The font, color and save actions all refuse to run until the preview holds text, so
 * generate must come first. Saving needs storage permission and then the action ad's continue
 * callback before saveImageToStorage runs. A banner ad is shown in initView and an interstitial on
 * each resume.
 */
package com.ixrotra.wallpaper19.ui.mime.main.fra;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.viterbi.basecore.AdManager;
import com.viterbi.basecore.AdPosition;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.baseAdapter.BaseAdapterOnClick;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.VtbLogUtil;
import com.viterbi.common.utils.XXPermissionManager;
import com.solrodex.sticker.utils.FontCache;
import com.ixrotra.wallpaper19.common.ThemeConfig;
import com.ixrotra.wallpaper19.databinding.FraMain04Binding;
import com.ixrotra.wallpaper19.entitys.CorlorEntity;
import com.ixrotra.wallpaper19.entitys.TypeFaceEntity;
import com.ixrotra.wallpaper19.popup.ColorSelectPopup;
import com.ixrotra.wallpaper19.popup.TypeFaceSelectPopup;
import com.ixrotra.wallpaper19.utils.ImageUtil;
import com.ixrotra.wallpaper19.utils.VTBStringUtils;
import com.ixrotra.wallpaper19.utils.VtbFileUtils;

import con.hdsjj.dbfdg.R;

public class FourMainFragment extends BaseFragment<FraMain04Binding, BasePresenter> {

    /**
     * The Typeface last built by showText and applied to the preview.
     */
    Typeface typeface1;
    private ColorSelectPopup corlorPop;
    private TypeFaceSelectPopup stylePop;

    private CorlorEntity corlorEntity;

    private TypeFaceEntity typeFace;


    public static FourMainFragment newInstance() {
        return new FourMainFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_04;
    }

    @Override
    public void initView() {
        // The default entity has a name but no url, so showText takes the font-file-path branch
        // for it.
        typeFace = new TypeFaceEntity();
        typeFace.setName("默认字体");
        //默认颜色
        corlorEntity = ThemeConfig.getColorList().get(2);
        //颜色选择弹窗
        corlorPop = new ColorSelectPopup(mContext, new BaseAdapterOnClick() {
            @Override
            public void baseOnClick(View view, int i, Object date) {
                // The selection is stored and the current preview text is re-rendered, so only its
                // color changes.
                corlorEntity = (CorlorEntity) date;
                showText(binding.tvSign.getText().toString());
            }
        });

        stylePop = new TypeFaceSelectPopup(mContext, new BaseAdapterOnClick() {
            @Override
            public void baseOnClick(View view, int i, Object date) {

                // The chosen entity replaces the current font, its name is shown on the style
                // button, and the preview text is redrawn in it.
                typeFace = (TypeFaceEntity) date;
                VtbLogUtil.e("字体路径：" + typeFace.getUrl());
                binding.llStyle.setText(typeFace.getName());
                showText(binding.tvSign.getText().toString());
            }
        });
        AdManager.getInstance().showBannerAd(getActivity(), binding.container);
    }

    private void showText(String name) {
        // An empty url means the font is found by name through VtbFileUtils and loaded via
        // FontCache. Otherwise the url is a file under assets, so "x.ttf" loads "fonts/x.ttf".
        if (TextUtils.isEmpty(typeFace.getUrl())) {
            typeface1 = FontCache.getTypeface(VtbFileUtils.getTypefacePath(mContext, typeFace.getName()), mContext, 1);
        } else {
            typeface1 = Typeface.createFromAsset(getResources().getAssets(), "fonts/" + typeFace.getUrl());
        }
        // getCorlorId is resolved through ContextCompat.getColor, so it must be a color resource
        // id, not an ARGB value.
        binding.tvSign.setTextColor(ContextCompat.getColor(mContext, corlorEntity.getCorlorId()));
        binding.tvSign.setTypeface(typeface1);
        binding.tvSign.setText(name);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ll_style://字体选择
                // The check reads the preview, not the input field. Typing a name without pressing
                // generate does not unlock the popups.
                if (TextUtils.isEmpty(binding.tvSign.getText().toString())) {
                    ToastUtils.showShort("请先输入名字并生成");
                    return;
                }
                // The current font is passed in so the popup can show which one is selected.
                stylePop.show(binding.llStyle, typeFace);
                break;
            case R.id.ll_color://颜色选择
                if (TextUtils.isEmpty(binding.tvSign.getText().toString())) {
                    ToastUtils.showShort("请先输入名字并生成");
                    return;
                }
                corlorPop.show(binding.llColor, corlorEntity);
                break;
            case R.id.tv_production://生成
                // The input is trimmed, so a name of only spaces such as "  " becomes empty and is
                // rejected with a toast.
                String name = binding.etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("请先输入名字");
                    return;
                }
                showText(name);
                // The keyboard is closed after rendering so the preview is not hidden behind it.
                VTBStringUtils.closeSoftKeyboard(mContext);
                break;
            case R.id.ll_preservation://保存
                if (TextUtils.isEmpty(binding.tvSign.getText().toString())) {
                    ToastUtils.showShort("请先输入名字并生成");
                    return;
                }
                // If permission is denied, isOk is false and nothing else happens, with no toast.
                XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(mContext, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext),
                        new XXPermissionManager.PermissionListener() {
                            @Override
                            public void requestResult(boolean isOk) {
                                if (isOk) {
                                    // The save runs only when the action ad calls onContinue.
                                    AdManager.getInstance().showActionAd(getActivity(), new AdManager.ActionCallback() {
                                        @Override
                                        public void onContinue() {
                                            saveImageToStorage();
                                        }
                                    });
                                }
                            }
                        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }

    }

    //保存图片
    public void saveImageToStorage() {
        // The save button is hidden while the preview is captured. It is shown again after both
        // the success and the failure branches.
        binding.llPreservation.setVisibility(View.GONE);
        // The bitmap is drawn from the preview TextView. A null result ends with a
        // processing-failure toast and no file.
        Bitmap bitmap = ImageUtil.createBitmapFromView(binding.tvSign);
        if (bitmap != null) {
            // An empty returned path counts as a failed save, and any other value as success.
            String newImagePath = VtbFileUtils.saveImageToGallery(mContext, bitmap, VtbFileUtils.getSignPath(mContext), "", true);
            if (TextUtils.isEmpty(newImagePath)) {
                ToastUtils.showShort("图片保存失败,请重新保存");
            } else {
                ToastUtils.showLong("图片保存成功");
            }
        } else {
            ToastUtils.showShort("图片处理失败,请重新保存");
        }
        binding.llPreservation.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
      // An interstitial is requested on every resume, tagged with the sign page's ad position.
      AdManager.getInstance().showInterstitialAd(getActivity(), AdPosition.PAGE_SIGN);
    }

}

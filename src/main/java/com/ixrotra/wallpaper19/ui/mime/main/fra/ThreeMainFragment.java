/*
 * Runs the third main tab: a ViewPager2 with one WallpaperFragment per title from
 * ThemeConfig.getTitles, linked to a TabLayout with custom tab views, plus the same tool buttons
 * as the home tab. initView calls initTabs, which creates the adapter and tab listener once,
 * rebuilds the title and page lists, and calls setData to add the pages and attach a new
 * TabLayoutMediator. Swiping is disabled, so pages change only through the tabs, and the selection
 * listener restyles each tab's text.
 */
package com.ixrotra.wallpaper19.ui.mime.main.fra;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.CorePages;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.baseAdapter.ViewPager2Adapter;
import com.viterbi.common.utils.VtbFileUtil;
import com.viterbi.common.utils.XXPermissionManager;
import com.solrodex.sticker.mime.edit.SDrawingBoardActivity;
import com.ixrotra.wallpaper19.common.ThemeConfig;
import com.ixrotra.wallpaper19.databinding.FraMain03Binding;
import com.ixrotra.wallpaper19.ui.mime.cut.CutActivity;
import com.ixrotra.wallpaper19.ui.mime.theme.ThemeActivity;
import com.ixrotra.wallpaper19.utils.GlideEngine2;
import com.ixrotra.wallpaper19.utils.VTBStringUtils;
import com.ixrotra.wallpaper19.utils.VTBTimeUtils;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import con.hdsjj.dbfdg.R;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ThreeMainFragment extends BaseFragment<FraMain03Binding, BasePresenter> {


    private ViewPager2Adapter v2Adapter;
    private TabLayoutMediator mMediator;
    /**
     * Index-aligned with mFragmentList: the title at position i labels the page at position i.
     */
    List<String> mTitle;
    List<Fragment> mFragmentList;

    private void initTabs() {
        // Created only on the first call, so a later initTabs does not add a second selection
        // listener or reset the pager's adapter.
        if (null == v2Adapter) {
            v2Adapter = new ViewPager2Adapter(this);
            // Keeps up to four pages on each side of the current one alive, and blocks swiping so
            // only tab taps change pages.
            binding.vpTwo.setOffscreenPageLimit(4);
            binding.vpTwo.setUserInputEnabled(false);
            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The custom view comes from onConfigureTab in setData, so R.id.tv must exist
                    // in item_tab_list_01.
                    TextView textView = tab.getCustomView().findViewById(R.id.tv);
                    textView.setBackgroundResource(R.mipmap.ic_btn_se);
                    textView.setTextColor(Color.WHITE);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TextView textView = tab.getCustomView().findViewById(R.id.tv);
                    textView.setBackgroundResource(R.mipmap.ic_btn_unse);
                    textView.setTextColor(0xffacacac);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            binding.vpTwo.setAdapter(v2Adapter);
        }
        // Drops the old pages before the new list is built and added in setData, so repeated calls
        // do not pile up pages.
        v2Adapter.clearAllFragment();
        mTitle = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        // Removes the standard indicator; selection shows only through the tab background and text
        // colour set by the listener.
        binding.tabLayout.setSelectedTabIndicator(null);
        List<String> list = ThemeConfig.getTitles();
        // Builds each page from its title text; for example, three titles give three tabs and
        // three pages in the same order.
        for (int i = 0; i < list.size(); i++) {
            String text = list.get(i);
            mTitle.add(text);
            Fragment frag = WallpaperFragment.newInstance(text);
            mFragmentList.add(frag);
        }

        setData();
    }

    public static ThreeMainFragment newInstance() {
        return new ThreeMainFragment();
    }


    private void setData() {
        for (Fragment fragment : mFragmentList) {
            v2Adapter.addFragment(fragment);
        }
        // The previous mediator is detached before a new one is attached, so only one mediator
        // drives the tabs and they are rebuilt from the current lists.
        if (mMediator != null) {
            mMediator.detach();
        }
        mMediator = new TabLayoutMediator(binding.tabLayout, binding.vpTwo, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Uses the tab position to look up mTitle, which works because the pages were
                // added in the same order as the titles.
                String text = mTitle.get(position);
                View customView = LayoutInflater.from(mContext).inflate(R.layout.item_tab_list_01, null, false);
                TextView tv = customView.findViewById(R.id.tv);
                tv.setText(text);
                tab.setCustomView(customView);
            }
        });

        // Attaching creates the tabs and calls onConfigureTab for each page; the adapter is then
        // told its contents changed.
        mMediator.attach();
        v2Adapter.notifyDataSetChanged();
    }


    private void start(int max, OnResultCallbackListener<LocalMedia> callback) {
        // Same storage-permission gate as the home tab: the gallery opens only when access is
        // granted, limited to max images with no camera entry.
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

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }


    @Override
    public void initView() {
        initTabs();
        // Has CoreManager load content into this tab's container view.
        CoreManager.getInstance().loadIntoContainer(getActivity(), binding.container);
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
                // Picks one image and opens the editor on the first result, writing to a
                // time-named ".jpg" file under the "dearxy" base folder.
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
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reports this page to CoreManager with the CorePages.MAIN_THREE key each time it resumes.
        CoreManager.getInstance().onPageResume(getActivity(), CorePages.MAIN_THREE);
    }


    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_03;
    }
}

/*
 * Builds a tabbed page with one AvatarFragment per title from ThemeConfig.getTabTitles(), plus
 * buttons that open other screens. initView calls initTabs, which builds the adapter and tab
 * styling only once, then rebuilds the title and fragment lists on every call. setData then loads
 * the fragments into the pager and attaches a fresh TabLayoutMediator, which gives each tab a
 * custom view. mTitle and mFragmentList are shared by initTabs, setData and the mediator callback,
 * so both must be filled before setData runs. One button asks for storage permission, lets the
 * user pick one image and sends it to EditImageActivity with an output file path.
 */
package com.ixrotra.wallpaper19.ui.mime.main.fra;

import android.Manifest;
import android.content.Intent;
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
import com.viterbi.basecore.BaseCoreConstants;
import com.viterbi.basecore.BaseCoreManager;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.baseAdapter.ViewPager2Adapter;
import com.viterbi.common.utils.VtbFileUtil;
import com.viterbi.common.utils.XXPermissionManager;
import com.solrodex.sticker.mime.edit.SDrawingBoardActivity;
import com.ixrotra.wallpaper19.common.ThemeConfig;
import com.ixrotra.wallpaper19.databinding.FraMain02Binding;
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

public class TwoMainFragment extends BaseFragment<FraMain02Binding, BasePresenter> {

    /**
     * Created on the first initTabs call; while it is null, the one-time pager and tab setup has
     * not run yet.
     */
    private ViewPager2Adapter v2Adapter;
    /**
     * Kept so that a later setData can detach the previous mediator before it attaches a new one
     * to the same TabLayout and pager.
     */
    private TabLayoutMediator mMediator;
    /**
     * mFragmentList and mTitle share indexes: pager position i shows mFragmentList.get(i), and its
     * tab shows mTitle.get(i).
     */
    List<Fragment> mFragmentList;
    List<String> mTitle;

    private void initTabs() {
        if (v2Adapter == null) {
            v2Adapter = new ViewPager2Adapter(this);
            // Keeps up to four pages on each side of the current one alive, so switching tabs does
            // not rebuild nearby fragments.
            binding.vpTwo.setOffscreenPageLimit(4);
            // Swiping is turned off, so the page changes only when a tab is selected through the
            // mediator.
            binding.vpTwo.setUserInputEnabled(false);
            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Relies on setData having given every tab a custom view that contains
                    // R.id.tv; a tab without a custom view would fail here.
                    TextView textView = tab.getCustomView().findViewById(R.id.tv);
                    textView.setBackgroundResource(R.mipmap.ic_btn_se);
                    // A selected tab uses the selected background with opaque white text. The
                    // unselected state below uses gray 0xFFACACAC.
                    textView.setTextColor(0xFFFFFFFF);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TextView textView = tab.getCustomView().findViewById(R.id.tv);
                    textView.setBackgroundResource(R.mipmap.ic_btn_unse);
                    textView.setTextColor(0xFFACACAC);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            binding.vpTwo.setAdapter(v2Adapter);
        }
        // Emptying the adapter before it is refilled stops repeated calls from adding a second
        // copy of every page.
        v2Adapter.clearAllFragment();
        mTitle = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        // Removing the indicator hides the default underline, so selection shows only through the
        // custom tab backgrounds set above.
        binding.tabLayout.setSelectedTabIndicator(null);
        List<String> strings = ThemeConfig.getTabTitles();
        for (int i = 0; i < strings.size(); i++) {
            String s = strings.get(i);
            mTitle.add(s);
            // Each title becomes one page that gets its title as an argument; for example, three
            // titles give three pages and three tabs.
            mFragmentList.add(AvatarFragment.newInstance(s));
        }
        //生产数据并初始化Tab读入方法

        setData();
    }
    public static TwoMainFragment newInstance() {
        TwoMainFragment fragment = new TwoMainFragment();
        return fragment;
    }

    private void setData() {
        // Fragments are added in list order, and that order fixes the position each tab maps to.
        for (Fragment baseFragment : mFragmentList) {
            v2Adapter.addFragment(baseFragment);
        }
        // Detaching the old mediator means only one mediator is linked to the tab layout and pager
        // after initTabs runs again.
        if (mMediator != null) {
            mMediator.detach();
        }
        mMediator = new TabLayoutMediator(binding.tabLayout, binding.vpTwo, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // position runs over the adapter's items, so mTitle must have at least as many
                // entries as fragments were added.
                String title = mTitle.get(position);

                // The view is inflated with no parent because the tab takes it over through
                // setCustomView.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_list, null, false);

                TextView textView = view.findViewById(R.id.tv);
                textView.setText(title);

                tab.setCustomView(view);

            }
        });
        mMediator.attach();
        // Tells the pager that the adapter's contents changed after the fragments were added one
        // by one.
        v2Adapter.notifyDataSetChanged();
    }

    /**
     * Asks for storage permission, then opens the picture selector for up to maxSelectNum images
     * and passes the picked media to resultCallback. If permission is refused, nothing opens.
     */
    private void start(int maxSelectNum, OnResultCallbackListener<LocalMedia> resultCallback) {
        // The picker opens only after requestResult reports the permission as granted; if the
        // permission is refused, nothing opens and resultCallback is never called.
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true, "",
                "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isPermission) {
                        if (isPermission) {
                            // Opens an image-only gallery with no camera entry; images load
                            // through the Glide engine from GlideEngine2.
                            PictureSelector.create(mContext)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setMaxSelectNum(maxSelectNum)
                                    .isDisplayCamera(false)
                                    .setImageEngine(GlideEngine2.createGlideEngine())
                                    .forResult(resultCallback);
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        initTabs();
        // Runs after initTabs, so the pager and tabs exist before BaseCoreManager fills
        // binding.container.
        BaseCoreManager.getInstance().showInContainer(getActivity(), binding.container);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_02;
    }

    @Override
    public void onClickCallback(View view) {
        // Three buttons open a screen directly; tv_shbz first goes through the permission request
        // and the image picker.
        switch (view.getId()) {
            case R.id.tv_zt:
                skipAct(ThemeActivity.class);
                break;
            case R.id.tv_txcz:
                skipAct(SDrawingBoardActivity.class);
                break;
            case R.id.tv_shbz:
                // The limit of 1 makes result.get(0) the only image picked.
                start(1, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // 结果回调
                        String path = VTBStringUtils.getPictureSelectorPath(mContext, result.get(0));
                        //并跳转到下一页
                        Intent intent = new Intent(mContext, EditImageActivity.class);
                        // The editor gets the source path under "file_path" and the destination
                        // path under "extra_output".
                        intent.putExtra("file_path", path);
                        // The output is a .jpg named after VTBTimeUtils.currentDateParserLong(),
                        // inside the "dearxy" directory from VtbFileUtil.getBaseFilePath.
                        intent.putExtra("extra_output", VtbFileUtil.getBaseFilePath(mContext, "dearxy") + "/" + VTBTimeUtils.currentDateParserLong() + ".jpg");
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onCancel() {
                        // 取消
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
        // Reports the resume to BaseCoreManager with RESUME_KEY each time this fragment comes back
        // to the foreground.
        BaseCoreManager.getInstance().onPageResume(getActivity(), BaseCoreConstants.RESUME_KEY);
    }
}

/*
 * The "mine" page holds a switch for personalized ad recommendations and click routing to the
 * collection, feedback, about, privacy policy and user agreement screens, plus the system
 * permission page. initView sets the switch from AdManager's stored state before attaching the
 * listener that writes changes back. bindEvent sends every bound click to onClickCallback. An
 * interstitial ad is requested on each resume.
 */
package com.ixrotra.wallpaper19.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.viterbi.basecore.AdManager;
import com.viterbi.basecore.AdPosition;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.JumpPermissionManagement;
import com.ixrotra.wallpaper19.common.App;
import com.ixrotra.wallpaper19.databinding.FraMainMyBinding;
import com.ixrotra.wallpaper19.ui.mime.collection.CollectionActivity;

import con.hdsjj.dbfdg.R;

public class MyMainFragment extends BaseFragment<FraMainMyBinding, BasePresenter> {

    public static MyMainFragment newInstance() {
        return new MyMainFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_my;
    }

    @Override
    public void initView() {
        // The switch is set before its listener is attached, so this first setChecked does not
        // write the same value back to AdManager.
        boolean personalized = AdManager.getInstance().isPersonalizedRecommend(getActivity());
        binding.stGxh.setChecked(personalized);
        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Each toggle is saved at once, with no confirmation.
                AdManager.getInstance().setPersonalizedRecommend(getActivity(), isChecked);
            }
        });

        // The privacy-settings row starts hidden. Its click case below still opens the permission
        // page whenever the row is visible.
        binding.llYinsiSetting.setVisibility(View.GONE);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_collection://收藏列表
                //收藏列表
                skipAct(CollectionActivity.class);
                break;
            case R.id.ll_mine_message:
                skipAct(FeedbackActivity.class);
                //反馈列表
                break;
            case R.id.ll_mine_about_us:
                //关于我们
                skipAct(AboutActivity.class);
                break;
            case R.id.ll_mine_yinsi://隐私协议
                // The privacy screen gets the document type as the enum constant's name, the app
                // channel and the privacy URL from App, plus display names for the company and
                // app.
                Intent intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent.putExtra("replayCompanyName", "示例工作室");
                intent.putExtra("replayAppName", "Rainmeter壁纸");
                intent.putExtra("channelType", App.channel);
                intent.putExtra("app_privacy", App.privacyUrl);
                startActivity(intent);
                break;
            case R.id.ll_mine_tiaokuan://用户协议
                // The same intent variable from the privacy case is reused, since both cases share
                // one switch scope. This screen gets the terms URL and no channel type.
                intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName", "示例工作室");
                intent.putExtra("replayAppName", "Rainmeter壁纸");
                intent.putExtra("app_terms", App.termsUrl);
                startActivity(intent);
                break;
            case R.id.ll_yinsi_setting:
                // Opens the system permission-management page for this app through
                // JumpPermissionManagement.
                new JumpPermissionManagement(getActivity()).jumpPermissionPage();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
     // Requested on every resume, tagged with the mine page's ad position.
     AdManager.getInstance().showInterstitialAd(getActivity(), AdPosition.PAGE_MINE);
    }

}

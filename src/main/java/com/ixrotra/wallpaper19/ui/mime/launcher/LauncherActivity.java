/*
 * Startup screen that gets the user to accept the privacy terms, initializes the ad/content core,
 * and then hands off to MainActivity. onCreate builds the presenter and checks a saved agreement
 * flag. If the flag is unset, a dialog appears and launchApp runs only after the user agrees. If
 * it is set, launchApp runs at once. The LauncherView callback toMain initializes BaseCoreManager
 * with the app channel, and only then shows its content in the container. When that content
 * closes, MainActivity opens and this activity finishes.
 */
package com.ixrotra.wallpaper19.ui.mime.launcher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.viterbi.basecore.BaseCoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.VTBApplication;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;
import com.viterbi.common.widget.dialog.PermissionsDialog;
import com.ixrotra.wallpaper19.common.App;
import com.ixrotra.wallpaper19.databinding.ActivityLauncherBinding;
import com.ixrotra.wallpaper19.ui.mime.main.MainActivity;

import con.hdsjj.dbfdg.R;

public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherPresenter> implements LauncherView {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_launcher);
        // The presenter must exist before permissionsCheck, because that path can call
        // presenter.launchApp right away.
        createPresenter(new LauncherPresenterImpl(this));
        permissionsCheck();
    }

    @Override
    public void initView() {
    }

    @Override
    public void bindEvent() {
        // The overlay swallows every touch while BaseCoreManager reports it is showing, so the
        // screen underneath can't be used. Otherwise it returns false and touches pass through.
        binding.masker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(BaseCoreManager.getInstance().isShowing()){
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClickCallback(View view) {
    }


    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }


    /**
     * The flag in SharedPreferences is written in onYes. So the dialog appears only until the user
     * has agreed once.
     */
    private void permissionsCheck() {
        if(!SharedPreferencesUtil.getArgeePrivacy(this)){
            showPermissionsDialog();
        }else{
            presenter.launchApp();
        }
    }

    /**
     * Finishing after starting MainActivity removes the launcher from the back stack, so Back from
     * the main screen won't return here.
     */
    private void start(){
        BaseCoreManager.getInstance().showInContainer(this, binding.container, new BaseCoreManager.ContainerCallback() {
            @Override
            public void onClose() {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                LauncherActivity.this.finish();
            }
        });
    }

    @Override
    public void toMain() {
        // start() runs only from onInitDone, so the container is never shown before the channel
        // initialization finishes.
        BaseCoreManager.getInstance().initChannel(this, App.channel,new BaseCoreManager.InitCallback() {
            @Override
            public void onInitDone() {
                start();
            }
        });
    }

    /**
     * 展示权限通知对话框
     */
    private void showPermissionsDialog() {
        Dialog dialog = new PermissionsDialog(this, new PermissionsDialog.Callback() {
            @Override
            public void onNo() {
                // Refusing the terms exits the whole application rather than just closing the
                // dialog.
                VTBApplication.getInstance().exit();
            }

            @Override
            public void onXieyi() {
                // Opens the user-agreement page, passing the terms URL from App.
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName","Example Corp");
                intent.putExtra("replayAppName","Rainmeter壁纸");
                intent.putExtra("app_terms", App.termsUrl);
                startActivity(intent);
            }

            @Override
            public void onYes() {
                // Third-party SDKs are initialized before launching, so they are ready once the
                // core starts. The flag is saved last, so later launches skip the dialog.
                VTBApplication.getInstance().initThirdSdk();
                presenter.launchApp();
                SharedPreferencesUtil.setArgeePrivacy(LauncherActivity.this,true);
            }

            @Override
            public void onYinsi() {
                // Opens the privacy-policy page with the channel and privacy URL from App.
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent.putExtra("replayCompanyName","Example Corp");
                intent.putExtra("replayAppName","Rainmeter壁纸");
                intent.putExtra("channelType", App.channel);
                intent.putExtra("app_privacy", App.privacyUrl);
                startActivity(intent);
            }
        });
        // Showing a dialog on an activity that is already finishing has no valid window. The check
        // skips it in that case.
        if (!mContext.isFinishing()) {
            dialog.show();
        }
    }
}

/*
 * Main screen with five tabs. Each tab is a fragment in a ViewPager2 and is driven by a matching
 * RadioButton. Swiping is off, so a page changes only when a button is checked. That check calls
 * setCurrentItem. Any page selection then checks the matching button back, with its listener
 * removed so the two don't trigger each other. Pages and buttons are linked by list position, so
 * both lists and the switch indices 0 to 4 must stay in the same order.
 */
package com.ixrotra.wallpaper19.ui.mime.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.viterbi.basecore.BaseCoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.baseUi.baseAdapter.MainPager2Adapter;
import com.ixrotra.wallpaper19.databinding.ActivityMainBinding;
import com.ixrotra.wallpaper19.ui.mime.main.fra.FourMainFragment;
import com.ixrotra.wallpaper19.ui.mime.main.fra.MyMainFragment;
import com.ixrotra.wallpaper19.ui.mime.main.fra.OneMainFragment;
import com.ixrotra.wallpaper19.ui.mime.main.fra.ThreeMainFragment;
import com.ixrotra.wallpaper19.ui.mime.main.fra.TwoMainFragment;

import con.hdsjj.dbfdg.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainPresenter> implements MainView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);
        // Lays content out behind the status bar, and makes the bar transparent so pages draw edge
        // to edge.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void initView() {
        oneFra = OneMainFragment.newInstance();
        twoFra = TwoMainFragment.newInstance();
        threeFra = ThreeMainFragment.newInstance();
        fourFra = FourMainFragment.newInstance();
        myFra = MyMainFragment.newInstance();
        // The order here sets each page's index: one=0, two=1, three=2, four=3, my=4.
        mFragmentList.add(oneFra);
        mFragmentList.add(twoFra);
        mFragmentList.add(threeFra);
        mFragmentList.add(fourFra);
        mFragmentList.add(myFra);
        // Buttons are added in the same order as the fragments, so radiobuttons.get(position)
        // finds the button for a page.
        radiobuttons.add(binding.rbOne);
        radiobuttons.add(binding.rbTwo);
        radiobuttons.add(binding.rbThree);
        radiobuttons.add(binding.rbFour);
        radiobuttons.add(binding.rbMy);
        MainPager2Adapter fragmentAdapter  = new MainPager2Adapter(this, mFragmentList);
        // With five pages, a limit of 4 keeps every page alive, so switching tabs does not rebuild
        // fragments.
        binding.mainPage.setOffscreenPageLimit(4);
        binding.mainPage.setAdapter(fragmentAdapter);
        // Turning off swiping leaves the radio buttons as the only way to change pages.
        binding.mainPage.setUserInputEnabled(false);
        binding.mainPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Example: selecting page 2 checks rbThree, the third button added.
                RadioButton rb = radiobuttons.get(position);
                //移除点击事件设置勾选后再添加点击事件监听，防止死循环
                rb.setOnCheckedChangeListener(null);
                rb.setChecked(true);
                rb.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        });
        binding.rbOne.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbTwo.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbThree.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbFour.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbMy.setOnCheckedChangeListener(onCheckedChangeListener);
        // Registers this activity with BaseCoreManager once the views are built.
        BaseCoreManager.getInstance().attach(this);
    }

    /**
     * Indexed by page position, in step with mFragmentList.
     */
    List<RadioButton> radiobuttons = new ArrayList<>();
    //fragment集合
    List<Fragment> mFragmentList = new ArrayList<>();
    private OneMainFragment oneFra;
    private TwoMainFragment twoFra;
    private ThreeMainFragment threeFra;
    private FourMainFragment fourFra;
    private MyMainFragment myFra;
    /**
     * Acts only when a button becomes checked. Unchecking the previous button also fires this
     * listener and is ignored. Example: checking rb_three moves the pager to item 2.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                switch (buttonView.getId()) {
                    case R.id.rb_one:
                        binding. mainPage.setCurrentItem(0);
                        break;
                    case R.id.rb_two:
                        binding.mainPage.setCurrentItem(1);
                        break;
                    case R.id.rb_three:
                        binding.mainPage.setCurrentItem(2);
                        break;
                    case R.id.rb_four:
                        binding.mainPage.setCurrentItem(3);
                        break;
                    case R.id.rb_my:
                        binding.mainPage.setCurrentItem(4);
                        break;
                }
            }
        }
    };

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View view) {
    }

    /**
     * Network state changes are ignored on this screen.
     */
    @Override
    public void networkstateChange(boolean connect) {

    }


    /**
     * Results from queryJson are not handled here.
     */
    @Override
    public void queryJsonSuccess(String tag, String json) {

    }

    @Override
    public void hideLoading() {

        // Dismisses the loading dialog that queryJson shows when a request starts.
        hideLoadingDialog();
    }
}

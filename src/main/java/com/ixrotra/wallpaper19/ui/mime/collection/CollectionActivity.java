/*
 * Lists the saved RecordEntity rows in a two-column grid and lets the user open, select and delete
 * them. initView loads every record into the dataList LiveData, whose observer fills the adapter
 * and switches between the grid and the empty-state text. The title's right button first enters
 * edit mode, then toggles select-all. Item taps either open WallpaperDetailsActivity or flip a
 * record's selection. Deleting asks for confirmation, then removes the selected rows from the
 * database and from the list.
 */
package com.ixrotra.wallpaper19.ui.mime.collection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.ixrotra.wallpaper19.adapter.RecordAdapter;
import com.ixrotra.wallpaper19.dao.DatabaseManager;
import com.ixrotra.wallpaper19.databinding.ActivityCollectionBinding;
import com.ixrotra.wallpaper19.entitys.RecordEntity;
import com.ixrotra.wallpaper19.ui.mime.image.WallpaperDetailsActivity;

import con.hdsjj.dbfdg.R;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity<ActivityCollectionBinding, BasePresenter> {
    /**
     * isEdit makes item taps toggle selection instead of opening; isAll records which way the next
     * select-all press flips every record.
     */
    private boolean isEdit, isAll;
    /**
     * Kept in a field so the confirm callback can read the records chosen before the dialog
     * opened.
     */
    List<RecordEntity> selectedRecords;
    RecordAdapter dataAdapter;
    /**
     * The observer fires only on setValue, so later in-place changes to this list must refresh the
     * adapter by hand.
     */
    private MutableLiveData<List<RecordEntity>> dataList = new MutableLiveData<>(new ArrayList<>());;
    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        dataList.observe(this, new Observer< List<RecordEntity>>() {
            @Override
            public void onChanged(List<RecordEntity> recordEntities) {
                dataAdapter.addAllAndClear(recordEntities);
                // A null or empty list hides the grid and shows the empty-state text.
                if(recordEntities!=null&&recordEntities.size()>0){
                    binding.ablumRec.setVisibility(View.VISIBLE);
                    binding.zwtxt.setVisibility(View.GONE);
                }
                else {
                    binding.ablumRec.setVisibility(View.GONE);
                    binding.zwtxt.setVisibility(View.VISIBLE);
                }
            }
        });
        dataAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int pos, Object entity) {
                if(isEdit){
                    // Flips the record at pos in dataList, which relies on adapter positions
                    // following that list's order.
                    dataList.getValue().get(pos).setSelect(!dataList.getValue().get(pos).isSelect());
                    dataAdapter.notifyItemChanged(pos);
                  }else{
                    // The tapped record's url and type become the extras WallpaperDetailsActivity
                    // reads.
                    RecordEntity record= (RecordEntity) entity;
                    Intent intent=new Intent(mContext, WallpaperDetailsActivity.class);
                    intent.putExtra("url",record.getUrl());
                    intent.putExtra("type",record.getType());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initView() {
        binding.includePrivate.setTitleStr("我的收藏");
        binding.includePrivate.tvTitleRight.setVisibility(View.VISIBLE);
        binding.includePrivate.ivTitleRight.setVisibility(View.GONE);
        binding.includePrivate.tvTitleRight.setText("管理");
        // Records are read synchronously from the DAO, and the adapter is then built on the same
        // list.
        List<RecordEntity> recordEntities= DatabaseManager.getInstance(mContext).getRecordDao().getAll();
        dataList.setValue(recordEntities);
        binding.ablumRec.setLayoutManager(new GridLayoutManager(mContext,2));
        binding.ablumRec.addItemDecoration(new ItemDecorationPading(16));
        dataAdapter = new RecordAdapter(mContext,dataList.getValue(), R.layout.item_collection);
        binding.ablumRec.setAdapter(dataAdapter);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()){
            case R.id.iv_title_back:
                finish();
                break;
            case R.id. tv_title_right:
                if(isEdit){
                    // Each press flips isAll and applies it to every record. Entering edit mode
                    // sets isAll to false, so the first press selects all and the second clears
                    // all. Single taps do not change isAll.
                    isAll=!isAll;
                    for(int i=0;i<dataList.getValue().size();i++){
                        dataList.getValue().get(i).setSelect(isAll?true:false);
                    }
                    dataAdapter.notifyDataSetChanged();
                }
                else {
                    // Entering edit mode relabels the button as select-all, shows the edit bar and
                    // redraws the items in edit form.
                    isEdit=true;
                    binding.includePrivate.tvTitleRight.setText("全选");
                    dataAdapter.setShowEdit(isEdit);
                    dataAdapter.notifyDataSetChanged();
                    isAll=false;
                    binding.clEdit.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.tv_cancle:
                // Leaves edit mode and restores the manage label; the records' selection flags are
                // left as they are.
                binding.clEdit.setVisibility(View.GONE);
                isEdit=false;
                binding.includePrivate.tvTitleRight.setText("管理");
                dataAdapter.setShowEdit(isEdit);
                dataAdapter.notifyDataSetChanged();
                break;

            case R.id.tv_delete:
                // Gathers the selected records; with none selected only a toast appears and no
                // dialog opens.
                selectedRecords=new ArrayList<>();
                for (int i=0;i<dataList.getValue().size();i++){
                    if(dataList.getValue().get(i).isSelect()){
                        selectedRecords.add(dataList.getValue().get(i));
                    }
                }
                if(selectedRecords.size()!=0){
                    DialogUtil.showConfirmRreceiptDialog(mContext, "", "点击确定开始删除", new ConfirmDialog.OnDialogClickListener() {
                        @Override
                        public void confirm() {

                            for(RecordEntity record:selectedRecords){
                                // Room deletes each row by its primary key.
                                DatabaseManager.getInstance(mContext).getRecordDao().delete(record);
                            }
                            // removeAll compares with equals, which RecordEntity does not
                            // override, so it matches here only because selectedRecords holds the
                            // same objects taken from this list. The change is in place, so the
                            // adapter is refreshed directly.
                            dataList.getValue().removeAll(selectedRecords);
                            dataAdapter.addAllAndClear(dataList.getValue());
                            ToastUtils.showShort("删除成功");
                            // The observer did not run, so the empty state is applied here by
                            // hand.
                            if(dataList.getValue().isEmpty()){
                                binding.zwtxt.setVisibility(View.VISIBLE);
                                binding.ablumRec.setVisibility(View.GONE);
                                binding.clEdit.setVisibility(View.GONE);
                                binding.includePrivate.tvTitleRight.setText("管理");
                            }
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }else {
                    ToastUtils.showShort("请先选择需要移除收藏的图片");
                }

                break;
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is then laid out full screen behind a transparent status bar.
        setDataBindingLayout(R.layout.activity_collection);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(0);

    }

}

/*
 * Lets the user pick one photo, cut it into a grid and save the pieces to the gallery. The decoded
 * photo (bitmap) and the chosen layout index (cutType) are the shared state; both showImage and
 * the type popup call cut(), which does nothing until both are set, so the user may choose the
 * photo or the layout first. cut() hands its pieces to pieceAdapter, which is both the grid on
 * screen and the source that savePieces reads. Saving is refused while the adapter is empty, and
 * both picking and saving ask for the storage permissions first.
 */
package com.ixrotra.wallpaper19.ui.mime.cut;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.VtbFileUtil;
import com.viterbi.common.utils.XXPermissionManager;
import com.viterbi.common.widget.pop.PopupWindowBase;
import com.ixrotra.wallpaper19.databinding.ActivityCutBinding;
import com.ixrotra.wallpaper19.popup.CutTypePopup;
import com.ixrotra.wallpaper19.utils.GlideEngine2;
import com.ixrotra.wallpaper19.utils.VTBStringUtils;

import con.hdsjj.dbfdg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cut: a picked photo is cut into 2, 3, 4, 6 or 9 pieces (the CutTypePopup choice), shown as
 * a grid and saved piece by piece to the gallery.
 */
public class CutActivity extends BaseActivity<ActivityCutBinding, BasePresenter> {
    // Indexed by the popup's choice 0..4: two and three pieces make one row, four 2x2, six two
    // rows of three, nine 3x3.
    private static final int[] ROWS = {1, 1, 2, 2, 3};
    /**
     * Also becomes the grid's span count in cut(), so the shown grid matches the cut; e.g. choice
     * 3 gives 2 rows by 3 columns, six pieces.
     */
    private static final int[] COLUMNS = {2, 3, 2, 3, 3};
    private static final int[] TYPE_NAMES = {R.string.cut_two, R.string.cut_three, R.string.cut_four, R.string.cut_six, R.string.cut_nine};

    private CutTypePopup cutTypePopup;
    private CutPieceAdapter pieceAdapter;
    /**
     * The full decoded photo; null before a pick or after a failed decode, and cut() reads it
     * again whenever the layout changes.
     */
    private Bitmap bitmap;
    // -1 until a cut is chosen.
    private int cutType = -1;

    @Override
    public void bindEvent() {
        // A single handler for the layout's clicks; onClickCallback tells them apart by view id.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        binding.include.setTitleStr(getString(R.string.shortcut_cut));
        cutTypePopup = new CutTypePopup(this);
        // Three columns only until the first cut, which sets the span to the chosen column count.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Starts empty; an empty adapter is how tv_save knows there is nothing to save yet.
        pieceAdapter = new CutPieceAdapter(mContext, new ArrayList<>(), R.layout.item_cut_piece);
        binding.recyclerView.setAdapter(pieceAdapter);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_select:
                // The picker opens only once the permission is granted; on denial nothing happens.
                XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isAccess) {
                        if (isAccess) {
                            PictureSelector.create(mContext)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setMaxSelectNum(1)
                                    .isDisplayCamera(false)
                                    .setImageEngine(GlideEngine2.createGlideEngine())
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            // The picker allows one selection, so the first result
                                            // is the picked photo.
                                            showImage(VTBStringUtils.getPictureSelectorPath(mContext, result.get(0)));
                                        }

                                        // Cancelling keeps the current photo and pieces as they
                                        // are.
                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }
                    }
                }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                break;
            case R.id.tv_cut_type:
                cutTypePopup.showCutTypes(view, new PopupWindowBase.OnClickListener() {
                    @Override
                    public void onClick(Object o) {
                        // The value must be 0..4, since it indexes ROWS, COLUMNS and TYPE_NAMES.
                        cutType = (int) o;
                        binding.tvCutType.setText(TYPE_NAMES[cutType]);
                        // Recuts at once, so changing the layout redraws the grid; before a photo
                        // is picked this returns early.
                        cut();
                    }
                });
                break;
            case R.id.tv_save:
                if (pieceAdapter.getItemCount() == 0) {
                    // An empty grid means either no photo or no layout yet; a null bitmap picks
                    // the first message.
                    ToastUtils.showShort(bitmap == null ? "请先选择图片" : "请先选择切图方式");
                    break;
                }
                XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isAccess) {
                        if (isAccess) {
                            savePieces();
                        }
                    }
                }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                break;
        }
    }

    private void showImage(String path) {
        // An empty path and an undecodable file both leave bitmap null.
        bitmap = TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
        // On failure the photo view is emptied and bitmap stays null, so a later layout choice
        // cuts nothing.
        if (bitmap == null) {
            ToastUtils.showShort("图片读取失败,请重新选择");
            binding.ivImage.setImageDrawable(null);
            pieceAdapter.addAllAndClear(null);
            return;
        }
        binding.ivImage.setImageBitmap(bitmap);
        // Cuts with the last chosen layout, so a new photo keeps the earlier choice.
        cut();
    }

    /**
     * Cuts the image into ROWS x COLUMNS pieces, row by row; the last row and column take what the
     * even division leaves over, so the pieces cover the whole image.
     */
    private void cut() {
        // Either piece of state missing makes this a no-op.
        if (bitmap == null || cutType < 0) {
            return;
        }
        int rows = ROWS[cutType];
        int columns = COLUMNS[cutType];
        // Integer division rounds down; e.g. a 1000x700 photo cut in nine gives width 333 and
        // height 233, so the last column is 1000-666=334 wide and the last row 700-466=234 high.
        int width = bitmap.getWidth() / columns;
        int height = bitmap.getHeight() / rows;
        List<Bitmap> pieces = new ArrayList<>();
        for (int row = 0; row < rows; row++) {
            int y = row * height;
            int h = row == rows - 1 ? bitmap.getHeight() - y : height;
            for (int column = 0; column < columns; column++) {
                int x = column * width;
                int w = column == columns - 1 ? bitmap.getWidth() - x : width;
                // Each piece is a new bitmap made from its rectangle of the source.
                pieces.add(Bitmap.createBitmap(bitmap, x, y, w, h));
            }
        }
        ((GridLayoutManager) binding.recyclerView.getLayoutManager()).setSpanCount(columns);
        // Replaces any earlier pieces, so a recut never mixes pieces of two layouts.
        pieceAdapter.addAllAndClear(pieces);
    }

    /**
     * Saves the pieces in grid order, numbered from 1 after one time stamp.
     */
    private void savePieces() {
        // One stamp for the whole save, so the files come out as time_1.jpg, time_2.jpg and so on,
        // in grid order.
        long time = System.currentTimeMillis();
        int saved = 0;
        for (int i = 0; i < pieceAdapter.getItemCount(); i++) {
            String path = VtbFileUtil.saveImageToGalleryJPG(mContext, pieceAdapter.getItem(i), "dearxy", time + "_" + (i + 1) + ".jpg", true);
            // An empty path counts as a failed save.
            if (!TextUtils.isEmpty(path)) {
                saved++;
            }
        }
        // Success is shown only if every piece was saved; a single failure shows the failure
        // message.
        ToastUtils.showShort(saved == pieceAdapter.getItemCount() ? "图片保存成功" : "图片保存失败");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_cut);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Status bar color 0 makes it fully transparent, with the layout drawn beneath it.
        getWindow().setStatusBarColor(0);
    }
}

/*
 * Hosts a DrawingBoardView. initView sets up the toolbar, and bindEvent routes the binding's click
 * listener to onClickCallback. A tap on tv_save writes two PNGs into a drawing_board folder in the
 * cache, then opens SSaveActivity for a result. Both files share one timestamp base name, giving
 * name_01.png and name_02.png. onActivityResult closes this screen when the save screen answers
 * with finish.
 */
package com.solrodex.sticker.mime.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.VtbLogUtil;
import com.solrodex.sticker.R;
import com.solrodex.sticker.databinding.SActivityDrawingBoardBinding;
import com.solrodex.sticker.mime.save.SSaveActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A board to draw on with a finger. Save writes the drawing twice, path1 on the board's
 * background and path2 on a transparent ground, and opens SSaveActivity with both.
 */
public class SDrawingBoardActivity extends WrapperBaseActivity<SActivityDrawingBoardBinding, BasePresenter> {

    /**
     * The request code onActivityResult checks to recognise the save screen's answer.
     */
    private static final int REQUEST_SAVE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDataBindingLayout(R.layout.s_activity_drawing_board);
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.s_drawing_board_title));
        getImageViewLeft().setImageResource(R.mipmap.s_ic_back_01);

        getToolBar().setBackground(null);
    }

    @Override
    public void bindEvent() {
        // Every view the layout binds the listener to calls onClickCallback, but only tv_save is
        // acted on.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.tv_save) {
            save();
        }
    }

    private void save() {
        // The current time in milliseconds serves as the base of both file names and is passed on
        // as the name extra.
        String name = String.valueOf(System.currentTimeMillis());
        File dir = new File(getCacheDir(), "drawing_board");
        File file1 = new File(dir, name + "_01.png");
        File file2 = new File(dir, name + "_02.png");
        // Short-circuits in order: make the folder, write file1, then write file2. Any failure
        // shows the toast and returns without opening the save screen. file1 can remain on disk if
        // file2 fails.
        if (!(dir.isDirectory() || dir.mkdirs())
                || !writePng(binding.board.getBitmap(true), file1)
                || !writePng(binding.board.getBitmap(false), file2)) {
            ToastUtils.showShort(getString(R.string.s_drawing_board_toast_01));
            return;
        }
        Intent intent = new Intent(mContext, SSaveActivity.class);
        intent.putExtra("path1", file1.getPath());
        intent.putExtra("path2", file2.getPath());
        intent.putExtra("name", name);
        startActivityForResult(intent, REQUEST_SAVE);
    }

    private static boolean writePng(Bitmap bitmap, File file) {
        // try-with-resources closes the stream whether the write succeeds or fails. A false from
        // compress is passed through as a failed write.
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            VtbLogUtil.e("SDrawingBoardActivity", e.getMessage());
            return false;
        }
    }

    /**
     * SSaveActivity answers key=finish when its result popup is closed: the board closes too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check covers a result that carries no intent, such as leaving the save screen
        // with back.
        if (requestCode == REQUEST_SAVE && resultCode == RESULT_OK && data != null
                && "finish".equals(data.getStringExtra("key"))) {
            finish();
        }
    }
}

/*
 * Adapter for the grid cut: it holds the pieces CutActivity makes, shows one per cell and hands
 * them back by position when they are saved.
 */
package com.ixrotra.wallpaper19.ui.mime.cut;

import android.content.Context;
import android.graphics.Bitmap;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import con.hdsjj.dbfdg.R;

import java.util.List;

/**
 * Shows the pieces of a grid cut, one bitmap per cell.
 */
public class CutPieceAdapter extends BaseRecylerAdapter<Bitmap> {

    public CutPieceAdapter(Context context, List<Bitmap> datas, int mLayoutId) {
        super(context, datas, mLayoutId);
    }

    /**
     * Indexes the list directly, so position must be below getItemCount(), as the save loop keeps
     * it.
     */
    public Bitmap getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // Each cell shows its piece in the iv_piece view of the item layout.
        holder.getImageView(R.id.iv_piece).setImageBitmap(mDatas.get(position));
    }
}

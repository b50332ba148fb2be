/*
 * Lists typeface names and tracks one chosen row by index. A tap on a row records its position and
 * rebinds all rows, so the row at that index shows the aa_ic85 icon and the others show aa_ic_98.
 */
package com.ixrotra.wallpaper19.adapter;

import android.content.Context;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.ixrotra.wallpaper19.entitys.TypeFaceEntity;

import con.hdsjj.dbfdg.R;

import java.util.List;

public class SignTypeFaceAdapter extends BaseRecylerAdapter<TypeFaceEntity> {

    private Context context;
    private boolean isSelected;
    /**
     * Starts at 0, so the first row appears chosen before any tap and getPosition returns 0.
     */
    private int selected = 0;
    private TypeFaceEntity entity;

    public SignTypeFaceAdapter(Context context, List<TypeFaceEntity> datas, int mLayoutId, boolean isSelected) {
        super(context, datas, mLayoutId);
        this.context = context;
        this.isSelected = isSelected;
    }

    @Override
    public void convert(final MyRecylerViewHolder holder, final int position) {

        holder.setText(R.id.tv_style, mDatas.get(position).getName());

        if (position == selected) {
            holder.setImageResource(R.id.iv_image, R.mipmap.aa_ic85);
        } else {
            holder.setImageResource(R.id.iv_image, R.mipmap.aa_ic_98);
        }

        // The lambda captures the position passed at bind time; notifyDataSetChanged then rebinds
        // every row so the previously chosen row loses its icon.
        holder.itemView.setOnClickListener(v -> {
            selected = position;
            notifyDataSetChanged();
        });
    }

    public int getPosition() {
        return selected;
    }


    public void setTypeFaceEntity(TypeFaceEntity typeFaceEntity) {
        this.entity = typeFaceEntity;
    }

}

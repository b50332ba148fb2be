/*
 * Binds each avatar entity to a row by loading its image URL into the row's iv_image through
 * Glide, with ic_base_error shown both while loading and after a failed load.
 */
package com.ixrotra.wallpaper19.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.ixrotra.wallpaper19.entitys.AvatarEntity;

import con.hdsjj.dbfdg.R;

import java.util.List;

public class AvatarAdapter extends BaseRecylerAdapter<AvatarEntity> {

    private Context context;
    private int type;

    public AvatarAdapter(Context context, List<AvatarEntity> datas, int mLayoutId) {
        super(context, datas, mLayoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        ImageView imageView = holder.itemView.findViewById(R.id.iv_image);

        // The URL is trimmed before Glide receives it, so surrounding spaces are dropped and every
        // entity must carry a non-null URL or binding throws.
        Glide.with(context).load(mDatas.get(position).getUrl().trim())
                .placeholder(R.drawable.ic_base_error)
                .error(R.drawable.ic_base_error)
                .into(imageView);
    }
}

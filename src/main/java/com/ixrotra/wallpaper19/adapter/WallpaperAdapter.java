/*
 * Binds each wallpaper entity to a row whose iv_image gets the entity's trimmed URL loaded through
 * Glide, with ic_base_error as both placeholder and error image.
 */
package com.ixrotra.wallpaper19.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.ixrotra.wallpaper19.entitys.WallpaperEntity;

import con.hdsjj.dbfdg.R;

import java.util.List;

public class WallpaperAdapter extends BaseRecylerAdapter<WallpaperEntity> {

    private Context context;
    private int type;

    public WallpaperAdapter(Context context, List<WallpaperEntity> datas, int mLayoutId) {
        super(context, datas, mLayoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        ImageView imageView = holder.itemView.findViewById(R.id.iv_image);

        // The URL must be non-null, since it is trimmed before Glide receives it; surrounding
        // whitespace is stripped first.
        Glide.with(context).load(mDatas.get(position).getUrl().trim())
                .placeholder(R.drawable.ic_base_error)
                .error(R.drawable.ic_base_error)
                .into(imageView);
    }
}

/*
 * Binds theme entities to cards that show a Glide-loaded preview, the theme name and its hot
 * count, with ic_base_error used while loading and on failure.
 */
package com.ixrotra.wallpaper19.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.ixrotra.wallpaper19.entitys.ThemeEntity;

import con.hdsjj.dbfdg.R;

import java.util.List;

public class ThemeAdapter extends BaseRecylerAdapter<ThemeEntity> {

    private Context context;
    private int type;

    public ThemeAdapter(Context context, List<ThemeEntity> datas, int mLayoutId) {
        super(context, datas, mLayoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        ImageView imageView = holder.itemView.findViewById(R.id.iv_image);

        // Trimming the URL requires it to be non-null, and it strips surrounding whitespace before
        // the load.
        Glide.with(context).load(mDatas.get(position).getUrl().trim())
                .placeholder(R.drawable.ic_base_error)
                .error(R.drawable.ic_base_error)
                .into(imageView);

        holder.setText(R.id.tv_title, mDatas.get(position).getName());
        // A literal W is appended to the count; for example, a hot value of 12 displays as 12W.
        holder.setText(R.id.tv_hot, mDatas.get(position).getHot() + "W");
    }
}

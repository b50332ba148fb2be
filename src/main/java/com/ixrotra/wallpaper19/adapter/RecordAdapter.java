/*
 * Binds record entities to rows that show a rounded thumbnail loaded with Glide. When the row
 * layout contains a selection mark, the mark is shown only for entities flagged as selected.
 */
package com.ixrotra.wallpaper19.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.ixrotra.wallpaper19.entitys.RecordEntity;

import con.hdsjj.dbfdg.R;

import java.util.List;

public class RecordAdapter extends BaseRecylerAdapter<RecordEntity> {

    private Context context;
    private boolean showEdit;

    public RecordAdapter(Context context, List<RecordEntity> datas, int mLayoutId) {
        super(context, datas, mLayoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {

        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk, so a row
        // rebound after scrolling can be served from the cache instead of reloading.
        RoundedImageView imageView = holder.itemView.findViewById(R.id.img_url);
        // Requested at HIGH priority. The placeholder and the error drawable are both ic_base_error.
        Glide.with(context).load(mDatas.get(position).getUrl())
                .priority(Priority.HIGH)
                .placeholder(R.drawable.ic_base_error)
                .error(R.drawable.ic_base_error)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        // The lookup is guarded because the mark is optional in the layout; without iv_se the row
        // only shows the thumbnail.
        if (holder.getImageView(R.id.iv_se) != null) {
            holder.getImageView(R.id.iv_se).setVisibility(mDatas.get(position).isSelect() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Stores the flag, then calls notifyDataSetChanged so every visible row is bound again.
     */
    public void setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
        notifyDataSetChanged();
    }

    /**
     * Delegates unchanged to the base adapter's holder creation.
     */
    @Override
    public MyRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }
}

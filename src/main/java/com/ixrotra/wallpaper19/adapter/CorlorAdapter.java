/*
 * Binds color swatches and marks the one whose color id equals the chosen entity's id. While
 * binding it records that swatch's index, so after setColorEntity and a rebind a caller can read
 * the choice back through getPosition.
 */
package com.ixrotra.wallpaper19.adapter;

import android.content.Context;
import android.view.View;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.ixrotra.wallpaper19.entitys.CorlorEntity;
import com.ixrotra.wallpaper19.widget.view.CicleView;

import con.hdsjj.dbfdg.R;

import java.util.List;

public class CorlorAdapter extends BaseRecylerAdapter<CorlorEntity> {

    private Context context;
    /**
     * Index of the last bound row that matched the chosen entity; with no entity or no match it
     * keeps its earlier value, which is 0 at first.
     */
    private int selected = 0;
    private CorlorEntity entity;

    public CorlorAdapter(Context context, List<CorlorEntity> datas, int mLayoutId) {
        super(context, datas, mLayoutId);
        this.context = context;
    }

    @Override
    public void convert(final MyRecylerViewHolder holder, final int position) {
        CicleView textView = holder.getView(R.id.cicleView);
        // The entity holds a color resource id, resolved here to the actual color value the circle
        // draws.
        textView.setColor(context.getResources().getColor(mDatas.get(position).getCorlorId()));

        if (entity != null) {
            if (entity.getCorlorId() == mDatas.get(position).getCorlorId()) {
                // Written only while the matching row is being bound; for example, an entity with
                // the id of item 3 sets selected to 3 when row 3 binds.
                selected = position;
                holder.getImageView(R.id.iv_selected).setVisibility(View.VISIBLE);
            } else {
                holder.getImageView(R.id.iv_selected).setVisibility(View.GONE);
            }

        } else {
            holder.getImageView(R.id.iv_selected).setVisibility(View.GONE);
        }
    }

    public int getPosition() {
        return selected;
    }

    public void setColorEntity(CorlorEntity typeFaceEntity) {
        this.entity = typeFaceEntity;
    }
}

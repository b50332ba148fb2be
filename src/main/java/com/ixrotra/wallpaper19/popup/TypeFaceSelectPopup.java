/*
 * Bottom-anchored picker that lists ThemeConfig's typefaces vertically and returns the chosen one.
 * The adapter owns the choice as an index: tapping a row sets that index and rebinds the icons. OK
 * reads the index to fetch the entity from the same list, logs it, passes the index and entity to
 * the BaseAdapterOnClick callback, then dismisses. Cancel only dismisses, and every dismissal
 * resets the activity window's alpha to 1.
 */
package com.ixrotra.wallpaper19.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.baseUi.baseAdapter.BaseAdapterOnClick;
import com.viterbi.common.utils.VtbLogUtil;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.ixrotra.wallpaper19.adapter.SignTypeFaceAdapter;
import com.ixrotra.wallpaper19.common.ThemeConfig;
import com.ixrotra.wallpaper19.entitys.TypeFaceEntity;

import con.hdsjj.dbfdg.R;

import java.util.List;

public class TypeFaceSelectPopup extends PopupWindow {

    private View conentView;
    private TextView okButton, cancelButton;
    private RecyclerView recyclerView;
    private SignTypeFaceAdapter typeFaceAdapter;
    private Activity activity;

    /**
     * Views, adapter and list are created once here, so the chosen index persists between show
     * calls.
     */
    public TypeFaceSelectPopup(Activity context, BaseAdapterOnClick baseAdapterOnClick) {
        super(context);
        activity = context;
        setupViews(context, baseAdapterOnClick);
    }

    protected void setupViews(Activity context, BaseAdapterOnClick click) {
        LayoutInflater mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = mLayoutInflater.inflate(R.layout.pop_styleselected, null);
        recyclerView = conentView.findViewById(R.id.recycler_style);
        okButton = conentView.findViewById(R.id.tv_ok);
        cancelButton = conentView.findViewById(R.id.tv_cancle);
        List<TypeFaceEntity> typeFaces = ThemeConfig.getTypeFaces();

        LinearLayoutManager mGridLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.addItemDecoration(new ItemDecorationPading(10));
        // Passes true as the adapter's isSelected argument; each bound row installs its own click
        // listener that updates the chosen index.
        typeFaceAdapter = new SignTypeFaceAdapter(activity, typeFaces, R.layout.item_typeface_sign, true);
        recyclerView.setAdapter(typeFaceAdapter);
        recyclerView.setLayoutManager(mGridLayoutManager);
        typeFaceAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object o) {
                // Stores the tapped entity and hands the unchanged list to addAllAndClear; the
                // highlight itself follows the index set by the row's own listener.
                typeFaceAdapter.setTypeFaceEntity(typeFaces.get(position));
                typeFaceAdapter.addAllAndClear(typeFaces);
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the chosen index and name before the callback runs. Both read typeFaces at
                // the chosen index, which starts at 0, so the list must not be empty.
                VtbLogUtil.e("----======", typeFaceAdapter.getPosition() + "  " + typeFaces.get(typeFaceAdapter.getPosition()).getName());
                if (click != null) {
                    click.baseOnClick(v, typeFaceAdapter.getPosition(), typeFaces.get(typeFaceAdapter.getPosition()));
                }
                // Here dismissal comes after the callback, so the popup is still showing and the
                // activity is still at alpha 0.5 while the callback runs.
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(conentView);
        //设置弹窗的宽度和高度
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(context, 1);
            }
        });
    }

    /**
     * Changes the alpha of the host activity's window and adds FLAG_DIM_BEHIND: the alpha is 0.5
     * on show and 1 on dismiss.
     */
    public void setWindowAlpha(Activity mContext, float alpha) {
        WindowManager.LayoutParams lps = mContext.getWindow().getAttributes();
        lps.alpha = alpha;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lps);
    }

    /**
     * Stores the current typeface in the adapter, rebinds all rows, sets a transparent background
     * and halves the activity alpha before showing the popup at the bottom. The highlighted row
     * stays at the adapter's index, which is 0 until a row is tapped.
     */
    public void show(View v, TypeFaceEntity typeFaceEntity) {
        typeFaceAdapter.setTypeFaceEntity(typeFaceEntity);
        typeFaceAdapter.notifyDataSetChanged();
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setWindowAlpha(activity, 0.5f);
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

}

/*
 * Bottom-anchored picker that shows ThemeConfig's color list as a five-column grid of swatches and
 * reports the chosen color. show seeds the adapter with the current color and dims the host
 * activity. Tapping a swatch makes it the chosen entity; OK dismisses the popup and passes the
 * chosen index and entity to the BaseAdapterOnClick callback, while Cancel only dismisses. Every
 * dismissal resets the activity window's alpha to 1 through the dismiss listener.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.baseUi.baseAdapter.BaseAdapterOnClick;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.ixrotra.wallpaper19.adapter.CorlorAdapter;
import com.ixrotra.wallpaper19.common.ThemeConfig;
import com.ixrotra.wallpaper19.entitys.CorlorEntity;

import con.hdsjj.dbfdg.R;

import java.util.List;

public class ColorSelectPopup extends PopupWindow {

    private View conentView;
    private TextView okButton, cancelButton;
    private RecyclerView recyclerView;
    private CorlorAdapter colorAdapter;
    private Activity activity;

    /**
     * The whole view tree is built once here, so the same adapter and its recorded index carry
     * over to later show calls.
     */
    public ColorSelectPopup(Activity context, BaseAdapterOnClick baseAdapterOnClick) {
        super(context);
        activity = context;
        setupViews(context, baseAdapterOnClick);
    }

    protected void setupViews(Activity context, BaseAdapterOnClick click) {
        LayoutInflater mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = mLayoutInflater.inflate(R.layout.pop_colorselected, null);
        recyclerView = conentView.findViewById(R.id.recycler_corlor);
        okButton = conentView.findViewById(R.id.tv_ok);
        cancelButton = conentView.findViewById(R.id.tv_cancle);
        List<CorlorEntity> colors = ThemeConfig.getColors();

        GridLayoutManager mGridLayoutManager = new GridLayoutManager(context, 5);
        recyclerView.addItemDecoration(new ItemDecorationPading(10));
        colorAdapter = new CorlorAdapter(activity, colors, R.layout.item_corlor);
        recyclerView.setAdapter(colorAdapter);
        recyclerView.setLayoutManager(mGridLayoutManager);
        colorAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object o) {
                // The tapped entity becomes the one convert compares against; addAllAndClear then
                // receives the same list, so any rebind it triggers moves the tick and updates the
                // recorded index.
                colorAdapter.setColorEntity(colors.get(position));
                colorAdapter.addAllAndClear(colors);
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (click != null) {
                    // The index comes from the adapter's last bound match. If the current color is
                    // absent from the list, the index keeps its prior value, 0 at first, and the
                    // first color is reported; the color list therefore must not be empty.
                    click.baseOnClick(v, colorAdapter.getPosition(), colors.get(colorAdapter.getPosition()));
                }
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
     * Sets the alpha of the whole activity window, for example 0.5 while the popup is shown and 1
     * after it is dismissed, and adds FLAG_DIM_BEHIND to that window.
     */
    public void setWindowAlpha(Activity mContext, float alpha) {
        WindowManager.LayoutParams lps = mContext.getWindow().getAttributes();
        lps.alpha = alpha;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lps);
    }

    /**
     * Marks the current color, then rebinds the swatches with notifyDataSetChanged so the tick
     * reflects it. It then gives the popup a transparent background and halves the activity alpha
     * before showing the popup at the bottom.
     */
    public void show(View v, CorlorEntity typeFaceEntity) {
        colorAdapter.setColorEntity(typeFaceEntity);
        colorAdapter.notifyDataSetChanged();

        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setWindowAlpha(activity, 0.5f);
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

}

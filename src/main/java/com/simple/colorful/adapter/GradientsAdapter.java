/*
 * Binds Colors items into one card layout of fixed size, drawing each gradient and registering
 * both click and long-click on the card for the host to handle.
 */
package com.simple.colorful.adapter;

import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.simple.colorful.ProjectApplication;
import com.simple.colorful.R;
import com.simple.colorful.entity.Colors;
import com.simple.colorful.utils.Utils;
import com.simple.colorful.widget.GradientView;

import java.util.List;

public class GradientsAdapter extends BaseQuickAdapter<Colors, BaseViewHolder> {

    /**
     * Same four-per-row sizing as ColorsAdapter: screen width minus five 10dp gaps, divided by
     * four, with height 1.3 times width.
     */
    private int width = (Utils.getScreenWidth() - Utils.dip2px(ProjectApplication.getApplication(), 10) * 5) / 4;
    private int height = (int) (width * 1.3);

    public GradientsAdapter(List data) {
        super(R.layout.item_gradients, data);
    }

    @Override
    public int getItemCount() {
        // Counts only the data items, so any header or footer views the base adapter adds are not
        // counted.
        return getData().size();
    }

    @Override
    protected void convert(BaseViewHolder helper, Colors item) {
        CardView view = helper.getView(R.id.cardContent);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);

        helper.addOnClickListener(R.id.cardContent);
        helper.addOnLongClickListener(R.id.cardContent);
        GradientView gradientView = helper.getView(R.id.gradientView);
        gradientView.updateColors(item.getColor().toArray(new String[0]));
    }
}

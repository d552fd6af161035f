/*
 * Binds a mixed list of Colors items as title headers and fixed-size gradient cards, with each
 * item type mapped to its layout in the constructor. onBindViewHolder also tags every row view
 * with whether the item has a category text.
 */
package com.simple.colorful.adapter;

import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.simple.colorful.ProjectApplication;
import com.simple.colorful.R;
import com.simple.colorful.entity.Colors;
import com.simple.colorful.utils.Utils;
import com.simple.colorful.widget.GradientView;

import java.util.List;

public class ColorsAdapter extends BaseMultiItemQuickAdapter<Colors, BaseViewHolder> {

    /**
     * Sized for four cards per row: screen width minus five 10dp gaps, divided by four. If 10dp is
     * 30px on a 1080px screen, width is (1080 - 150) / 4 = 232 and height is (int) 301.6 = 301.
     */
    private int width = (Utils.getScreenWidth() - Utils.dip2px(ProjectApplication.getApplication(), 10) * 5) / 4;
    private int height = (int) (width * 1.3);

    public ColorsAdapter(List data) {
        super(data);
        addItemType(Colors.ITEM_HEADER, R.layout.item_colors_header);
        addItemType(Colors.ITEM_CARD, R.layout.item_colors_content);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // TextUtils.isEmpty treats null and "" alike, so both tag the view false; any other text
        // tags it true.
        if (TextUtils.isEmpty(getData().get(position).getCategroy())) {
            holder.itemView.setTag(false);
        } else {
            holder.itemView.setTag(true);
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, Colors item) {
        switch (helper.getItemViewType()) {
            case Colors.ITEM_HEADER:
               helper.setText(R.id.txvColorsTitle, item.getCategroy());
                break;
            case Colors.ITEM_CARD:
                CardView view = helper.getView(R.id.cardContent);
                // The cast needs the card's parent in item_colors_content to be a LinearLayout.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
                lp.width = width;
                lp.height = height;
                view.setLayoutParams(lp);

                helper.addOnClickListener(R.id.cardContent);
                GradientView gradientView = helper.getView(R.id.viewColorBlock);
                // The item's color list becomes a String array for the GradientView to draw.
                gradientView.updateColors(item.getColor().toArray(new String[0]));

                break;
        }
    }

}

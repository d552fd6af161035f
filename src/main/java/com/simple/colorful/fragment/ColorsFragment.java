/*
 * Shows the plain colors (type 1) in a four-column grid where entries with a category act as
 * full-width headers, with a sticky header that follows the scroll. onViewCreated wires up the
 * sticky container, spacing, span sizes and adapter. loadColorData then reads the rows on the disk
 * executor and swaps them into colorsArrayList on the main thread. Tapping a card's content opens
 * PreviewActivity with that entry's colors and objectId.
 */
package com.simple.colorful.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.simple.colorful.AppExecutors;
import com.simple.colorful.ProjectApplication;
import com.simple.colorful.R;
import com.simple.colorful.activity.PreviewActivity;
import com.simple.colorful.adapter.ColorsAdapter;
import com.simple.colorful.base.BaseFragment;
import com.simple.colorful.entity.Colors;
import com.simple.colorful.utils.Utils;
import com.simple.colorful.widget.SCommonItemDecoration;
import com.simple.colorful.widget.stickyitemdecoration.StickyHeadContainer;
import com.simple.colorful.widget.stickyitemdecoration.StickyItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ColorsFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {


    /**
     * The adapter is built from this list, and positions from the adapter, sticky callback and
     * span lookup are used as indexes into it, so it must hold the rows in the order they are
     * shown.
     */
    private ArrayList<Colors> colorsArrayList = new ArrayList<>();
    private ColorsAdapter colorsAdapter;

    public static ColorsFragment newInstance() {
        return new ColorsFragment();
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_colors, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StickyHeadContainer stickyHeadContainer = view.findViewById(R.id.stickyView);
        TextView txvStickyColorsTitle = stickyHeadContainer.findViewById(R.id.txvStickyColorsTitle);
        // When the sticky header's position changes, its title shows that entry's category; an
        // empty category leaves the previous title in place.
        stickyHeadContainer.setDataCallback(new StickyHeadContainer.DataCallback() {
            @Override
            public void onDataChange(int pos) {
                Colors colors = colorsArrayList.get(pos);
                if (!TextUtils.isEmpty(colors.getCategroy())) {
                    txvStickyColorsTitle.setText(colors.getCategroy());
                }
            }
        });
        RecyclerView rvColorsList = view.findViewById(R.id.rvColorsList);

        // Both spacings are 10 dp converted to pixels for the current screen.
        int itemDecorationColorSpace = Utils.dip2px(getActivity(), 10);
        int itemDecorationColorOtherSpace = Utils.dip2px(getActivity(), 10);
        SparseArray<SCommonItemDecoration.ItemDecorationProps> sparseArray = new SparseArray<>();
        // Spacing is keyed by the card view type in the SparseArray; other view types get no
        // props from this map.
        sparseArray.put(Colors.ITEM_CARD, new SCommonItemDecoration.ItemDecorationProps(itemDecorationColorOtherSpace,itemDecorationColorSpace, false,true));
        SCommonItemDecoration sCommonItemDecoration = new SCommonItemDecoration(sparseArray);

        rvColorsList.addItemDecoration(sCommonItemDecoration);
        // The header view type is the one the decoration treats as a sticky header.
        rvColorsList.addItemDecoration(new StickyItemDecoration(stickyHeadContainer, Colors.ITEM_HEADER));
        // Four columns per row. With the span lookup below, a header then five cards lay out as a
        // header row, a row of four cards, and one card alone on the next row.
        rvColorsList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        colorsAdapter = new ColorsAdapter(colorsArrayList);
        colorsAdapter.setOnItemChildClickListener(this);
        colorsAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Entries with a category are headers and span the whole row
                Colors colors = colorsArrayList.get(i);
                if (TextUtils.isEmpty(colors.getCategroy())) {
                    return 1;
                } else {
                    return 4;
                }
            }
        });
        rvColorsList.setAdapter(colorsAdapter);

        // Loading starts only after the adapter is set, so the posted main-thread update has an
        // adapter to notify.
        loadColorData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            // Only the card content view is handled; clicks on other child views are ignored.
            case R.id.cardContent:
                Colors colors = colorsArrayList.get(position);
                // The color list is copied into a String[] so it can travel as an Intent extra. It
                // goes under the key BUNDLE_COLOR and the id under BUNDLE_OBJECT_ID, which the
                // receiving activity must use.
                String[] array = colors.getColor().toArray(new String[0]);
                Intent intent = new Intent(getActivity(), PreviewActivity.class);
                intent.putExtra("BUNDLE_COLOR", array);
                intent.putExtra("BUNDLE_OBJECT_ID", colors.getObjectId());
                startActivity(intent);
                break;
        }
    }

    private void loadColorData(){
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                ProjectApplication application = ProjectApplication.getApplication();
                // The query runs on the disk executor, off the main thread.
                List<Colors> list = application.getAppDatabase().colorsDao().selectColorsList();
                // The result is handed to the main thread, because the list and the adapter are
                // only changed there.
                AppExecutors.getInstance().mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The list is cleared first, so a load after the view is recreated adds
                        // no duplicates.
                        colorsArrayList.clear();
                        colorsArrayList.addAll(list);
                        colorsAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }
}

/*
 * Shows the gradients (type 2 rows) in a four-column grid with no headers. onViewCreated sets up
 * spacing and the adapter. loadColorData then reads the rows on the disk executor and replaces the
 * contents of colorsArrayList on the main thread. Tapping a card's content opens PreviewActivity
 * with that gradient's colors and objectId.
 */
package com.simple.colorful.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.simple.colorful.AppExecutors;
import com.simple.colorful.ProjectApplication;
import com.simple.colorful.R;
import com.simple.colorful.activity.PreviewActivity;
import com.simple.colorful.adapter.GradientsAdapter;
import com.simple.colorful.base.BaseFragment;
import com.simple.colorful.entity.Colors;
import com.simple.colorful.utils.Utils;
import com.simple.colorful.widget.SCommonItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GradientsFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {


    private ArrayList<Colors> colorsArrayList = new ArrayList<>();
    private GradientsAdapter colorsAdapter;

    public static GradientsFragment newInstance() {
        return new GradientsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gradients, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rvGradientList = view.findViewById(R.id.rvGradientList);
        // Both spacings are 10 dp, converted to pixels for this screen's density.
        int itemDecorationColorSpace = Utils.dip2px(getActivity(), 10);
        int itemDecorationColorOtherSpace = Utils.dip2px(getActivity(), 10);

        SparseArray<SCommonItemDecoration.ItemDecorationProps> sparseArray = new SparseArray<>();
        // Spacing props are keyed by view type; key 0 gives these props to items whose view type
        // is 0, and other types get nothing from this map.
        sparseArray.put(0, new SCommonItemDecoration.ItemDecorationProps(itemDecorationColorOtherSpace, itemDecorationColorSpace, false, true));

        SCommonItemDecoration sCommonItemDecoration = new SCommonItemDecoration(sparseArray);
        rvGradientList.addItemDecoration(sCommonItemDecoration);

        // No span lookup is set, so each gradient takes one of the four columns: nine gradients
        // fill two rows of four and one cell of a third row.
        rvGradientList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        colorsAdapter = new GradientsAdapter(colorsArrayList);
        colorsAdapter.setOnItemChildClickListener(this);
        rvGradientList.setAdapter(colorsAdapter);

        // Called after setAdapter, so the posted update finds the adapter in place.
        loadColorData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.cardContent:
                // position indexes colorsArrayList directly, so that list must match what the
                // adapter shows.
                Colors colors = colorsArrayList.get(position);
                // The colors go as a String[] extra under BUNDLE_COLOR, with the objectId under
                // BUNDLE_OBJECT_ID.
                String[] array = colors.getColor().toArray(new String[0]);
                Intent intent = new Intent(getActivity(), PreviewActivity.class);
                intent.putExtra("BUNDLE_COLOR", array);
                intent.putExtra("BUNDLE_OBJECT_ID", colors.getObjectId());
                startActivity(intent);
                break;
        }
    }

    private void loadColorData() {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                ProjectApplication application = ProjectApplication.getApplication();
                // Read on the disk executor, off the main thread; the result is then posted to the
                // main thread, where the list and adapter are changed.
                List<Colors> list = application.getAppDatabase().colorsDao().selectGradientsList();
                AppExecutors.getInstance().mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared first, as onViewCreated runs again when the view is recreated.
                        colorsArrayList.clear();
                        colorsArrayList.addAll(list);
                        colorsAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }
}

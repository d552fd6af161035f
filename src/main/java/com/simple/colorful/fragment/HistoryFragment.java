/*
 * Shows the rows whose objectIds are in the application's history list, with an empty view when
 * there are none. onViewCreated builds the grid and an adapter over an empty list. loadColorData
 * reads the history ids and matching rows on the disk executor, then installs them in the adapter
 * on the main thread and toggles the empty view. The page reloads each time it becomes visible,
 * and a long press on a card removes that entry from both the history and the list. Here the
 * adapter's own data, not a fragment field, is the list that positions index into.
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

public class HistoryFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildLongClickListener {


    private GradientsAdapter colorsAdapter;
    private RecyclerView recyclerView;
    /**
     * Shown in place of the grid whenever the adapter holds no rows; the two views are always
     * toggled together.
     */
    private View notDataView;

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Reuses the gradients layout, which also holds the relEmptyView used below.
        return inflater.inflate(R.layout.fragment_gradients, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rvGradientList);
        int itemDecorationColorSpace = Utils.dip2px(getActivity(), 10);
        int itemDecorationColorOtherSpace = Utils.dip2px(getActivity(), 10);

        SparseArray<SCommonItemDecoration.ItemDecorationProps> sparseArray = new SparseArray<>();
        sparseArray.put(0, new SCommonItemDecoration.ItemDecorationProps(itemDecorationColorOtherSpace, itemDecorationColorSpace, false, true));

        SCommonItemDecoration sCommonItemDecoration = new SCommonItemDecoration(sparseArray);
        recyclerView.addItemDecoration(sCommonItemDecoration);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Starts empty; rows arrive only through setNewData in loadColorData.
        colorsAdapter = new GradientsAdapter(new ArrayList<>());
        colorsAdapter.setOnItemChildClickListener(this);
        colorsAdapter.setOnItemChildLongClickListener(this);
        recyclerView.setAdapter(colorsAdapter);
        notDataView = view.findViewById(R.id.relEmptyView);
        loadColorData();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads whenever the page becomes visible, so ids added to the history elsewhere show up
        // without the view being recreated.
        if (isVisibleToUser) {
            loadColorData();
        }

    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.cardContent:
                // Ignores a position that is no longer in the data, such as one left stale by a
                // removal.
                if (colorsAdapter.getData().size() <= position) {
                    break;
                }
                Colors colors = colorsAdapter.getData().get(position);
                String[] array = colors.getColor().toArray(new String[0]);
                Intent intent = new Intent(getActivity(), PreviewActivity.class);
                intent.putExtra("BUNDLE_COLOR", array);
                intent.putExtra("BUNDLE_OBJECT_ID", colors.getObjectId());
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (colorsAdapter.getData().size() <= position) {
            return false;
        }
        List<Colors> data = colorsAdapter.getData();
        // The id leaves the stored history first, so the next reload does not bring the row back;
        // then the row leaves the adapter's data.
        ProjectApplication.getApplication().removeHistoryId(data.get(position).getObjectId());
        colorsAdapter.getData().remove(position);
        colorsAdapter.notifyDataSetChanged();
        // Example: removing the only remaining row leaves a size of 0, so the empty view replaces
        // the grid.
        if (colorsAdapter.getData().size() == 0) {
            notDataView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            notDataView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // Handled, so no click follows the long press.
        return true;
    }

    private void loadColorData() {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                ProjectApplication application = ProjectApplication.getApplication();
                ArrayList<String> historyList = application.getHistoryList();
                // Rows come back in the database's order, not in the order of the history ids.
                List<Colors> list = application.getAppDatabase().colorsDao().selectHistoryColorsList(historyList);

                AppExecutors.getInstance().mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        // setNewData replaces the adapter's list with the query result, and later
                        // click and long-press positions index into that list.
                        colorsAdapter.setNewData(list);
                        if (colorsAdapter.getData().size() == 0) {
                            notDataView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            notDataView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        colorsAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }
}

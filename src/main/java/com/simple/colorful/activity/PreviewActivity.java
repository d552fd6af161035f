/*
 * Shows a full-screen preview of a one- or two-color gradient passed in through the launching
 * Intent, lets the user turn the gradient angle with a dial, and saves or applies the rendered
 * image. onCreate reads the extras before building the UI, because initUI indexes colorArray
 * straight away. The download and set-wallpaper paths both turn the wallpaerPic view into a bitmap
 * on the disk executor and write it to a file. They then hop back to the main thread to show a
 * toast or hand the file to SetWallpaper. A one-time swipe-back hint is kept on or off by a flag
 * stored with Paper.
 */
package com.simple.colorful.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cc.shinichi.wallpaperlib.SetWallpaper;

import co.revely.gradient.RevelyGradient;

import com.renvonix.sdk.gdt.GDTAdManagerHolder;
import com.blankj.swipepanel.SwipePanel;
import com.gyf.immersionbar.ImmersionBar;
import com.sdsmdg.harjot.crollerTest.Croller;
import com.sdsmdg.harjot.crollerTest.OnCrollerChangeListener;
import com.simple.colorful.AppExecutors;
import com.simple.colorful.ProjectApplication;
import com.simple.colorful.R;
import com.simple.colorful.base.BaseActivity;
import com.simple.colorful.utils.ImageUtils;
import com.simple.colorful.utils.ToastUtils;
import com.simple.colorful.utils.Utils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import io.paperdb.Paper;

public class PreviewActivity extends BaseActivity implements View.OnClickListener,
        OnCrollerChangeListener {

    /**
     * Dial whose progress is used directly as the gradient angle in degrees; it is read only when
     * the touch ends.
     */
    private Croller croller;

    /**
     * Content-provider authority passed to SetWallpaper.setWallpaper together with the saved file
     * path.
     */
    private final String APP_AUTHORITY = "com.renvonix.colorful.fileprovider";

    /**
     * Read from the BUNDLE_OBJECT_ID extra; it is recorded in the application's history only when
     * the wallpaper is set.
     */
    private String objectId;

    /**
     * Hex color strings from the BUNDLE_COLOR extra, null until obtainParams runs. The code reads
     * index 0, and index 1 when the length isn't 1, so it needs at least one entry; entries past
     * the second are ignored.
     */
    private String[] colorArray = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ImmersionBar.with(this).transparentBar().init();
        // Must run before initUI, which dereferences colorArray.
        obtainParams();
        initUI();
        GDTAdManagerHolder.checkAndRequestPermission(this);
    }

    private void initUI() {
        croller = findViewById(R.id.croller);
        croller.setOnCrollerChangeListener(this);

        // Two or more colors use the first two as stops. A single color is repeated so the
        // gradient draws a flat fill. Color.parseColor throws IllegalArgumentException on a string
        // it can't parse.
        if (colorArray.length != 1) {
            RevelyGradient
                    .linear()
                    .angle(90f)
                    .colors(new int[]{Color.parseColor(colorArray[0]), Color.parseColor(colorArray[1])})
                    .onBackgroundOf(findViewById(R.id.wallpaerView));
        } else {
            RevelyGradient
                    .linear()
                    .angle(90f)
                    .colors(new int[]{Color.parseColor(colorArray[0]), Color.parseColor(colorArray[0])})
                    .onBackgroundOf(findViewById(R.id.wallpaerView));
        }

        findViewById(R.id.btnSettingWallpaper).setOnClickListener(this);
        findViewById(R.id.imvDownloadWallpaper).setOnClickListener(this);

        // 返回
        SwipePanel swipePanel = new SwipePanel(this);
        // The swipe-back touch region is the left 100dp, converted to pixels.
        swipePanel.setLeftEdgeSize(Utils.dip2px(ProjectApplication.getApplication(), 100));
        swipePanel.setLeftDrawable(R.drawable.base_back);
        swipePanel.wrapView(findViewById(R.id.relRootView));
        swipePanel.setOnFullSwipeListener(new SwipePanel.OnFullSwipeListener() {
            @Override
            public void onFullSwipe(int direction) {
                finish();
                swipePanel.close(direction);
            }
        });

        // Defaults to true, so the hint shows on the first visit; writing false afterwards keeps
        // it hidden on later launches too.
        Boolean isShowHelp = Paper.book().read("SP_SLIDE_BACK", true);
        if (isShowHelp) {
            findViewById(R.id.txvSlideBack).setVisibility(View.VISIBLE);
            Paper.book().write("SP_SLIDE_BACK", false);
        }

    }

    private void obtainParams() {
        Intent intent = getIntent();
        colorArray = intent.getStringArrayExtra("BUNDLE_COLOR");
        objectId = intent.getStringExtra("BUNDLE_OBJECT_ID");

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnSettingWallpaper) {
            setWallpaper();
        } else if (view.getId() == R.id.imvDownloadWallpaper) {
            // The storage permission is requested on every tap. The download runs only when it is
            // granted; a denial shows a long toast instead.
            AndPermission.with(this)
                    .runtime()
                    .permission(Permission.Group.STORAGE)
                    .onGranted(permissions -> downloadWallpaper())
                    .onDenied(permissions -> Toast.makeText(PreviewActivity.this, "下载失败，请允许所需权限", Toast.LENGTH_LONG).show())
                    .start();
        }
    }

    /**
     * Builds the bitmap and saves it to the public Downloads directory off the main thread, then
     * posts the toast back to the main thread with the returned path.
     */
    private void downloadWallpaper() {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = ImageUtils.getBitmapFromView(findViewById(R.id.wallpaerPic));
                String path = Utils.saveImageToGallery(bitmap, Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
                AppExecutors.getInstance().mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("壁纸保存在：" + path);
                    }
                });
            }
        });
    }

    private void setWallpaper() {
        // History is recorded before the save starts, whatever the save later returns.
        ProjectApplication.getApplication().setHistoryList(objectId);
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = ImageUtils.getBitmapFromView(findViewById(R.id.wallpaerPic));
                // Saves to the app's private files directory rather than Downloads; that path is
                // what SetWallpaper receives on the main thread.
                String path = Utils.saveImageToGallery(bitmap, ProjectApplication.getApplication().getFilesDir().getAbsolutePath());

                AppExecutors.getInstance().mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        SetWallpaper.setWallpaper(PreviewActivity.this, path, APP_AUTHORITY);
                    }
                });
            }
        });

    }

    /**
     * Left empty: the gradient is redrawn only when the touch ends, in onStopTrackingTouch.
     */
    @Override
    public void onStartTrackingTouch(Croller croller) {

    }

    @Override
    public void onProgressChanged(Croller croller, int progress) {

    }

    @Override
    public void onStopTrackingTouch(Croller croller) {
        // For example, progress 45 sets the label to "45°" and redraws at 45 degrees with alpha
        // 0.3. The second stop uses index 0 for a single color and index 1 otherwise, matching
        // initUI.
        int value = croller.getProgress();
        this.croller.setLabel(value + "°");

        RevelyGradient
                .linear()
                .angle(value)
                .alpha(0.3f)
                .colors(new int[]{Color.parseColor(colorArray[0]), Color.parseColor(colorArray[colorArray.length == 1 ? 0 : 1])})
                .onBackgroundOf(findViewById(R.id.wallpaerView));
    }
}

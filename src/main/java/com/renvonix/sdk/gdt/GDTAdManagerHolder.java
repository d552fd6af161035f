/*
 * Loads and shows four ad formats through the com.qq.e ad SDK: native express, interstitial,
 * rewarded video and banner. It also has a permission request that is throttled per calendar day.
 * Every loader calls init, which starts the SDK at most once per process through the sInit flag
 * and then calls the callback's success synchronously, so each ad object is built and loaded
 * inside that callback on the caller's thread. The interstitial, rewarded and banner objects live
 * in static fields, so each new load replaces the previous instance, and the listener callbacks
 * read those fields to show the current one. Results go straight into the caller's views, dialogs
 * or toasts, and no method returns an ad.
 */
package com.renvonix.sdk.gdt;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GDTAdManagerHolder {
    /**
     * Application id handed to GDTAdSdk.init; the placement ids below choose which ad unit each
     * loader requests, except the banner, whose id comes from the caller.
     */
    private static final String APP_ID = "YOUR_GDT_APP_ID";
    public static final String UMENG_KEY = "YOUR_UMENG_APP_KEY";
    public static final String NativeExpressAd_mCodeId = "YOUR_NATIVE_EXPRESS_POS_ID";//格式广告
    public static final String SPLASH_mCodeId = "YOUR_SPLASH_POS_ID";//开屏广告
    private static final String RewardVideo_mCodeId = "YOUR_REWARD_VIDEO_POS_ID";//激励视频
    private static final String NativeExpressAd_mCodeId_P = "YOUR_INTERSTITIAL_POS_ID";//插屏广告
    /**
     * Current banner view, shared across calls; a new banner load removes it from the container
     * and destroys it before creating the next one; null until the first banner load.
     */
    public static UnifiedBannerView bv;
    public static final int AD_TIME_OUT = 5000;
    /**
     * Set after the first GDTAdSdk.init and never reset, so later init calls go straight to the
     * callback.
     */
    private static boolean sInit;
    /**
     * Latest rewarded ad, read by its own onADLoad callback to check validity and show it; every
     * loadRewardVideoAD call assigns a new instance here.
     */
    private static RewardVideoAD rewardVideoAD;
    /**
     * Latest interstitial; loadUnifiedInterstitialAD closes and destroys the instance held here
     * before assigning a new one.
     */
    private static UnifiedInterstitialAD iad;

    /**
     * Entry point used by every loader; doInit calls only success, and it does so before this
     * method returns.
     */
    public static void init(Context context, GDTInitCallback callback) {
        doInit(context, callback);
    }

    private static void doInit(Context context, GDTInitCallback callback) {
        // Guards the SDK start so repeated loads in one process do not initialise it again.
        if (!sInit) {
            GDTAdSdk.init(context, APP_ID);
            sInit = true;
        }
        callback.success();
    }

    /**
     * 申请广点通所需权限，全部已授予时返回 true
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkAndRequestPermission(Activity activity) {
        // Formatting to yyyy-MM-dd reduces a timestamp to its local calendar day, so the
        // comparison below matches only when two times fall on the same date.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        long thisTime = System.currentTimeMillis();
        // Defaults of 0 mean no attempt is stored yet; permissionTime is the last attempt that
        // passed the throttle and permissionNum counts those attempts.
        long permissionTime = sharedPreferences.getLong("permissionTime", 0);
        int permissionNum = sharedPreferences.getInt("permissionNum", 0);
        Log.e("xxxxxx", "xxxxxxpermission" + simpleDateFormat.format(permissionTime) + "  " + permissionNum);
        // Skips without checking anything when an attempt exists, fewer than two are counted and
        // the last was today. Trace: first call ever has time 0, so it proceeds and stores count
        // 1. A second call that day returns false. The next day the date differs, so it proceeds
        // with count 2, and from then on count is at least 2, so every call proceeds.
        if (permissionTime != 0 && permissionNum < 2 && simpleDateFormat.format(thisTime).equals(simpleDateFormat.format(permissionTime))) {
            return false;

        } else {
            // commit writes synchronously, so the new time and count are stored before the system
            // permission dialog can appear.
            edit.putLong("permissionTime", thisTime);
            edit.putInt("permissionNum", permissionNum + 1);
            edit.commit();
            // Collects only the permissions not yet granted, so the request dialog asks for just
            // those.
            List<String> lackedPermission = new ArrayList<>();
            if (!(activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
            }

            if (!(activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            if (!(activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            if (!(activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!(activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }


            // An empty list means all five permissions are already granted; this is the only path
            // that returns true.
            if (lackedPermission.size() == 0) {
                return true;
            } else {
                // 请求所缺少的权限
                String[] requestPermissions = new String[lackedPermission.size()];
                lackedPermission.toArray(requestPermissions);
                // The request is asynchronous: the answer arrives in the activity's
                // onRequestPermissionsResult with request code 1024, and this method returns false
                // meanwhile.
                activity.requestPermissions(requestPermissions, 1024);
            }
            return false;
        }

    }

    /**
     * 展示格式广告
     */
    public static void loadNativeExpressAD(AppCompatActivity appCompatActivity, FrameLayout express_container, TextView mTvBackMsg) {
        // The SDK is initialised with the application context, but the ad is created with the
        // activity whose container will hold it.
        init(appCompatActivity.getApplicationContext(), new GDTInitCallback() {
            @Override
            public void success() {
                // FULL_WIDTH with AUTO_HEIGHT lets the rendered ad take the container's width and
                // pick its own height.
                NativeExpressAD mADManager = new NativeExpressAD(appCompatActivity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), NativeExpressAd_mCodeId, new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        Log.e("xxxxxxxAD", "xxxxxxxonNoAD, code = " + adError.getErrorCode() + "+msg = " + adError.getErrorMsg());
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        // The container may have been hidden by the caller; it is made visible
                        // before anything is attached.
                        if (express_container.getVisibility() != View.VISIBLE) {
                            express_container.setVisibility(View.VISIBLE);
                        }
                        // Clears a previously shown ad so only one native ad sits in the
                        // container.
                        if (express_container.getChildCount() > 0) {
                            express_container.removeAllViews();
                        }
                        // loadAD(1) below requests a single ad, so only the first list entry is
                        // used.
                        NativeExpressADView nativeExpressADView = list.get(0);
                        // For pattern type 2, the video branch here, the view is attached only
                        // once onVideoCached fires. Every other type is attached and rendered at
                        // once.
                        if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
                            nativeExpressADView.setMediaListener(new NativeExpressMediaListener() {
                                @Override
                                public void onVideoInit(NativeExpressADView adView) {

                                }

                                @Override
                                public void onVideoLoading(NativeExpressADView adView) {

                                }

                                @Override
                                public void onVideoReady(NativeExpressADView adView, long videoDuration) {


                                }

                                @Override
                                public void onVideoStart(NativeExpressADView adView) {
                                }

                                @Override
                                public void onVideoPause(NativeExpressADView adView) {

                                }

                                @Override
                                public void onVideoComplete(NativeExpressADView adView) {

                                }

                                @Override
                                public void onVideoError(NativeExpressADView adView, AdError error) {
                                    Log.e("xxxxxxxAD", "xxxxxxxonNoAD, code = " + error.getErrorCode() + "+msg = " + error.getErrorMsg());
                                }

                                @Override
                                public void onVideoPageOpen(NativeExpressADView adView) {
                                    // Re-runs the dialog library's setup when the ad's video
                                    // detail page opens.
                                    DialogSettings.init();
                                }

                                @Override
                                public void onVideoPageClose(NativeExpressADView adView) {

                                }

                                @Override
                                public void onVideoCached(NativeExpressADView adView) {
                                    // Clears the container again, since it could have filled
                                    // between onADLoaded and caching, then hides the fallback
                                    // message before showing the video ad.
                                    if (adView != null) {
                                        if (express_container.getChildCount() > 0) {
                                            express_container.removeAllViews();
                                        }
                                        mTvBackMsg.setVisibility(View.GONE);
                                        // 该条ad的媒体类型是视频
                                        express_container.addView(adView);
                                        adView.render();
                                    }
                                }
                            });
                            nativeExpressADView.preloadVideo();
                        } else {
                            // The fallback text view is hidden whenever an ad is attached and
                            // shown again on onADClosed.
                            mTvBackMsg.setVisibility(View.GONE);
                            // 该条ad的媒体类型是图片或图文
                            express_container.addView(nativeExpressADView);
                            nativeExpressADView.render();
                        }
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        // Closing the ad brings the fallback message back.
                        mTvBackMsg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

                    }
                });
                // Videos autoplay muted in the feed, while the detail page plays with sound.
                VideoOption.Builder builder = new VideoOption.Builder();
                builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS);
                builder.setAutoPlayMuted(true);
                builder.setDetailPageMuted(false);
                VideoOption videoOption = builder.build();
                if (videoOption != null)
                    mADManager.setVideoOption(videoOption);//设置广告视频属性

                // Bounds on video length the SDK applies when choosing an ad for this request.
                mADManager.setMinVideoDuration(0);// 设置最小视频时长
                mADManager.setMaxVideoDuration(61);// 设置最大视频时长
                mADManager.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);// 设置下载APP确认政策
                // Asynchronous; the result arrives in onADLoaded or onNoAD above.
                mADManager.loadAD(1);

            }

            @Override
            public void fail(int code, String msg) {

            }
        });
    }

    /**
     * 展示插屏广告
     */
    public static void loadUnifiedInterstitialAD(AppCompatActivity appCompatActivity) {
        init(appCompatActivity.getApplicationContext(), new GDTInitCallback() {
            @Override
            public void success() {
                // Only one interstitial is kept: the old one is closed and destroyed before the
                // field is reassigned.
                if (iad != null) {
                    iad.close();
                    iad.destroy();
                    iad = null;
                }
                // The listener closes over the activity, and its onRenderSuccess reads the static
                // iad field rather than a local variable.
                iad = new UnifiedInterstitialAD(appCompatActivity, NativeExpressAd_mCodeId_P, new UnifiedInterstitialADListener() {
                    @Override
                    public void onADReceive() {


                    }

                    @Override
                    public void onVideoCached() {

                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        Log.e("xxxxxxxAD", "xxxxxxxonNoAD, code = " + adError.getErrorCode() + "+msg = " + adError.getErrorMsg());
                    }

                    @Override
                    public void onRenderSuccess() {
                        // Display waits for a successful render and a still-valid ad; nothing is
                        // shown if rendering fails or the ad has expired.
                        if ((iad != null) && (iad.isValid())) {
                            iad.show();
                        }
                    }

                    @Override
                    public void onADOpened() {

                    }

                    @Override
                    public void onADExposure() {

                    }

                    @Override
                    public void onADClicked() {

                    }

                    @Override
                    public void onADLeftApplication() {

                    }

                    @Override
                    public void onADClosed() {

                    }

                    @Override
                    public void onRenderFail() {

                    }
                });

                VideoOption.Builder builder = new VideoOption.Builder();
                // Same video settings as the native express loader: muted autoplay always, with
                // sound on the detail page.
                VideoOption option = builder.setAutoPlayMuted(true).setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS).setDetailPageMuted(false).build();
                iad.setVideoOption(option);
                iad.setMinVideoDuration(0);
                iad.setMaxVideoDuration(61);
                // Only starts loading; showing happens in onRenderSuccess once the ad has
                // rendered.
                iad.loadAD();
            }

            @Override
            public void fail(int code, String msg) {

            }
        });
    }

    /**
     * 展示激励视频
     */
    public static void loadRewardVideoAD(AppCompatActivity appCompatActivity) {
        init(appCompatActivity.getApplicationContext(), new GDTInitCallback() {
            @Override
            public void success() {
                // The wait dialog covers the load; the tip shown in onADLoad or onError gives the
                // outcome.
                WaitDialog.show(appCompatActivity, "请稍候...");
                rewardVideoAD = new RewardVideoAD(appCompatActivity, RewardVideo_mCodeId, new RewardVideoADListener() {
                    @Override
                    public void onADLoad() {
                        TipDialog.show(appCompatActivity, "加载成功，即将显示", TipDialog.TYPE.SUCCESS);
                        // The ad is shown as soon as it loads; if it is no longer valid the user
                        // is told to request it again rather than being shown a stale ad.
                        if (rewardVideoAD != null) {
                            if (rewardVideoAD.isValid()) {
                                rewardVideoAD.showAD(appCompatActivity);
                            } else {
                                Toast.makeText(appCompatActivity, "激励视频广告已失效，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
                            }
                        }

                    }

                    @Override
                    public void onVideoCached() {

                    }

                    @Override
                    public void onADShow() {

                    }

                    @Override
                    public void onADExpose() {

                    }

                    @Override
                    public void onReward(Map<String, Object> map) {

                    }

                    @Override
                    public void onADClick() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onADClose() {

                    }

                    @Override
                    public void onError(AdError adError) {
                        // On failure the user sees an error tip plus a toast carrying the SDK's
                        // error code and message.
                        TipDialog.show(appCompatActivity, "请稍后再试...", TipDialog.TYPE.ERROR);
                        String str = String.format(Locale.getDefault(),
                                "奖励拉取失败, error code: %d, error msg: %s",
                                adError.getErrorCode(),
                                adError.getErrorMsg());
                        Toast.makeText(appCompatActivity, str, Toast.LENGTH_SHORT).show();
                    }
                });
                // Loads asynchronously; onADLoad or onError above decides what the user sees next.
                rewardVideoAD.loadAD();
            }

            @Override
            public void fail(int code, String msg) {

            }
        });
    }

    public static void loadUnifiedBannerView(AppCompatActivity appCompatActivity, FrameLayout bannerContainer,String Banner_CodeID) {
        init(appCompatActivity.getApplicationContext(), new GDTInitCallback() {
            @Override
            public void success() {
                // Detaches and destroys the previous banner so the container never holds two and
                // the static field tracks only the new view.
                if (bv != null) {
                    bannerContainer.removeView(bv);
                    bv.destroy();
                    bv = null;
                }
                bv = new UnifiedBannerView(appCompatActivity, Banner_CodeID, new UnifiedBannerADListener() {
                    @Override
                    public void onADReceive() {
                        // Clears the container and sizes the banner to the screen width with
                        // height = width / 6.4, rounded. For a 1080-pixel-wide screen: 1080 / 6.4
                        // = 168.75, rounded to 169 pixels high.
                        bannerContainer.removeAllViews();
                        // 广告加载成功，按屏幕宽度添加到容器中
                        Point windowSize = new Point();
                        appCompatActivity.getWindowManager().getDefaultDisplay().getSize(windowSize);
                        bannerContainer.addView(bv, new FrameLayout.LayoutParams(windowSize.x, Math.round(windowSize.x / 6.4F)));
                    }

                    @Override
                    public void onNoAD(AdError error) {
                        // 广告加载失败
                    }

                    @Override
                    public void onADLeftApplication() {
                    }


                    @Override
                    public void onADExposure() {

                    }

                    @Override
                    public void onADClicked() {

                    }

                    @Override
                    public void onADClosed() {
                        // Closing removes the current banner view from the container; the static
                        // field still refers to it until the next load destroys it.
                        if (bannerContainer != null) {
                            bannerContainer.removeView(bv);
                        }
                    }
                });

                // Uses the same NOConfirm download policy as the native express loader.
                bv.setDownConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
                // Asynchronous; the view is attached only in onADReceive, so nothing appears if
                // onNoAD fires.
                bv.loadAD();
            }

            @Override
            public void fail(int code, String msg) {

            }
        });
    }
}

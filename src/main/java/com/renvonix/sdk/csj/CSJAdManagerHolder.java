/*
 * Holds static helpers that make sure the TTAdSdk is initialized and then request one of four ad
 * kinds for a given activity. Each public load method passes an anonymous InitCallback to init;
 * only on success does it create a TTAdNative bound to the activity, build an AdSlot and start the
 * request. For native express and banner ads, the listener renders the ad and swaps the rendered
 * view into the caller's FrameLayout. Full-screen and reward videos play once their video is
 * cached. No state is kept between calls here beyond the SDK's own initialized flag, and an init
 * failure ends the flow with no request.
 */
package com.renvonix.sdk.csj;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renvonix.sdk.xwebview.R;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.List;
import java.util.Locale;

/**
 * 穿山甲广告：初始化SDK后加载
 * 1.信息流广告：FrameLayout
 * 2.全屏视频广告
 * 3.banner广告：FrameLayout
 * 4.激励视频广告
 */
public class CSJAdManagerHolder {
    private static final String APP_ID = "YOUR_CSJ_APP_ID";
    private static final String FullScreenVideoAd_CodeId1 = "YOUR_FULLSCREEN_VIDEO_CODE_ID";  //全屏视频广告
    public static final String SPLASH_mCodeId = "YOUR_SPLASH_CODE_ID";    //开屏广告Id
    public static final String NativeExpressAd_mCodeId = "YOUR_NATIVE_EXPRESS_CODE_ID";   //信息流
    private static final String RewardVideo_mCodeId = "YOUR_REWARD_VIDEO_CODE_ID";   //激励视频
    public static final int AD_TIME_OUT = 5000;

    /**
     * Every load method calls this itself, so callers need no separate init step before loading an
     * ad.
     */
    public static void init(Context context, TTAdSdk.InitCallback callback) {
        doInit(context, callback);
    }

    private static void doInit(Context context, TTAdSdk.InitCallback callback) {
        // If the SDK is already initialized, the callback runs at once on the calling thread.
        // Otherwise the SDK calls it later, so callers must not assume the ad request has started
        // when init returns.
        if (!TTAdSdk.isInitSuccess()) {
            TTAdSdk.init(context, buildConfig(context), callback);
        } else {
            callback.success();
        }
    }

    /**
     * Builds the SDK configuration from the fixed app id and the app_name string resource. It
     * allows direct downloads on each listed network type, from Wi-Fi through 5G and generic
     * mobile, and turns multi-process support off.
     */
    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(APP_ID)
                .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                .appName(context.getResources().getString(R.string.app_name))
                .useTextureView(true)
                .allowShowNotify(true)
                .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                .debug(false).directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_2G, TTAdConstant.NETWORK_STATE_3G, TTAdConstant.NETWORK_STATE_4G, TTAdConstant.NETWORK_STATE_5G, TTAdConstant.NETWORK_STATE_MOBILE)
                .supportMultiProcess(false)
                .needClearTaskReset()
                .build();
    }

    /**
     * 信息流加载
     */
    public static void loadNativeExpressAd(final AppCompatActivity appCompatActivity, final FrameLayout frameLayout, final TextView mTvBackMsg) {
        // The application context is used for init, but the activity itself is passed to
        // createAdNative and the listeners, because they need an activity for toasts and the
        // dislike dialog.
        init(appCompatActivity.getApplicationContext(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(appCompatActivity);
                // Requests one template ad, 280 dp wide, with the height passed as 0.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(NativeExpressAd_mCodeId)
                        .setSupportDeepLink(true)
                        .setAdCount(1) //请求广告数量为1到3条
                        .setExpressViewAcceptedSize(280, 0) //需要设置请求模板的广告View大小，单位dp
                        .build();

                mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // Formats the error with the device's default locale and shows it as a
                        // toast. For example, code 20001 with message "no ad" gives "AdError,
                        // error code: 20001, error msg: no ad".
                        String err = String.format(Locale.getDefault(), "AdError, error code: %d, error msg: %s", code, message);
                        Toast.makeText(appCompatActivity, err, Toast.LENGTH_SHORT).show();
                        // Clears the container on error so that no earlier ad view stays visible.
                        frameLayout.removeAllViews();
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                        // A null or empty result returns without touching the container or
                        // mTvBackMsg, so whatever they showed before remains.
                        if (list == null || list.size() == 0) {
                            return;
                        }
                        final TTNativeExpressAd mTTAd;
                        // With one ad the first is used; with two or more, index 1 is taken. For
                        // example, a list of size 3 renders its second entry.
                        if (list.size() == 1) {
                            mTTAd = list.get(0);
                        } else {
                            mTTAd = list.get(1);
                        }
                        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {

                            }

                            @Override
                            public void onAdShow(View view, int type) {

                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {

                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                // On a successful render, the fallback text is hidden and any
                                // earlier ad view is replaced by the new one, so the container
                                // holds at most one ad.
                                mTvBackMsg.setVisibility(View.GONE);
                                frameLayout.removeAllViews();
                                frameLayout.addView(view);
                            }
                        });

                        mTTAd.setDislikeCallback(appCompatActivity, new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onSelected(int position, String value, boolean enforce) {
                                // Undoes onRenderSuccess when the user dismisses the ad: the
                                // fallback text is shown again and the ad view is removed.
                                mTvBackMsg.setVisibility(View.VISIBLE);
                                frameLayout.removeAllViews();
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onShow() {

                            }
                        });
                        // Rendering starts only after both listeners are attached, so the render
                        // result and dislike choices reach the callbacks above.
                        mTTAd.render();//调用render开始渲染广告
                    }
                });
            }

            @Override
            public void fail(int code, String msg) {

            }
        });
    }

    /**
     * 全屏视频广告
     */
    public  static void loadFullScreenVideoAd(final AppCompatActivity appCompatActivity) {
        init(appCompatActivity.getApplicationContext(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                //创建TTAdNative对象
                TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(appCompatActivity);
                // Asks for a vertical video and marks the request as a real-time load rather than
                // a preload.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(FullScreenVideoAd_CodeId1) //广告位id

                        .setSupportDeepLink(true)
                        .setOrientation(TTAdConstant.VERTICAL) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant. VERTICAL
                        .setAdLoadType(TTAdLoadType.LOAD) //推荐使用，用于标注此次的广告请求用途为预加载（当做缓存）还是实时加载，方便后续为开发者优化相关策略
                        .build();
                //请求广告，缓存完成后直接展示
                mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // Load errors are only logged; nothing is shown to the user.
                        Log.e("xxxxxxxx","xxxxx"+code+message);

                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    }

                    @Override
                    public void onFullScreenVideoCached() {

                    }

                    // Playback starts from the cached callback that receives the ad, not from
                    // onFullScreenVideoAdLoad, so the video plays only after it has been cached.
                    // It is shown with the GAME_GIFT_BONUS scene and a null custom scene name.
                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                        ttFullScreenVideoAd.showFullScreenVideoAd(appCompatActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    }
                });
            }

            @Override
            public void fail(int code, String msg) {

            }
        });


    }
    /**
     * Banner广告，一些应用的底部常驻广告条就是建立在Banner广告的基础之上。Banner广告需要开发测将Banner控件内嵌在页面中，视觉上Banner广告比较像窗口。广告展示期间，
     * 开发者需要及时调用TTAdNative.loadBannerExpressAd(AdSlot, TTAdNative.NativeExpressAdListener)获取新的广告，此广告为自动刷新，间隔30秒。
     */
    public static void loadBannerExpressAd(final AppCompatActivity appCompatActivity, final FrameLayout frameLayout,final String BannerExpressAd_CodeId) {
        // Unlike the other loaders, the banner's code id comes from the caller, so different
        // screens can use different banner slots.
        init(appCompatActivity.getApplicationContext(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                //创建TTAdNative对象,用于调用广告请求接口
                TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(appCompatActivity);

                //创建广告请求参数AdSlot
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(BannerExpressAd_CodeId)
                        .setSupportDeepLink(true)
                        .setAdCount(1) //请求广告数量为1到3条
                        .setExpressViewAcceptedSize(appCompatActivity.getResources().getDisplayMetrics().widthPixels / appCompatActivity.getResources().getDisplayMetrics().density, 60) //期望模板广告view的size,单位dp
                        .setAdLoadType(TTAdLoadType.LOAD)//推荐使用，用于标注此次的广告请求用途为预加载（当做缓存）还是实时加载，方便后续为开发者优化相关策略
                        .build();
                mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.e("xxxxxxx","xxxxxxxxbanner加载失败"+code+message);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        if (ads == null || ads.size() == 0) {
                            return;
                        }
                        Log.e("xxxxxxx","xxxxxxxxbanner加载成功");
                        // Only the first ad in the list is rendered.
                        TTNativeExpressAd ad = ads.get(0);
                        // Sets the carousel interval to 30 × 1000 = 30000 ms, so the SDK rotates
                        // the banner every 30 seconds.
                        ad.setSlideIntervalTime(30*1000);
                        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                Log.e("xxxxxxx","xxxxxxxxbanner广告展示");
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                Log.e("xxxxxxx","xxxxxxxxbanner渲染失败"+msg+" code:"+code);
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                Log.e("xxxxxxx","xxxxxxxxbanner渲染成功");
                                // Each successful render replaces the container's contents, so
                                // refreshed banners do not stack.
                                frameLayout.removeAllViews();
                                frameLayout.addView(view);
                            }
                        });
                        //设置dislike弹窗
                        ad.setDislikeCallback(appCompatActivity, new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onSelected(int position, String value, boolean enforce) {
                                // Dismissing the banner only empties the container; there is no
                                // fallback view to restore here.
                                frameLayout.removeAllViews();
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onShow() {

                            }
                        });
                        //开始渲染广告
                        ad.render();
                    }
                });
            }

            @Override
            public void fail(int code, String msg) {

            }
        });
    }
    /**
     * 激励视频广告
     */
    public static void loadRewardVideoAD(final AppCompatActivity appCompatActivity) {
        init(appCompatActivity.getApplicationContext(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                // The reward slot sets a vertical orientation and a count of 1 but no load type,
                // unlike the full-screen and banner requests.
                TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(appCompatActivity);
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(RewardVideo_mCodeId) // 广告位id
                        .setAdCount(1) // 请求广告数量为1到3条
                        .setOrientation(TTAdConstant.VERTICAL) // 必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                        .build();

                // The wait dialog is shown before the request starts. The TipDialog calls in
                // onError and in the cached callback then report the outcome to the user.
                WaitDialog.show(appCompatActivity, "请稍候...");
                mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        TipDialog.show(appCompatActivity, "加载错误,稍后再试" + code, TipDialog.TYPE.ERROR);
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    }

                    @Override
                    public void onRewardVideoCached() {

                    }

                    // The reward video is shown as soon as it is cached, after a success tip and a
                    // long thank-you toast. Nothing in this class handles the reward itself.
                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd ad) {
                        TipDialog.show(appCompatActivity, "加载成功，即将显示", TipDialog.TYPE.SUCCESS);
                        Toast.makeText(appCompatActivity, "谢谢您的激励，是我们进步的动力！", Toast.LENGTH_LONG).show();
                        ad.showRewardVideoAd(appCompatActivity);
                    }
                });
            }

            @Override
            public void fail(int code, String msg) {

            }
        });
    }
}

/*
 * Shows a full-screen splash that loads one native express ad, runs a countdown with a skip button
 * and a progress fragment, then opens MainActivity. onCreate may first ask AdConfig whether ads
 * should be shown. loadSplashAd initializes the ad SDK and requests the ad. AdListener adds a
 * non-video ad right away, but waits for mediaListener's onVideoCached before adding a video ad.
 * Both paths start mHandler's once-a-second tick, which updates the skip label and the progress.
 * Skip, ad close, ad and video errors, the end of the countdown and resuming after a pause all
 * lead to goToMainActivity.
 */
package com.simple.colorful.gdt;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renvonix.sdk.gdt.GDTAdManagerHolder;
import com.renvonix.sdk.gdt.GDTInitCallback;
import com.renvonix.sdk.lc.AdConfig;
import com.renvonix.sdk.lc.AdConfigInterface;
import com.renvonix.sdk.view.RoundCornerProgressDialog;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.simple.colorful.R;
import com.simple.colorful.activity.MainActivity;

import java.util.List;
import java.util.Random;

public class SplashActivityNative extends AppCompatActivity {


    private RoundCornerProgressDialog mProgressDialog;
    private FrameLayout mSplashContainer;
    private TextView mBtnSkip;
    /**
     * Set when the activity pauses or navigation begins. It stops the countdown from rescheduling
     * and makes onResume leave for MainActivity.
     */
    private boolean mForceGoMain;
    private boolean mGoingMain;
    /**
     * Seconds left on the countdown. onCreate replaces the initial 5 with a random value before
     * any tick reads it.
     */
    private int mSkipTime = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is added, so the title removal and
        // full-screen flags come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_native);
        // Countdown length is 3 to 5 seconds; totalSkipTime keeps the starting value so the
        // progress percent can be computed as it falls.
        mSkipTime = new Random().nextInt(3) + 3;
        totalSkipTime = mSkipTime;
        // The progress fragment fills progressContainer. commitAllowingStateLoss lets the commit
        // go through even if the activity state was already saved.
        mProgressDialog = new RoundCornerProgressDialog();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.progressContainer, mProgressDialog);
        transaction.commitAllowingStateLoss();
        mSplashContainer = findViewById(R.id.splash_container);
        mSplashContainer.removeAllViews();
        mBtnSkip = findViewById(R.id.mBtnSkip);
        mBtnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToMainActivity();
            }
        });
        // The skip button stays hidden until the first countdown tick shows it.
        mBtnSkip.setVisibility(View.GONE);
        // When AdConfig.isConfig is set, the ad loads only if the config callback reports true;
        // otherwise the splash goes straight to MainActivity.
        if (AdConfig.isConfig) {
            AdConfig.getConfig(this, new AdConfigInterface() {
                @Override
                public void isAdConfig(boolean isAdConfig) {
                    if (isAdConfig) {
                        loadSplashAd();
                    } else {
                        goToMainActivity();
                    }
                }
            });
        } else {
            loadSplashAd();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("xxxxxxxx", "xxxxxonResume");
        // onPause sets mForceGoMain, so coming back after the activity was paused leaves the
        // splash instead of resuming the countdown.
        if (mForceGoMain) {
            goToMainActivity();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        mForceGoMain = true;
    }


    /**
     * True while a video ad is to be shown only after its video is cached. It is set in success()
     * and cleared for non-video ads.
     */
    private boolean isPreloadVideo;
    private int totalSkipTime;

    private void loadSplashAd() {
        final GDTInitCallback callback = new GDTInitCallback() {

            @Override
            public void success() {
                // Set before loading so that onADLoaded preloads a video ad instead of adding it
                // immediately.
                isPreloadVideo=true;
                // Requests an ad that takes the full width and sizes its height to its content.
                NativeExpressAD mNativeExpressAD = new NativeExpressAD(SplashActivityNative.this, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                        "7051996833070755",mAdListener);

                // 设置视频播放相关的参数 以下为可选参数
                VideoOption.Builder videoOptionBuilder=new VideoOption.Builder();
                //自动播放设置(WIFI条件下自动播放、任何网络条件都自动播放、任何条件都不自动播放)
                videoOptionBuilder.setAutoPlayPolicy(1);
                videoOptionBuilder.setAutoPlayMuted(true);
                // 详情页视频不静音
                videoOptionBuilder.setDetailPageMuted(false);
                VideoOption videoOption = videoOptionBuilder.build();

                if (videoOption != null) {
                    //设置视频播放参数
                    mNativeExpressAD.setVideoOption(videoOption);
                }
                // 设置视频时长
                mNativeExpressAD.setMinVideoDuration(0);
                mNativeExpressAD.setMaxVideoDuration(61);
                // 设置App下载前弹窗, 默认弹窗
                mNativeExpressAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
                // 获取广告数据。 调用loadAD方法后该广告不可再使用，需要等待回调后才能再次调用此广告对象的loadAD方法。
                int count = 1;
                // One ad is requested, and onADLoaded reads only the first item of the returned
                // list.
                mNativeExpressAD.loadAD(count);

            }

            @Override
            public void fail(int code, String message) {

            }
        };
        // The ad is requested inside success(), so it waits for SDK initialization to finish.
        GDTAdManagerHolder.init(getApplicationContext(), callback);
    }

    /**
     * Receives load, render and close events for the requested ad; no-ad, render failure and close
     * all navigate to MainActivity.
     */
    private class AdListener implements NativeExpressAD.NativeExpressADListener {

        @Override
        public void onNoAD(AdError adError) {
            Log.e("xxxxxxxAD", "xxxxxxxonNoAD, code = " + adError.getErrorCode() + "+msg = " + adError.getErrorMsg());
            goToMainActivity();
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
            // The container is made visible and emptied so that only this ad's view is shown.
            if (mSplashContainer.getVisibility() != View.VISIBLE) {
                mSplashContainer.setVisibility(View.VISIBLE);
            }
            if (mSplashContainer.getChildCount() > 0) {
                mSplashContainer.removeAllViews();
            }
            NativeExpressADView view = list.get(0);
            // 2: 视频广告
            if (view.getBoundData().getAdPatternType() == 2) {
                view.setMediaListener(mediaListener);

                // A video ad's view is not added here; onVideoCached adds it once the preloaded
                // video is cached.
                if (isPreloadVideo) {
                    view.preloadVideo();
                }
            } else {
                /**
                 * 非视频广告, 直接展示
                 */
                isPreloadVideo = false;
            }
            // A non-video ad is shown now, and the first countdown tick is posted one second
            // later.
            if (!isPreloadVideo) {
                mSplashContainer.addView(view);
                view.render();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Message message = Message.obtain();
                        message.what = 1;
                        message.arg1 = 0;
                        mHandler.sendMessage(message);
                    }
                }, 1000);

            }
        }

        @Override
        public void onRenderFail(NativeExpressADView nativeExpressADView) {
            Log.e("xxxxxxxAD", "xxxxxxxonRenderFail");
            // A render failure leaves the splash without any countdown.
            goToMainActivity();
        }

        @Override
        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onADExposure(NativeExpressADView nativeExpressADView) {
            Log.e("xxxxxxx", "xxxxxxxxonADExposure广告曝光");
        }

        @Override
        public void onADClicked(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onADClosed(NativeExpressADView nativeExpressADView) {
            // Closing the ad ends the splash early.
            goToMainActivity();
        }

        @Override
        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

        }
    }

    /**
     * Drives the countdown. Each what=1 message shows the remaining seconds, posts the next tick
     * one second later, decrements mSkipTime and updates the progress. The no-argument Handler
     * binds to the looper of the thread that constructs the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg .what == 1) {
                // With totalSkipTime 3, the label reads 3, then 2, then 1, because it is set
                // before the decrement. The fourth tick finds mSkipTime at 0 and leaves.
                if (mSkipTime >= 1) {
                    // Once mForceGoMain is set, a tick neither shows the button nor reschedules,
                    // so the countdown stops.
                    if (!mForceGoMain) {
                        mBtnSkip.setVisibility(View.VISIBLE);
                        mBtnSkip.setText("跳过 " + mSkipTime);
                        Message message = Message.obtain();
                        message.what = 1;
                        message.arg1 = 0;
                        sendMessageDelayed(message, 1000);
                        mSkipTime--;
                        // Example with totalSkipTime 4: the ticks give 1/4, 2/4, 3/4 and 4/4, so
                        // 25, 50, 75 and 100 percent.
                        float per = (totalSkipTime - mSkipTime) / (float) totalSkipTime;
                        int percent = (int) (per * 100);
                        if (percent <= 100) {
                            mProgressDialog.updatePercent(percent);
                        }
                    }
                } else {
                    goToMainActivity();
                }
            }
        }
    };

    /**
     * Several paths can call this more than once, such as skip, ad close, errors and onResume;
     * only the first call posts the delayed start of MainActivity.
     */
    private void goToMainActivity() {
        if (mGoingMain) {
            return;
        }
        mGoingMain = true;
        // mForceGoMain stops any tick that is already running, and removeMessages drops the queued
        // one. The countdown therefore cannot call this again or keep updating the label.
        mForceGoMain = true;
        mHandler.removeMessages(1);
        // The bar jumps to full and MainActivity starts one second later; finish removes the
        // splash from the back stack.
        mProgressDialog.updatePercent(100);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivityNative.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 1000);
    }

    /**
     * Back is ignored, so it cannot close the splash.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Handles video events for a video ad; only onVideoCached and onVideoError take any action.
     */
    private NativeExpressMediaListener mediaListener=new NativeExpressMediaListener(){

        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
            // Adds the cached video ad and sends the first tick at once, unlike the one-second
            // delay on the non-video path.
            if (isPreloadVideo) {
                if (nativeExpressADView != null) {
                    if (mSplashContainer.getChildCount() > 0) {
                        mSplashContainer.removeAllViews();
                    }
                    mSplashContainer.addView(nativeExpressADView);
                    nativeExpressADView.render();
                    Message message = Message.obtain();
                    message.what = 1;
                    message.arg1 = 0;
                    mHandler.sendMessage(message);
                }
            }
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            Log.e("xxxxxxxAD", "xxxxxxxonNoAD, code = " + adError.getErrorCode() + "+msg = " + adError.getErrorMsg());
            // A video error leaves the splash.
            goToMainActivity();

        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

        }
    };

    /**
     * Created when the activity is constructed, so it already exists when loadSplashAd passes it
     * to NativeExpressAD.
     */
    private AdListener mAdListener = new AdListener();

}

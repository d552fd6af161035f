/*
 * Shows a native express ad from the ad SDK as a splash screen, with a progress indicator and a
 * skip button, then opens MainActivity. When AdConfig.isConfig is set, a remote config answer
 * first decides whether to load the ad at all. After the SDK starts, it requests one ad sized to
 * the screen minus the mLL layout and renders it. On render success it starts the per-second
 * countdown in mHandler. Skip, SDK or render errors, dislike, the end of the countdown and a
 * return after onPause all leave through goToMainActivity.
 */
package com.simple.colorful.csj;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renvonix.sdk.csj.CSJAdManagerHolder;
import com.renvonix.sdk.lc.AdConfig;
import com.renvonix.sdk.lc.AdConfigInterface;
import com.renvonix.sdk.view.RoundCornerProgressDialog;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.simple.colorful.R;
import com.simple.colorful.activity.MainActivity;

import java.util.List;
import java.util.Random;

public class SplashActivityNativeCSJ extends AppCompatActivity {
    /**
     * Created only inside the SDK init success callback, so it is null before then.
     */
    private TTAdNative mTTAdNative;
    private FrameLayout mSplashContainer;
    private RoundCornerProgressDialog mProgressDialog;
    private int totalSkipTime;
    private LinearLayout mLL;

    /**
     * Set on onPause and when navigation starts. It stops new countdown ticks and makes onResume
     * leave the splash.
     */
    private boolean mForceGoMain;
    /**
     * Guard that lets goToMainActivity run its body once.
     */
    private boolean mGoingMain;
    /**
     * The default 5 is replaced in onCreate before any tick can read it.
     */
    private int mSkipTime = 5;
    private TextView mBtnSkip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_native);
        // nextInt(3) returns 0 to 2, so the countdown is 3, 4 or 5 seconds. totalSkipTime keeps
        // the starting value for the percent calculation.
        mSkipTime = new Random().nextInt(3) + 3;
        totalSkipTime = mSkipTime;
        mProgressDialog = new RoundCornerProgressDialog();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.progressContainer, mProgressDialog);
        // commitAllowingStateLoss commits even after the state is saved, where commit() would
        // throw.
        fragmentTransaction.commitAllowingStateLoss();

        mLL = findViewById(R.id.mLL);
        mSplashContainer = findViewById(R.id.splash_container);
        mSplashContainer.removeAllViews();

        mBtnSkip = findViewById(R.id.mBtnSkip);
        mBtnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToMainActivity();
            }
        });
        // Kept hidden until the first countdown tick shows it with the seconds left.
        mBtnSkip.setVisibility(View.GONE);
        // With config enabled, the ad loads only if the async answer is true; otherwise it loads
        // directly.
        if (AdConfig.isConfig){

            AdConfig.getConfig(SplashActivityNativeCSJ.this, new AdConfigInterface() {
                @Override
                public void isAdConfig(boolean isAdConfig) {
                    if (isAdConfig){
                        loadSplashAd();
                    }else{
                        goToMainActivity();
                    }
                }
            });
        }else{
            loadSplashAd();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断是否该跳转到主页面
        if (mForceGoMain) {
            goToMainActivity();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("xxxxxxxx", "xxxxx"+"onPause");
        // Any pause stops the countdown at its next tick, because the handler checks this flag.
        mForceGoMain = true;
    }

    private void loadSplashAd() {
        CSJAdManagerHolder.init(getApplication(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                //创建TTAdNative对象,用于调用广告请求接口
                mTTAdNative = TTAdSdk.getAdManager().createAdNative(SplashActivityNativeCSJ.this);
                //设置广告请求参数
                float dpWidth = UIUtils.getScreenWidthDp(SplashActivityNativeCSJ.this);//单位dp
                // 广告展示区域高度 = 屏幕高度 - LL的高度
                int screenHeightPx = UIUtils.getScreenHeight(SplashActivityNativeCSJ.this);
                float screenHeightDp = UIUtils.px2dip(SplashActivityNativeCSJ.this,screenHeightPx);
                // getHeight is 0 until mLL has been laid out; in that case the full screen height
                // in dp is requested.
                float dpHeight = screenHeightDp - UIUtils.px2dip(SplashActivityNativeCSJ.this,mLL.getHeight());//单位dp
                Log.e("xxxxxxxxx", "xxxxx"+"宽"+dpWidth+"高"+dpHeight);
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId("YOUR_CODE_ID")
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(dpWidth, dpHeight)
                        .build();
                //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
                mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        mSplashContainer.removeAllViews();
                        goToMainActivity();
                    }
                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // A null or empty result leaves the splash the same way an error does.
                        if (ads == null || ads.size() == 0) {
                            goToMainActivity();
                            return;
                        }
                        TTNativeExpressAd ad;
                        // One ad uses index 0; a list longer than one uses index 1.
                        if(ads.size()==1){
                            ad = ads.get(0);
                        }else{
                            ad = ads.get(1);
                        }
                        // The listener must be bound before render(), because the render result
                        // arrives through it.
                        bindAdListener(ad);
                        ad.render();
                    }
                });
            }

            @Override
            public void fail(int code, String msg) {
                goToMainActivity();
            }
        });

    }


    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e("xxxxxxxx", "xxxxx"+"onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e("xxxxxxxx", "xxxxx"+"onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("xxxxxxxx", "xxxxx"+"onRenderFail");
                goToMainActivity();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("xxxxxxxx", "xxxxx"+"onRenderSuccess");
                //返回view的宽高 单位 dp
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(view);
                // The first what=1 message is sent at once, so the countdown starts as soon as the
                // ad view is shown.
                Message message = Message.obtain();
                message.what = 1;
                message.arg1 = 0;
                mHandler.sendMessage(message);

            }

        });
        //dislike设置
        bindDislike(ad,false);

    }

    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        ad.setDislikeCallback(SplashActivityNativeCSJ.this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Choosing a dislike reason removes the ad and leaves; onCancel keeps the ad and
                // the countdown running.
                mSplashContainer.removeAllViews();
                goToMainActivity();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {

            }
        });
    }

    /**
     * Each what=1 tick shows the remaining seconds, schedules the next tick one second later and
     * updates progress. With totalSkipTime 4, the first tick leaves mSkipTime 3 and percent
     * (4-3)/4*100 = 25; the fourth reaches 100. The tick after mSkipTime hits 0 goes to main. No
     * new tick is scheduled once mForceGoMain is set.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (mSkipTime >= 1) {
                    if (!mForceGoMain) {
                        mBtnSkip.setVisibility(View.VISIBLE);
                        mBtnSkip.setText("跳过 " + mSkipTime);
                        Message message = Message.obtain();
                        message.what = 1;
                        message.arg1 = 0;
                        sendMessageDelayed(message, 1000);
                        mSkipTime--;
                        int percent = (int) (((float) (totalSkipTime - mSkipTime) / totalSkipTime) * 100);
                        // Percent stays within 0..100 while mSkipTime counts down from
                        // totalSkipTime, so this check passes on every tick.
                        if (percent <= 100){
                            mProgressDialog.updatePercent(percent);
                        }
                    }
                } else {
                    goToMainActivity();
                }
            }
        }
    };


    private void goToMainActivity() {
        // Only the first call goes on, so skip, errors and onResume start MainActivity once.
        if (mGoingMain) {
            return;
        }
        mGoingMain = true;
        mForceGoMain = true;
        // Drops any pending tick so the countdown can't show again after leaving.
        mHandler.removeMessages(1);
        mProgressDialog.updatePercent(100);//确保进度显示为100%

        // The one-second delay lets the full progress show before MainActivity starts. finish()
        // keeps the splash out of the back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivityNativeCSJ.this, MainActivity.class);
                startActivity(intent);
                SplashActivityNativeCSJ.this.finish();
            }
        }, 1000);

    }

    /**
     * Left empty so the back button does nothing while the splash is showing.
     */
    @Override
    public void onBackPressed() {
    }
}

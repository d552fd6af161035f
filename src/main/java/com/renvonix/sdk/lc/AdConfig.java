/*
 * Decides whether ads are enabled and whether the GDT path is taken, using remote JSON lists keyed
 * by package name and cached in the SharedPreferences file named after the app's package. init
 * must run once per process first: it loads isConfig from a boolean resource and sets isFirst so
 * the first isGDT call refreshes the stored proportion. getConfig reports through
 * AdConfigInterface, either at once from the cache or from the HTTP response listener. isGDT
 * answers synchronously from the cached proportion and may start a request that only updates the
 * cache for later calls.
 */
package com.renvonix.sdk.lc;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.renvonix.sdk.xwebview.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;

import java.util.List;
import java.util.Random;

public class AdConfig {
    /**
     * Set by init; the methods shown here use the Context passed to them instead.
     */
    private static Application mApp;
    public static boolean isConfig;

    public static void init(Application app){
        mApp=app;
        // isConfig comes from a build resource, not from the remote list.
        isConfig=mApp.getResources().getBoolean(R.bool.is_config);
        isFirst=true;
    }
    /**
     * 获取广告配置数据，广告开关一旦打开并保存后不再请求接口
     */
    public static void getConfig(Context context,AdConfigInterface adConfigInterface){
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = sharedPreferences.edit();
        // Once a true flag is saved, no request is made again; a false from the server is never
        // saved, so every later call fetches the list again.
        boolean isAdOpen = sharedPreferences.getBoolean("isAdOpen", false);
        if (isAdOpen){
            adConfigInterface.isAdConfig(true);
        } else {
            HttpRequest.build(context, context.getResources().getString(R.string.http_url)).addHeaders("Charset", "UTF-8").setResponseListener(new ResponseListener() {
                @Override
                public void onResponse(String response, Exception error) {
                    if (!TextUtils.isEmpty(response)&&error==null) {
                        try {
                        Gson gson = new Gson();
                            // A body that is not a JSON array of AdConfigInfo throws and lands in
                            // the catch below, which reports true.
                            List<AdConfigInfo> list = (gson.fromJson(response, new TypeToken<List<AdConfigInfo>>() {
                            }.getType()));
                            if (list!=null&&list.size()>0){
                                boolean isHave=false;
                                int length= list.size();
                                // Every entry whose appId equals the package name triggers its own
                                // callback, so duplicate matching entries call the interface more
                                // than once.
                                for (int i = 0; i < length; i++) {
                                    AdConfigInfo adConfigInfo =list.get(i);
                                    Log.e("xxxxxxxx","总长度"+length+"  "+adConfigInfo.isOpen()+"  "+adConfigInfo.getAppId()+"  "+adConfigInfo.getReMarks());
                                    if (context.getPackageName().equals(adConfigInfo.getAppId())){
                                        isHave=true;
                                        if (adConfigInfo.isOpen()) {
                                            // commit writes synchronously, so the flag is stored
                                            // before the callback runs.
                                            edit.putBoolean("isAdOpen",true);
                                            edit.commit();
                                            adConfigInterface.isAdConfig(true);
                                        }else {
                                            adConfigInterface.isAdConfig(false);
                                        }
                                    }
                                }
                                // No matching entry, an empty list, a parse error or a failed
                                // request all fall back to reporting true.
                                if (!isHave){
                                    //列表中没有包名，以代码中的配置为准，默认的配置为true
                                    adConfigInterface.isAdConfig(true);
                                }
                            } else {
                                //列表为空，以代码中的配置为准，默认的配置为true
                                adConfigInterface.isAdConfig(true);
                            }
                        } catch (Exception e) {
                            //其他错误，用代码中的配置为准，默认的配置为true
                            Log.e("xxxxxxx产生异常","xxx产生异常"+(e==null?"异常":e.toString()));
                            adConfigInterface.isAdConfig(true);

                        }
                    }else {
                        Log.e("xxxxxxx原数据请求问题","xxx原数据请求问题"+(error==null?"无数据":error.toString()));
                        //请求数据问题，用代码中的配置为准，默认的配置为true
                        adConfigInterface.isAdConfig(true);

                    }
                }
            }).doGet();
        }
    }
    /**
     * 本次进程内是否还未请求过GDT概率配置
     */
    public static boolean isFirst;
    /**
     * 是否打开GDT的概率
     * @param con 上下文和上面的getConfig一样，主要用于获取SharedPreferences
     * @return 按保存的概率随机决定是否使用GDT，未保存概率时随机返回
     */
    public static boolean isGDT(Context con) {
        SharedPreferences sharedPreferences = con.getSharedPreferences(con.getPackageName(),Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = sharedPreferences.edit();
        // -1 marks that no proportion has been stored yet.
        int isOpenGDTProportion = sharedPreferences.getInt("isOpenGDTProportion", -1);
        Log.e("xxxxxxxx","xxxxxxxxGDT的几率"+isOpenGDTProportion);
        // The request runs when nothing is cached or on the first call after init; the result
        // below still uses the value read above, so a new proportion only affects later calls.
        if (isOpenGDTProportion == -1||isFirst) {
            isFirst=false;
            HttpRequest.build(con, "https://config.example/app-configuration/ProportionGDT.json").addHeaders("Charset", "UTF-8").setResponseListener(new ResponseListener() {
                @Override
                public void onResponse(String response, Exception error) {
                    if (!TextUtils.isEmpty(response) && error == null) {
                        try {
                            Gson gson = new Gson();
                            List<ProportionInfo> list = (gson.fromJson(response, new TypeToken<List<ProportionInfo>>() {
                            }.getType()));
                            if (list != null && list.size() > 0) {

                                int length = list.size();
                                for (int i = 0; i < length; i++) {
                                    ProportionInfo proportionInfo = list.get(i);
                                    Log.e("xxxxxxxx", "总长度" + length + "  " + proportionInfo.getIsOpenGDTProportion() + "  " + proportionInfo.getAppId() + "  " + proportionInfo.getReMarks());
                                    if (con.getPackageName().equals(proportionInfo.getAppId())) {
                                        // If several entries match, the last one's proportion is
                                        // the one kept; failed requests and parse errors leave the
                                        // stored value untouched.
                                        edit.putInt("isOpenGDTProportion", proportionInfo.getIsOpenGDTProportion());
                                        edit.commit();
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }).doGet();
        }
        if (isOpenGDTProportion != -1) {
            // nextInt(100) gives 0 to 99, so a stored proportion of 30 returns true for 30 of the
            // 100 values; 0 never returns true and 100 or more always does.
            int proportion = new Random().nextInt(100);
            Log.e("xxxxxxxx","xxxxxx计算概率"+proportion);
            return proportion < isOpenGDTProportion;
        }else {
            // With no stored proportion the choice is an even coin flip.
            return new Random().nextBoolean();
        }

    }
}

/*
 * Application class that prepares shared services once per process before any screen starts.
 * onCreate stores the application context and package name in static fields and initialises the
 * preference, file, album and image-loading helpers. It creates the single Volley RequestQueue
 * handed out by getHttpQueue, sets up ShareSDK, sends an online report and starts an update check.
 * The static getters return null until onCreate has run.
 */
package com.DrareLia;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;

import com.DrareLia.comm.android.AlbumHelper;
import com.DrareLia.comm.android.FileUtils;
import com.DrareLia.comm.preferences.RemeberCheck;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.frontia.FrontiaApplication;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MSysApplication extends FrontiaApplication implements RequestCallBack<ResultItem> {

    private static Context mContext;
    private static RequestQueue mQueue;

    private static String packageName;

    /**
     * Keyed by HttpRequestType name; the static block seeds the VERSION key with a null value, so
     * containsKey is true for it before any result is stored.
     */
    public static Map<String, ResultItem> sourceMap = new HashMap<>();

    static {
        sourceMap.put(HttpRequestType.VERSION.name(), null);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        FrontiaApplication.initFrontiaApplication(getApplicationContext());

        packageName = getApplicationContext().getPackageName();
        mContext = getApplicationContext();

        UserHelper.initHelper(mContext);
        RemeberCheck.initHelper(mContext);
        // FileUtils is initialised before initImageLoader because the loader's disc cache
        // directory comes from FileUtils.getImageCachePath.
        FileUtils.initFileUtils();
        initImageLoader(mContext);
        // The one request queue for the process, handed out by getHttpQueue.
        mQueue = Volley.newRequestQueue(mContext);
        AlbumHelper mAlbumHelper = AlbumHelper.getHelper();
        mAlbumHelper.init(mContext);
        ShareSDK.initSDK(mContext);

        // This online report at process start pairs with the offline report BaseActivity sends
        // when the app leaves the foreground; it uses the same what code, 100.
        onlineReport_online(100);

        // umeng 更新
        UmengUpdateAgent.setUpdateCheckConfig(false);
        UmengUpdateAgent.update(mContext);

    }

    public static RequestQueue getHttpQueue() {

        return mQueue;
    }

    public static String getMPackageName() {
        return packageName;
    }

    public static Context getmContext() {
        return mContext;
    }

    /**
     * Empty, so report results and errors received by the application are dropped.
     */
    @Override
    public void onScuess(int what, ResultItem resultItem) {
    }

    @Override
    public void onError(int what, String error) {
    }

    /**
     * 加载网络图片工具配置
     *
     * @param context
     */
    public static void initImageLoader(Context context) {

        // Configures five worker threads at lowered priority that serve the newest requests first
        // (LIFO) and keep only one size per image in memory. The disc cache is unbounded, with
        // file names that are MD5 hashes of the image URLs, and writeDebugLogs turns on verbose
        // logging.
        File cacheDir = new File(FileUtils.getImageCachePath());
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
                context)
                .threadPoolSize(5).threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .discCache(new UnlimitedDiscCache(cacheDir)).writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(configuration);

    }


    /**
     * Unlike BaseActivity's version, this sends through CommunalRequest, with the application as
     * the callback.
     */
    private void onlineReport_online(int what) {
        RequestParams requestParams = new RequestParams();
        String _url = "http://203.0.113.103:8888/bmw/" + HttpRequestType.onlineReport_online.getUrlPath();
        HttpHelper.CommunalRequest(getApplicationContext(), _url, requestParams, this, what);
    }
}

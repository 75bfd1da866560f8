/*
 * Base Activity that screens extend to share header-bar setup, one reused toast, a loading dialog
 * and connectivity helpers. Each instance registers itself with the ActivityManagers singleton in
 * onCreate, so the app can later finish screens in bulk. The static isActive flag is shared by
 * every subclass and links onStop to onResume. When a screen stops while the app is no longer in
 * the foreground, the flag drops and an offline report is sent. The next onResume of any screen
 * sees the flag down, sends an online report, raises the flag and, if no network is available,
 * tries to enable Wi-Fi or else mobile data.
 */
package com.DrareLia.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.DrareLia.ActivityManagers;
import com.DrareLia.MSysApplication;
import com.DrareLia.View.widget.LoadingDialog;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.NetWorkHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.BaseRequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class BaseActivity extends Activity implements
        DialogInterface.OnKeyListener, BaseRequestCallBack<String> {
    protected MSysApplication mApplication;

    /**
     * Created by the first showToast call and reused afterwards, so a new message replaces the
     * text of the toast on screen instead of queuing another one; every message uses LENGTH_LONG.
     */
    private Toast mToast;
    /**
     * Created lazily by showMyDialog and kept after hideDialog dismisses it, so later shows reuse
     * the same instance.
     */
    private LoadingDialog dialog;
    /**
     * Set in onCreate; openWifi and closeWifi read it, so they must not run before onCreate.
     */
    private WifiManager mWifiManager;

    /**
     * Static, so one value for the whole process: false from an onStop that found the app in the
     * background until the next onResume of any screen.
     */
    protected static boolean isActive = true;//记录应用是否活动

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets ActivityManagers.exit and the related methods finish this screen
        // later; addActivity also drops entries already finishing.
        ActivityManagers.getInstance().addActivity(this);

        mWifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
    }

    /**
     * Uses the given context's WifiManager rather than mWifiManager; true asks to enable Wi-Fi and
     * false to disable it, and the result of the request is discarded.
     */
    public void toggleWiFi(Context context, boolean status) {
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(status);
    }

    public void showToast(String string) {
        // The text given at creation is overwritten by setText below anyway, so only the first
        // call creates a toast.
        if (mToast == null)
            mToast = Toast.makeText(getApplicationContext(), string,
                    Toast.LENGTH_LONG);

        mToast.setText(string);
        mToast.show();
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    /**
     * Header setters look up ids from the shared title layout; the instanceof check makes them do
     * nothing when the id is absent (findViewById returns null) or the view has another type.
     */
    protected void setHeaderTitle(String str) {
        View view = findViewById(R.id.titleTv);
        if (view instanceof TextView)
            ((TextView) view).setText(str);
    }

    protected void setHeaderTitle(int resId) {
        this.setHeaderTitle(getString(resId));
    }

    // 设置 左边textview的值

    protected void setHeaderLeftTextTitle(String str){
        View view=findViewById(R.id.titleTv_left);
        if(view instanceof TextView){
            ((TextView)view).setText(str);
        }
    }

    protected void setHeaderLeftBtTitle(String str) {
        View view = findViewById(R.id.titleBt_left);
        if (view instanceof Button)
            ((Button) view).setText(str);
    }

    protected void setHeaderLeftBtTitle(int resId) {
        this.setHeaderLeftBtTitle(getString(resId));
    }

    /**
     * Unlike the text setters, visibility is set before the type check, so the layout must contain
     * titleImb_left or setVisibility throws a NullPointerException; the drawable goes in as the
     * background, not the image source.
     */
    protected void setHeaderLeftButton(int resId) {
        View view = findViewById(R.id.titleImb_left);
        view.setVisibility(View.VISIBLE);
        if (view instanceof ImageButton)
            ((ImageButton) view).setBackgroundResource(resId);
    }

    /**
     * Same precondition as setHeaderLeftButton: the layout must contain the image id, and the
     * drawable is applied as a background.
     */
    protected void setHeaderLeftImage(int resId) {
        View view = findViewById(R.id.image);
        view.setVisibility(View.VISIBLE);
        if (view instanceof ImageView)
            ((ImageView) view).setBackgroundResource(resId);
    }


    protected void setHeaderRightBtTitle(String str) {
        View view = findViewById(R.id.titleBt_right);
        if (view instanceof Button)
            ((Button) view).setText(str);
    }

    protected void setHeaderRightBtTitle1(String str) {
        View view = findViewById(R.id.titleBt_right1);
        if (view instanceof Button)
            ((Button) view).setText(str);
    }

    protected void setHeaderRightBtTitle(int resId) {
        this.setHeaderRightBtTitle(getString(resId));
    }
    protected void setHeaderRightBtTitle2(String str) {
        View view = findViewById(R.id.titleBt_right2);
        if (view instanceof Button)
            ((Button) view).setText(str);
    }

    /**
     * Only makes the right-side image visible; the image itself is left unchanged.
     */
    protected void setHeaderRightTitleLoc() {
        View view =findViewById(R.id.titleimage_right);
        if(view instanceof ImageView)
            view.setVisibility(View.VISIBLE);
    }

    protected void setHeaderRightBtTitle2(int resId) {
        this.setHeaderRightBtTitle2(getString(resId));
    }


    /**
     * Same as setHeaderLeftButton for the right-hand button; the three right-button setters differ
     * only in the view id they target.
     */
    protected void setHeaderRightButton(int resId) {
        View view = findViewById(R.id.titleImb_right);
        view.setVisibility(View.VISIBLE);
        if (view instanceof ImageButton)
            ((ImageButton) view).setBackgroundResource(resId);
    }
    protected void setHeaderRightButton1(int resId) {
        View view = findViewById(R.id.titleImb_right1);
        view.setVisibility(View.VISIBLE);
        if (view instanceof ImageButton)
            ((ImageButton) view).setBackgroundResource(resId);
    }

    protected void setHeaderRightButton2(int resId) {
        View view = findViewById(R.id.titleImb_right2);
        view.setVisibility(View.VISIBLE);
        if (view instanceof ImageButton)
            ((ImageButton) view).setBackgroundResource(resId);
    }

    /**
     * The key listener is set on every show so that the back key reaches onKey, which hides the
     * dialog.
     */
    public void showMyDialog() {
        if (dialog == null)
            dialog = new LoadingDialog(BaseActivity.this, getResources()
                    .getString(R.string.msg_load_ing));
        dialog.show();
        dialog.setOnKeyListener(BaseActivity.this);
    }

    public void hideDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Returns true only for the back key, consuming it after hiding the dialog. Back arrives as
     * both key down and key up, and the second hideDialog does nothing because it checks
     * isShowing.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean isHide = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideDialog();
            isHide = true;
        }
        return isHide;
    }

    /**
     * Requires a layout with titleTv, image and a LinearLayout with id titleIv_left; that whole
     * area acts as the back control and finishes this activity.
     */
    public void initTitle(String title) {
        setHeaderTitle(title);
        setHeaderLeftImage(R.drawable.back);
        LinearLayout back = (LinearLayout) findViewById(R.id.titleIv_left);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //ButterKnife 注入
    public void initButterKnife(Activity activity){
            ButterKnife.inject(activity);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop runs for each screen that leaves view. The foreground check separates a switch
        // between two app screens from the whole app going to the background, so only the latter
        // sends the offline report.
        if(!isAppOnForeground()){//应用退入后台
            isActive = false;
            // The what codes (101 offline, 100 online) come back to onScuess and onError, which
            // ignore them here.
            onlineReport_offline(101);
        }
    }


    /*
    上线上报
     */
    private void onlineReport_online(int what) {
        // Builds the URL from a fixed base plus the request type's path and sends empty
        // parameters, with this activity as the callback.
        RequestParams requestParams = new RequestParams();
        String _url = "http://203.0.113.103:8888/bmw/" + HttpRequestType.onlineReport_online.getUrlPath();
        HttpHelper.onlineReport_offline(getApplicationContext(), _url, requestParams, this, what);
    }

    private void onlineReport_offline(int what){
        RequestParams requestParams = new RequestParams();
        String _url = "http://203.0.113.103:8888/bmw/" + HttpRequestType.onlineReport_offline.getUrlPath();
        HttpHelper.onlineReport_offline(getApplicationContext(), _url, requestParams, this, what);
    }


    /**
     * Empty, so report results and errors are dropped unless a subclass overrides these methods.
     */
    @Override
    public void onScuess(int what, String str) {

    }

    @Override
    public void onError(int what, String error) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: the app goes to the background and onStop sets isActive to false. When the user
        // returns, this branch sends one online report and sets the flag, so later onResume calls
        // on other screens skip it.
        if(!isActive){
            onlineReport_online(100);
            isActive = true;
            // With no network, a true from openWifi only shows a toast. Otherwise mobile data is
            // tried by reflection, but only if Wi-Fi is not connected; any reflection failure is
            // printed and ignored.
            if(!NetWorkHelper.isNetworkAvailable(this)){
                showToast("请检查网络连接");
                if(openWifi()){
                    showToast("wifi已打开");
                }else if(!isWifiConnect()) {
                    try {
                        toggleMobileData(this, true);
                    } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException | NoSuchMethodException | InvocationTargetException | ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * 打开wifi
     *
     * @return
     */
    public boolean openWifi() {
        // Starts as true so an adapter that is already enabled counts as success; otherwise it
        // returns whether setWifiEnabled accepted the request, not whether a connection exists.
        boolean bRet = true;
        if (!mWifiManager.isWifiEnabled()) {
            bRet = mWifiManager.setWifiEnabled(true);
        }
        return bRet;
    }

    /**
     * 关闭wifi
     */

    public void closeWifi() {
        if (mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(false);
        }
    }

    /**
     * 当前wifi连接是否可用
     */
    public boolean isWifiConnect() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);

        NetworkInfo mWifi = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Connected means the Wi-Fi network can carry traffic, not merely that the radio is on.
        return mWifi.isConnected();
    }

    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // A null process list from the system is treated as being in the background.
        if (appProcesses == null)
            return false;

        // Matches a process named exactly like the package that has foreground importance.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
    /**
     * 开启/关闭数据流量
     *
     * @param context 上下文
     * @param enabled 是否开启
     */
    public void toggleMobileData(Context context, boolean enabled) throws NoSuchFieldException, IllegalAccessException, IllegalArgumentException, NoSuchMethodException, InvocationTargetException, ClassNotFoundException {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Reads the private mService field of the ConnectivityManager, then looks up
        // setMobileDataEnabled(boolean) on that object's class by name and invokes it. Any failed
        // lookup or call surfaces as one of the declared checked exceptions.
        Field connectivityManagerField = Class.forName(connectivityManager.getClass().getName()).getDeclaredField("mService");
        connectivityManagerField.setAccessible(true);

        Object iConnectivityManagerObject = connectivityManagerField.get(connectivityManager);
        Class<?> iConnectivityManagerClass = Class.forName(iConnectivityManagerObject.getClass().getName());

        Method setMobileDataEnabledMethod = iConnectivityManagerClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
        setMobileDataEnabledMethod.setAccessible(true);

        setMobileDataEnabledMethod.invoke(iConnectivityManagerObject, enabled);
    }

    @SuppressLint("SimpleDateFormat")
    public static String getDate() {
        // A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe;
        // the pattern gives a 24-hour time with seconds in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date());
    }
    @SuppressLint("SimpleDateFormat")
    public static String getDate_(){
        // Same as getDate without the seconds field.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(new Date());
    }


    /**
     * The dialog can't be cancelled by back or an outside touch. Its only button finishes
     * mActivity unless that activity is already finishing. The context must belong to an Activity
     * for the dialog to show.
     */
    public void showAlerDialog(String msg, final Context context,
                               final Activity mActivity) {
        AlertDialog.Builder builder = null;
        AlertDialog dialog = null;
        if (dialog == null) {
            builder = new AlertDialog.Builder(
                    context);
            builder.setMessage(msg).setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mActivity.isFinishing() == false) {
                                mActivity.finish();
                            }

                        }
                    })
                    .show();
        }
    }

    //activity过渡动画
    public void activityToTrans() {
        // Call right after startActivity or finish so these slide animations replace the default
        // transition.
        overridePendingTransition(R.anim.activity_translate_in,
                R.anim.activity_translate_out);
    }


}

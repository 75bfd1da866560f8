/*
 * Handles phone-number login with an SMS code. Tapping get-code checks the number, asks the server
 * for a code and starts a 60-second countdown on the button. The countdown is driven by the
 * Handler re-posting message 1 every second. A successful code response stores the returned code
 * in mCode. Tapping login checks the inputs and compares the typed code with mCode; on a match it
 * sends the login request, and a status of 1 saves the user data, returns RESULT_OK and closes the
 * screen.
 */
package com.DrareLia.Activity.Mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.MessageType;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

/**
 * @description 登陆
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, RequestCallBack<ResultItem> {
    @InjectView(R.id.login_invite_code)
    protected CustomizeEditText inviteCode;//邀请码
    @InjectView(R.id.button_getcode)
    protected Button getCode;//获取验证码
    @InjectView(R.id.login_phone)
    protected CustomizeEditText phone;//手机
    @InjectView(R.id.login_code)
    protected CustomizeEditText code;//验证码
    /**
     * Seconds left before the code can be requested again; set to 60 on each request.
     */
    private int timeDsec;
    private Context mContext;
    /**
     * Set when the countdown reaches zero or the code request fails, which ends the chain of
     * ticks.
     */
    private boolean isStop;
    @SuppressLint("HandlerLeak")
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (!isStop) {
                        reduceTime();
                        updateClock();
                    }
                    // isStop is checked again because updateClock may have just set it.
                    if (!isStop) {
                        mHandle.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
            }
        }

    };

    public void reduceTime() {
        timeDsec--;
    }

    private void startTime() {
        mHandle.sendEmptyMessageDelayed(1, 1000);
    }

    private void updateClock() {
        // The chain stops at zero, so timeDsec does not go below 0 on this path.
        if (timeDsec == 0) {
            getCode.setEnabled(true);
            getCode.setText(R.string.getcode);
            isStop = true;
        } else {
            getCode.setText("(" + timeDsec + ")重新获取");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        mContext = this;
        initTitle("登陆");
    }

    @Override
    @OnClick({R.id.button_getcode, R.id.button_login, R.id.titleImb_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleImb_left:
                finish();
                break;
            case R.id.button_getcode:
                num = phone.getText().toString();
                if (!TextUtils.isEmpty(num)) {
                    boolean is = BeanUtils.isConform(this, phone.getText().toString());
                    if (is) {
                        // The countdown starts without waiting for the response; onError undoes it
                        // if the request fails.
                        customer_sendMSM(MessageType.GETCODE, num);
                        timeDsec = 60;
                        getCode.setEnabled(false);
                        // Clears any pending tick so a restart cannot run two chains at once,
                        // which would count down twice per second.
                        mHandle.removeMessages(1);
                        isStop = false;
                        startTime();
                    }
                } else {
                    showToast("请填写正确的手机号码");
                }

                break;
            case R.id.button_login:
                num = phone.getText().toString();
                if (TextUtils.isEmpty(num) || !BeanUtils.isConform(this, num)) {
                    showToast("请填写正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(code.getText().toString())) {
                    showToast("请填写验证码");
                    return;
                }

                // mCode is empty until a code request succeeds, and an empty typed code is
                // rejected above, so login cannot go ahead before a code arrives.
                if (code.getText().toString().equals(mCode)) {
                    customer_loginAPP(MessageType.LOGIN, num, mCode);
                } else {
                    showToast("验证码不正确");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Phone text read on the latest get-code or login click.
     */
    String num = "";
    private void customer_loginAPP(int what, String phone, String code) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("customer.name", phone);
        requestParams.put("customer.password", code);
        String _url = "http://203.0.113.1:8888/bmw/" + HttpRequestType.customer_loginAPP.getUrlPath();
        HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
    }

    /**
     * Code returned by the latest successful GETCODE response; each new response replaces the
     * previous one.
     */
    String mCode = "";

    private void customer_sendMSM(int what, String phone) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("customer.name", phone);
        String _url = "http://203.0.113.1:8888/bmw/" + HttpRequestType.customer_sendMSM.getUrlPath();
        HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
    }

    @Override
    public void onScuess(int what, ResultItem resultItem) {
        // what tells the two requests apart, using the value passed to CommunalRequest.
        switch (what) {
            case MessageType.LOGIN:
                if (resultItem.getIntValue("status") == 1) {
                    BeanUtils.saveUserMessage(resultItem);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast("登陆失败");
                }
                break;
            case MessageType.GETCODE:
                if (resultItem.getIntValue("status") == 1) {
                    mCode = resultItem.getString("data");
                } else {
                    showToast("获取验证码失败");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int what, String error) {
        if (what == MessageType.GETCODE) {
            // Stops the countdown and restores the button at once, so the user can request a code
            // again.
            mHandle.removeMessages(1);
            isStop = true;
            getCode.setEnabled(true);
            getCode.setText(R.string.getcode);
            showToast("获取验证码失败");
        } else if (what == MessageType.LOGIN) {
            showToast("登陆失败");
        }
    }

    @Override
    protected void onDestroy() {
        // Drops all pending ticks so the handler does not update the button after the activity is
        // destroyed.
        mHandle.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}

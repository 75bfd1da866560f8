/*
 * A small chooser screen that returns a text choice to the activity that started it. Clicking
 * either option copies that view's tag into text, returns it in the "text" extra with RESULT_OK,
 * and finishes the screen. A touch anywhere that reaches onTouchEvent also finishes with RESULT_OK
 * and returns the current text, which is still empty when nothing was chosen.
 */
package com.DrareLia.Activity.Groupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.drarelia.R;

public class ReplacementActivity extends BaseActivity {
    public static final int RTRESULT = 500;
    @InjectView(R.id.replacement)
    /** 置换 */
    protected TextView replacement;
    @InjectView(R.id.newcar)
    /** 新车 */
    protected TextView newcar;
    /**
     * Starts empty, and it is set only from a clicked option's tag.
     */
    private String text = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replacement);
        ButterKnife.inject(this);
    }

    /* 触摸页面时返回当前选择并关闭 */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The starting intent is reused as the result, so its extras go back to the caller along
        // with text.
        Intent intent = getIntent();
        intent.putExtra("text", text);
        setResult(RESULT_OK, intent);
        finish();
        return true;
    }

    @OnClick({R.id.replacement, R.id.newcar })
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.replacement:
            // The option views must carry a tag, or toString throws.
            text = view.getTag().toString();
            Intent intent1 = getIntent();
            intent1.putExtra("text", text);
            setResult(RESULT_OK, intent1);
            finish();
            break;
        case R.id.newcar:
            text = view.getTag().toString();
            Intent intent = getIntent();
            intent.putExtra("text", text);
            setResult(RESULT_OK, intent);
            finish();
            break;

        default:
            break;
        }

    }
}

package com.DrareLia.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The project's text field, laid out in its forms; it behaves as a plain EditText.
 */
public class CustomizeEditText extends EditText {

	public CustomizeEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

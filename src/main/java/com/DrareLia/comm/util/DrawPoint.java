/*
 * A custom View with both the code constructor and the XML-inflation constructor. onDraw only
 * delegates to View, so it draws just what View itself draws, such as its background.
 */
package com.DrareLia.comm.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DrawPoint extends View{
	
	Paint paint = new Paint();
	public DrawPoint(Context context) {
		super(context);
	}
	public DrawPoint(Context context,AttributeSet attributeSet) {
		super(context, attributeSet);
	}
	@Override
	@SuppressLint("ResourceAsColor")
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
	}
	
}

/*
 * A custom Android view that draws a rounded-rectangle button with a label and optional icons
 * before and after it, and swaps between a normal and a pressed look while it is touched. The
 * constructor reads the normal and pressed styling from XML attributes and fills in defaults.
 * Measuring sizes the view from padding, text width and icon widths. Touch events go through a
 * GestureDetector: a down switches the current colors and icons to the pressed set, a single tap
 * calls the click listener, and an up or cancel restores the normal set. onDraw paints whatever
 * the current set holds.
 */
package com.DrareLia.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;

import com.DrareLia.drarelia.R;

public class UIButton extends View implements OnGestureListener {
	private Paint paint = new Paint();
	private RectF rectF = new RectF();
	private GestureDetector mGestureDetector = new GestureDetector(this);
	private OnClickListener onClickListener;
	
	/**
	 * Scaled icon bitmaps, decoded from their resource ids once and cached by the getters below;
	 * the pressed ones fall back to the normal ones when no pressed id is set.
	 */
	private Bitmap drawableNormalLeftBitmap;
	private Bitmap drawablePressedLeftBitmap;
	private Bitmap drawableNormalRightBitmap;
	private Bitmap drawablePressedRightBitmap;
	
	private String text;
	private int textSize;
	private int textNormalColor;
	private int textPressedColor;
	private int backgroundNormalColor;
	private int backgroundPressedColor;
	private int drawableNormalLeft;
	private int drawablePressedLeft;
	private int drawableLeftPadding;
	private int drawableLeftHeight;
	private int drawableNormalRight;
	private int drawablePressedRight;
	private int drawableRightPadding;
	private int drawableRightHeight;
	private int padding;
	private int paddingLeft;
	private int paddingTop;
	private int paddingRight;
	private int paddingBottom;
	private int cornerRadius;
	private int border;
	private int borderNormalColor;
	private int borderPressedColor;

	/**
	 * The colors and icons in effect now; the touch handlers point these at either the normal or
	 * the pressed values, and onDraw only reads these.
	 */
	private int textColor;
	private int backgroundColor;
	private int borderColor;
	private Bitmap drawableLeftBitmap;
	private Bitmap drawableRightBitmap;
	
	public UIButton(Context context) {
		this(context, null);
	}

	public UIButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.uibutton);
		text 						= array.getString(R.styleable.uibutton_text);
		// A missing text attribute becomes an empty string, so text measuring and drawing always
		// get a non-null value here.
		text 						= null == text ? "" : text.trim();
		// The 14dp default goes through dip2px; at density 2.0 that is (int)(14 × 2.0 + 0.5) = 28
		// px.
		textSize 					= (int) array.getDimension(R.styleable.uibutton_textSize, dip2px(getContext(), 14));
		// A color of 0 counts as unset. The attribute is then read as a resource id, and a default
		// applies if that is also 0, so a fully transparent color cannot be chosen this way;
		// pressed colors fall back to the normal ones.
		textNormalColor				= array.getColor(R.styleable.uibutton_textNormalColor, 0);
		if (0 == textNormalColor)
			textNormalColor			= array.getResourceId(R.styleable.uibutton_textNormalColor, 0);
		if (0 == textNormalColor)
			textNormalColor		    = 0xFF1E1E1E;
		textPressedColor			= array.getColor(R.styleable.uibutton_textPressedColor, 0);
		if (0 == textPressedColor)
			textPressedColor		= array.getResourceId(R.styleable.uibutton_textPressedColor, 0);
		if (0 == textPressedColor)
			textPressedColor		= textNormalColor;
		backgroundNormalColor 		= array.getColor(R.styleable.uibutton_backgroundNormalColor, 0);
		if (0 == backgroundNormalColor) 
			backgroundNormalColor	= array.getResourceId(R.styleable.uibutton_backgroundNormalColor, 0);
		if (0 == backgroundNormalColor) 
			backgroundNormalColor 	= 0x00FFFFFF;
		backgroundPressedColor		= array.getColor(R.styleable.uibutton_backgroundPressedColor, 0);
		if (0 == backgroundPressedColor) 
			backgroundPressedColor	= array.getResourceId(R.styleable.uibutton_backgroundPressedColor, 0);
		if (0 == backgroundPressedColor)
			backgroundPressedColor	= backgroundNormalColor;
		drawableNormalLeft 			= array.getResourceId(R.styleable.uibutton_drawableNormalLeft, 0);
		drawablePressedLeft 		= array.getResourceId(R.styleable.uibutton_drawablePressedLeft, 0);
		drawableLeftPadding 		= (int) array.getDimension(R.styleable.uibutton_drawableLeftPadding, dip2px(getContext(), 2));
		drawableLeftHeight 			= (int) array.getDimension(R.styleable.uibutton_drawableLeftHeight, 0);
		drawableNormalRight 		= array.getResourceId(R.styleable.uibutton_drawableNormalRight, 0);
		drawablePressedRight 		= array.getResourceId(R.styleable.uibutton_drawablePressedRight, 0);
		drawableRightPadding 		= (int) array.getDimension(R.styleable.uibutton_drawableRightPadding, dip2px(getContext(), 2));
		drawableRightHeight 		= (int) array.getDimension(R.styleable.uibutton_drawableRightHeight, 0);
		padding 					= (int) array.getDimension(R.styleable.uibutton_padding, 0);
		// Each side takes the shared padding unless it is given itself.
		paddingLeft 				= (int) array.getDimension(R.styleable.uibutton_paddingLeft, padding); 
		paddingTop 					= (int) array.getDimension(R.styleable.uibutton_paddingTop, padding);
		paddingRight 				= (int) array.getDimension(R.styleable.uibutton_paddingRight, padding);
		paddingBottom 				= (int) array.getDimension(R.styleable.uibutton_paddingBottom, padding);
		// A side whose padding is still 0 gets 10dp horizontally or 6dp vertically, so zero
		// padding cannot be set.
		paddingLeft 				= 0 == paddingLeft ? dip2px(getContext(), 10) : paddingLeft;
		paddingTop 					= 0 == paddingTop ? dip2px(getContext(), 6) : paddingTop;
		paddingRight 				= 0 == paddingRight ? dip2px(getContext(), 10) : paddingRight;
		paddingBottom 				= 0 == paddingBottom ? dip2px(getContext(), 6) : paddingBottom;
		cornerRadius 				= (int) array.getDimension(R.styleable.uibutton_cornerRadius, dip2px(getContext(), 4));
		border 						= (int) array.getDimension(R.styleable.uibutton_border, 1);
		
		borderNormalColor			= array.getColor(R.styleable.uibutton_borderNormalColor, 0);
		if (0 == borderNormalColor) 
			borderNormalColor		= array.getResourceId(R.styleable.uibutton_borderNormalColor, 0);
		if (0 == borderNormalColor) 
			borderNormalColor		= 0xFFCCCCCC;
		borderPressedColor			= array.getColor(R.styleable.uibutton_borderPressedColor, 0);
		if (0 == borderPressedColor) 
			borderPressedColor		= array.getResourceId(R.styleable.uibutton_borderPressedColor, 0);
		if (0 == borderPressedColor)
			borderPressedColor 		= borderNormalColor;

		textColor 					= textNormalColor;
		backgroundColor				= backgroundNormalColor;
		borderColor					= borderNormalColor;
		// Both normal icons are decoded here, so the current-icon fields hold bitmaps before the
		// first draw; the pressed getters copy these cached fields when no pressed id is set.
		drawableLeftBitmap			= getDrawableNormalLeftBitmap();
		drawableRightBitmap			= getDrawableNormalRightBitmap();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
	}

	/**
	 * EXACTLY takes the parent's size. AT_MOST clamps the content size to it, for example a
	 * content width of 120 under a limit of 100 gives 100. UNSPECIFIED uses the content size as
	 * is.
	 */
	private int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY) 
			result = specSize;
		else {
			result = getDefaultWidth();
			if (specMode == MeasureSpec.AT_MOST) 
				result = Math.min(result, specSize);
		}
		return result;
	}

	private int measureHeight(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY) 
			result = specSize;
		else {
			result = getDefaultHeight();
			if (specMode == MeasureSpec.AT_MOST) 
				result = Math.min(result, specSize);
		}
		return result;
	}
	
	/**
	 * Content width is padding plus text width, plus each icon's width and gap when that icon's
	 * normal resource id is set.
	 */
	private int getDefaultWidth() {
		int defaultWidth = 0;
		defaultWidth += paddingLeft;
		defaultWidth += paddingRight;
		if (0 != drawableNormalLeft) {
			Bitmap bitmap = getDrawableNormalLeftBitmap();
			defaultWidth += bitmap.getWidth();
			defaultWidth += drawableLeftPadding;
		}
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
		int txtWidth = (int) paint.measureText(text);
		defaultWidth += txtWidth;
		if (0 != drawableNormalRight) {
			Bitmap bitmap = getDrawableNormalRightBitmap();
			defaultWidth += bitmap.getWidth();
			defaultWidth += drawableRightPadding;
		}
		return defaultWidth;
	}
	
	/**
	 * Content height covers only padding and the text's bottom-minus-ascent span; icon heights are
	 * not counted.
	 */
	private int getDefaultHeight() {
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        FontMetricsInt fontMetrics = paint.getFontMetricsInt();
    	int txtHeight = fontMetrics.bottom - fontMetrics.ascent;
		int defaultHeight = 0;
		defaultHeight += paddingTop;
		defaultHeight += txtHeight;
		defaultHeight += paddingBottom;
		return defaultHeight;
	}
	
	@Override
    protected void onDraw(Canvas canvas) {         
		super.onDraw(canvas);
        drawBackgroundAndBorder(canvas);
        drawDrawableAndText(canvas);
    }
	
	private void drawBackgroundAndBorder(Canvas canvas) {
		// The rectangle is inset one pixel from each edge of the view; the same rectangle serves
		// the fill and the border stroke.
		rectF.left = 1; rectF.top = 1; 
		rectF.bottom = getHeight() - 1; rectF.right = getWidth() - 1;
        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rectF, cornerRadius,cornerRadius, paint);
        // With a border of 0 only the fill is drawn.
        if (0 != border) {
	        paint.setColor(borderColor);
			paint.setStyle(Paint.Style.STROKE);
	        paint.setStrokeWidth(border);
	        canvas.drawRoundRect(rectF, cornerRadius,cornerRadius, paint);
        }
	}

	/**
	 * Icons and text are laid out as one row centred horizontally, each icon centred vertically on
	 * its own.
	 */
	private void drawDrawableAndText(Canvas canvas) {
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
		int usedTotelWidth = 0;
		if (null != drawableLeftBitmap) {
			usedTotelWidth += drawableLeftBitmap.getWidth();
			usedTotelWidth += drawableLeftPadding;
		}
		int txtWidth = (int) paint.measureText(text);
		usedTotelWidth += txtWidth;
		if (null != drawableRightBitmap) {
			usedTotelWidth += drawableRightBitmap.getWidth();
			usedTotelWidth += drawableRightPadding;
		}

		// For example, a width of 200 and a row of 120 give a start of 100 − 60 + 1 = 41.
		int left = getWidth() / 2 - usedTotelWidth / 2 + 1;
		if (null != drawableLeftBitmap) {
			canvas.drawBitmap(drawableLeftBitmap, left, getHeight() / 2 - drawableLeftBitmap.getHeight() / 2, null);
			left += drawableLeftBitmap.getWidth();
			left += drawableLeftPadding;
		}

        paint.setColor(textColor);
        FontMetricsInt fontMetrics = paint.getFontMetricsInt();
    	int txtHeight = fontMetrics.bottom - fontMetrics.ascent;
        // The baseline centres the bottom-minus-ascent span. For a height of 60 with ascent −33
        // and bottom 9 the span is 42, so the baseline is (60 − 42) / 2 + 33 = 42.
        canvas.drawText(text, left, (getHeight() - txtHeight) / 2 - fontMetrics.ascent, paint);

		left += txtWidth;
		if (null != drawableRightBitmap) {
			left += drawableRightPadding;
			canvas.drawBitmap(drawableRightBitmap, left, getHeight() / 2 - drawableRightBitmap.getHeight() / 2, null);
		}
	}
	
	/**
	 * Decodes and scales the resource only on the first call, then returns the cached bitmap. With
	 * no explicit height the icon is 0.7 of the text's bottom-minus-ascent span, for example
	 * (int)(42 × 0.7) = 29 px.
	 */
	private Bitmap getDrawableNormalLeftBitmap() {
		Bitmap bitmap = null;
		if (null != drawableNormalLeftBitmap)
			bitmap = drawableNormalLeftBitmap;
		else {
			int height = drawableLeftHeight;
			if (0 == height) {
		        paint.setTextSize(textSize);
		        paint.setStyle(Paint.Style.FILL);
		        FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		    	height = (int) ((fontMetrics.bottom - fontMetrics.ascent) * 0.7);
			}
			bitmap = resizeBitmap_height(BitmapFactory.decodeResource(getResources(), drawableNormalLeft), height);
			drawableNormalLeftBitmap = bitmap;
		}
		return bitmap;
	}
	
	/**
	 * With no pressed id, this caches and returns the normal bitmap field as it stands, so it
	 * depends on the normal getter having run first, which the constructor does.
	 */
	private Bitmap getDrawablePressedLeftBitmap() {
		Bitmap bitmap = null;
		if (null != drawablePressedLeftBitmap)
			bitmap = drawablePressedLeftBitmap;
		else if (0 == drawablePressedLeft) {
			drawablePressedLeftBitmap = drawableNormalLeftBitmap;
			bitmap = drawablePressedLeftBitmap;
		}
		else {
			int height = drawableLeftHeight;
			if (0 == height) {
		        paint.setTextSize(textSize);
		        paint.setStyle(Paint.Style.FILL);
		        FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		    	height = (int) ((fontMetrics.bottom - fontMetrics.ascent) * 0.7);
			}
			bitmap = resizeBitmap_height(BitmapFactory.decodeResource(getResources(), drawablePressedLeft), height);
			drawablePressedLeftBitmap = bitmap;
		}
		return bitmap;
	}
	
	private Bitmap getDrawableNormalRightBitmap() {
		Bitmap bitmap = null;
		if (null != drawableNormalRightBitmap)
			bitmap = drawableNormalRightBitmap;
		else {
			int height = drawableRightHeight;
			if (0 == height) {
		        paint.setTextSize(textSize);
		        paint.setStyle(Paint.Style.FILL);
		        FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		    	height = (int) ((fontMetrics.bottom - fontMetrics.ascent) * 0.7);
			}
			bitmap = resizeBitmap_height(BitmapFactory.decodeResource(getResources(), drawableNormalRight), height);
			drawableNormalRightBitmap = bitmap;
		}
		return bitmap;
	}
	
	private Bitmap getDrawablePressedRightBitmap() {
		Bitmap bitmap = null;
		if (null != drawablePressedRightBitmap)
			bitmap = drawablePressedRightBitmap;
		else if (0 == drawablePressedRight) {
			drawablePressedRightBitmap = drawableNormalRightBitmap;
			bitmap = drawablePressedRightBitmap;
		}
		else {
			int height = drawableRightHeight;
			if (0 == height) {
		        paint.setTextSize(textSize);
		        paint.setStyle(Paint.Style.FILL);
		        FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		    	height = (int) ((fontMetrics.bottom - fontMetrics.ascent) * 0.7);
			}
			bitmap = resizeBitmap_height(BitmapFactory.decodeResource(getResources(), drawablePressedRight), height);
			drawablePressedRightBitmap = bitmap;
		}
		return bitmap;
	}
	
	/**
	 * Scales by the same factor on both axes so the result is h pixels tall and keeps its aspect
	 * ratio. A 64×64 source with h = 29 gets a scale of about 0.453 and comes out about 29×29. A
	 * null bitmap gives null.
	 */
	public static Bitmap resizeBitmap_height(Bitmap bitmap, int h) {
		if (null != bitmap) {
		    int width = bitmap.getWidth();
		    int height = bitmap.getHeight();
		    float scale 	= (float) h / (float) height;
		    Matrix matrix = new Matrix();
		    matrix.postScale(scale, scale); 
		    return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		} else {
		    return null;
		}
	}
	
	/**
	 * 根据手机的分辨率从 dip 的单位 转成为 像素
	 */  
	public static int dip2px(Context context, float dpValue) {  
	    // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating.
	    final float scale = context.getResources().getDisplayMetrics().density;  
	    return (int) (dpValue * scale + 0.5f);  
	}  

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees the event first, so on a tap onSingleTapUp has already run the click
		// listener before the normal look is restored below. Exceptions are printed and swallowed.
		try {
			mGestureDetector.onTouchEvent(event);
			// Releasing or cancelling the touch restores the normal look whether or not the detector
			// counted it as a tap.
			if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) 
				upEventHandler((int) event.getX(), (int) event.getY());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning true for every event keeps the whole gesture coming to this view, which the
		// detector needs to see the matching up.
		return true;
	}
	
	@Override
	public boolean onDown(MotionEvent motionEvent) {
		// onDown must return true for the detector to go on and report the tap.
		downEventHandler();
		return true;
	}

	@Override
	public boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float paramFloat1, float paramFloat2) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent motionEvent) {
		return;
	}

	@Override
	public boolean onScroll(MotionEvent motionEvent1, MotionEvent motionEvent2, float paramFloat1, float paramFloat2) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent motionEvent) {
		return;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent motionEvent) {
		// Fires once per completed single tap; flings, scrolls and long presses do nothing.
		clickEventHandler();
		return true;
	}
	
	private void downEventHandler() {
		textColor				= textPressedColor;
		backgroundColor			= backgroundPressedColor;
		borderColor				= borderPressedColor;		
		// The pressed getters reuse the normal bitmaps when no pressed drawables are set.
		drawableLeftBitmap	 	= getDrawablePressedLeftBitmap();
		drawableRightBitmap		= getDrawablePressedRightBitmap();
		invalidateView();
	}
	
	private void upEventHandler(int x, int y) {
		textColor				= textNormalColor;
		backgroundColor			= backgroundNormalColor;
		borderColor				= borderNormalColor;
		drawableLeftBitmap	 	= getDrawableNormalLeftBitmap();
		drawableRightBitmap		= getDrawableNormalRightBitmap();
		invalidateView();
	}
	
	/**
	 * Clicks go to the listener stored here, which replaces the base View listener, so the base
	 * class never fires its own.
	 */
	private void clickEventHandler() {
		if (null != onClickListener)
			onClickListener.onClick(this);
	}
	
	@Override
	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}
	
	public void setText(String value) {
		text = value;
		// Layout is requested because the measured width depends on the text.
		requestLayout();
		invalidateView();
	}
	
	public void setTextColor(int color) {
		// Only the normal color changes, shown at once unless the button is held down.
		if (textColor == textNormalColor)
			textColor = color;
		textNormalColor = color;
		invalidateView();
	}
	
	public void setTextSize(int size) {
		// Only the field changes; the new size shows on the next measure or draw.
		textSize = size;
	}
	
	private void invalidateView() {
		// invalidate is called directly on the main thread and postInvalidate from any other
		// thread, so the setters can be called from either.
		if (Looper.getMainLooper() == Looper.myLooper()) 
			invalidate(); 
		else 
			postInvalidate();
	}
}

/*
 * Setters that a loading layout implements to change its pull, release, refreshing and
 * last-updated texts, its loading drawable and its typeface.
 */
package com.DrareLia.View.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public abstract interface ILoadingLayout
{
     public abstract void setLastUpdatedLabel(CharSequence paramCharSequence);

     public abstract void setLoadingDrawable(Drawable paramDrawable);

     public abstract void setPullLabel(CharSequence paramCharSequence);

     public abstract void setRefreshingLabel(CharSequence paramCharSequence);

     public abstract void setReleaseLabel(CharSequence paramCharSequence);

     public abstract void setTextTypeface(Typeface typeface);
}

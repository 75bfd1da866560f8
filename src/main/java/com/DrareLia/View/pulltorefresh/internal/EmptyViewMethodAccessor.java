/*
 * Two setters that each take the view to use as the empty view.
 */
package com.DrareLia.View.pulltorefresh.internal;

import android.view.View;

public abstract interface EmptyViewMethodAccessor
{
    public abstract void setEmptyView(View paramView);

    public abstract void setEmptyViewInternal(View paramView);
}

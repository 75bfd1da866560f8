/*
 * Binds the cosmetology screen's views into its fields and its click handler, then unbinds them.
 * inject looks up each view by id in source, casts it to the field's type and assigns it. The
 * three clickable areas all forward to the same target.onClick, which tells them apart by view id.
 * reset clears the fields but does not remove the click listeners.
 */
package com.DrareLia.Activity.Cosmetology;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.View.MRefreshListView;
import com.DrareLia.drarelia.R;

public class CosmetologyActivity$$ViewInjector<T extends CosmetologyActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    View listView = (View)finder.findRequiredView(source, R.id.refresh_list, "field 'mListView'");
    target.mListView = ((MRefreshListView)finder.castView(listView, R.id.refresh_list, "field 'mListView'"));
    View bottomView = (View)finder.findRequiredView(source, R.id.bottom_Loc, "field 'bottom'");
    target.bottom = ((RelativeLayout)finder.castView(bottomView, R.id.bottom_Loc, "field 'bottom'"));
    // The three click bindings share one handler through debouncing listeners, which drop rapid
    // repeated clicks before they reach onClick.
    View locView = (View)finder.findRequiredView(source, R.id.ly_no1, "method 'onClick'");
    locView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    View sortView = (View)finder.findRequiredView(source, R.id.ly_no3, "method 'onClick'");
    sortView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    View refreshLocView = (View)finder.findRequiredView(source, R.id.refreshLoc, "method 'onClick'");
    refreshLocView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    // Array order fixes the index the activity uses: 0 is the region filter, 1 is the sort filter,
    // and 2 is the current address and its refresh icon. refreshLoc is looked up again here, so it
    // is both a click target and mImageView[2].
    target.mTextView = ButterKnife.Finder.arrayOf(new TextView[]{(TextView)finder.findRequiredView(source, R.id.tv_all, "field 'mTextView'"), (TextView)finder.findRequiredView(source, R.id.tv_sort, "field 'mTextView'"), (TextView)finder.findRequiredView(source, R.id.addr, "field 'mTextView'")});
    target.mImageView = ButterKnife.Finder.arrayOf(new ImageView[]{(ImageView)finder.findRequiredView(source, R.id.iv_all, "field 'mImageView'"), (ImageView)finder.findRequiredView(source, R.id.iv_sort, "field 'mImageView'"), (ImageView)finder.findRequiredView(source, R.id.refreshLoc, "field 'mImageView'")});
  }
  
  @Override
  public void reset(T target)
  {
    target.mListView = null;
    target.bottom = null;
    target.mTextView = null;
    target.mImageView = null;
  }
}

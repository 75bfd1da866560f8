/*
 * Binds FindWebActivity's views: inject looks up web, Image_praise and Text_praise and casts them
 * into the web, iv and tv fields. It routes clicks on linear1, linear2 and linear3 to the
 * activity's single onClick through debouncing listeners, so onClick tells them apart by view id.
 * reset nulls the three fields; the click views are never stored.
 */
package com.DrareLia.Activity.Find;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.drarelia.R;

public class FindWebActivity$$ViewInjector<T extends FindWebActivity> implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = ((WebView)finder.castView(view, R.id.web, "field 'web'"));
    view = (View)finder.findRequiredView(source, R.id.Image_praise, "field 'iv'");
    target.iv = ((ImageView)finder.castView(view, R.id.Image_praise, "field 'iv'"));
    view = (View)finder.findRequiredView(source, R.id.Text_praise, "field 'tv'");
    target.tv = ((TextView)finder.castView(view, R.id.Text_praise, "field 'tv'"));
    // Each lookup uses findRequiredView, so a layout lacking any of these ids fails during inject
    // rather than later.
    view = (View)finder.findRequiredView(source, R.id.linear1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.linear2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.linear3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void reset(T target)
  {
    target.web = null;
    target.iv = null;
    target.tv = null;
  }
}

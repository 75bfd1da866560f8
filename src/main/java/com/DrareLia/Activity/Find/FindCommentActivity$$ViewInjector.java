/*
 * Binds the comment screen's views for FindCommentActivity: inject looks up the edit and
 * refresh_list views in source and casts them into the activity's edit and listView fields. It
 * also routes clicks on publish to the activity's onClick through a debouncing listener, and reset
 * nulls the two fields again.
 */
package com.DrareLia.Activity.Find;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.View.MRefreshListView;
import com.DrareLia.drarelia.R;

public class FindCommentActivity$$ViewInjector<T extends FindCommentActivity> implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = ((CustomizeEditText)finder.castView(view, R.id.edit, "field 'edit'"));
    view = (View)finder.findRequiredView(source, R.id.refresh_list, "field 'listView'");
    target.listView = ((MRefreshListView)finder.castView(view, R.id.refresh_list, "field 'listView'"));
    // The publish view only gets a listener and is never stored in a field, so reset has nothing
    // to clear for it.
    view = (View)finder.findRequiredView(source, R.id.publish, "method 'onClick'");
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
    target.edit = null;
    target.listView = null;
  }
}

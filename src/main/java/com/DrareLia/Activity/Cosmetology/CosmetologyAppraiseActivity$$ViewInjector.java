/*
 * Binds and unbinds the review screen's list: inject finds the required refresh_list view in
 * source and casts it into mListView, and reset sets that field back to null.
 */
package com.DrareLia.Activity.Cosmetology;

import android.view.View;

import butterknife.ButterKnife;

import com.DrareLia.View.MRefreshListView;
import com.DrareLia.drarelia.R;

public class CosmetologyAppraiseActivity$$ViewInjector<T extends CosmetologyAppraiseActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    View listView = (View)finder.findRequiredView(source, R.id.refresh_list, "field 'mListView'");
    target.mListView = ((MRefreshListView)finder.castView(listView, R.id.refresh_list, "field 'mListView'"));
  }
  
  @Override
  public void reset(T target)
  {
    target.mListView = null;
  }
}

/*
 * Binds the order-detail screen's views into the activity's fields and routes their clicks. inject
 * looks up each required view by id in the source and casts it into the target field. Clicks on
 * the call row and on both action buttons go to target.onClicks through debouncing listeners. The
 * two buttons are looked up a second time to fill mButtons, and reset clears the four view fields.
 */
package com.DrareLia.Activity.Mine;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.View.MyListView;
import com.DrareLia.drarelia.R;

public class MaintainOrderDetailsActivity$$ViewInjector<T extends MaintainOrderDetailsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error message, since a required lookup throws
    // when the layout lacks the id; the layout must therefore contain every id bound here.
    view = finder.findRequiredView(source, R.id.maintainItems, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.maintainItems, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.callRelative, "field 'relativeLayout' and method 'onClicks'");
    target.relativeLayout = finder.castView(view, R.id.callRelative, "field 'relativeLayout'");
    // The activity's setView may later replace this listener on the call row with its own dialing
    // listener when a garage phone number is present.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_maintain_button1, "method 'onClicks'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_maintain_button2, "method 'onClicks'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClicks(p0);
        }
      });
    // The array order sets the indexes the activity writes to: 0 is the car name, 7 the state
    // label, 8 the price and 11 the phone.
    target.mTextViews = ButterKnife.Finder.arrayOf(finder.<TextView>findRequiredView(source, R.id.carName, "field 'mTextViews'"), finder.<TextView>findRequiredView(source, R.id.carNumber, "field 'mTextViews'"), finder.<TextView>findRequiredView(source, R.id.mileage, "field 'mTextViews'"), finder.<TextView>findRequiredView(source, R.id.maintaintime, "field 'mTextViews'"), finder.<TextView>findRequiredView(source, R.id.storeName, "field 'mTextViews'"), finder.<TextView>findRequiredView(source, R.id.stroeAddrs, "field 'mTextViews'"), finder.<TextView>findRequiredView(source, R.id.orderNumber, "field 'mTextViews'"), finder.<TextView>findRequiredView(source, R.id.orderState, "field 'mTextViews'"), finder.<TextView>findRequiredView(source, R.id.orderPrice, "field 'mTextViews'"), finder.<TextView>findRequiredView(source, R.id.orderTime, "field 'mTextViews'"), finder.<TextView>findRequiredView(source, R.id.personName, "field 'mTextViews'"), finder.<TextView>findRequiredView(source, R.id.phone, "field 'mTextViews'"));
    target.mButtons = ButterKnife.Finder.arrayOf(finder.<Button>findRequiredView(source, R.id.id_maintain_button1, "field 'mButtons'"), finder.<Button>findRequiredView(source, R.id.id_maintain_button2, "field 'mButtons'"));
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay attached to the views.
   */
  @Override public void reset(T target) {
    target.mListView = null;
    target.relativeLayout = null;
    target.mTextViews = null;
    target.mButtons = null;
  }
}

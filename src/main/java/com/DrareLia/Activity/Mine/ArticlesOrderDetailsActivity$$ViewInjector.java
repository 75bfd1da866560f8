/*
 * Binds the fields of ArticlesOrderDetailsActivity to views. inject looks up each required view in
 * source by id and casts it into the matching field of target. The four clickable ids each get a
 * DebouncingOnClickListener that forwards to target.onClick, which then tells them apart by view
 * id. The buttons array is built in a fixed order, and the activity relies on that order. reset
 * nulls the bound fields again but leaves the click listeners on the views.
 */
package com.DrareLia.Activity.Mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.View.MyListView;
import com.DrareLia.drarelia.R;

/**
 * T is bounded by the activity type, so a subclass can reuse these bindings through the fields it
 * inherits.
 */
public class ArticlesOrderDetailsActivity$$ViewInjector<T extends com.DrareLia.Activity.Mine.ArticlesOrderDetailsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout and puts the quoted
    // description into its message, so every id here must exist in the activity's layout. castView
    // converts the view to the field's declared type, such as MyListView or TextView.
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.postagePrice, "field 'postagePriceText'");
    target.postagePriceText = finder.castView(view, R.id.postagePrice, "field 'postagePriceText'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneText'");
    target.phoneText = finder.castView(view, R.id.phone, "field 'phoneText'");
    view = finder.findRequiredView(source, R.id.price, "field 'priceText'");
    target.priceText = finder.castView(view, R.id.price, "field 'priceText'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.state, "field 'stateText'");
    target.stateText = finder.castView(view, R.id.state, "field 'stateText'");
    view = finder.findRequiredView(source, R.id.addrs, "field 'addrsText'");
    target.addrsText = finder.castView(view, R.id.addrs, "field 'addrsText'");
    view = finder.findRequiredView(source, R.id.sendStyle, "field 'sendStyleText'");
    target.sendStyleText = finder.castView(view, R.id.sendStyle, "field 'sendStyleText'");
    view = finder.findRequiredView(source, R.id.orderNum, "field 'orderNumText'");
    target.orderNumText = finder.castView(view, R.id.orderNum, "field 'orderNumText'");
    view = finder.findRequiredView(source, R.id.manName, "field 'manNameText'");
    target.manNameText = finder.castView(view, R.id.manName, "field 'manNameText'");
    // Four ids share one target method; the debouncing listener drops rapid repeat clicks before
    // calling onClick, which branches on v.getId().
    view = finder.findRequiredView(source, R.id.callApp, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.callStore, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_articles_button2, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_articles_button1, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Index 0 is id_articles_button2 and index 1 is id_articles_button1, matching the @InjectViews
    // order. setView treats index 0 as the delete button and index 1 as the state-driven action
    // button. These two views are looked up again here even though they were already found for
    // their click listeners.
    target.buttons = ButterKnife.Finder.arrayOf(
        finder.<Button>findRequiredView(source, R.id.id_articles_button2, "field 'buttons'"), 
        finder.<Button>findRequiredView(source, R.id.id_articles_button1, "field 'buttons'"));
  }

  /**
   * Nulls every bound field so the views can be released; any read of these fields after this
   * returns null.
   */
  @Override public void reset(T target) {
    target.mListView = null;
    target.postagePriceText = null;
    target.phoneText = null;
    target.priceText = null;
    target.textView = null;
    target.stateText = null;
    target.addrsText = null;
    target.sendStyleText = null;
    target.orderNumText = null;
    target.manNameText = null;
    target.buttons = null;
  }
}

/*
 * Binds the views of the used-car detail screen to the activity's fields and sends their clicks to
 * its onClick method, as the ButterKnife injector for OldCarDetailsActivity. inject looks up each
 * id in source through the Finder. It then either casts the view into the matching field or
 * gathers several ids into one array field, and some views also get a debouncing listener that
 * forwards to target.onClick. reset nulls every field that inject assigned. The activity's code
 * reads the array fields by position, so the order in which each array is built here fixes those
 * positions.
 */
package com.DrareLia.Activity.oldCar;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.View.MyAdGallery;
import com.DrareLia.View.RoundImageView;
import com.DrareLia.drarelia.R;

public class OldCarDetailsActivity$$ViewInjector<T extends OldCarDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is not in source, so every id listed here must exist in the
   * inflated layout. The quoted description strings only feed that error message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seeMoreImage, "field 'seeMoreImage'");
    target.seeMoreImage = finder.castView(view, R.id.seeMoreImage, "field 'seeMoreImage'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'mScrollview'");
    target.mScrollview = finder.castView(view, R.id.scrollview, "field 'mScrollview'");
    view = finder.findRequiredView(source, R.id.instructions, "field 'instructions'");
    target.instructions = finder.castView(view, R.id.instructions, "field 'instructions'");
    view = finder.findRequiredView(source, R.id.seeMoreText, "field 'seeMore'");
    target.seeMore = finder.castView(view, R.id.seeMoreText, "field 'seeMore'");
    // messageMore is stored in a field and also gets a click listener, so one lookup serves both
    // uses. The description names both uses for the error text.
    view = finder.findRequiredView(source, R.id.messageMore, "field 'messageMore' and method 'onClick'");
    target.messageMore = finder.castView(view, R.id.messageMore, "field 'messageMore'");
    // The debouncing listener filters out rapid repeat clicks before it calls target.onClick,
    // which then branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.headerImage, "field 'headerIamge'");
    target.headerIamge = finder.castView(view, R.id.headerImage, "field 'headerIamge'");
    view = finder.findRequiredView(source, R.id.islick, "field 'islick'");
    target.islick = finder.castView(view, R.id.islick, "field 'islick'");
    view = finder.findRequiredView(source, R.id.gallery, "field 'MyAdGallery'");
    target.MyAdGallery = finder.castView(view, R.id.gallery, "field 'MyAdGallery'");
    // R.id.seeMore is a different view from R.id.seeMoreText, which fills the seeMore field. Only
    // this view gets a click listener; it is not stored in any field.
    view = finder.findRequiredView(source, R.id.seeMore, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.moreAndmore, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.colletion, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.call, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // goStoreImage gets a click listener here and is also placed in sellerImageViews below, so the
    // same view is looked up twice.
    view = finder.findRequiredView(source, R.id.goStoreImage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toStore, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Array order sets the indices the activity uses: configurationMessages[0] is messageText1 and
    // configurationMessages[4] is messageText5.
    target.configurationMessages = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.messageText1, "field 'configurationMessages'"), 
        finder.<TextView>findRequiredView(source, R.id.messageText2, "field 'configurationMessages'"), 
        finder.<TextView>findRequiredView(source, R.id.messageText3, "field 'configurationMessages'"), 
        finder.<TextView>findRequiredView(source, R.id.messageText4, "field 'configurationMessages'"), 
        finder.<TextView>findRequiredView(source, R.id.messageText5, "field 'configurationMessages'")
    );
    // setView writes these by position: index 0 is the car name, 1 the price, 3 the send time and
    // 4 the reference price.
    target.carMessages = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.carName, "field 'carMessages'"), 
        finder.<TextView>findRequiredView(source, R.id.carPrice, "field 'carMessages'"), 
        finder.<TextView>findRequiredView(source, R.id.isText, "field 'carMessages'"), 
        finder.<TextView>findRequiredView(source, R.id.sendTime, "field 'carMessages'"), 
        finder.<TextView>findRequiredView(source, R.id.referencePrice, "field 'carMessages'")
    );
    // serverImageViews[k] pairs with serverTextViews[k]; both arrays hold four views, one pair per
    // service flag in setView.
    target.serverImageViews = ButterKnife.Finder.arrayOf(
        finder.<ImageView>findRequiredView(source, R.id.image1, "field 'serverImageViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.image2, "field 'serverImageViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.image3, "field 'serverImageViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.image4, "field 'serverImageViews'")
    );
    target.serverTextViews = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.text1, "field 'serverTextViews'"), 
        finder.<TextView>findRequiredView(source, R.id.text2, "field 'serverTextViews'"), 
        finder.<TextView>findRequiredView(source, R.id.text3, "field 'serverTextViews'"), 
        finder.<TextView>findRequiredView(source, R.id.text4, "field 'serverTextViews'")
    );
    target.sellerTextViews = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.sellName, "field 'sellerTextViews'"), 
        finder.<TextView>findRequiredView(source, R.id.isStore, "field 'sellerTextViews'"), 
        finder.<TextView>findRequiredView(source, R.id.sellAddrs, "field 'sellerTextViews'")
    );
    // Index 0 is sellImage and index 1 is goStoreImage; setView shows or hides both together
    // depending on the seller type.
    target.sellerImageViews = ButterKnife.Finder.arrayOf(
        finder.<ImageView>findRequiredView(source, R.id.sellImage, "field 'sellerImageViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.goStoreImage, "field 'sellerImageViews'")
    );
    target.sellerMessages = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.seller, "field 'sellerMessages'"), 
        finder.<TextView>findRequiredView(source, R.id.sellerAddrs, "field 'sellerMessages'")
    );
  }

  /**
   * reset nulls the same sixteen fields that inject assigned, which drops the view references. The
   * click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.seeMoreImage = null;
    target.mScrollview = null;
    target.instructions = null;
    target.seeMore = null;
    target.messageMore = null;
    target.mListView = null;
    target.headerIamge = null;
    target.islick = null;
    target.MyAdGallery = null;
    target.configurationMessages = null;
    target.carMessages = null;
    target.serverImageViews = null;
    target.serverTextViews = null;
    target.sellerTextViews = null;
    target.sellerImageViews = null;
    target.sellerMessages = null;
  }
}

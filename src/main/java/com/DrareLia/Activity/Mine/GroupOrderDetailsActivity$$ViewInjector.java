/*
 * Binds the order-details activity's thirteen view fields to views in its layout by id, and routes
 * clicks on two views to the activity's onClick. The button view both fills goE and gets a click
 * listener, while relative3 only gets a listener. reset clears every bound field, but the click
 * listeners stay on the views.
 */
package com.DrareLia.Activity.Mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.drarelia.R;

public class GroupOrderDetailsActivity$$ViewInjector<T extends com.DrareLia.Activity.Mine.GroupOrderDetailsActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for each lookup, and castView casts each found view to its field's type.
        View view;
        view = finder.findRequiredView(source, R.id.carName, "field 'carName'");
        target.carName = finder.castView(view, R.id.carName, "field 'carName'");
        view = finder.findRequiredView(source, R.id.buyTime, "field 'buyTime'");
        target.buyTime = finder.castView(view, R.id.buyTime, "field 'buyTime'");
        // The image field is bound to the view with id image1.
        view = finder.findRequiredView(source, R.id.image1, "field 'image'");
        target.image = finder.castView(view, R.id.image1, "field 'image'");
        view = finder.findRequiredView(source, R.id.groupTime, "field 'groupTime'");
        target.groupTime = finder.castView(view, R.id.groupTime, "field 'groupTime'");
        view = finder.findRequiredView(source, R.id.groupPrice, "field 'groupPrice'");
        target.groupPrice = finder.castView(view, R.id.groupPrice, "field 'groupPrice'");
        view = finder.findRequiredView(source, R.id.orderNum, "field 'orderNum'");
        target.orderNum = finder.castView(view, R.id.orderNum, "field 'orderNum'");
        view = finder.findRequiredView(source, R.id.buyStyle, "field 'buyStyle'");
        target.buyStyle = finder.castView(view, R.id.buyStyle, "field 'buyStyle'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
        view = finder.findRequiredView(source, R.id.groupAddrs, "field 'groupAddrs'");
        target.groupAddrs = finder.castView(view, R.id.groupAddrs, "field 'groupAddrs'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.phoneNum, "field 'phoneNum'");
        target.phoneNum = finder.castView(view, R.id.phoneNum, "field 'phoneNum'");
        view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
        target.tips = finder.castView(view, R.id.tips, "field 'tips'");
        // Each lookup fails with the quoted description if the layout lacks the id.
        view = finder.findRequiredView(source, R.id.button, "field 'goE' and method 'onClick'");
        target.goE = finder.castView(view, R.id.button, "field 'goE'");
        // ButterKnife's debouncing listener calls doClick, which passes the clicked view to
        // onClick so that method can switch on the view's id.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        // relative3 has no field; it is looked up only to attach the same onClick handler.
        view = finder.findRequiredView(source, R.id.relative3, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
    }

    @Override
    public void reset(T target) {
        // Nulls each bound view field so the activity stops holding them; the click listeners set
        // in inject are not removed.
        target.carName = null;
        target.buyTime = null;
        target.image = null;
        target.groupTime = null;
        target.groupPrice = null;
        target.orderNum = null;
        target.buyStyle = null;
        target.price = null;
        target.groupAddrs = null;
        target.time = null;
        target.phoneNum = null;
        target.tips = null;
        target.goE = null;

    }
}

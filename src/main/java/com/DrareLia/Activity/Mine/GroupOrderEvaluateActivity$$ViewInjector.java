/*
 * Binds the evaluate activity's name, edit text, price, image and three rating bars, and sends
 * clicks on the button view to onClick. The rating bars are gathered into one array in the order
 * rating1, rating2, rating3, which the activity reads as price, satisfaction and service scores.
 * reset nulls the bound fields.
 */
package com.DrareLia.Activity.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.drarelia.R;

public class GroupOrderEvaluateActivity$$ViewInjector<T extends com.DrareLia.Activity.Mine.GroupOrderEvaluateActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.edit, "field 'mEditText'");
        target.mEditText = finder.castView(view, R.id.edit, "field 'mEditText'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
        // The image field maps to the view with id id_image.
        view = finder.findRequiredView(source, R.id.id_image, "field 'image'");
        target.image = finder.castView(view, R.id.id_image, "field 'image'");
        // The button has no field; it is looked up only to attach the click handler.
        view = finder.findRequiredView(source, R.id.button, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        // Changing this order changes which score each rating bar submits.
        target.ratings = ButterKnife.Finder.arrayOf(
                finder.<RatingBar>findRequiredView(source, R.id.rating1, "field 'ratings'"), 
                finder.<RatingBar>findRequiredView(source, R.id.rating2, "field 'ratings'"), 
                finder.<RatingBar>findRequiredView(source, R.id.rating3, "field 'ratings'"));
    }

    @Override
    public void reset(T target) {
        target.name = null;
        target.mEditText = null;
        target.price = null;
        target.image = null;
        target.ratings = null;

    }
}

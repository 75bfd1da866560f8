/*
 * Binds the views of OldCarActivity's layout to its fields and attaches its click handling, in the
 * form ButterKnife generates for the @InjectView, @InjectViews and @OnClick annotations. inject
 * looks up each id through the Finder, stores the view in the matching field and routes every
 * listed click to target.onClick. reset clears the same four fields. OldCarActivity calls
 * ButterKnife.inject(this) right after setContentView, so every id must already be in the inflated
 * layout.
 */
package com.DrareLia.Activity.oldCar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.View.MRefreshListView;
import com.DrareLia.drarelia.R;

/**
 * The generic bound lets this injector fill an OldCarActivity or any subclass of it.
 */
public class OldCarActivity$$ViewInjector<T extends OldCarActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Looking up the view and casting it are two steps, so a missing id and a wrong widget
        // type each throw with the field name in the message.
        View view = (View) finder.findRequiredView(source, R.id.refresh_list, "field 'mListView'");
        target.mListView = (MRefreshListView) finder.castView(view, R.id.refresh_list, "field 'mListView'");
        ((View) finder.findRequiredView(source, R.id.id_text1, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.id_text2, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.id_text3, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.id_text4, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.id_text5, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.id_text6, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ly_no1, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ly_no2, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ly_no3, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.send, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // arrayOf keeps the order the ids are listed in, so middleTextViews[0] is id_text1 and
        // middleTextViews[5] is id_text6. The activity's highlight index depends on this order.
        // id_text1 to id_text6 are both click targets and array entries.
        target.middleTextViews = ButterKnife.Finder.arrayOf((TextView) finder.findRequiredView(source, R.id.id_text1, "field 'middleTextViews'"), (TextView) finder.findRequiredView(source, R.id.id_text2, "field 'middleTextViews'"), (TextView) finder.findRequiredView(source, R.id.id_text3, "field 'middleTextViews'"), (TextView) finder.findRequiredView(source, R.id.id_text4, "field 'middleTextViews'"), (TextView) finder.findRequiredView(source, R.id.id_text5, "field 'middleTextViews'"), (TextView) finder.findRequiredView(source, R.id.id_text6, "field 'middleTextViews'"));
        target.topTextViews = ButterKnife.Finder.arrayOf((TextView) finder.findRequiredView(source, R.id.id_text_1, "field 'topTextViews'"), (TextView) finder.findRequiredView(source, R.id.id_text_2, "field 'topTextViews'"), (TextView) finder.findRequiredView(source, R.id.id_text_3, "field 'topTextViews'"));
        // Index 0 is the location tab arrow, index 1 the brand arrow and index 2 the sort arrow,
        // which matches the values passed to setImageBg.
        target.topIamegViews = ButterKnife.Finder.arrayOf((ImageView) finder.findRequiredView(source, R.id.id_image_1, "field 'topIamegViews'"), (ImageView) finder.findRequiredView(source, R.id.id_image_2, "field 'topIamegViews'"), (ImageView) finder.findRequiredView(source, R.id.id_image_3, "field 'topIamegViews'"));
    }

    @Override
    public void reset(T target) {
        target.mListView = null;
        target.middleTextViews = null;
        target.topTextViews = null;
        target.topIamegViews = null;
    }
}

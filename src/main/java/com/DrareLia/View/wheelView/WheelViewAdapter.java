package com.DrareLia.View.wheelView;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel items adapter interface.
 */
public interface WheelViewAdapter {

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this adapter via
     * {@link #registerDataSetObserver}.
     *
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * Returns the number of items in the wheel view.
     *
     * @return the count of wheel items.
     */
    int getItemsCount();

    /**
     * Returns a view corresponding to the data at the specified position.
     *
     * @param index the item position in a wheel view.
     * @param convertView the old view to reuse if possible.
     * @param parent the parent that this view will eventually be attached to.
     *
     * @return the wheel item view.
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Returns a view to be displayed when wheel view has no items.
     *
     * @param convertView the old view to reuse if possible.
     * @param parent the parent that this view will eventually be attached to.
     *
     * @return the empty item view or null.
     */
    View getEmptyItem(View convertView, ViewGroup parent);
}

/*
 * Shows a grid of named tick boxes and keeps each box's state in an array that runs parallel to
 * the name list, so a cell scrolled away and back shows its tick again. The array is sized once in
 * the constructor, so the name list must not grow afterwards or getView would index past it.
 */
package com.DrareLia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.List;

/**
 * One tick box per maintenance item (AddTheTrajectoryActivity); a tick or untick is reported with
 * the item's position.
 */
public class AddTheTrajectoryGridAdapter extends BaseAdapter {

	public interface BoxCheckListener {
		void onCheck(boolean isChecked, int position);
	}

	private final Context mContext;
	private final List<String> names;
	/**
	 * checked[i] holds the tick state of names.get(i); every entry starts false.
	 */
	private final boolean[] checked;
	private BoxCheckListener listener;

	public AddTheTrajectoryGridAdapter(Context context, List<String> names) {
		this.mContext = context;
		this.names = names;
		this.checked = new boolean[names.size()];
	}

	public void setBoxCheckListener(BoxCheckListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(com.DrareLia.drarelia.R.layout.item_add_trajectory_grid, parent, false);
		}
		CheckBox box = (CheckBox) convertView.findViewById(com.DrareLia.drarelia.R.id.check);
		// A recycled cell keeps the old listener while its state is set, so it is taken off first.
		box.setOnCheckedChangeListener(null);
		box.setText(names.get(position));
		// The state comes from checked, not from the recycled box, and is set while no listener is
		// attached, so the caller hears nothing.
		box.setChecked(checked[position]);
		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The state is stored first so that a later rebind of this cell keeps it, and only
				// then is the caller told.
				checked[position] = isChecked;
				if (listener != null) {
					listener.onCheck(isChecked, position);
				}
			}
		});
		return convertView;
	}
}

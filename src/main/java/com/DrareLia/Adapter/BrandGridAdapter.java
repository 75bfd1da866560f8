package com.DrareLia.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.drarelia.R;
import com.DrareLia.entity.CommonViewHolder;
import com.DrareLia.entity.Grid;

import java.util.List;

/** The hot-brand grid at the top of the brand list: each cell a brand's image and name. */
public class BrandGridAdapter extends CommonAdapter<Grid> {

	public BrandGridAdapter(Context context, List<Grid> grids) {
		super(context, grids, R.layout.item_groupon_grid);
	}

	@Override
	public void convert(CommonViewHolder holder, Grid grid) {
		holder.setText(R.id.groupon_tv, grid.getText());
		LoadingImgUtil.loadingImage(grid.getUrl(), (ImageView) holder.getView(R.id.groupon_iv));
	}
}

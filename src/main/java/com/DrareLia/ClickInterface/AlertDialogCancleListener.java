/*
 * Dialog click listener with an extra onCancle callback for cancellation.
 */
package com.DrareLia.ClickInterface;

import android.content.DialogInterface;

public interface AlertDialogCancleListener extends DialogInterface.OnClickListener{
	public void onCancle();
}

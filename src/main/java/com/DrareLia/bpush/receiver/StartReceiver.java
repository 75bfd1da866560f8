/*
 * Broadcast receiver whose onReceive ignores the context and intent it receives.
 */
package com.DrareLia.bpush.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartReceiver extends BroadcastReceiver{  
      
    @Override
    public void onReceive(Context context, Intent intent){  
    } 
}

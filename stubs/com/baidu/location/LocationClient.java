// Stand-in for the Baidu location SDK's client (the SDK and the device's position cannot be had here).
// It reports the position and address that the settings give, as system properties:
// location.latitude, location.longitude, location.city, location.address. Without a latitude and a
// longitude there is no fix and no listener is called. Fixes arrive on the main thread, as with the SDK.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	/** Reports one fix to every listener, if the client is started and the settings give a position. */
	public int requestLocation() {
		String lat = System.getProperty("location.latitude");
		String lng = System.getProperty("location.longitude");
		if (!started || lat == null || lng == null) {
			return 1;
		}
		final BDLocation location = new BDLocation(Double.parseDouble(lat), Double.parseDouble(lng),
				System.getProperty("location.city"),
				option.needAddress ? System.getProperty("location.address") : null);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
		return 0;
	}
}

/*
 * Runs once for the process: it records itself for getInstance, installs the crash handler,
 * creates the location service and watches activity lifecycles. Screens register with addActivity,
 * drop out when destroyed and can be closed together through finishActivity. The location service
 * writes each fix and its geocoded address into this object's fields, which callers read through
 * the getters. Nothing is filled until LocationService.start has run and a location arrives.
 */
package com.tallanex.partner.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * The application: keeps the open screens so the app can close them all, installs the crash log
 * and holds the last location that the location service found.
 */
public class InitApplication extends Application {
	/**
	 * Set in onCreate, so getInstance returns null before the application is created.
	 */
	private static InitApplication instance;
	private final List<Activity> activities = new LinkedList<Activity>();
	private LocationService locationService;
	private String latitude;
	private String lontitude;
	private String addr;
	/**
	 * Starts empty rather than null, and is set empty when the geocoded address has no postal
	 * code.
	 */
	private String cityCode = "";
	private String locationError = "";

	public static InitApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		new CrashHandler(this);
		locationService = new LocationService();
		// A destroyed screen leaves the list, so that the list holds no finished screen.
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityDestroyed(Activity activity) {
				activities.remove(activity);
			}

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}
		});
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/** Finishes every screen that was added. */
	public void finishActivity() {
		for (Activity activity : activities) {
			// Screens already finishing are skipped so finish is not asked twice, and the list is
			// cleared afterwards whether or not each screen is destroyed yet.
			if (!activity.isFinishing()) activity.finish();
		}
		activities.clear();
	}

	public LocationService getLocationService() {
		return locationService;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLontitude() {
		return lontitude;
	}

	public String getAddr() {
		return addr;
	}

	public String getLocationError() {
		return locationError;
	}

	/** Asks Android's location service for updates between start and stop. */
	public class LocationService implements LocationListener {

		@SuppressLint("MissingPermission")
		public void start() {
			LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			try {
				for (String provider : manager.getProviders(true)) {
					// Updates from every enabled provider go to onLocationChanged about every 5000
					// ms at most, with no minimum distance.
					manager.requestLocationUpdates(provider, 5000, 0, this);
					Location last = manager.getLastKnownLocation(provider);
					// A cached fix is applied at once, so the fields can fill before the first new
					// update.
					if (last != null) onLocationChanged(last);
				}
				if (manager.getProviders(true).isEmpty()) locationError = "no provider";
			} catch (SecurityException e) {
				// Without location permission the request throws, and the error text records it
				// instead of the app crashing.
				locationError = "permission denied";
			}
		}

		public void stop() {
			((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
		}

		@Override
		public void onLocationChanged(Location location) {
			// Coordinates are stored before geocoding, so they update even when the address lookup
			// fails.
			latitude = String.valueOf(location.getLatitude());
			lontitude = String.valueOf(location.getLongitude());
			try {
				// Asks for at most one address in the Chinese locale. A null or empty answer
				// leaves addr and cityCode as they were.
				List<Address> found = new Geocoder(InitApplication.this, Locale.CHINA)
						.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
				if (found != null && !found.isEmpty()) {
					Address a = found.get(0);
					addr = a.getAddressLine(0);
					cityCode = a.getPostalCode() == null ? "" : a.getPostalCode();
				}
			} catch (Exception e) {
				// String.valueOf turns a null message into the text "null" rather than leaving the
				// field null.
				locationError = String.valueOf(e.getMessage());
			}
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	}
}

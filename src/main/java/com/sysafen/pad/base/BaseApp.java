package com.sysafen.pad.base;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app's Application, named in the manifest. MainAct and TDCAct show the TDC image through
 * ImageLoader, which must be initialised once before its first use.
 */
public class BaseApp extends Application {

	/**
	 * Application.onCreate runs before any activity is created, so the loader is ready by the time
	 * MainAct or TDCAct first asks it for an image.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}

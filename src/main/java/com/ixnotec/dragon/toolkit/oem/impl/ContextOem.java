/*
 * Adapts an Android Context to the NMTContext interface, so the rest of the toolkit reaches
 * assets, raw resources, the application context and storage folders through one wrapper. The
 * constructor requires an android.content.Context and keeps it for every later call. Asset and raw
 * resource descriptors come back wrapped in AssetFileDescriptorOem.
 */
package com.ixnotec.dragon.toolkit.oem.impl;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.Environment;

import com.ixnotec.dragon.toolkit.oem.api.Logger;
import com.ixnotec.dragon.toolkit.oem.api.NMTAssetFileDescriptor;
import com.ixnotec.dragon.toolkit.oem.api.NMTContext;
import com.ixnotec.dragon.toolkit.oem.api.internal.Checker;

import java.io.File;
import java.io.IOException;

public class ContextOem implements NMTContext {
	private final Context context;

	public ContextOem(Object context) {
		Checker.checkArg(context, context instanceof Context, "ContextOem is expecting android.content.Context in constructor");
		this.context = (Context) context;
	}

	/**
	 * Returns null when the asset cannot be opened, after logging the error, and also when no
	 * context is held.
	 */
	@Override
	public NMTAssetFileDescriptor openAssetFd(String path) {
		if (this.context != null) {
			try {
				AssetFileDescriptor rawAssetFileDescriptor = this.context.getAssets().openFd(path);
				return new AssetFileDescriptorOem(rawAssetFileDescriptor);
			} catch (IOException e) {
				Logger.error(this, "error when opening asset file descriptor: " + e.getMessage());
			}
		}
		return null;
	}

	/**
	 * The result is null when listing fails, because the IOException is logged rather than thrown.
	 */
	@Override
	public String[] listAssets(String path) {
		String[] result = null;
		try {
			result = this.context.getAssets().list(path);
		} catch (IOException e) {
			Logger.error(this, "error on returning all the assets: " + e.getMessage());
		}
		return result;
	}

	@Override
	public NMTAssetFileDescriptor openRawResourceFd(int id) {
		return this.context != null ? new AssetFileDescriptorOem(this.context.getResources().openRawResourceFd(id)) : null;
	}

	/**
	 * Each call builds a new ContextOem around the application context.
	 */
	@Override
	public NMTContext getApplicationContext() {
		return this.context != null ? new ContextOem(this.context.getApplicationContext()) : null;
	}

	@Override
	public Object getContext(){
		return this.context;
	}

	@Override
	public File getFilesDir() {
		return context.getFilesDir();
	}

	@Override
	public File getExternalStorageDir() {
		return Environment.getExternalStorageDirectory();
	}
}

// Stand-in for the image loader the SDK ships in obfuscated form (an outside library under short
// names): one process-wide loader that hands each display on to Picasso.
package com.n.loader.core;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class f_2 {
	private static f_2 instance;
	private g config;

	/** The loader instance. */
	public static synchronized f_2 a() {
		if (instance == null) {
			instance = new f_2();
		}
		return instance;
	}

	/** Starts the loader with a configuration. */
	public synchronized void a(g config) {
		this.config = config;
	}

	/** Whether a configuration is set. */
	public boolean b() {
		return config != null;
	}

	/** Shows the image at url in view, which keeps what it shows until the image is there. */
	public void a(String url, ImageView view) {
		RequestCreator request = Picasso.with(config.context).load(url == null || url.length() == 0 ? null : url)
				.noPlaceholder();
		d_2 options = config.options;
		if (options != null && options.config != null) {
			request.config(options.config);
		}
		request.into(view);
	}

	/** Cancels a pending display for view. */
	public void a(ImageView view) {
		if (config != null) {
			Picasso.with(config.context).cancelRequest(view);
		}
	}

	/** Clears the memory cache. */
	public void c() {
	}

	/** Clears the disk cache. */
	public void d() {
	}

	/** Stops pending work. */
	public void e() {
	}

	/** Shuts the loader down; it needs a new configuration before the next display. */
	public synchronized void f() {
		config = null;
	}
}

/*
 * Runs each network fetch on a new plain thread and calls a Parse cloud function, then hands each
 * returned model map to save, which creates the model's folder, fetches a missing small picture
 * and writes the video rows and then the list row to HoneyDatabase. fetchVideoAsync then reads
 * back the stored remote and local paths of the one video, downloads it and reports to the
 * caller's Handler with a message whose what is 0. Errors are logged and not rethrown; the list
 * fetch stops at the first model that fails.
 */
package com.galreno.wakeuphoney.parse;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import com.galreno.wakeuphoney.data.HoneyDatabase;
import com.galreno.wakeuphoney.widget.DebugLog;
import com.parse.ParseCloud;
import com.parse.ParseException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches the models from the Parse server into HoneyDatabase, each with its small picture and
 * videos kept under <external storage>/HoneyAlarm/Movie/model<index>/. A bundled model names its
 * picture and video by resource URI; those are stored as they are.
 */
public class ModelLoader {

	/** Saves every model of the catalogue; HoneyDatabase announces each new one ("ShowHoney2.updateView"). */
	public void fetchListAsync(Context context) {
		// The application context is used so that the thread does not hold a closed activity.
		final Context appContext = context.getApplicationContext();
		new Thread() {
			@Override
			public void run() {
				try {
					List<Map<String, Object>> models = ParseCloud.callFunction("modelList", new HashMap<String, Object>());
					for (Map<String, Object> model : models)
						save(appContext, model);
				} catch (ParseException e) {
					DebugLog.info("ModelLoader", "model list: " + e.getMessage());
				} catch (IOException e) {
					DebugLog.info("ModelLoader", "model list: " + e);
				}
			}
		}.start();
	}

	/**
	 * fileId is "<model index>,<video index>". Saves the model from the cloud function functionName,
	 * downloads the video to the path stored as its _videoUrl and answers the handler with
	 * "<model index>:<video index>:101", or code 100 when it could not.
	 */
	public void fetchVideoAsync(final String fileId, final Handler handler, Context context, final String functionName) {
		final Context appContext = context.getApplicationContext();
		new Thread() {
			@Override
			public void run() {
				// fileId must be two integers separated by a comma; for example, "3,1" means model
				// 3, video 1. Any other form throws here, before the handler is answered.
				int index = Integer.valueOf(fileId.split(",")[0]);
				int videoIndex = Integer.valueOf(fileId.split(",")[1]);
				int code = 101;
				try {
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("index", index);
					save(appContext, ParseCloud.<Map<String, Object>>callFunction(functionName, params));
					HoneyDatabase database = new HoneyDatabase(appContext);
					String remote = database.getVideoField(index, videoIndex, 3);
					String local = database.getVideoField(index, videoIndex, 2);
					database.close();
					// The video is downloaded on every call even if the file already exists,
					// unlike the small picture in save.
					download(remote, local);
				} catch (ParseException e) {
					DebugLog.info("ModelLoader", fileId + ": " + e.getMessage());
					code = 100;
				} catch (IOException e) {
					DebugLog.info("ModelLoader", fileId + ": " + e);
					code = 100;
				}
				// Sent whether or not the fetch succeeded, for example "3:1:101" on success or
				// "3:1:100" after a Parse or I/O error.
				handler.obtainMessage(0, index + ":" + videoIndex + ":" + code).sendToTarget();
			}
		}.start();
	}

	@SuppressWarnings("unchecked")
	private void save(Context context, Map<String, Object> model) throws IOException {
		// Numbers are read through Number so that both integer and long values from the cloud
		// work.
		int index = ((Number) model.get("index")).intValue();
		String name = (String) model.get("name");
		String folder = Environment.getExternalStorageDirectory() + "/HoneyAlarm/Movie/model" + index;
		// The mkdirs result is not checked; if the folder is missing, createTempFile in download
		// fails with an IOException.
		new File(folder).mkdirs();
		String smallPic = (String) model.get("smallPic");
		// Only values starting with http are fetched; anything else, such as a resource URI, is
		// stored unchanged.
		if (smallPic.startsWith("http")) {
			// Downloaded once: every fetch of a video saves its model again.
			if (!new File(folder + "/small.png").exists())
				download(smallPic, folder + "/small.png");
			smallPic = folder + "/small.png";
		}
		List<Map<String, Object>> videos = (List<Map<String, Object>>) model.get("videos");
		HoneyDatabase database = new HoneyDatabase(context);
		// Videos first, so a model shown on its list row's broadcast has them.
		for (Map<String, Object> video : videos) {
			int videoIndex = ((Number) video.get("videoIndex")).intValue();
			String remote = (String) video.get("video");
			// The local name follows videoIndex, so model 3's video 1 becomes
			// .../model3/video1.mp4; only the path is stored here, and the file is fetched later
			// by fetchVideoAsync.
			String local = remote.startsWith("http") ? folder + "/video" + videoIndex + ".mp4" : remote;
			database.savePackage(name, index, videoIndex, (String) video.get("permission"),
					(String) video.get("describe"), (String) video.get("bigPic"), local, remote);
		}
		database.saveList(name, (String) model.get("url"), ((Number) model.get("ranked")).intValue(),
				videos.size(), index, (String) model.get("status"), (String) model.get("releaseTime"), smallPic);
		database.close();
	}

	/**
	 * Writes to a file of its own beside the path first, so the path exists only once the whole
	 * file is there and fetches running at once do not write into each other's file.
	 */
	private static void download(String url, String path) throws IOException {
		// The temporary file sits in the target's own directory, so renameTo stays on one
		// filesystem.
		File part = File.createTempFile("download", ".part", new File(path).getParentFile());
		InputStream in = new URL(url).openStream();
		OutputStream out = new FileOutputStream(part);
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; )
			out.write(buffer, 0, n);
		out.close();
		in.close();
		// renameTo reports failure by returning false rather than throwing, so the false result is
		// turned into an IOException that callers report as code 100.
		if (!part.renameTo(new File(path)))
			throw new IOException("cannot write " + path);
	}
}

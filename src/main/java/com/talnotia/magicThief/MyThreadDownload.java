/*
 * Loads an image on its own thread, scales it to the requested width and height, and writes it as
 * a PNG named localPath in the external cache when storage is mounted, or in the internal cache
 * otherwise. If caching is allowed and that file already exists, the download is skipped. The
 * listener gets the file or the exception, called from the background thread. run loops while
 * blinker is the current thread, and every branch calls stop, so each start does one pass.
 */
package com.talnotia.magicThief;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.prilatec.engine.utility.IUtility;
import com.prilatec.game.common.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class MyThreadDownload implements Runnable {

	IUtility.IPictureDownloadListener listener;

	String id;
	String link;
	int width;
	int height;
	String localPath;
	File cacheDir;
	public boolean canCache = true;

	public MyThreadDownload(MainActivity activity, String id, String link,
			int width, int height, String localPath,
			IUtility.IPictureDownloadListener listener) {

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			cacheDir = activity.getExternalCacheDir();
		} else {
			cacheDir = activity.getCacheDir();
		}
		this.id = id;
		this.link = link;
		this.width = width;
		this.height = height;
		this.localPath = localPath;
		this.listener = listener;
		Log.println("Download avatar : " + link);

	}

	/**
	 * Stop signal: run continues only while this is its own thread, and stop sets it to null.
	 */
	private volatile Thread blinker;

	public void start() {
		blinker = new Thread(this);
		try {
			blinker.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stop() {
		blinker = null;
	}

	@Override
	public void run() {
		Thread thisThread = Thread.currentThread();
		while (blinker == thisThread) {
			try {

				File fileOut = new File(cacheDir, localPath);

				if (canCache && fileOut.exists()){
					Log.println("Da ton tai anh!! Ko phai down lai");
					listener.onFinishLoading(id, fileOut);
					stop();

				}else{
					// An empty link stops without calling the listener; a null link reaches new
					// URL and is reported through onError.
					if (link != null && link.equals("")){
						stop();

					}else{
						Log.println(" Link  " + link);
						URL url = new URL(link);

						URLConnection uCon = url.openConnection();
						InputStream in = uCon.getInputStream();
						Bitmap bMap = BitmapFactory.decodeStream(in);
						in.close();
						Bitmap des = Bitmap.createScaledBitmap(bMap, width, height, true);

						OutputStream out = new FileOutputStream(fileOut);
						try {
							// PNG is lossless, so the quality value has no effect.
							des.compress(Bitmap.CompressFormat.PNG, 80, out);
							out.flush();
						} finally {
							out.close();
						}
						Log.println("DOWNLOAD thanh cong");
						listener.onFinishLoading(id, fileOut);
						stop();
					}
				}

			} catch (Exception e) {

				Log.println("Gallery loi gi nay " + e);
				listener.onError(e);
				stop();
				break;
			}
		}
	}

}

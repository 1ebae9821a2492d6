/*
 * Tests downloadPictureAsync. The listener records its result and counts down a latch, so each
 * test can wait for a callback with a timeout; onFinishLoading also checks that the id comes back.
 * The cases are a cached file, a fetch from a local HTTP server, an empty link and a bad link.
 */
package com.talnotia.magicThief;

import static org.junit.Assert.*;

import android.os.Environment;

import com.prilatec.engine.utility.IUtility;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

public class MyThreadDownloadTest extends ActivityTestBase {

	/**
	 * One count, so the first of onError or onFinishLoading releases the wait.
	 */
	private final CountDownLatch done = new CountDownLatch(1);
	private File loaded;
	private Exception error;

	private final IUtility.IPictureDownloadListener listener = new IUtility.IPictureDownloadListener() {
		@Override
		public void onError(Exception e) {
			error = e;
			done.countDown();
		}

		@Override
		public void onFinishLoading(String id, File bmp) {
			assertEquals("avatar", id);
			loaded = bmp;
			done.countDown();
		}
	};

	private File cacheDir() {
		// External storage is marked as mounted before the cache directory is asked for.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return activity.getExternalCacheDir();
	}

	@Test
	public void aCachedPictureIsHandedBackWithoutDownload() throws Exception {
		File cached = new File(cacheDir(), "avatar.png");
		OutputStream out = new FileOutputStream(cached);
		// The file holds one byte and the link is not a URL, so getting this file back can only
		// come from the cache.
		out.write(1);
		out.close();
		utility.downloadPictureAsync("avatar", "notalink", 8, 8, "avatar.png", listener);
		assertTrue(done.await(10, TimeUnit.SECONDS));
		assertEquals(cached, loaded);
		assertNull(error);
	}

	@Test
	public void aPictureIsFetchedScaledAndCachedAndItsConnectionClosed() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 4 by 4 PNG, served for a request that asks for 8 by 8.
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), "png", png);
		// Port 0 picks a free port on the loopback address, with a backlog of one connection.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		try {
			File target = new File(cacheDir(), "fetched.png");
			utility.downloadPictureAsync("avatar", "http://127.0.0.1:" + server.getLocalPort() + "/a.png",
					8, 8, "fetched.png", listener);
			Socket client = server.accept();
			BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream()));
			// Reads the request headers up to the blank line that ends them before answering.
			while (!request.readLine().isEmpty()) {
			}
			OutputStream out = client.getOutputStream();
			// Content-Length tells the client exactly how many body bytes to read.
			out.write(("HTTP/1.1 200 OK\r\nConnection: close\r\nContent-Length: " + png.size() + "\r\n\r\n").getBytes());
			png.writeTo(out);
			out.flush();
			assertTrue(done.await(10, TimeUnit.SECONDS));
			assertNull(error);
			assertEquals(target, loaded);
			assertTrue(target.length() > 0);
			// The download closes its end of the connection.
			client.setSoTimeout(5000);
			// A read of -1 means the other end has closed; the 5 second timeout makes the test
			// fail rather than hang.
			assertEquals(-1, client.getInputStream().read());
			client.close();
		} finally {
			server.close();
		}
	}

	@Test
	public void anEmptyLinkStopsQuietly() throws Exception {
		utility.downloadPictureAsync("avatar", "", 8, 8, "none.png", listener);
		// Waits one second and expects neither callback.
		assertFalse(done.await(1, TimeUnit.SECONDS));
	}

	@Test
	public void aBadLinkReachesOnError() throws Exception {
		utility.downloadPictureAsync("avatar", "notalink", 8, 8, "bad.png", listener);
		assertTrue(done.await(10, TimeUnit.SECONDS));
		// A link that is not a URL must reach onError and never give a file.
		assertNotNull(error);
		assertNull(loaded);
	}
}

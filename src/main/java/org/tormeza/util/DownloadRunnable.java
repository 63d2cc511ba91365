/*
 * Runs on the thread that AppUpdater starts, writing the shared progress field and posting to its
 * handler: message 1 after every read, 2 at end of stream and 3 on an I/O error. Once the
 * cancelled flag is set the loop ends, which skips message 2, so no install follows.
 */
package org.tormeza.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Streams the package to /sdcard/tormeza/tormeza.apk in 1024-byte chunks, posting progress and a
 * finish or failure message.
 */
class DownloadRunnable implements Runnable {

	final AppUpdater updater;
	
	DownloadRunnable(AppUpdater updater) {
		this.updater = updater;
	}
	
	@Override
	public void run() {
		try {
			URL url = new URL("http://updates.example/app/tormeza.apk");
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			int length = conn.getContentLength();
			InputStream ins = conn.getInputStream();
			File dir = new File("/sdcard/tormeza/");
			if (!dir.exists())
				dir.mkdir();
			File apkfile = new File("/sdcard/tormeza/tormeza.apk");
			FileOutputStream fos = new FileOutputStream(apkfile);
			int count = 0;
			byte buf[] = new byte[1024];
			do {
				int numread = ins.read(buf);
				if (numread > 0) count += numread;
				// The percentage is bytes so far divided by the content length: 512 of 2048 bytes
				// gives 25.
				updater.progress = (int) (((float) count / length) * 100);
				updater.handler.sendEmptyMessage(1);
				// read returns -1 at end of stream; message 1 is still posted first, then message
				// 2 starts the install.
				if (numread <= 0) {
					updater.handler.sendEmptyMessage(2);
					updater.downloadDialog.dismiss();
					break;
				}
				fos.write(buf, 0, numread);
			} while (!updater.cancelled);
			fos.close();
			ins.close();
		} catch (MalformedURLException e) {
			// MalformedURLException is caught before IOException, so a bad URL only prints a trace
			// and posts no message.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// Closes the progress dialog and tells the user through message 3.
			updater.downloadDialog.dismiss();
			updater.handler.sendEmptyMessage(3);
		}
	}

}

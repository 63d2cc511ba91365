/*
 * Checks a remote JSON file for a newer app version and, if the user agrees, downloads and
 * installs it. checkUpdate fetches the version info and compares it with the installed
 * versionCode. It then shows the update offer, or the up-to-date notice unless silent is set.
 * Choosing download opens a progress dialog and starts DownloadRunnable on its own thread. That
 * runnable shares progress, cancelled, progressBar and downloadDialog with this class and reports
 * through UpdateHandler, whose finish message calls installApk.
 */
package org.tormeza.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import java.io.File;
import java.util.Arrays;

import org.tormeza.R;
import org.json.JSONArray;
import org.json.JSONObject;

public class AppUpdater {
	Context context;
	private int remoteVersionCode = 0;
	private String remoteVersionName = "";
	private String updateInfo = "";
	private Dialog updateDialog;
	Dialog downloadDialog;
	ProgressBar progressBar;
	int progress;
	private Thread downloadThread;
	boolean cancelled = false;

	/**
	 * The Handler is created with the constructing thread's Looper, so the updater must be built
	 * on a thread that has one, and download messages are handled there.
	 */
	Handler handler = new UpdateHandler(this);

	private Runnable downloadTask = new DownloadRunnable(this);

	public AppUpdater(Context context) {
		this.context = context;
	}

	/**
	 * 获取当前版本号
	 * 
	 * @return
	 */
	private int getVersionCode(Context context) {
		// Returns -1 when the package lookup fails, so any remote code of 0 or more counts as
		// newer.
		int versionCode = -1;
		try {
			versionCode = context.getPackageManager().getPackageInfo(
					"org.tormeza", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("Update", e.getMessage());
		}
		return versionCode;
	}
	
	/**
	 * 获取远程版本号
	 * 
	 * @return
	 */
	private boolean fetchVersionInfo() {
		boolean res = false;
		try {
			JSONArray json = HttpUtil.getJsonArray("http://updates.example/app/ver.json");
			// Only the first array element is read. An empty array still returns true and keeps
			// the earlier values, so a fresh instance compares a remote code of 0.
			if(json.length() > 0) {
				JSONObject obj = json.getJSONObject(0);
				// verCode arrives as a string, and a non-numeric value throws into the catch,
				// making the method return false.
				remoteVersionCode = Integer.parseInt(obj.getString("verCode"));
				remoteVersionName = obj.getString("verName");
				updateInfo = obj.getString("updateInfo");
			}
			res = true;
		} catch(Exception e) {
		}
		return res;
		
	}

	/**
	 * 弹出可升级时的对话框
	 */
	private void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("软件版本更新");
		builder.setMessage(updateInfo);
		builder.setPositiveButton("下载", new DownloadClickListener(this));
		builder.setNegativeButton("以后再说", new LaterClickListener(this));
		updateDialog = builder.create();
		updateDialog.show();
	}

	/**
	 * 弹出当前已是最新版本对话框
	 */
	private void showLatestVersionDialog(Boolean silent) {
		if(!silent) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("软件更新");
			builder.setMessage("当前版本已是最新版，无需更新!");
			builder.setPositiveButton("确定", new DismissDialogListener(this));
			builder.create().show();
		}
	}

	/**
	 * 弹出下载新版app对话框
	 */
	final void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("新版下载中...");
		final LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.download_progress, null);
		// progressBar must be set before startDownload, because progress messages from the
		// download thread write to it.
		progressBar = (ProgressBar) v.findViewById(R.id.progress);
		builder.setView(v);
		builder.setNegativeButton("取消", new CancelDownloadListener(this));
		downloadDialog = builder.create();
		downloadDialog.show();
		startDownload();
	}

	/**
	 * 开启线程下载
	 */
	private void startDownload() {
		downloadThread = new Thread(downloadTask);
		downloadThread.start();
	}

	/**
	 * 实现安装功能
	 */
	final void installApk() {
		File apkfile = new File("/sdcard/tormeza/tormeza.apk");
		// A missing file or a failed signature check ends the install without any prompt, apart
		// from the log line.
		if (!apkfile.exists()) {
			return;
		}
		if (!isSignedLikeInstalled(apkfile)) {
			Log.e("Update", "downloaded package signature mismatch");
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
				"application/vnd.android.package-archive");
		context.startActivity(i);
	}

	/**
	 * 检查下载的安装包与当前应用包名及签名一致
	 */
	private boolean isSignedLikeInstalled(File apkfile) {
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getPath(),
					PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo("org.tormeza",
					PackageManager.GET_SIGNATURES);
			// The archive must carry the same package name and at least one signature, and its
			// signature array must match the installed app's element by element, in order. A
			// missing installed package gives false.
			return archive != null && "org.tormeza".equals(archive.packageName)
					&& archive.signatures != null && archive.signatures.length > 0
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 版本更新检测
	 */
	public void checkUpdate(Boolean silent) {
		if (fetchVersionInfo()) {
			int currentVersionCode = getVersionCode(context);
			// Only a strictly greater remote code counts as an update, and a failed fetch shows
			// nothing at all.
			if (remoteVersionCode > currentVersionCode) {
				showUpdateDialog();
			} else {
				showLatestVersionDialog(silent);
			}
		}
	}
}

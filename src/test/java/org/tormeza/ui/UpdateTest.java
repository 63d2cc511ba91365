/*
 * Robolectric tests of AppUpdater's check, offer, download and install steps, driven by the
 * version entry in the server's data. Each test gets a fresh MoreActivity as the updater's context
 * and starts with /sdcard/tormeza/tormeza.apk deleted. The helper version rewrites verCode, which
 * the next check reads. The helper press clicks a dialog button and idles the main looper so the
 * button's handler runs. Dialogs are read through ShadowAlertDialog.getLatestAlertDialog, which
 * returns the most recently created one.
 */
package org.tormeza.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.widget.ProgressBar;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.tormeza.R;
import org.tormeza.util.AppUpdater;

import transitserver.TransitServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest
{
    /**
     * This is the download target. Deleting it in up keeps a file left by an earlier test from
     * passing the byte comparison.
     */
    static final File APK = new File("/sdcard/tormeza/tormeza.apk");
    MoreActivity m;

    @Before public void up() throws Exception
    {
        Harness.startServer();
        m = Robolectric.buildActivity(MoreActivity.class).setup().get();
        APK.delete();
    }
    @After public void down() { Harness.stopServer(); }

    private static AlertDialog latest() { return ShadowAlertDialog.getLatestAlertDialog(); }

    private static void press(AlertDialog d, int which)
    {
        d.getButton(which).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void version(String code) throws Exception
    {
        // verCode is stored as a string. In these tests "2" counts as newer than the installed app
        // and "1" as equal to it.
        Harness.server.data.getJSONObject("version").put("verCode", code);
    }

    /** Offers the update, presses 下载 and waits until the progress dialog closes. */
    private AlertDialog download() throws Exception
    {
        version("2");
        new AppUpdater(m).checkUpdate(false);
        press(latest(), AlertDialog.BUTTON_POSITIVE);
        AlertDialog p = latest();
        // p is captured before waiting because any later dialog would change what latest()
        // returns.
        Harness.waitFor(() -> !p.isShowing());
        return p;
    }

    // J17: newer version offered, downloaded with progress; the unsigned stand-in package is not installed
    @Test
    public void offerDownloadRefuseUnsigned() throws Exception
    {
        version("2");
        new AppUpdater(m).checkUpdate(false);
        AlertDialog offer = latest();
        assertEquals("软件版本更新", shadowOf(offer).getTitle().toString());
        assertEquals(Harness.server.data.getJSONObject("version").getString("updateInfo"), shadowOf(offer).getMessage().toString());
        press(offer, AlertDialog.BUTTON_POSITIVE);
        assertFalse(offer.isShowing());
        AlertDialog p = latest();
        assertEquals("新版下载中...", shadowOf(p).getTitle().toString());
        Harness.waitFor(() -> !p.isShowing());
        // The saved file must equal the server's resource byte for byte, and the progress bar must
        // end at 100.
        byte[] served = TransitServer.class.getResourceAsStream("/tormeza.apk").readAllBytes();
        assertArrayEquals(served, Files.readAllBytes(APK.toPath()));
        assertEquals(100, ((ProgressBar) p.findViewById(R.id.progress)).getProgress());
        assertNull(shadowOf(m).getNextStartedActivity());
    }

    // J17 rule: a failed download closes the progress dialog and says so
    @Test
    public void downloadFails() throws Exception
    {
        version("2");
        new AppUpdater(m).checkUpdate(false);
        // The server is stopped after the offer is shown but before 下载 is pressed, so only the
        // download itself fails.
        Harness.server.stop();
        press(latest(), AlertDialog.BUTTON_POSITIVE);
        AlertDialog p = latest();
        Harness.waitFor(() -> !p.isShowing());
        // The failure toast can appear after the dialog closes, so it is awaited separately.
        Harness.waitFor(() -> "新版下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    // J17 rule: a package signed like the installed app goes to the installer
    @Test
    public void installsSignedPackage() throws Exception
    {
        Signature sig = new Signature("0102030405");
        PackageManager pm = m.getPackageManager();
        // Giving both the installed package and the archive at the APK path the same signature is
        // what lets the comparison pass. The download then leaves a VIEW intent for the file with
        // the package-archive MIME type.
        shadowOf(pm).getInternalMutablePackageInfo("org.tormeza").signatures = new Signature[] {sig};
        PackageInfo archive = new PackageInfo();
        archive.packageName = "org.tormeza";
        archive.signatures = new Signature[] {sig};
        shadowOf(pm).setPackageArchiveInfo(APK.getPath(), archive);
        download();
        Intent i = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("file:///sdcard/tormeza/tormeza.apk", i.getDataString());
        assertEquals("application/vnd.android.package-archive", i.getType());
    }

    // J17 rule: 以后再说 only closes; an equal version is announced unless silent
    @Test
    public void laterAndUpToDate() throws Exception
    {
        version("2");
        new AppUpdater(m).checkUpdate(false);
        AlertDialog offer = latest();
        press(offer, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(offer.isShowing());
        // Pressing 以后再说 creates no new dialog, so the latest one is still the offer. The silent
        // check with an equal version creates none either, while the non-silent check shows the
        // up-to-date message.
        assertSame(offer, latest());
        version("1");
        new AppUpdater(m).checkUpdate(true);
        assertSame(offer, latest());
        new AppUpdater(m).checkUpdate(false);
        assertEquals("当前版本已是最新版，无需更新!", shadowOf(latest()).getMessage().toString());
        assertTrue(latest().isShowing());
    }

    // J17: Home's silent check (LooperTask) offers a newer version
    @Test
    public void homeOffersNewerVersion() throws Exception
    {
        version("2");
        Robolectric.buildActivity(HomeActivity.class).setup();
        // HomeActivity's check finishes asynchronously, so the test waits for a dialog instead of
        // reading one at once.
        Harness.waitFor(() -> latest() != null);
        assertEquals("软件版本更新", shadowOf(latest()).getTitle().toString());
    }
}

/*
 * Runs SysTools' static helpers on Robolectric's emulated device after launching AppActivity,
 * whose onCreate hands the activity to SysTools.init. Each test sets device state through a shadow
 * and compares what SysTools returns, including the empty strings expected when a permission is
 * missing or storage is unmounted. Side effects are checked through shadows too: started
 * activities, broadcasts, toasts, vibration and media store rows.
 */
package com.rentetor.lwcgc;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SysToolsTest {
    private Application application;
    private AppActivity activity;

    @Before
    public void startApp() {
        application = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void systemInfo() {
        // getAndroidVer is expected to give the fixed text "35" here, while getSystemVersion and
        // getOSVersion both match Build.VERSION.RELEASE and getOSBrand matches Build.MODEL.
        assertEquals("35", SysTools.getAndroidVer());
        assertEquals(Build.VERSION.RELEASE, SysTools.getSystemVersion());
        assertEquals(Build.VERSION.RELEASE, SysTools.getOSVersion());
        assertEquals(Build.MODEL, SysTools.getOSBrand());
        // The user agent follows the http.agent system property as set here; once it is cleared
        // the expected answer is the empty string, not null.
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; Android 15)");
        assertEquals("Dalvik/2.1.0 (Linux; Android 15)", SysTools.getUserAgent());
        System.clearProperty("http.agent");
        assertEquals("", SysTools.getUserAgent());
    }

    @Test
    public void installedAppIsFoundAndStarted() {
        // The package is installed and its Main activity given a MAIN/LAUNCHER filter; startApp is
        // expected to start exactly that component.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.other";
        shadowOf(application.getPackageManager()).installPackage(game);
        ComponentName main = new ComponentName("com.example.other", "com.example.other.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(application.getPackageManager()).addIntentFilterForActivity(main, launcher);

        assertTrue(SysTools.checkAppInstalled("com.example.other"));
        assertFalse(SysTools.checkAppInstalled("com.example.missing"));
        // An empty package name counts as not installed rather than throwing.
        assertFalse(SysTools.checkAppInstalled(""));

        SysTools.startApp("com.example.other");
        assertEquals(main, shadowOf(application).getNextStartedActivity().getComponent());
        SysTools.startApp("com.example.missing");
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void clipboardGivesBackWhatWasCopied() {
        // An untouched clipboard reads as the empty string, and copied text, non-ASCII included,
        // comes back unchanged.
        assertEquals("", SysTools.getValueFromClp());
        SysTools.cpy2clp("邀请码 A7X9");
        assertEquals("邀请码 A7X9", SysTools.getValueFromClp());
    }

    @Test
    public void deviceIdsNeedThePhoneStatePermission() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("9774d56d682e549c", SysTools.getAndroidId());

        ShadowTelephonyManager telephony = shadowOf(activity.getSystemService(TelephonyManager.class));
        telephony.setImei("861234567890123");
        telephony.setImei(1, "861234567890999");
        telephony.setMeid("A1000012345678");
        // The telephony values are set, yet without READ_PRIVILEGED_PHONE_STATE each getter is
        // expected to give the empty string instead of throwing.
        assertEquals("", SysTools.getDeviceId());
        assertEquals("", SysTools.getDeviceId(1));
        assertEquals("", SysTools.getMeId());

        shadowOf(application).grantPermissions("android.permission.READ_PRIVILEGED_PHONE_STATE");
        // After the grant the same getters return what the shadow holds; getDeviceId(1) reads the
        // IMEI of slot 1.
        assertEquals("861234567890123", SysTools.getDeviceId());
        assertEquals("861234567890999", SysTools.getDeviceId(1));
        assertEquals("A1000012345678", SysTools.getMeId());

        // Only the shape of the MAC is checked: six upper-case hex pairs joined by colons, such as
        // 02:00:00:00:00:00.
        assertTrue(SysTools.getMAC().matches("([0-9A-F]{2}:){5}[0-9A-F]{2}"));
    }

    @Test
    public void simSlotsAndStates() {
        ShadowTelephonyManager telephony = shadowOf(activity.getSystemService(TelephonyManager.class));
        telephony.setPhoneCount(1);
        assertFalse(SysTools.checkIsDoubleTelephone());
        telephony.setPhoneCount(2);
        assertTrue(SysTools.checkIsDoubleTelephone());

        telephony.setSimState(0, TelephonyManager.SIM_STATE_READY);
        telephony.setSimState(1, TelephonyManager.SIM_STATE_ABSENT);
        // getSimState gives the state of the slot it is asked for: slot 0 READY and slot 1 ABSENT
        // as set above.
        assertEquals(TelephonyManager.SIM_STATE_READY, SysTools.getSimState(0));
        assertEquals(TelephonyManager.SIM_STATE_ABSENT, SysTools.getSimState(1));
    }

    @Test
    public void storageFoldersAndPermissions() {
        assertEquals(Environment.getDownloadCacheDirectory().getAbsolutePath(), SysTools.getDownloadCacheDirectory());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(),
                SysTools.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        // The public folder is expected only while storage is MEDIA_MOUNTED; unmounted, the answer
        // is the empty string.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertEquals("", SysTools.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));

        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // With nothing granted, initPermission gives false and requests write then read storage,
        // in that order, through the launched activity.
        assertFalse(SysTools.initPermission());
        assertArrayEquals(storage, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One of the two granted still gives false; only with both does it give true.
        assertFalse(SysTools.initPermission());
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertTrue(SysTools.initPermission());
    }

    @Test
    public void installApkSharesTheFileThroughTheProvider() throws Exception {
        // A missing file gives a toast naming its path and starts no install screen.
        SysTools.installapk("/sdcard/Download/missing.apk");
        assertEquals("安装文件不存在: /sdcard/Download/missing.apk", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(application).getNextStartedActivity());

        // A real file with arbitrary bytes, read back below through the content URI to prove the
        // provider serves it.
        File apk = new File(application.getCacheDir(), "update.apk");
        Files.write(apk.toPath(), "PK apk bytes".getBytes(StandardCharsets.UTF_8));
        SysTools.installapk(apk.getPath());

        Intent install = shadowOf(application).getNextStartedActivity();
        // The install is expected as a VIEW intent on a content URI under the
        // com.rentetor.lwcgc.LWFileProvider authority, typed as an APK, with read permission
        // granted to the receiver.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.rentetor.lwcgc.LWFileProvider", install.getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = application.getContentResolver().openInputStream(install.getData())) {
            assertEquals("PK apk bytes", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void featuresMeansNoLightSensor() {
        // isFeatures is expected true on a device without a light sensor and false once a
        // TYPE_LIGHT sensor is registered.
        assertTrue(SysTools.isFeatures());
        shadowOf(activity.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        assertFalse(SysTools.isFeatures());
    }

    @Test
    public void textureIsSavedToTheGalleryOnlyWhenItIsAnImage() throws Exception {
        File png = new File(application.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8x8 bitmap compressed to PNG gives a file that decodes as an image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the device: a DCIM folder, and a media store that takes the _data of an app targeting API 28
        // (Robolectric's refuses it, as for apps under scoped storage), so the row is only recorded
        File gallery = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Game");
        // Only DCIM is created here; Game is expected to be made by saveTextureToLocal, or
        // listFiles below would return null.
        assertTrue(gallery.getParentFile().mkdirs());
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);

        assertTrue(SysTools.saveTextureToLocal(png.getPath()));
        File[] saved = gallery.listFiles();
        assertEquals(1, saved.length);
        // The copy is expected as a .jpg although the source is a PNG.
        assertTrue(saved[0].getName().endsWith(".jpg"));
        // The media store row and the scan broadcast must both point at the saved file's absolute
        // path.
        ShadowContentResolver.InsertStatement row = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals(saved[0].getAbsolutePath(), row.getContentValues().getAsString(MediaStore.Images.Media.DATA));
        Intent scan = shadowOf(application).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved[0].getAbsolutePath(), scan.getData().getPath());

        File text = new File(application.getCacheDir(), "notes.txt");
        Files.write(text.toPath(), "not an image".getBytes(StandardCharsets.UTF_8));
        // A file that does not decode as an image gives false and adds nothing; Game still holds
        // the one earlier file.
        assertFalse(SysTools.saveTextureToLocal(text.getPath()));
        assertEquals(1, gallery.listFiles().length);
    }

    @Test
    public void toastAndVibration() {
        SysTools.showToast("已复制");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        // vibrate takes milliseconds: 300 is expected to reach the vibrator as 300 and leave it
        // vibrating.
        SysTools.vibrate(300);
        ShadowVibrator vibrator = shadowOf(activity.getSystemService(Vibrator.class));
        assertTrue(vibrator.isVibrating());
        assertEquals(300, vibrator.getMilliseconds());
    }
}

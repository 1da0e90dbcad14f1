/*
 * Static helpers that give the game device details (identifiers, MAC address, OS version, SIM
 * state), clipboard access, storage permission requests, APK installs, app launches, toasts,
 * vibration and saving an image to the gallery. init must run first: it stores the activity in app
 * and the clipboard manager in _clipBoardMgr, and nearly every other method reads these static
 * fields. Methods that show UI or start activities post their work with runOnUiThread. Identifier
 * getters pick an API by SDK level, fall back through reflection, and turn null or failure into an
 * empty string.
 */
package com.rentetor.lwcgc;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.rentetor.lwcgc.service.SDKClass;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Overrides init to capture the activity that every static helper below depends on.
 */
public class SysTools extends SDKClass {
    /**
     * Set only in init by casting the context. Most methods dereference it without a check, so
     * calling them before init throws NullPointerException; only installapk and getMacDefault test
     * it for null.
     */
    private static AppActivity app = null;
    /**
     * Obtained in init; cpy2clp and getValueFromClp treat null as "no clipboard" and do nothing or
     * return an empty string.
     */
    private static ClipboardManager _clipBoardMgr;
    /**
     * Value handed back by getOAID; it starts as null.
     */
    private static String szOAID = null;

    /**
     * Looks the package up with flags 0. A missing package throws NameNotFoundException, which is
     * caught and logged, leaving packageInfo null so the result is false; a null or empty name
     * returns false without a lookup.
     */
    public static boolean checkAppInstalled(String packageName) {
        Log.d("systoolds", "checkAppInstalled " + packageName);

        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = app.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        }
        Log.d("systoolds", "checkAppInstalled true");
        return true;
    }

    /**
     * From API 23 the answer is getPhoneCount() > 1 and returns early, so the log below runs only
     * on older devices.
     */
    public static boolean checkIsDoubleTelephone(){
        TelephonyManager telephonyManager = (TelephonyManager)app.getSystemService(Context.TELEPHONY_SERVICE);
        boolean isDoubleTelephone = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            //6.0
            return telephonyManager.getPhoneCount() > 1;
        }else{
            try{
                // Below API 23 the answer is true only if getSimStateGemini exists and accepts
                // both slot 0 and slot 1 without throwing; any exception leaves it false.
                Method stateGemini = TelephonyManager.class.getMethod("getSimStateGemini",int.class);
                stateGemini.invoke(telephonyManager, 0);
                stateGemini.invoke(telephonyManager, 1);
                isDoubleTelephone = true;
            }catch (NoSuchMethodException e){
                e.printStackTrace();
            }catch (SecurityException e){
                e.printStackTrace();
            }catch (IllegalArgumentException e) {
                e.printStackTrace();
            }catch (InvocationTargetException e){
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        Log.d("checkIsDoubleTelephone", isDoubleTelephone ? "YES" : "NO");
        return isDoubleTelephone;
    }


    public static void cpy2clp(final String str) {
        // Wraps the text as a plain-text clip with a fixed label; nothing happens if init has not
        // set the manager.
        ClipData data = ClipData.newPlainText("simple text", str);
        if (_clipBoardMgr != null) {
            _clipBoardMgr.setPrimaryClip(data);
        }
    }

    public static String getAndroidId() {//获取手机Android ID
        String ANDROID_ID = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings can return null, which is mapped to an empty string.
        return ANDROID_ID == null ? "" : ANDROID_ID;
    }

    public static String getAndroidVer() {//手机android版本号(several api)
        ///返回数字形式的版本号，如：20
        String versionStr = "";
        // Concatenating onto an empty string turns the int into decimal text, e.g. SDK_INT 29
        // gives "29".
        versionStr = versionStr + Build.VERSION.SDK_INT;
        Log.w("getAndroidVer",versionStr);
        return versionStr;
    }

    public static String getDeviceId() {
        String m_strImei = "";
        // The permission gate comes before any TelephonyManager call: up to API 28
        // READ_PHONE_STATE is needed, from API 29 the privileged permission; without it the method
        // returns an empty string at once.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            //Android 10.0之前，需要READ_PHONE_STATE权限
            if (ContextCompat.checkSelfPermission(app, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
                Log.d("yndr", "m_strImei  如果权限不允许1");
                return "";
            }
        } else {
            //Android 10.0及以上，需要READ_PRIVILEGED_PHONE_STATE权限
            if (ContextCompat.checkSelfPermission(app, "android.permission.READ_PRIVILEGED_PHONE_STATE") != PackageManager.PERMISSION_GRANTED){
                Log.d("yndr", "m_strImei  如果权限不允许2");
                return "";
            }
        }
        //开始获取IMEI
        try {
            TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                //Android 5.0之前，直接调用getDeviceId()方法获取IMEI
                m_strImei = tm.getDeviceId();
            } else {
                //Android 5.0及以上，反射调用getImei()
                Method method = tm.getClass().getMethod("getImei");
                // getImei is looked up by reflection. A missing method or any error it throws
                // (wrapped in InvocationTargetException) lands in the catch below and leaves the
                // empty string.
                m_strImei = (String) method.invoke(tm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // tm.getDeviceId or getImei may return null; callers always get a non-null string.
        m_strImei = m_strImei == null ? "" : m_strImei;
        return m_strImei;
    }

    public static String getDownloadCacheDirectory() {
        return Environment.getDownloadCacheDirectory().getAbsolutePath();
    }

    //dir 如 Environment.DIRECTORY_DOWNLOADS
    public static String getExternalStoragePublicDirectory(final String dir) {
        // Returns "" when external storage is not mounted or when the platform returns no
        // directory.
        boolean exist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (exist) {
            File directory = Environment.getExternalStoragePublicDirectory(dir);
            return directory != null ? directory.getAbsolutePath() : "";
        } else {
            Log.w("DragonSky", "getExternalStoragePublicDirectory: no sdcard");
        }
        return "";
    }

    public static String getMAC() {
        String MAC;
        // Strategy by SDK level: below 23 WifiManager, 23 up to 24 the sysfs file, 24 and above
        // interface enumeration. For example SDK_INT 23 reads /sys/class/net/wlan0/address.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            MAC = getMacDefault();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            MAC = getMacAddress();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            MAC = getMacFromHardware();
        } else {
            MAC = "02:00:00:00:00:00";
        }
        // getMacDefault and getMacAddress can return null, so null becomes "" here.
        MAC =  (MAC == null ? "" : MAC);
        return MAC;
    }
    /**
     * 读取 wlan0 网卡的MAC地址
     */
    private static String getMacAddress() {
        String macSerial;
        try {
            // Takes the first line of the sysfs file. readLine gives null for an empty file, and
            // any IOException yields the fixed fallback address.
            macSerial = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address"))).readLine();
        } catch (IOException ex) {
            // 赋予默认值
            ex.printStackTrace();
            macSerial = "02:00:00:00:00:00";
        }
        return macSerial;
    }


    // Android 6.0以下
    private static String getMacDefault() {
        String mac = "02:00:00:00:00:00";
        // The fixed fallback is returned when there is no activity or no WifiManager, but null is
        // returned when connection info is missing; getMAC maps that null to "".
        if (null == app) {
            return mac;
        }
        WifiManager wifi = (WifiManager) app.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (null == wifi) {
            return mac;
        }
        WifiInfo info = null;
        try {
            // Exceptions from getConnectionInfo are swallowed, leaving info null.
            info = wifi.getConnectionInfo();
        } catch (Exception e) {

        }
        if (null == info) {
            return null;
        }
        mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            // Locale.ENGLISH keeps upper-casing independent of the device locale.
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    // Android 7.0以上
    private static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0 (case-insensitive) is considered; others are
                // skipped.
                if (!nif.getName().equalsIgnoreCase("wlan0"))
                    continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    // An interface with no hardware address yields "", not the fallback.
                    return "";
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte is written as two uppercase hex digits plus a colon; Formatter
                    // prints a negative byte as its unsigned value, so -1 becomes "FF". Bytes
                    // {0x0A, -1} build "0A:FF:".
                    res1.append(String.format("%02X:", b));
                }
                if (res1.length() > 0) {
                    // Drops the trailing colon, so "0A:FF:" becomes "0A:FF".
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no wlan0 interface exists or enumeration throws.
        return "02:00:00:00:00:00";
    }


    public static String getMeId() {
        String meId = "";

        // Same permission gate as getDeviceId: with the required permission missing, the result is
        // "".
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            //Android 10.0之前，需要READ_PHONE_STATE权限
            if (ContextCompat.checkSelfPermission(app, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
                return "";
            }
        }else{
            //Android 10.0及以上，需要READ_PRIVILEGED_PHONE_STATE权限
            if (ContextCompat.checkSelfPermission(app, "android.permission.READ_PRIVILEGED_PHONE_STATE") != PackageManager.PERMISSION_GRANTED){
                return "";
            }
        }
        try {
            TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
            // Below API 23 uses getDeviceId, from 23 up to 26 reads a system property, and from 26
            // calls getMeid by reflection.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                //Android 6.0之前，直接调用getDeviceId()方法获取
                meId = tm.getDeviceId();
            } else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                //Android 8.0之前，反射调用方法
                try{
                    Class<?> c = Class.forName("android.os.SystemProperties");
                    Method get = c.getMethod("get",String.class, String.class );
                    // SystemProperties.get is static, so the class passed as receiver is ignored;
                    // the second argument "" is the default when the property is absent.
                    meId = (String)(get.invoke(c, "ril.cdma.meid", ""));
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                Method method = tm.getClass().getMethod("getMeid");
                meId = (String) method.invoke(tm);
            }
            Log.d("getMeId", meId);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Every failure path leaves meId empty or null; null is normalised to "".
        meId = meId == null ? "" : meId;
        return meId;
    }

    public static String getOAID() {
        return szOAID;
    }

    public static String getOSBrand() {
        // Returns Build.MODEL, the device model name.
        return Build.MODEL;
    }

    // 系统版本号
    public static String getOSVersion() {
        // Human-readable release string such as "10", not the API level.
        return Build.VERSION.RELEASE;
    }

    public static int getSimState(int doubleSim) {
        Log.d("getSimState", "entry double" + doubleSim);

        TelephonyManager tm = (TelephonyManager)app.getSystemService(Context.TELEPHONY_SERVICE);
        int simState;
        // From API 26 doubleSim is used as the SIM slot index; on older devices it is ignored and
        // the default SIM's state is read.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            simState = tm.getSimState(doubleSim);
        }else{
            simState = tm.getSimState();
        }
        // The switch only logs; the raw TelephonyManager constant is returned unchanged, e.g.
        // SIM_STATE_READY.
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                Log.d("getSimState", "simState:" +"无卡");
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                Log.d("getSimState", "simState:" +"需要NetworkPIN解锁");
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                Log.d("getSimState", "simState:" +"需要PIN解锁");
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                Log.d("getSimState", "simState:" +"需要PUK解锁");
                break;
            case TelephonyManager.SIM_STATE_READY:
                Log.d("getSimState", "simState:" + "良好");
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                Log.d("getSimState", "simState:" +"未知状态");
                break;
            default:
                break;
        }
        Log.d("getSimState", "simState:" + simState);
        return simState;
    }

    public static String getSystemVersion() {//手机android版本号(several api)
        ///返回字符串形式的版本号，如：4.0.4
        String versionStr = "";
        // Yields the same text as getOSVersion, with a log line.
        versionStr = versionStr + Build.VERSION.RELEASE;//Build.VERSION.SDK为api
        Log.w("getSystemVersion",versionStr);
        return versionStr;
    }

    public static String getUserAgent() {
        String userAgentStr = System.getProperty("http.agent");
        // The http.agent system property may be absent; null becomes "".
        userAgentStr = userAgentStr != null ? userAgentStr : "";
        Log.d("getUserAgent: ", userAgentStr);
        return userAgentStr;
    }

    public static String getValueFromClp() {
        if (_clipBoardMgr == null) {
            return "";
        }
        if (!_clipBoardMgr.hasPrimaryClip()) {
            return "";
        }
        ClipData clipData = _clipBoardMgr.getPrimaryClip();
        // Items are joined in order with no separator; coerceToText uses the activity as context
        // to turn URI or intent items into text.
        int count = clipData.getItemCount();
        String str = "";
        for (int i = 0; i < count; ++i) {
            CharSequence add = clipData.getItemAt(i).coerceToText(app);
            str += add;
        }
        return str;
    }

    public static boolean initPermission() {
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // Write is checked first, then read. The first missing one triggers a request for both
        // with request code 100 and returns false at once; the user's answer arrives later through
        // the activity, not here. True only when both are already granted.
        if (ContextCompat.checkSelfPermission(app, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    app,
                    permissions,
                    100
            );
            return false;
        }
        if (ContextCompat.checkSelfPermission(app, permissions[1]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    app,
                    permissions,
                    100
            );
            return false;
        }
        return true;
    }

    public static void installapk(final String path) {
        if (app == null){
            return;
        }

        // Toasts and startActivity run on the UI thread, so the work is posted there.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                // A missing file shows a toast with the path and starts no installer.
                if (!file.exists()) {
                    Toast.makeText(app, "安装文件不存在: " + path, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//安卓7.0 需要添加共享
                        // From API 24 the file is shared as a content URI. The authority is the
                        // package name plus ".LWFileProvider" and must match a provider in the
                        // manifest, or getUriForFile throws IllegalArgumentException.
                        Uri uri = FileProvider.getUriForFile(app, app.getApplicationInfo().packageName + ".LWFileProvider", file);
                        // Grants the installer read access to the content URI; NEW_TASK is added
                        // because the intent may be started outside the current task.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        app.startActivity(intent);
                    } else {
                        try {
                            //修改文件读取权限
                            String str[] = { "chmod", "604", path };
                            Runtime.getRuntime().exec(str);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setDataAndType(Uri.parse("file://" + path),"application/vnd.android.package-archive");
                        app.startActivity(i);
                    }
                }
            }
        });
    }

    public static boolean isFeatures(){
        SensorManager sensorManager = (SensorManager)app.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        Log.i("基带版本:",String.valueOf(sensor));
        // Returns true when the device reports no default light sensor, false when one exists.
        if(sensor == null){
            return true;
        }
        return false;
    }

    // 保存截图
    public static boolean saveTextureToLocal(String pathName){

        Log.d("保存图片初始地址", pathName);

        // 保存路径：相册目录下
        String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Game" + File.separator;
        Log.d("保存相册路径1", path);

        File saveDir = new File(path);
        // If creation fails it is only logged; opening the output file then throws
        // FileNotFoundException and the method returns false.
        if(!saveDir.exists()){
            boolean ret = saveDir.mkdir();
            if(ret){
                Log.d("保存相册创建文件夹成功", path);
            }
            else{
                Log.d("保存相册创建文件夹失败", path);
            }
        }

        // 以当前时间戳为文件名
        Long nowTime = System.currentTimeMillis();
        // The file name is the current time in milliseconds, e.g. 1700000000000.jpg; an existing
        // file with that name is deleted first.
        String fileName = nowTime + ".jpg";
        File shotFile = new File(path, fileName);

        if(shotFile.exists()){
            shotFile.delete();
        }
        Bitmap bitmap = BitmapFactory.decodeFile(pathName);
        boolean ret = false;
        // A source path that cannot be decoded returns false before anything is written.
        if (bitmap == null) {
            return ret;
        }
        try{
            FileOutputStream out = new FileOutputStream(shotFile);
            // Written as JPEG at quality 100 and closed before the gallery is told about it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            Log.d("保存成功1", pathName);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, shotFile.getAbsolutePath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // Registers the file's path and MIME type with MediaStore through the Cocos2dx context
            // rather than app.
            Cocos2dxActivity.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            // 发送广播，更新相册
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(shotFile);
            intent.setData(uri);
            Cocos2dxActivity.getContext().getApplicationContext().sendBroadcast(intent);

            Log.d("保存广播", pathName);

            ret = true;
        }catch(FileNotFoundException e){
            Log.d("保存错误1", e.toString());
            e.printStackTrace();
        } catch (IOException e) {
            Log.d("保存错误2", e.toString());
            e.printStackTrace();
        }

        return ret;
    }


    public static void showToast(final String info) {
        // Posted to the UI thread, so it is safe to call from a game thread.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, info, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void startApp(final String pack) {
        Log.d("startApp", pack);
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // getLaunchIntentForPackage returns null for a package that is not installed or
                // has no launcher activity; then nothing happens.
                Intent data = app.getPackageManager().getLaunchIntentForPackage(pack);
                if (data != null) {
                    app.startActivity(data);
                }
            }
        });
    }

    /**
     * Performs the check only; it requests nothing and returns nothing, so initPermission is the
     * method that prompts the user.
     */
    public static void verifyStoragePermissions() {
        // Check write permission
        ContextCompat.checkSelfPermission(app, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void vibrate(int ms){
        Vibrator vibrator = (Vibrator)app.getSystemService(Context.VIBRATOR_SERVICE);
        // ms is the duration in milliseconds; devices without a vibrator are skipped.
        if(vibrator.hasVibrator()){
            vibrator.vibrate(ms);
        }
    }

    @Override
    public void init(Context ctx) {
        app = (AppActivity)ctx;
        _clipBoardMgr = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    }


    /**
     * Same gate and fallbacks as getDeviceId(), but from API 21 it calls getImei(int) with
     * simSlot, e.g. 0 for the first SIM and 1 for the second; below API 21 the slot is ignored.
     */
    public static String getDeviceId(int simSlot) {
        Log.d("getDeviceId", simSlot + "===>");

        String m_strImei = "";
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            //Android 10.0之前，需要READ_PHONE_STATE权限
            if (ContextCompat.checkSelfPermission(app, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
                return "";
            }
        } else {
            //Android 10.0及以上，需要READ_PRIVILEGED_PHONE_STATE权限
            if (ContextCompat.checkSelfPermission(app, "android.permission.READ_PRIVILEGED_PHONE_STATE") != PackageManager.PERMISSION_GRANTED){
                return "";
            }
        }
        //开始获取IMEI
        try {
            TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                //Android 5.0之前，直接调用getDeviceId()方法获取IMEI
                m_strImei = tm.getDeviceId();
            } else {
                //Android 5.0及以上，反射调用getImei(int)
                Method method = tm.getClass().getMethod("getImei", int.class);
                m_strImei = (String) method.invoke(tm, simSlot);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("getDeviceId", simSlot + " -> " + m_strImei);
        m_strImei = m_strImei == null ? "" : m_strImei;
        return m_strImei;
    }
}

/*
 * Reports storage and memory figures in megabytes. Storage comes from StatFs on the external
 * storage directory, and memory from ActivityManager via UnityPlayer.currentActivity. The app's
 * process id is found once by matching the package name and cached in a static field that every
 * instance shares.
 */
package com.daldaren.common;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class Statistics {

    /**
     * -1 means not yet found. If no running process matches the package name it stays -1, and the
     * search repeats on the next call.
     */
    private static int _processId = -1;
    private static float _toKilo = 1024;
    /**
     * 1024 × 1024 = 1,048,576, the byte-to-megabyte divisor.
     */
    private static float _toMega = _toKilo * _toKilo;

    private android.app.ActivityManager.MemoryInfo GetMemoryInfo() {
        android.app.ActivityManager.MemoryInfo mi = new android.app.ActivityManager.MemoryInfo();
        android.app.ActivityManager activityManager = (android.app.ActivityManager)UnityPlayer.currentActivity.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        return mi;
    }

    private long GetPssMemoryKb() {
        long result = 0;
        android.app.ActivityManager activityManager = (android.app.ActivityManager)UnityPlayer.currentActivity.getSystemService(Context.ACTIVITY_SERVICE);
        if (_processId < 0)
        {
            java.util.List<android.app.ActivityManager.RunningAppProcessInfo> pids = activityManager.getRunningAppProcesses();
            Log.i("Daldaren", "pkg name: " + UnityPlayer.currentActivity.getPackageName());
            for (int i = 0; i < pids.size(); i++)
            {
                android.app.ActivityManager.RunningAppProcessInfo info = pids.get(i);
                Log.i("Daldaren", "pids.get(i).processName: " + info.processName);
                // The process counts as ours when its name equals the package name, ignoring case.
                if (info.processName.equalsIgnoreCase(UnityPlayer.currentActivity.getPackageName()))
                {
                    Log.i("Daldaren", "pid: " + info.pid);
                    _processId = info.pid;
                    break;
                }
                Log.i("Daldaren", "pid: " + info.pid);
            }
        }
        if (_processId > 0)
        {
            android.os.Debug.MemoryInfo[] memoryInfo = activityManager.getProcessMemoryInfo(new int [] {_processId});
            if (memoryInfo.length > 0) {
                // getTotalPss is in kilobytes. GetUsedMemoryMb divides by 1024, so 204,800 KB
                // gives 200 MB.
                result = memoryInfo[0].getTotalPss();
                Log.i("Daldaren", "our pid: " + _processId + " memory: " + result);
            }
        }
        return result;
    }
    private StatFs GetStatFs() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        return new StatFs(path);
    }

    public  float GetAppSpaceUsageMb() {
        return 0;
    }

    public float GetFreeSpaceMb(){
        StatFs statFileSystem = GetStatFs();
        // Computed in float. Example: 1,000,000 blocks × 4096 bytes = 4,096,000,000 bytes /
        // 1,048,576 ≈ 3906.25 MB.
        float bytesAvailable = (float)statFileSystem.getAvailableBlocksLong() * (float)statFileSystem.getBlockSizeLong();
        return bytesAvailable/_toMega;
    }

    public float GetTotalSpaceMb(){
        StatFs statFileSystem = GetStatFs();
        float bytesAvailable = (float)statFileSystem.getBlockCountLong() * (float)statFileSystem.getBlockSizeLong();
        return bytesAvailable/_toMega;
    }



    public float GetTotalMemoryMb(){
        // Any exception while querying the activity service yields 0 instead of propagating.
        try {
            android.app.ActivityManager.MemoryInfo mi = GetMemoryInfo();
            return (float)mi.totalMem/_toMega;
        }
        catch (Exception ex)
        {
            return 0;
        }
    }
    public float GetUsedMemoryMb(){

        try {
            float kb = GetPssMemoryKb();
            return kb/_toKilo;
        }
        catch (Exception ex)
        {
            return 0;
        }
    }
    public float GetAvailableMemoryMb(){
        // Unlike GetTotalMemoryMb, failures here are not caught and reach the caller.
        android.app.ActivityManager.MemoryInfo mi = GetMemoryInfo();
        return (float)mi.availMem/_toMega;
    }

    public boolean IsStorageAvailable() {
        // A read-only or missing external volume returns false. Only the MEDIA_MOUNTED state
        // counts.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}

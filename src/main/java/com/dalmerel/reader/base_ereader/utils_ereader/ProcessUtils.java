/*
 * Finds the current process name by matching this pid among the running app processes. The first
 * match is cached in a static field, and isMainProcess compares that name with the package name.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

import android.app.ActivityManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

public abstract class ProcessUtils {

    public static  String processName;

    /**
     * return 获取当前进程名
     */
    public static String getCurrentProcessName() {
        if (processName != null){
            return processName;
        }

        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        // Failed lookups return null without caching, so later calls search again.
        if (activityManager == null || activityManager.getRunningAppProcesses() == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                processName = appProcess.processName;
                return processName;
            }
        }
        return null;
    }


    /**
     * return 是否是主进程
     */
    public static boolean isMainProcess(Context context){
        String packageName = context.getPackageName();
        // The main process takes the package name by default. A null process name makes this
        // false.
        return packageName.equals(ProcessUtils.getCurrentProcessName());
    }
}

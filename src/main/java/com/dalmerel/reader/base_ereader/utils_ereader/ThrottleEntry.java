/*
 * Tracks one key's last accepted call time and reports calls that come within 500 ms of it.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

import java.util.Calendar;

public class ThrottleEntry {
    public String key;//保存当前方法名字
    public long lastTime = 0L;//上次记录的时间（毫秒）
    public ThrottleEntry(String methodKey) {
        this.key = methodKey;
    }
    public boolean isRecent(){
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        // Example: with lastTime 1000, a call at 1400 is recent and keeps 1000; a call at 1600 is
        // not recent and stores 1600.
        if(currentTimeMillis - lastTime>500){//距离上次超过500毫秒
            lastTime = currentTimeMillis;
            return false;
        }else{
            return true;
        }
    }

    public String getKey() {
        return key;
    }
}

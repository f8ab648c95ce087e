package com.dalmerel.reader.base_ereader.utils_ereader;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MethodThrottle {
    public List<ThrottleEntry> entries = new ArrayList<>();//按方法名保存的调用记录
    public boolean isThrottled(){
        return checkThrottled(null);//用来判断两次的时间差值
    }
    public boolean checkThrottled(Object key){
        // With a null key, the name is that of the method that called isThrottled (frame 2 after
        // this method and isThrottled), so each calling method keeps its own entry.
        String methodKey = key ==null?new Throwable().getStackTrace()[2].getMethodName():key.toString();
        // This is a linear search, and one shared entry is kept per distinct key.
        for(ThrottleEntry entry:entries){
            if(entry.getKey().equals(methodKey)){
                return entry.isRecent();
            }
        }
        ThrottleEntry entry = new ThrottleEntry(methodKey);
        entries.add(entry);
        return entry.isRecent();
    }

    /**
     * True for a repeated click on the same view within the throttle time.
     */
    public boolean isFastClick(View view) {
        return checkThrottled(view);
    }

    public boolean isFastDoubleClick(View view) {
        return checkThrottled(view);
    }
}

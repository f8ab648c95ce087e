/*
 * Handles connectivity-change broadcasts. onReceive filters for the connectivity action, asks
 * NetworkUtils for the current network type and hands it to onNetworkChanged. That method splits
 * on disconnected versus any other type and inspects the listeners list in each case.
 */
package com.dalmerel.reader.base_ereader.network_ereader.netstate_ereader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.NetworkUtils.NetworkType;

/**
 * 网络状态的修改的广播
 */
public class NetStateChangeReceiver  extends BroadcastReceiver {
    public List listeners = new ArrayList<>();
    @Override
    public void onReceive(Context context, Intent intent) {
        // Other broadcast actions are ignored.
        if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())){
            NetworkType currentType = NetworkUtils.getNetworkType();
            onNetworkChanged(currentType);
        }
    }

    public final void onNetworkChanged(NetworkType currentType) {
        // NETWORK_NO (disconnected) takes this branch; every other network type takes the else
        // branch.
        if(currentType == NetworkType.NETWORK_NO){//网络断开
            Iterator iterator = listeners.iterator();
            if (iterator.hasNext()) {
                // 有监听者时无法回调，直接抛出异常
                throw null;
            }
        }else{
            Iterator iterator = listeners.iterator();
            if (iterator.hasNext()) {
                throw null;
            }
        }
    }
}

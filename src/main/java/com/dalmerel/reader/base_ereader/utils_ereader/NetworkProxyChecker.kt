/*
 * Reports whether traffic seems to go through a proxy or a VPN. It asks the default ProxySelector
 * about a sample HTTP URI and scans the network interfaces for ones named tun0 or ppp0.
 * isUsingProxyOrVpn is true when either check is.
 */
package com.dalmerel.reader.base_ereader.utils_ereader

import android.text.TextUtils
import java.net.NetworkInterface
import java.net.ProxySelector
import java.net.URI
import java.util.Collections

object NetworkProxyChecker {

    fun hasProxy(): Boolean {
        val proxySelector = ProxySelector.getDefault()
        val proxyList = proxySelector.select(URI("http://www.example.com"))
        val proxy = proxyList.firstOrNull()
        // Takes the text before the first colon as the host and the text after it as the port. A
        // direct entry has no address, so both fall back and the result is false.
        val proxyHost = proxy?.address()?.toString()?.split(":")?.get(0) ?: ""
        val proxyPort = proxy?.address()?.toString()?.split(":")?.get(1)?.toIntOrNull() ?: -1
        return !TextUtils.isEmpty(proxyHost) && proxyPort != -1
    }

    fun hasVpnInterface(): Boolean {
        try {
            val networkInterfaces = NetworkInterface.getNetworkInterfaces()

            // 遍历所有网络接口并检查 VPN 接口
            networkInterfaces?.let {
                for (networkInterface in Collections.list(networkInterfaces)) {
                    if (networkInterface.isUp && networkInterface.interfaceAddresses.size != 0) {
                        val interfaceName = networkInterface.name
                        // 检测是否存在 "tun0"、"ppp0" 等 VPN 接口
                        if ("tun0" == interfaceName || "ppp0" == interfaceName) {
                            return true
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Any error is printed and treated as no VPN.
            e.printStackTrace()
        }
        return false
    }

    /**
     * 判断是否有代理或者vpn
     */
    fun isUsingProxyOrVpn(): Boolean {
        if (hasProxy() || hasVpnInterface()) {
            return true
        }
        return false
    }


}

/*
 * Broadcast receiver that registers itself in its constructor for one decoded action and, on each
 * broadcast, checks network availability through NetUtil, logs it, and sends it as "true" or
 * "false" to a Unity object and method named by decoded strings. Creating an instance is enough to
 * start receiving.
 */
package com.lannorio.merge.sink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.unity3d.player.UnityPlayer;

import strings.StringDecoder;
import util.LogUtil;
import app.util.NetUtil;

/**
 * 广播接收器
 */
public class NetworkChangedReceiver extends BroadcastReceiver {

    public NetworkChangedReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, ""));
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception from the check, logging or Unity call is printed and dropped, so one
        // failing broadcast does not crash the app.
        try {
            boolean currentConnectState = NetUtil.isNetworkAvailable(context);

            System.out.println(StringDecoder.decode(new byte[]{}, "") + currentConnectState);
            LogUtil.v(StringDecoder.decode(new byte[]{}, "") + currentConnectState);
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), String.valueOf(currentConnectState));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Starts and stops MessageService with explicit intents; a single stopService ends it however many
 * startService calls came before.
 */
package com.talrovo.firehotcarpad.utils;

import android.content.Context;
import android.content.Intent;

import com.talrovo.firehotcarpad.service.MessageService;

/**
 * 消息服务的启动与停止
 */
public class ServiceUtils {

    public static void startService(Context context) {
        context.startService(new Intent(context, MessageService.class));
    }

    public static void stopService(Context context) {
        context.stopService(new Intent(context, MessageService.class));
    }
}

/*
 * Starts the app's background services through static helpers, checking first where a start can be
 * skipped. Each helper either starts its service, hands off to the service's own start method, or
 * does nothing.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import models.Readable;

import services.NotificationListener;
import services.ReadService;
import services.ReceiverService;

public final class ServiceLauncher {
    public static final ServiceLauncher INSTANCE = new ServiceLauncher();

    private ServiceLauncher() {
    }

    public static final void startReadService(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        context.startService(ReadService.Companion.createIntent(context));
    }

    public static final void startReadServiceFor(@NotNull Context context, @NotNull Readable readable) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(readable, "readable");
        // Readables that TextFormatter rejects as not speakable, such as a message-count summary,
        // are dropped without starting the service.
        boolean isSpeakable = TextFormatter.isSpeakable(readable);
        if (isSpeakable)
            context.startService(ReadService.Companion.createIntent(context, readable));
    }

    public static final void startReceiverService(@NotNull Context context) {
        // The start and any checks are left to ReceiverService.start.
        ReceiverService.start(context);
    }

    public static final void startNotificationListener(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // From Android O on, this returns at once and starts nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return;
        }
        // Any failure to start the listener is caught and printed, so callers never see it.
        try {
            context.startService(new Intent(context, NotificationListener.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Foreground service that runs a 30-second countdown. onStartCommand posts a notification whose
 * text comes from the starting intent, then starts a timer that broadcasts the elapsed second
 * count on each tick and a final "0" when it finishes, after which the service stops itself.
 * Receivers listen for the BROADCAST_TIMER_TRACK action and read TIMER_TRACK as a string.
 * isTimerRunning is static, and this class only ever sets it to false.
 */
package com.teldefen.blyottmobileapp.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.admin.dashboard.HomeAdmin;
import com.teldefen.blyottmobileapp.baseClasses.App;

public class TimerService extends Service {

    /**
     * Counts the ticks since start; reset to 0 in onFinish.
     */
    int timerTick = 0;
    public static boolean isTimerRunning;
    public CountDownTimer mCountDownTimer;

    /**
     * Used by both createNotificationChannel and createNotification; on Android O and later the
     * two must match for the notification to post.
     */
    final String CHANNEL_ID = "Sensinxs.id";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        String timerServiceData = intent.getStringExtra(Constants.TIMER_SERVICE_DATA);
        // The channel comes before the notification, and the notification before the timer,
        // because on Android O and later startForeground needs an existing channel.
        createNotificationChannel();
        createNotification(timerServiceData);
        startTimer();
        // Not sticky: if the process is killed, the countdown is not restarted.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    private void createNotificationChannel() {
        // Channels exist only from Android O; creating one again with the same id does not
        // duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Timer is On",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

    private void createNotification(final String timerServiceData) {

        // Tapping the notification opens HomeAdmin, the host of the countdown screen. FLAG_IMMUTABLE
        // is required for PendingIntents on Android 12 and later.
        Intent notificationIntent = new Intent(this, HomeAdmin.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                1002, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Fingerprinting In-Process")
                .setContentText(timerServiceData)
                .setSmallIcon(R.drawable.launcher_icon)
                .setContentIntent(pendingIntent)
                .build();

        // Notification id 1; startForeground keeps the service in the foreground while the timer
        // runs.
        startForeground(1, notification);
    }

    private void startTimer() {

        final Intent intent = new Intent();
        intent.setAction(Constants.BROADCAST_TIMER_TRACK);

        // Broadcasts the elapsed seconds once per second for 30 seconds
        mCountDownTimer = new CountDownTimer(30000, 1000) {
            // The first tick fires right at start, so the broadcasts count up from "1" about once
            // a second; the same Intent is reused, with TIMER_TRACK overwritten each time.
            public void onTick(long millisUntilFinished) {
                timerTick = timerTick + 1;
                intent.putExtra(Constants.TIMER_TRACK, "" + timerTick);
                sendBroadcast(intent);
            }

            // Sends "0" so receivers can tell the countdown ended, then stops the service.
            public void onFinish() {
                timerTick = 0;
                intent.putExtra(Constants.TIMER_TRACK, "0");
                sendBroadcast(intent);
                stopServices();
            }
        }.start();
    }

    /**
     * Cancels the timer so no further ticks arrive, then stops the service through App.instance;
     * onDestroy cancels the timer again, which has no further effect.
     */
    public void stopServices() {
        isTimerRunning = false;

        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
        Intent serviceIntent = new Intent(App.instance, TimerService.class);
        App.instance.stopService(serviceIntent);
    }
}

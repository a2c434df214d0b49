/*
 * Keeps a custom text toast on screen longer than the platform durations by showing the same Toast
 * again once a second through a CountDownTimer, then cancelling it when the timer finishes.
 */
package com.teldefen.blyottmobileapp.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

class LongToast {
    private LongToast() {

    }

    static void makeLongToast(Context context, String message, long duration) {

        final Toast toastMessage = new Toast(context);

        TextView messageText = new TextView(context);
        messageText.setTextSize(17);
        messageText.setText(message);
        messageText.setPadding(20,20,20,23);
        messageText.setGravity(Gravity.CENTER);

        toastMessage.setView(messageText);
        toastMessage.getView();

        // Re-show the toast every second until the duration has elapsed
        new CountDownTimer(duration, 1000) {

            // The first tick fires as soon as start runs, so a duration of 3500 ms shows the toast
            // with about 3500, 2500, 1500 and 500 ms left.
            public void onTick(long millisUntilFinished) {
                toastMessage.show();
            }

            public void onFinish() {
                // Cancelling removes the toast at once instead of letting the last show run its
                // full length.
                toastMessage.cancel();
            }
        }.start();
    }
}

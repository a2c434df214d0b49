/*
 * Stand-in for com.xw.repo.BubbleSeekBar, which no registry here serves: a seek bar view. This one
 * is a plain android.widget.SeekBar: its range and progress come from the layout's android:min,
 * android:max and android:progress. Every progress set in code and every drag step is reported
 * through onProgressChanged and getProgressOnFinally; lifting the finger also reports
 * getProgressOnActionUp.
 */
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class BubbleSeekBar extends SeekBar {
    private OnProgressChangedListener mProgressListener;

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Changes made in code are reported by setProgress itself.
                if (fromUser) {
                    notifyProgress(true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mProgressListener != null) {
                    mProgressListener.getProgressOnActionUp(BubbleSeekBar.this, getProgress(), getProgress());
                }
            }
        });
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mProgressListener = listener;
    }

    /** Reports the progress to the listener even when it is unchanged. */
    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        notifyProgress(false);
    }

    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }

    private void notifyProgress(boolean fromUser) {
        if (mProgressListener != null) {
            mProgressListener.onProgressChanged(this, getProgress(), getProgress(), fromUser);
            mProgressListener.getProgressOnFinally(this, getProgress(), getProgress(), fromUser);
        }
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }
}

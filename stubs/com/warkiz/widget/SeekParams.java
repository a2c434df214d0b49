/*
 * Stand-in for com.warkiz.widget.SeekParams, which no registry here serves: what the
 * IndicatorSeekBar stand-in reports while seeking.
 */
package com.warkiz.widget;

public class SeekParams {
    public final int progress;

    SeekParams(int progress) {
        this.progress = progress;
    }
}

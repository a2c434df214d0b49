/*
 * Gives typed access to the seek bars, labels and editable value fields of the layout
 * fragment_background_scanning_frag_user, plus one bindable BluetoothOnOff variable. Every inflate
 * and bind factory ends in ViewDataBinding's inflateInternal or bind with that layout id, and
 * those calls return the concrete subclass that fills these fields from the inflated view tree.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent(), so
 * callers normally use those. The XObject variable is read through getXObject and written only
 * through the abstract setXObject, whose subclass decides whether writing it affects any view.
 */
package com.teldefen.blyottmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.util.BluetoothOnOff;
import com.xw.repo.BubbleSeekBar;

/**
 * The constructor is protected, so callers outside subclasses get instances from the static
 * inflate and bind methods rather than constructing one.
 */
public abstract class FragmentBackgroundScanningFragUserBinding extends ViewDataBinding {
  @NonNull
  public final BubbleSeekBar bubbleSeekBarRSSIFilter;

  @NonNull
  public final BubbleSeekBar bubbleSeekBarScanningInterval;

  @NonNull
  public final BubbleSeekBar bubbleSeekBarSendingUpdates;

  @NonNull
  public final LinearLayout layoutInternalData;

  @NonNull
  public final TextView tvBLELabel;

  @NonNull
  public final TextView tvBackgroundScanning;

  @NonNull
  public final TextView tvFixedTags;

  @NonNull
  public final TextView tvGPSCordinate;

  @NonNull
  public final TextView tvRSSIFilter;

  @NonNull
  public final EditText tvRSSIFilterValue;

  @NonNull
  public final TextView tvScanningInterval;

  @NonNull
  public final EditText tvScanningIntervalValue;

  @NonNull
  public final TextView tvSendingUpdates;

  @NonNull
  public final EditText tvSendingUpdatesValue;

  /**
   * Backing field for the bindable variable; it stays null until a subclass's setXObject assigns
   * it.
   */
  @Bindable
  protected BluetoothOnOff mXObject;

  /**
   * Each view argument is stored unchanged in the final field of the same name, and
   * _localFieldCount tells the base class how many observable local fields to reserve listeners
   * for.
   */
  protected FragmentBackgroundScanningFragUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BubbleSeekBar bubbleSeekBarRSSIFilter,
      BubbleSeekBar bubbleSeekBarScanningInterval, BubbleSeekBar bubbleSeekBarSendingUpdates,
      LinearLayout layoutInternalData, TextView tvBLELabel, TextView tvBackgroundScanning,
      TextView tvFixedTags, TextView tvGPSCordinate, TextView tvRSSIFilter,
      EditText tvRSSIFilterValue, TextView tvScanningInterval, EditText tvScanningIntervalValue,
      TextView tvSendingUpdates, EditText tvSendingUpdatesValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleSeekBarRSSIFilter = bubbleSeekBarRSSIFilter;
    this.bubbleSeekBarScanningInterval = bubbleSeekBarScanningInterval;
    this.bubbleSeekBarSendingUpdates = bubbleSeekBarSendingUpdates;
    this.layoutInternalData = layoutInternalData;
    this.tvBLELabel = tvBLELabel;
    this.tvBackgroundScanning = tvBackgroundScanning;
    this.tvFixedTags = tvFixedTags;
    this.tvGPSCordinate = tvGPSCordinate;
    this.tvRSSIFilter = tvRSSIFilter;
    this.tvRSSIFilterValue = tvRSSIFilterValue;
    this.tvScanningInterval = tvScanningInterval;
    this.tvScanningIntervalValue = tvScanningIntervalValue;
    this.tvSendingUpdates = tvSendingUpdates;
    this.tvSendingUpdatesValue = tvSendingUpdatesValue;
  }

  public abstract void setXObject(@Nullable BluetoothOnOff xObject);

  @Nullable
  public BluetoothOnOff getXObject() {
    return mXObject;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add the
   * returned binding's root view itself.
   */
  @NonNull
  public static FragmentBackgroundScanningFragUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBackgroundScanningFragUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBackgroundScanningFragUserBinding>inflateInternal(inflater, R.layout.fragment_background_scanning_frag_user, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no layout parameters from
   * a container.
   */
  @NonNull
  public static FragmentBackgroundScanningFragUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBackgroundScanningFragUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBackgroundScanningFragUserBinding>inflateInternal(inflater, R.layout.fragment_background_scanning_frag_user, null, false, component);
  }

  /**
   * The view must come from this layout, because the lookup is keyed by
   * R.layout.fragment_background_scanning_frag_user and the result is cast to this binding type.
   */
  public static FragmentBackgroundScanningFragUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBackgroundScanningFragUserBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentBackgroundScanningFragUserBinding)bind(component, view, R.layout.fragment_background_scanning_frag_user);
  }
}

/*
 * Fills the fields of FragmentBackgroundScanningFragUserBinding from an inflated view tree and
 * tracks whether a rebind is pending. The public constructor scans the root once with mapBindings,
 * using sViewsWithIds to place each view that has an id into a 15-slot array. The private
 * constructor then casts those slots into the superclass fields in constructor-parameter order.
 * Only BR.xObject is accepted as a variable, and executeBindings updates no views; it only clears
 * the dirty flags.
 */
package com.teldefen.blyottmobileapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.blyottmobileapp.BR;
import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.util.BluetoothOnOff;

public class FragmentBackgroundScanningFragUserBindingImpl extends FragmentBackgroundScanningFragUserBinding  {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array; slot 0 is kept for the
        // root ScrollView, so the fourteen ids fill slots 1 to 14 and mapBindings is sized 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvBackgroundScanning, 1);
        sViewsWithIds.put(R.id.layoutInternalData, 2);
        sViewsWithIds.put(R.id.tvBLELabel, 3);
        sViewsWithIds.put(R.id.tvGPSCordinate, 4);
        sViewsWithIds.put(R.id.tvScanningInterval, 5);
        sViewsWithIds.put(R.id.bubbleSeekBar_scanning_interval, 6);
        sViewsWithIds.put(R.id.tvScanningIntervalValue, 7);
        sViewsWithIds.put(R.id.tvSendingUpdates, 8);
        sViewsWithIds.put(R.id.bubbleSeekBar_sending_updates, 9);
        sViewsWithIds.put(R.id.tvSendingUpdatesValue, 10);
        sViewsWithIds.put(R.id.tvRSSIFilter, 11);
        sViewsWithIds.put(R.id.bubbleSeekBar_RSSI_filter, 12);
        sViewsWithIds.put(R.id.tvRSSIFilterValue, 13);
        sViewsWithIds.put(R.id.tvFixedTags, 14);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentBackgroundScanningFragUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentBackgroundScanningFragUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are matched to parameters by position, not by id: R.id.tvRSSIFilterValue is put in
        // slot 13 above, and bindings[13] is cast to EditText and passed as the tenth view
        // argument, tvRSSIFilterValue. Reordering one list without the other puts views in the
        // wrong fields or fails the cast. The 0 means no observable local fields, matching
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.xw.repo.BubbleSeekBar) bindings[12]
            , (com.xw.repo.BubbleSeekBar) bindings[6]
            , (com.xw.repo.BubbleSeekBar) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[10]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root ScrollView's tag is cleared first, then setRootTag records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so the first pending-bindings pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true; requestRebind schedules
                // executeBindings, which resets the flags to zero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.xObject is handled. Any other id returns false so the caller
        // knows it was not set.
        if (BR.xObject == variableId) {
            setXObject((BluetoothOnOff) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: no dirty bit is set and no rebind is requested, so setting it alone
     * changes no view.
     */
    public void setXObject(@Nullable BluetoothOnOff XObject) {
        this.mXObject = XObject;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Connects FragmentFixedTags' RecyclerView and update text fields to its inflated layout when
 * ButterKnife.bind runs in onCreateView, failing at once if either id is missing. unbind clears
 * both fields and the target, so a second call throws.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldefen.blyottmobileapp.R;

public class FragmentFixedTags_ViewBinding implements Unbinder {
  private FragmentFixedTags target;

  public FragmentFixedTags_ViewBinding(FragmentFixedTags target, View source) {
    this.target = target;

    target.rvFixedTags = Utils.findRequiredViewAsType(source, R.id.rvFixedTags, "field 'rvFixedTags'", RecyclerView.class);
    target.tvUpdateTags = Utils.findRequiredViewAsType(source, R.id.tvUpdateTags, "field 'tvUpdateTags'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentFixedTags target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFixedTags = null;
    target.tvUpdateTags = null;
  }
}

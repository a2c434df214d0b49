/*
 * Attaches the six view fields of a TagIdFragment to views found by id under a root view, and
 * detaches them on unbind. Construction fails if an id is missing or its view has the wrong class,
 * and unbind throws if it is called a second time.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldefen.blyottmobileapp.R;

public class TagIdFragment_ViewBinding implements Unbinder {
  private TagIdFragment target;

  public TagIdFragment_ViewBinding(TagIdFragment target, View source) {
    this.target = target;

    target.rvFingerPrintTags = Utils.findRequiredViewAsType(source, R.id.rvFingerPrintTags, "field 'rvFingerPrintTags'", RecyclerView.class);
    target.tvScanTag = Utils.findRequiredViewAsType(source, R.id.tvScanTag, "field 'tvScanTag'", TextView.class);
    target.tvAddTag = Utils.findRequiredViewAsType(source, R.id.tvAddTag, "field 'tvAddTag'", TextView.class);
    target.etEnterTag = Utils.findRequiredViewAsType(source, R.id.etEnterTag, "field 'etEnterTag'", EditText.class);
    // rlSearch is looked up without a class check because the field is declared as a plain View.
    target.rlSearch = Utils.findRequiredView(source, R.id.rlSearch, "field 'rlSearch'");
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    TagIdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFingerPrintTags = null;
    target.tvScanTag = null;
    target.tvAddTag = null;
    target.etEnterTag = null;
    target.rlSearch = null;
    target.tvNoData = null;
  }
}

/*
 * Connects FavouriteFragUser's view fields to its inflated layout. The constructor, reached
 * through ButterKnife.bind in onCreateView, looks up each id in the source view and assigns the
 * typed view to its field. unbind clears those fields and the target, so a second call throws.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldefen.blyottmobileapp.R;

public class FavouriteFragUser_ViewBinding implements Unbinder {
  private FavouriteFragUser target;

  public FavouriteFragUser_ViewBinding(FavouriteFragUser target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this lookup fail at bind time instead of
    // leaving the field null.
    target.rvFavourites = Utils.findRequiredViewAsType(source, R.id.rvFavourites, "field 'rvFavourites'", RecyclerView.class);
    target.ivFavourite = Utils.findRequiredViewAsType(source, R.id.ivFavourite, "field 'ivFavourite'", ImageView.class);
    target.etEnterFavourite = Utils.findRequiredViewAsType(source, R.id.etEnterFavourite, "field 'etEnterFavourite'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    FavouriteFragUser target = this.target;
    // The target is cleared before the fields, so any later unbind call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFavourites = null;
    target.ivFavourite = null;
    target.etEnterFavourite = null;
    target.tvSubmit = null;
    target.tvNoData = null;
  }
}

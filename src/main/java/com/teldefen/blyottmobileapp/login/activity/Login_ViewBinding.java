/*
 * Binds Login's eight view fields by id from a root view, and clears them again in unbind.
 * ButterKnife.bind in Login.onCreate leads to the one-argument constructor, after setContentView
 * has built the layout.
 */
package com.teldefen.blyottmobileapp.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldefen.blyottmobileapp.R;

public class Login_ViewBinding implements Unbinder {
  private Login target;

  @UiThread
  public Login_ViewBinding(Login target) {
    // The window's decor view is the search root, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login_ViewBinding(Login target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The message
    // names the field, such as field 'login'.
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
    target.forgotPass = Utils.findRequiredViewAsType(source, R.id.forgotPass, "field 'forgotPass'", TextView.class);
    target.checkbox_remember_me = Utils.findRequiredViewAsType(source, R.id.checkbox_remember_me, "field 'checkbox_remember_me'", AppCompatCheckBox.class);
    target.emailLogin = Utils.findRequiredViewAsType(source, R.id.emailLogin, "field 'emailLogin'", EditText.class);
    target.passLogin = Utils.findRequiredViewAsType(source, R.id.passLogin, "field 'passLogin'", EditText.class);
    target.rootLogin = Utils.findRequiredViewAsType(source, R.id.rootLogin, "field 'rootLogin'", RelativeLayout.class);
    target.relShowHidePass = Utils.findRequiredViewAsType(source, R.id.relShowHidePass, "field 'relShowHidePass'", RelativeLayout.class);
    target.img_hidePass = Utils.findRequiredViewAsType(source, R.id.img_hidePass, "field 'img_hidePass'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Login target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind call throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login = null;
    target.forgotPass = null;
    target.checkbox_remember_me = null;
    target.emailLogin = null;
    target.passLogin = null;
    target.rootLogin = null;
    target.relShowHidePass = null;
    target.img_hidePass = null;
  }
}

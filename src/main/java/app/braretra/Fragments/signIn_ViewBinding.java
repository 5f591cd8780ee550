/*
 * Assigns the five view fields of signIn from the given root view, matched by resource id, and
 * sets them all back to null in unbind.
 */
package app.braretra.Fragments;

import android.view.View;
import android.widget.LinearLayout;

import app.braretra.CustomLayouts.CustomButton;
import app.braretra.CustomLayouts.CustomEditText;
import app.braretra.R;

import butterknife.Unbinder;
import butterknife.a.a_2;

public class signIn_ViewBinding implements Unbinder {
  private signIn target;

  public signIn_ViewBinding(signIn target, View source) {
    this.target = target;

    target.etEmail = a_2.a(source, R.id.et_sign_in_email, "field 'etEmail'", CustomEditText.class);
    target.etPassword = a_2.a(source, R.id.et_sign_in_password, "field 'etPassword'", CustomEditText.class);
    target.createAccount = a_2.a(source, R.id.ll_sign_in_create_acc, "field 'createAccount'", LinearLayout.class);
    target.forgetPassword = a_2.a(source, R.id.ll_sign_in_forget_password, "field 'forgetPassword'", LinearLayout.class);
    target.login = a_2.a(source, R.id.btn_sign_in, "field 'login'", CustomButton.class);
  }

  @Override
  public void unbind() {
    signIn target = this.target;
    // target is cleared before the fields, so a second unbind throws IllegalStateException instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etPassword = null;
    target.createAccount = null;
    target.forgetPassword = null;
    target.login = null;
  }
}

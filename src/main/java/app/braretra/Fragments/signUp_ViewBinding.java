/*
 * Assigns the seven view fields of signUp from the given root view, matched by resource id, and
 * sets them all back to null in unbind. The constructor and unbind are meant as a pair, and each
 * binding instance can be cleared only once.
 */
package app.braretra.Fragments;

import android.view.View;

import app.braretra.CustomLayouts.CustomButton;
import app.braretra.CustomLayouts.CustomEditText;
import app.braretra.R;

import butterknife.Unbinder;
import butterknife.a.a_2;

public class signUp_ViewBinding implements Unbinder {
  private signUp target;

  public signUp_ViewBinding(signUp target, View source) {
    this.target = target;

    target.etFirstName = a_2.a(source, R.id.et_register_frag_first_name, "field 'etFirstName'", CustomEditText.class);
    target.etLastName = a_2.a(source, R.id.et_register_frag_last_name, "field 'etLastName'", CustomEditText.class);
    target.etEmail = a_2.a(source, R.id.et_register_frag_email, "field 'etEmail'", CustomEditText.class);
    target.etPassword = a_2.a(source, R.id.et_register_frag_password, "field 'etPassword'", CustomEditText.class);
    target.etConfirmPassword = a_2.a(source, R.id.et_register_frag_password_confirm, "field 'etConfirmPassword'", CustomEditText.class);
    target.etPhone = a_2.a(source, R.id.et_register_frag_phone, "field 'etPhone'", CustomEditText.class);
    target.signUp = a_2.a(source, R.id.btn_register_frag_sign_up, "field 'signUp'", CustomButton.class);
  }

  @Override
  public void unbind() {
    signUp target = this.target;
    // Clearing target first makes any second unbind throw IllegalStateException instead of
    // silently clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFirstName = null;
    target.etLastName = null;
    target.etEmail = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.etPhone = null;
    target.signUp = null;
  }
}

/*
 * Binds contactUs's three CustomEditText fields and its send CustomButton, setting each from a_2.a
 * with its view id, a label naming the field and the expected class. unbind nulls the stored
 * reference and then the four fields, so a second call finds no target and throws
 * IllegalStateException.
 */
package app.braretra.Fragments;

import android.view.View;

import app.braretra.CustomLayouts.CustomButton;
import app.braretra.CustomLayouts.CustomEditText;
import app.braretra.R;

import butterknife.Unbinder;
import butterknife.a.a_2;

public class contactUs_ViewBinding implements Unbinder {
  private contactUs target;

  public contactUs_ViewBinding(contactUs target, View source) {
    this.target = target;

    target.etEmail = a_2.a(source, R.id.et_contact_us_email, "field 'etEmail'", CustomEditText.class);
    target.etTitle = a_2.a(source, R.id.et_contact_us_message_title, "field 'etTitle'", CustomEditText.class);
    target.etMessage = a_2.a(source, R.id.et_contact_us_message, "field 'etMessage'", CustomEditText.class);
    target.send = a_2.a(source, R.id.btn_cotact_us_frag, "field 'send'", CustomButton.class);
  }

  @Override
  public void unbind() {
    contactUs target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etTitle = null;
    target.etMessage = null;
    target.send = null;
  }
}

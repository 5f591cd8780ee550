/*
 * Binds aboutApp's title, details and avoutAppImage fields, setting each from a_2.a with its view
 * id and a label that names the field. unbind nulls the target before the fields, so a second call
 * throws IllegalStateException instead of clearing again.
 */
package app.braretra.Fragments;

import android.view.View;
import android.widget.ImageView;

import app.braretra.CustomLayouts.Font;
import app.braretra.R;

import butterknife.Unbinder;
import butterknife.a.a_2;

public class aboutApp_ViewBinding implements Unbinder {
  private aboutApp target;

  public aboutApp_ViewBinding(aboutApp target, View source) {
    this.target = target;

    target.title = a_2.a(source, R.id.tv_header_about_app, "field 'title'", Font.class);
    target.details = a_2.a(source, R.id.tv_details_about_app, "field 'details'", Font.class);
    target.avoutAppImage = a_2.a(source, R.id.image_about_app, "field 'avoutAppImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    aboutApp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.details = null;
    target.avoutAppImage = null;
  }
}

/*
 * Assigns the title, details and offerImage fields of an offers fragment from the root view by
 * resource id, and nulls them on unbind. The kept fragment is cleared first, so unbind works once
 * and a second call throws IllegalStateException.
 */
package app.braretra.Fragments;

import android.view.View;
import android.widget.ImageView;

import app.braretra.CustomLayouts.Font;
import app.braretra.R;

import butterknife.Unbinder;
import butterknife.a.a_2;

public class offers_ViewBinding implements Unbinder {
  private offers target;

  public offers_ViewBinding(offers target, View source) {
    this.target = target;

    target.title = a_2.a(source, R.id.tv_header_offer, "field 'title'", Font.class);
    target.details = a_2.a(source, R.id.tv_details_offer, "field 'details'", Font.class);
    target.offerImage = a_2.a(source, R.id.image_offer, "field 'offerImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    offers target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.details = null;
    target.offerImage = null;
  }
}

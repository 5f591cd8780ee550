/*
 * Fills the six view fields of a home fragment from the given root view by resource id, and clears
 * them again on unbind. The constructor keeps the fragment, then assigns each field from a_2.a,
 * passing the field's name as text. unbind drops the kept fragment before nulling the fields, so a
 * second call finds none and throws IllegalStateException.
 */
package app.braretra.Fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.braretra.R;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.wang.avi.AVLoadingIndicatorView;

public class home_ViewBinding implements Unbinder {
  private home target;

  public home_ViewBinding(home target, View source) {
    this.target = target;

    target.search = a_2.a(source, R.id.image_search_home, "field 'search'", ImageView.class);
    target.bestSallons = a_2.a(source, R.id.image_favourite_home, "field 'bestSallons'", ImageView.class);
    target.social = a_2.a(source, R.id.image_social_home, "field 'social'", ImageView.class);
    target.contactUs = a_2.a(source, R.id.image_contact_us_home, "field 'contactUs'", ImageView.class);
    target.rcBestSallons = a_2.a(source, R.id.rcv_home, "field 'rcBestSallons'", RecyclerView.class);
    target.avi = a_2.a(source, R.id.avi_home, "field 'avi'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    home target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.bestSallons = null;
    target.social = null;
    target.contactUs = null;
    target.rcBestSallons = null;
    target.avi = null;
  }
}

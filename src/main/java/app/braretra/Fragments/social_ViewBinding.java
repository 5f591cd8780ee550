/*
 * Assigns the two view fields of social, the list and its loading indicator, from the given root
 * view by id, and nulls both in unbind.
 */
package app.braretra.Fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.braretra.R;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.wang.avi.AVLoadingIndicatorView;

public class social_ViewBinding implements Unbinder {
  private social target;

  public social_ViewBinding(social target, View source) {
    this.target = target;

    target.RcSocial = a_2.a(source, R.id.rcv_social, "field 'RcSocial'", RecyclerView.class);
    target.aviSocial = a_2.a(source, R.id.avi_social, "field 'aviSocial'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    social target = this.target;
    // A second unbind throws IllegalStateException, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RcSocial = null;
    target.aviSocial = null;
  }
}

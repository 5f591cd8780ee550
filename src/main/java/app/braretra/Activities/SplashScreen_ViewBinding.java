/*
 * Binds SplashScreen's two view fields, setting each from a_2.a with its view id and a label that
 * names the field. unbind drops the stored target before clearing the fields, so a second call
 * finds null and throws IllegalStateException.
 */
package app.braretra.Activities;

import android.view.View;
import android.widget.LinearLayout;

import app.braretra.CustomLayouts.Font;
import app.braretra.R;

import butterknife.Unbinder;
import butterknife.a.a_2;

public class SplashScreen_ViewBinding implements Unbinder {
  private SplashScreen target;

  public SplashScreen_ViewBinding(SplashScreen target, View source) {
    this.target = target;

    target.tvAnimation = a_2.a(source, R.id.tv_splash, "field 'tvAnimation'", Font.class);
    target.grandLink = a_2.a(source, R.id.bottomLayout, "field 'grandLink'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SplashScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAnimation = null;
    target.grandLink = null;
  }
}

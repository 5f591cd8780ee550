/*
 * Assigns the RcNews list and the avi indicator of a news fragment from the root view by resource
 * id. unbind clears the kept fragment and both fields, and calling it again throws
 * IllegalStateException.
 */
package app.braretra.Fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.braretra.R;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.wang.avi.AVLoadingIndicatorView;

public class news_ViewBinding implements Unbinder {
  private news target;

  public news_ViewBinding(news target, View source) {
    this.target = target;

    target.RcNews = a_2.a(source, R.id.rcv_news, "field 'RcNews'", RecyclerView.class);
    target.avi = a_2.a(source, R.id.avi_news, "field 'avi'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    news target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RcNews = null;
    target.avi = null;
  }
}

package app.braretra.Fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.braretra.R;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Fills rcBestSallons and avi from the fragment's root view. Each id must exist in that view.
 */
public class bestSallons_ViewBinding implements Unbinder {
  private bestSallons target;

  public bestSallons_ViewBinding(bestSallons target, View source) {
    this.target = target;

    target.rcBestSallons = a_2.a(source, R.id.rcv_best_sallons, "field 'rcBestSallons'", RecyclerView.class);
    target.avi = a_2.a(source, R.id.avi_best_sallons, "field 'avi'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    bestSallons target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcBestSallons = null;
    target.avi = null;
  }
}

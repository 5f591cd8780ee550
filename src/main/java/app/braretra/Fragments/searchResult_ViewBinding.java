/*
 * Sets the result screen's list and spinner fields from a given view and nulls both in unbind().
 * unbind() clears the target first, so a second call throws IllegalStateException.
 */
package app.braretra.Fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.braretra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class searchResult_ViewBinding implements Unbinder {
  private searchResult target;

  public searchResult_ViewBinding(searchResult target, View source) {
    this.target = target;

    target.RcSearch = Utils.a(source, R.id.rcv_search_result, "field 'RcSearch'", RecyclerView.class);
    target.avi = Utils.a(source, R.id.avi_search_result, "field 'avi'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    searchResult target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RcSearch = null;
    target.avi = null;
  }
}

/*
 * Sets the nine view fields of a search fragment from a layout root and clears them again on
 * unbind(). ButterKnife.bind(this, rootView) in search.onCreateView runs this constructor, so
 * every field is set before that method uses them. unbind() forgets the target first, so calling
 * it a second time throws IllegalStateException.
 */
package app.braretra.Fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.braretra.CustomLayouts.CustomButton;
import app.braretra.CustomLayouts.Font;
import app.braretra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class search_ViewBinding implements Unbinder {
  private search target;

  public search_ViewBinding(search target, View source) {
    this.target = target;

    target.city = Utils.a(source, R.id.tv_city_search_frag, "field 'city'", Font.class);
    target.region = Utils.a(source, R.id.tv_region_search_frag, "field 'region'", Font.class);
    target.linearCity = Utils.a(source, R.id.ll_city_search_frag, "field 'linearCity'", LinearLayout.class);
    target.linearRegion = Utils.a(source, R.id.ll_region_search_frag, "field 'linearRegion'", LinearLayout.class);
    target.searchByNear = Utils.a(source, R.id.checkbox_search_frag, "field 'searchByNear'", CheckBox.class);
    target.avi = Utils.a(source, R.id.avi_Search, "field 'avi'", AVLoadingIndicatorView.class);
    target.Container = Utils.a(source, R.id.linear_search, "field 'Container'", LinearLayout.class);
    target.searchButton = Utils.a(source, R.id.btn_search_frag, "field 'search'", CustomButton.class);
    target.autoCompleteTextView = Utils.a(source, R.id.et_street_search, "field 'autoCompleteTextView'", AutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    search target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here in turn, so a field added there needs a
    // line here as well.
    target.city = null;
    target.region = null;
    target.linearCity = null;
    target.linearRegion = null;
    target.searchByNear = null;
    target.avi = null;
    target.Container = null;
    target.searchButton = null;
    target.autoCompleteTextView = null;
  }
}

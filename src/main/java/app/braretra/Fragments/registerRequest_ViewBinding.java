/*
 * Connects the registerRequest fragment's fields to views in its layout and clears them again. The
 * constructor, reached through ButterKnife.bind in onCreateView, looks up each of eighteen view
 * ids in source and assigns the view to the matching field; it throws if a required view is absent
 * or of the wrong type. unbind sets the same fields to null and drops the fragment reference, and
 * a second call throws IllegalStateException.
 */
package app.braretra.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.braretra.CustomLayouts.CustomButton;
import app.braretra.CustomLayouts.CustomEditText;
import app.braretra.CustomLayouts.Font;
import app.braretra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class registerRequest_ViewBinding implements Unbinder {
  private registerRequest target;

  /**
   * The description string passed with each lookup names the field in the error raised for a
   * missing or mistyped view.
   */
  public registerRequest_ViewBinding(registerRequest target, View source) {
    this.target = target;

    target.centerName = Utils.findRequiredViewAsType(source, R.id.et_register_resquest_name, "field 'centerName'", CustomEditText.class);
    target.centerPhone = Utils.findRequiredViewAsType(source, R.id.et_egister_resquest_frag_phone, "field 'centerPhone'", CustomEditText.class);
    target.centerEmail = Utils.findRequiredViewAsType(source, R.id.et_egister_resquest_frag_email, "field 'centerEmail'", CustomEditText.class);
    target.centerAddress = Utils.findRequiredViewAsType(source, R.id.et_egister_resquest_frag_address, "field 'centerAddress'", CustomEditText.class);
    target.centerSummry = Utils.findRequiredViewAsType(source, R.id.et_egister_resquest_frag_summry, "field 'centerSummry'", CustomEditText.class);
    target.centerImage = Utils.findRequiredViewAsType(source, R.id.img_register_resquest, "field 'centerImage'", ImageView.class);
    target.linearCity = Utils.findRequiredViewAsType(source, R.id.ll_city_resquest_frag, "field 'linearCity'", LinearLayout.class);
    target.linearRegion = Utils.findRequiredViewAsType(source, R.id.ll_region_resquest_frag, "field 'linearRegion'", LinearLayout.class);
    target.linearStreet = Utils.findRequiredViewAsType(source, R.id.ll_street_resquest_frag, "field 'linearStreet'", LinearLayout.class);
    target.rltCenerImage = Utils.findRequiredViewAsType(source, R.id.Rlt_resquest_register_image, "field 'rltCenerImage'", RelativeLayout.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.tv_city_resquest_frag, "field 'city'", Font.class);
    target.region = Utils.findRequiredViewAsType(source, R.id.tv_region_resquest_frag, "field 'region'", Font.class);
    target.street = Utils.findRequiredViewAsType(source, R.id.tv_street_resquest_frag, "field 'street'", Font.class);
    target.services = Utils.findRequiredViewAsType(source, R.id.ll_register_resquest_frag_service, "field 'services'", LinearLayout.class);
    target.social = Utils.findRequiredViewAsType(source, R.id.ll_register_resquest_frag_social, "field 'social'", LinearLayout.class);
    target.Container = Utils.findRequiredViewAsType(source, R.id.ll_container_register_request, "field 'Container'", LinearLayout.class);
    target.requestRegisteration = Utils.findRequiredViewAsType(source, R.id.btn_search_frag, "field 'requestRegisteration'", CustomButton.class);
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi_center_register, "field 'avi'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    registerRequest target = this.target;
    // target serves as the bound flag: it is null only after an earlier unbind, so a repeated call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment code that touches these views meets null, while the fragment object
    // itself stays alive.
    target.centerName = null;
    target.centerPhone = null;
    target.centerEmail = null;
    target.centerAddress = null;
    target.centerSummry = null;
    target.centerImage = null;
    target.linearCity = null;
    target.linearRegion = null;
    target.linearStreet = null;
    target.rltCenerImage = null;
    target.city = null;
    target.region = null;
    target.street = null;
    target.services = null;
    target.social = null;
    target.Container = null;
    target.requestRegisteration = null;
    target.avi = null;
  }
}

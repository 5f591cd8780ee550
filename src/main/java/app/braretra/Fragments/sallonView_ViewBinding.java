/*
 * Connects the view fields of a sallonView instance to views in a given layout, and later
 * disconnects them. The constructor fills each of the 31 listed fields once, from the source view
 * and an id. unbind() nulls the same fields and forgets the target, so it may run only once per
 * binding, and a second call throws IllegalStateException. ButterKnife's bind for a sallonView
 * locates this class by its name and calls the constructor. The Unbinder it returns is the object
 * whose unbind() is called later.
 */
package app.braretra.Fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import app.braretra.CustomLayouts.Font;
import app.braretra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;

public class sallonView_ViewBinding implements Unbinder {
  /**
   * The instance whose fields are set. It becomes null in unbind(), which is how a repeated
   * unbind() is detected.
   */
  private sallonView target;

  /**
   * Each assignment passes Utils.a the source view, an id from R, a quoted label naming the field,
   * and the class the field is declared as. The result is written straight onto the target, which
   * compiles only because the fields in sallonView are not private and this class shares its
   * package.
   */
  public sallonView_ViewBinding(sallonView target, View source) {
    this.target = target;

    target.sliderLayout = Utils.a(source, R.id.slider_sallon_view, "field 'sliderLayout'", SliderLayout.class);
    target.sallonRate = Utils.a(source, R.id.ratingBar_sallon_view, "field 'sallonRate'", RatingBar.class);
    target.sallonName = Utils.a(source, R.id.tv_header_sallon_view, "field 'sallonName'", Font.class);
    target.sallonWhats = Utils.a(source, R.id.tv_sallon_view_whats, "field 'sallonWhats'", Font.class);
    target.sallonDescription = Utils.a(source, R.id.tv_details_sallon_view, "field 'sallonDescription'", Font.class);
    target.sallonAddress = Utils.a(source, R.id.tv_sallon_view_location, "field 'sallonAddress'", Font.class);
    target.sallonPhone = Utils.a(source, R.id.tv_sallon_view_phone, "field 'sallonPhone'", Font.class);
    target.linearAddress = Utils.a(source, R.id.ll_sallon_view_location, "field 'linearAddress'", LinearLayout.class);
    target.linearAWhats = Utils.a(source, R.id.ll_sallon_view_whats, "field 'linearAWhats'", LinearLayout.class);
    target.linearMap = Utils.a(source, R.id.ll_map, "field 'linearMap'", LinearLayout.class);
    target.linearRate = Utils.a(source, R.id.ll_rate_sallon_view, "field 'linearRate'", LinearLayout.class);
    target.linearPhone = Utils.a(source, R.id.ll_sallon_view_phone, "field 'linearPhone'", LinearLayout.class);
    target.rcvComments = Utils.a(source, R.id.rcv_sallon_view_comments, "field 'rcvComments'", RecyclerView.class);
    target.addComment = Utils.a(source, R.id.image_add_comment, "field 'addComment'", ImageView.class);
    // From here on every field is an ImageView: first one per service the salon screen can show,
    // then one per social network.
    target.serviceSchwar = Utils.a(source, R.id.image_schwar_sha3r, "field 'serviceSchwar'", ImageView.class);
    target.serviceRasmHwageb = Utils.a(source, R.id.image_rasm_hawageb, "field 'serviceRasmHwageb'", ImageView.class);
    target.serviceHairCut = Utils.a(source, R.id.image_qas_sha3r, "field 'serviceHairCut'", ImageView.class);
    target.serviceSweet = Utils.a(source, R.id.image_sham3_w_7alawa, "field 'serviceSweet'", ImageView.class);
    target.serviceMasks = Utils.a(source, R.id.image_maskat, "field 'serviceMasks'", ImageView.class);
    target.serviceTarkebRmo4 = Utils.a(source, R.id.image_tarkeb_rmo4, "field 'serviceTarkebRmo4'", ImageView.class);
    target.serviceSab8at = Utils.a(source, R.id.image_sab8at, "field 'serviceSab8at'", ImageView.class);
    target.serviceManicure = Utils.a(source, R.id.image_manicure, "field 'serviceManicure'", ImageView.class);
    target.serviceTanzefBashara = Utils.a(source, R.id.image_tanzef_ba4ra, "field 'serviceTanzefBashara'", ImageView.class);
    target.serviceMakeup = Utils.a(source, R.id.image_makeup, "field 'serviceMakeup'", ImageView.class);
    // Social-network icons. Each R.id constant must match the layout id exactly as it is spelled,
    // such as image_sallon_skybe for the skype field, or this class stops compiling.
    target.facebook = Utils.a(source, R.id.image_sallon_facebook, "field 'facebook'", ImageView.class);
    target.pintrest = Utils.a(source, R.id.image_sallon_pintrest, "field 'pintrest'", ImageView.class);
    target.instagram = Utils.a(source, R.id.image_sallon_instagram, "field 'instagram'", ImageView.class);
    target.skype = Utils.a(source, R.id.image_sallon_skybe, "field 'skype'", ImageView.class);
    target.google = Utils.a(source, R.id.image_sallon_google_plus, "field 'google'", ImageView.class);
    target.youtube = Utils.a(source, R.id.image_sallon_youtube, "field 'youtube'", ImageView.class);
    target.twitter = Utils.a(source, R.id.image_sallon_twitter, "field 'twitter'", ImageView.class);
  }

  /**
   * Drops every view reference the constructor set, so the target no longer holds the old views
   * once its view hierarchy is gone.
   */
  @Override
  public void unbind() {
    // Copying target into a local and nulling the field before clearing anything means a second
    // unbind() sees null and throws, rather than running again.
    sallonView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields nulled here mirror the constructor's list one for one, so a field added there
    // needs a matching line here.
    target.sliderLayout = null;
    target.sallonRate = null;
    target.sallonName = null;
    target.sallonWhats = null;
    target.sallonDescription = null;
    target.sallonAddress = null;
    target.sallonPhone = null;
    target.linearAddress = null;
    target.linearAWhats = null;
    target.linearMap = null;
    target.linearRate = null;
    target.linearPhone = null;
    target.rcvComments = null;
    target.addComment = null;
    target.serviceSchwar = null;
    target.serviceRasmHwageb = null;
    target.serviceHairCut = null;
    target.serviceSweet = null;
    target.serviceMasks = null;
    target.serviceTarkebRmo4 = null;
    target.serviceSab8at = null;
    target.serviceManicure = null;
    target.serviceTanzefBashara = null;
    target.serviceMakeup = null;
    target.facebook = null;
    target.pintrest = null;
    target.instagram = null;
    target.skype = null;
    target.google = null;
    target.youtube = null;
    target.twitter = null;
  }
}

/*
 * Assigns the header, details and newsImage fields of a newsItem from the root view by resource
 * id, and nulls them on unbind. The kept fragment is cleared before the fields are, so unbind
 * works once and a second call throws IllegalStateException.
 */
package app.braretra.Fragments;

import android.view.View;
import android.widget.ImageView;

import app.braretra.CustomLayouts.Font;
import app.braretra.R;

import butterknife.Unbinder;
import butterknife.a.a_2;

public class newsItem_ViewBinding implements Unbinder {
  private newsItem target;

  public newsItem_ViewBinding(newsItem target, View source) {
    this.target = target;

    target.header = a_2.a(source, R.id.tv_header_news_item_frag, "field 'header'", Font.class);
    target.details = a_2.a(source, R.id.tv_details_news_item_frag, "field 'details'", Font.class);
    target.newsImage = a_2.a(source, R.id.image_news_item_frag, "field 'newsImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    newsItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.details = null;
    target.newsImage = null;
  }
}

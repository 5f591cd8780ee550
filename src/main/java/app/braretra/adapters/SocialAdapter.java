/*
 * Shows social links as social_item rows with a title, the link text and an icon. Tapping a row's
 * link layout opens the link in whichever app handles it: the tap builds an ACTION_VIEW intent
 * from the item's link and starts it with the adapter's context. Unlike the other adapters in this
 * package, it handles clicks itself instead of forwarding them to a listener.
 */
package app.braretra.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.braretra.AppHelper;
import app.braretra.CustomLayouts.Font;
import app.braretra.R;
import app.braretra.models.SocialItem;

import java.util.List;

public class SocialAdapter extends RecyclerView.Adapter<SocialAdapter.SocialHolder> {

    public List<SocialItem> items;
    private Context context;

    public SocialAdapter(List<SocialItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public SocialHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item, parent, false);
        return new SocialHolder(view);
    }

    @Override
    public void onBindViewHolder(SocialHolder holder, int position) {
        // Declared final so the click listener created below can read the item bound at this time.
        final SocialItem item = items.get(position);
        holder.title.setText(item.title);
        // The subtitle shows the link string itself, the same string the tap opens.
        holder.subtitle.setText(item.link);
        try {
            holder.linkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = item.link;
                    // Exceptions from starting the activity, such as ActivityNotFoundException
                    // when no installed app handles the Uri, are caught here, so a bad link does
                    // not crash the tap.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                }
            });
            // image names are relative to "img/", so "a.png" loads "img/a.png"; loaded after the
            // listener is set, so a throw here can't leave the previous row's listener
            AppHelper.loadImage(holder.image, "img/" + item.image);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SocialHolder extends RecyclerView.ViewHolder {

        Font title, subtitle;
        ImageView image;
        /**
         * The tap target for opening the link; no other part of the row has a click handler.
         */
        LinearLayout linkLayout;

        public SocialHolder(View itemView) {
            super(itemView);
            title = (Font) itemView.findViewById(R.id.title_social);
            subtitle = (Font) itemView.findViewById(R.id.site_social);
            image = (ImageView) itemView.findViewById(R.id.image_social);
            linkLayout = (LinearLayout) itemView.findViewById(R.id.socialMediaLayout);
        }
    }
}

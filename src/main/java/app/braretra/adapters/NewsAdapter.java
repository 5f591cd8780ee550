/*
 * Displays News entries in a RecyclerView. Each row is either a banner, when the entry has an
 * image, or a regular item with a header, details and a thumbnail. Binding toggles between the two
 * sub-layouts of news_item, and AppHelper loads the images after a folder prefix is added here.
 * Only the regular item layout reports taps, passing its layout position to the MenuClickListener.
 */
package app.braretra.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.braretra.AppHelper;
import app.braretra.CustomLayouts.Font;
import app.braretra.MenuClickListener;
import app.braretra.R;
import app.braretra.models.News;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsHolder> {

    public List<News> items;
    private Context context;
    private MenuClickListener listener;

    public NewsAdapter(List<News> items, Context context, MenuClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item, parent, false);
        return new NewsHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsHolder holder, int position) {
        // item.image must be non-null, because equals is called on it below; an empty string
        // selects the regular row.
        News item = items.get(position);
        holder.header.setText(item.header);
        holder.details.setText(item.details);

        // items with a banner image are shown as a banner instead of a regular row
        if (!item.image.equals("")) {
            try {
                AppHelper.loadImage(holder.bannerImage, "img/" + item.image);
            } catch (Exception e) {
                e.getStackTrace();
            }
            // Both branches set both visibilities because holders are recycled. Setting only one
            // would carry a banner row's state into an item row, or the other way round.
            holder.bannerLayout.setVisibility(View.VISIBLE);
            holder.itemLayout.setVisibility(View.GONE);

        } else {
            holder.bannerLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);
        }


        try {
            // The thumbnail is loaded for banner rows too. It comes from "files/Blog/" plus
            // item.file, so "p.png" becomes "files/Blog/p.png".
            AppHelper.loadImage(holder.image, "files/Blog/" + item.file);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class NewsHolder extends RecyclerView.ViewHolder {

        Font header, details;
        ImageView image, bannerImage;
        LinearLayout bannerLayout, itemLayout;

        public NewsHolder(View itemView) {
            super(itemView);
            header = (Font) itemView.findViewById(R.id.tv_header_news_item);
            details = (Font) itemView.findViewById(R.id.tv_details_news_item);
            image = (ImageView) itemView.findViewById(R.id.image_news_item);
            bannerLayout = (LinearLayout) itemView.findViewById(R.id.bannerLayout_news_item);
            bannerImage = (ImageView) itemView.findViewById(R.id.bannerImage_news_item);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.itemLayout_news_item);

            // Clicks are wired only to itemLayout, so banner rows, where that layout is GONE, send
            // no clicks.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is the position as currently drawn, which can differ from
                    // the adapter position while an update is pending.
                    listener.onMenuItemClick(v, getLayoutPosition());
                }
            });
        }

    }
}

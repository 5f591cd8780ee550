/*
 * Shows search results, as CenterRequest items, in a RecyclerView. Each row is either a banner or
 * a regular entry with a header, details, a star rating and a center image. Binding chooses
 * between the two sub-layouts of search_item by whether bannerImage is empty, and AppHelper loads
 * the images after a folder prefix is added here. Taps come only from the regular entry layout and
 * report its layout position to the MenuClickListener.
 */
package app.braretra.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import app.braretra.AppHelper;
import app.braretra.CustomLayouts.Font;
import app.braretra.MenuClickListener;
import app.braretra.R;
import app.braretra.models.CenterRequest;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchHolder> {

    public List<CenterRequest> items;
    private Context context;
    private MenuClickListener listener;

    public SearchAdapter(List<CenterRequest> items, Context context, MenuClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public SearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false);
        return new SearchHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchHolder holder, int position) {
        // item.bannerImage must be non-null, because equals is called on it below; an empty string
        // picks the regular row.
        CenterRequest item = items.get(position);
        holder.header.setText(item.header);
        holder.details.setText(item.details);

        try {
            // Any exception from setting the rating is caught, so the banner choice and image
            // loading below still run.
            holder.rating.setRating(item.rating);
        } catch (Exception e) {
            e.getStackTrace();
        }

        // items with a banner image are shown as a banner instead of a regular row
        if (!item.bannerImage.equals("")) {
            // Banner names are relative to "img/", so "b.jpg" becomes "img/b.jpg".
            AppHelper.loadImage(holder.bannerImage, "img/" + item.bannerImage);
            holder.bannerLayout.setVisibility(View.VISIBLE);
            holder.itemLayout.setVisibility(View.GONE);

        } else {
            // Visibility is set in both branches because holders are reused between banner rows
            // and regular rows.
            holder.bannerLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);
        }


        try {
            // Loaded for every row, banner or not, from "files/Center/" plus item.image; "c.png"
            // becomes "files/Center/c.png".
            AppHelper.loadImage(holder.image, "files/Center/" + item.image);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SearchHolder extends RecyclerView.ViewHolder {

        Font header, details;
        ImageView image,bannerImage;
        RatingBar rating;
        LinearLayout bannerLayout,itemLayout;

        public SearchHolder(View itemView) {
            super(itemView);
            header = (Font) itemView.findViewById(R.id.tv_header_search_frag_item);
            details = (Font) itemView.findViewById(R.id.tv_details_search_frag_item);
            image = (ImageView) itemView.findViewById(R.id.image_search_frag_item);
            rating = (RatingBar) itemView.findViewById(R.id.ratingBar_search_frag_item);
            bannerLayout = (LinearLayout) itemView.findViewById(R.id.bannerLayout_search_item);
            bannerImage = (ImageView) itemView.findViewById(R.id.bannerImage_search_item);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.itemLayout_search_frag_item);

            // Only itemLayout reports clicks, so a row that shows its banner sends none; the
            // position comes from getLayoutPosition at click time.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMenuItemClick(v, getLayoutPosition());
                }
            });
        }
    }
}

/*
 * Renders CenterRequest items in a RecyclerView as home_recycle_view_item rows with a name,
 * details text and an image that AppHelper loads from the offers folder. The whole row is
 * clickable and reports its adapter position to the MenuClickListener, which can use it to look up
 * the entry in items. The layout's rating bar is hidden on every bind.
 */
package app.braretra.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import app.braretra.AppHelper;
import app.braretra.CustomLayouts.Font;
import app.braretra.MenuClickListener;
import app.braretra.R;
import app.braretra.models.CenterRequest;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeHolder> {

    public List<CenterRequest> items;
    private Context context;
    private MenuClickListener listener;

    public HomeAdapter(List<CenterRequest> items, Context context, MenuClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public HomeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_recycle_view_item, parent, false);
        return new HomeHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeHolder holder, int position) {
        CenterRequest item = items.get(position);
        holder.name.setText(item.name);
        holder.details.setText(item.details);
        // Hidden on each bind, so a recycled holder never shows a rating; nothing in this adapter
        // makes it visible again.
        holder.rating.setVisibility(View.GONE);
        try {
            // The stored image name is relative, so a value of "a.jpg" is requested as
            // "files/offers/a.jpg". An exception from the loader is caught here, so the name and
            // details already set stay on the row.
            AppHelper.loadImage(holder.image, "files/offers/" + item.image);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class HomeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        Font name, details;
        ImageView image;
        RatingBar rating;

        public HomeHolder(View itemView) {
            super(itemView);
            name = (Font) itemView.findViewById(R.id.tv_home_rcv_item_name);
            details = (Font) itemView.findViewById(R.id.tv_home_rcv_item_dtails);
            image = (ImageView) itemView.findViewById(R.id.img_home_rcv_item);
            rating = (RatingBar) itemView.findViewById(R.id.ratingBar_home_recycle_item);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time rather than captured at bind, so it follows later
            // moves of the row; it is -1 while the position is unknown.
            listener.onMenuItemClick(v, getAdapterPosition());
        }
    }
}

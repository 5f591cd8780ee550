/*
 * Lists City entries in a popup as popup_item2 rows, each showing the entry's caption. It matches
 * PopupItemAdapter and PopupTextAdapter except for which City field it shows. A tap reports the
 * row's adapter position to the MenuClickListener so the caller can look up the chosen City in
 * items.
 */
package app.braretra.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.braretra.CustomLayouts.Font;
import app.braretra.MenuClickListener;
import app.braretra.R;
import app.braretra.models.City;

import java.util.List;

public class PopupCaptionAdapter extends RecyclerView.Adapter<PopupCaptionAdapter.PopupCaptionHolder> {

    public List<City> items;
    String label = "";
    private Context context;
    private MenuClickListener listener;

    public PopupCaptionAdapter(String label, List<City> items, Context context, MenuClickListener listener) {
        this.items = items;
        this.context = context;
        this.label = label;
        this.listener = listener;
    }

    @Override
    public PopupCaptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_item2, parent, false);
        return new PopupCaptionHolder(view);
    }

    @Override
    public void onBindViewHolder(PopupCaptionHolder holder, int position) {
        City item = items.get(position);
        // The caption field is what sets this adapter apart from its two siblings, which bind name
        // and text into the same view id.
        holder.title.setText(item.caption);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PopupCaptionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        Font title;

        public PopupCaptionHolder(View itemView) {
            super(itemView);
            title = (Font) itemView.findViewById(R.id.tv_popup_item2);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position indexes the shared items list; it is -1 (NO_POSITION) if the row is
            // being removed or the data changed since the last layout.
            listener.onMenuItemClick(v, getAdapterPosition());
        }
    }
}

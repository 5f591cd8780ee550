/*
 * Lists City entries in a popup as popup_item2 rows, each showing the entry's text field. A tap on
 * a row passes the row view and its adapter position to the MenuClickListener, which can index the
 * public items list with it. The list is held by reference and never copied.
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

public class PopupTextAdapter extends RecyclerView.Adapter<PopupTextAdapter.PopupTextHolder> {

    public List<City> items;
    String label = "";
    private Context context;
    private MenuClickListener listener;

    public PopupTextAdapter(String label, List<City> items, Context context, MenuClickListener listener) {
        this.items = items;
        this.context = context;
        this.label = label;
        this.listener = listener;
    }

    @Override
    public PopupTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_item2, parent, false);
        return new PopupTextHolder(view);
    }

    @Override
    public void onBindViewHolder(PopupTextHolder holder, int position) {
        City item = items.get(position);
        // Shows City.text; the otherwise matching caption and item adapters bind caption and name
        // into this same view.
        holder.title.setText(item.text);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PopupTextHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        Font title;

        public PopupTextHolder(View itemView) {
            super(itemView);
            title = (Font) itemView.findViewById(R.id.tv_popup_item2);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time and is -1 (NO_POSITION) while the adapter has
            // pending changes that affect this row.
            listener.onMenuItemClick(v, getAdapterPosition());
        }
    }
}

/*
 * Backs a RecyclerView menu in which each app MenuItem becomes a menu_item row showing its title
 * and icon. A tap passes the row's view and adapter position to the MenuClickListener. The items
 * list is held by reference, so the caller's list and this adapter's list are the same object.
 */
package app.braretra.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.braretra.MenuClickListener;
import app.braretra.R;
import app.braretra.models.MenuItem;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {

    List<MenuItem> items;
    Context context;
    private MenuClickListener listener;

    public MenuAdapter(List<MenuItem> items, Context context, MenuClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item, parent, false);
        return new MenuHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, int position) {
        MenuItem item = items.get(position);
        // getTitle is converted with toString, so any CharSequence title works, but it must not be
        // null.
        holder.label.setText(item.getTitle().toString());
        // getIcon is used as a drawable resource id, not as a bitmap or path.
        holder.icon.setImageResource(item.getIcon());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The click listener is attached once when the holder is created and the position is resolved
     * per click, so recycled holders need no new listener on bind.
     */
    class MenuHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView label;
        ImageView icon;

        public MenuHolder(View view) {
            super(view);

            label = (TextView) view.findViewById(R.id.tv_menu_item_name);
            icon = (ImageView) view.findViewById(R.id.image_menu_item);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onMenuItemClick(v, getAdapterPosition());
        }
    }
}

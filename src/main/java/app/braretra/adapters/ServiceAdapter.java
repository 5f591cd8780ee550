/*
 * Lists ServiceItem entries in a popup, each with an icon, a name and a button whose add or remove
 * label follows the item's selected state. A button press passes the button view and the bound
 * position to the ViewClickListener, then redraws every row, so any change the listener made to
 * items shows up at once. The items list is shared with the caller by reference.
 */
package app.braretra.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.braretra.CustomLayouts.CustomButton;
import app.braretra.CustomLayouts.Font;
import app.braretra.R;
import app.braretra.ViewClickListener;
import app.braretra.models.ServiceItem;

import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServiceHolder> {

    List<ServiceItem> items;
    Context context;
    private ViewClickListener listener;

    public ServiceAdapter(List<ServiceItem> items, Context context, ViewClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_service_item, parent, false);
        return new ServiceHolder(view);
    }

    @Override
    public void onBindViewHolder(final ServiceHolder holder, final int position) {
        ServiceItem item = items.get(position);
        holder.icon.setImageResource(item.getIconRes());
        holder.label.setText(item.getName());

        // state 1 means the service is already added, so the button offers removal
        if (items.get(position).getSelected() == 1) {
            // Any value other than exactly 1, including 0, falls to the add label below.
            holder.button.setText("حذف");
        } else {
            holder.button.setText("إضافه");
        }


        // Each bind installs a new listener that captures this bind's position, which is why
        // position is declared final.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
                // notifyDataSetChanged rebinds every row, re-reading getSelected for each one, so
                // the button labels match the list after the listener runs; it also re-runs this
                // listener wiring.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ServiceHolder extends RecyclerView.ViewHolder {

        Font label;
        CustomButton button;
        ImageView icon;

        public ServiceHolder(View view) {
            super(view);
            label = (Font) view.findViewById(R.id.tv_popup_item);
            button = (CustomButton) view.findViewById(R.id.btn_popup_item);
            icon = (ImageView) view.findViewById(R.id.image_social);
        }
    }
}

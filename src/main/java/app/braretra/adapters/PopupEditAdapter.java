/*
 * Builds a popup list of editable rows, one per ServiceItem, each with an icon, a text field and a
 * button. Typing in a row's field sends the row position and the field's full current text to the
 * ResultListener. Pressing the button sends the button view and the layout position to the
 * ViewClickListener. The holder keeps its current TextWatcher so that each bind can swap it out.
 */
package app.braretra.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.braretra.CustomLayouts.CustomButton;
import app.braretra.CustomLayouts.CustomEditText;
import app.braretra.CustomLayouts.Font;
import app.braretra.R;
import app.braretra.ResultListener;
import app.braretra.ViewClickListener;
import app.braretra.models.ServiceItem;

import java.util.List;

public class PopupEditAdapter extends RecyclerView.Adapter<PopupEditAdapter.PopupEditHolder> {

    List<ServiceItem> items;
    Context context;
    private ViewClickListener listener;
    private ResultListener textListener;

    public PopupEditAdapter(List<ServiceItem> items, Context context, ResultListener textListener, ViewClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.textListener = textListener;
    }

    @Override
    public PopupEditHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_item, parent, false);
        return new PopupEditHolder(view);
    }

    @Override
    public void onBindViewHolder(final PopupEditHolder holder, final int position) {
        // Only the icon is taken from the item; the label view is not set in this method.
        ServiceItem item = items.get(position);
        holder.icon.setImageResource(item.getIconRes());
        // report every edit together with the row position; the watcher of the holder's previous
        // bind is removed first, so a rebound holder reports once and only for this position
        holder.input.removeTextChangedListener(holder.watcher);
        holder.input.addTextChangedListener(holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the whole field content after each change, so typing "ab" reports "a" and
                // then "ab" for the same position; the position is the one captured at this bind.
                textListener.onResult(position, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class PopupEditHolder extends RecyclerView.ViewHolder {

        Font label;
        CustomButton button;
        ImageView icon;
        CustomEditText input;
        /**
         * Watcher attached by the most recent bind; it is null until the first bind.
         */
        TextWatcher watcher;

        public PopupEditHolder(View view) {
            super(view);
            label = (Font) view.findViewById(R.id.tv_popup_item);
            button = (CustomButton) view.findViewById(R.id.btn_popup_item);
            icon = (ImageView) view.findViewById(R.id.image_social);
            input = (CustomEditText) view.findViewById(R.id.et_popup_item);
            // The button listener is set once per holder and reads the position at click time,
            // unlike the text watcher, which is replaced on every bind.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }
}

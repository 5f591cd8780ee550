/*
 * Shows comments in a RecyclerView, with one comments_item row per CommentRequest displaying the
 * comment text. The adapter reads the items list it was given directly, so a caller that changes
 * that list must notify the adapter. A tap on any row goes to the MenuClickListener along with
 * that row's adapter position.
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
import app.braretra.models.CommentRequest;

import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentHolder> {

    /**
     * Public and stored by reference, not copied; getItemCount reads its size at every layout, so
     * edits by the owner appear once the adapter is notified.
     */
    public List<CommentRequest> items;
    private Context context;
    private MenuClickListener listener;

    public CommentsAdapter(List<CommentRequest> items, Context context, MenuClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comments_item, parent, false);
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        CommentRequest item = items.get(position);
        holder.body.setText(item.text);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        Font body;

        public CommentHolder(View itemView) {
            super(itemView);
            body = (Font) itemView.findViewById(R.id.tv_comment_body);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while an update is pending,
            // so the listener has to handle -1 as well as valid indexes into items.
            listener.onMenuItemClick(v, getAdapterPosition());
        }
    }
}

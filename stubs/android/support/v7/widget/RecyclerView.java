// Stand-in for the support library's RecyclerView (the real names): a LinearLayout holding one bound row per item.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's RecyclerView, it creates a row for every item up front, recycles none and
 * does not scroll, being a LinearLayout.
 */
public class RecyclerView extends LinearLayout {
    private Adapter<?> adapter;
    private boolean reverse;
    private final List<ViewHolder> holders = new ArrayList<>();

    public RecyclerView(Context context) { this(context, null); }
    public RecyclerView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LayoutManager layout) {
        // Any other layout manager is ignored, while the library would use it to lay out the rows.
        if (layout instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layout;
            setOrientation(llm.orientation);
            reverse = llm.reverseLayout;
            setGravity(reverse ? (llm.orientation == HORIZONTAL ? Gravity.END : Gravity.BOTTOM) : Gravity.NO_GRAVITY);
        }
    }

    public void setHasFixedSize(boolean fixed) { }

    /** Drops the old rows, then creates and binds one row per item. */
    public void setAdapter(Adapter<?> newAdapter) {
        if (adapter != null) adapter.view = null;
        for (ViewHolder h : holders) removeView(h.itemView);
        holders.clear();
        adapter = newAdapter;
        if (adapter != null) {
            adapter.view = this;
            bindAll();
        }
    }

    /** Re-binds every row: existing rows are kept, missing ones created, extra ones removed. */
    @SuppressWarnings("unchecked")
    void bindAll() {
        Adapter<ViewHolder> a = (Adapter<ViewHolder>) adapter;
        int count = a.getItemCount();
        while (holders.size() > count) removeView(holders.remove(holders.size() - 1).itemView);
        for (int i = 0; i < count; i++) {
            if (i == holders.size()) {
                ViewHolder h = a.onCreateViewHolder(this, 0);
                holders.add(h);
                if (reverse) addView(h.itemView, 0); else addView(h.itemView);
            }
            ViewHolder h = holders.get(i);
            h.position = i;
            a.onBindViewHolder(h, i);
        }
    }

    public static abstract class Adapter<VH extends ViewHolder> {
        RecyclerView view;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
        public abstract void onBindViewHolder(VH holder, int position);
        public abstract int getItemCount();

        /**
         * Rebinds every row at once, while the library rebinds on the next layout pass.
         */
        public void notifyDataSetChanged() { if (view != null) view.bindAll(); }
    }

    public static abstract class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public int getAdapterPosition() { return position; }
        public int getLayoutPosition() { return position; }
    }

    public static abstract class LayoutManager {
    }
}

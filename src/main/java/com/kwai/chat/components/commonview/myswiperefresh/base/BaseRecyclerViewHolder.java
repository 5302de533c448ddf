package com.kwai.chat.components.commonview.myswiperefresh.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    private int position;
    private final SparseArray<View> views = new SparseArray<View>();

    public BaseRecyclerViewHolder(View view) {
        super(view);
    }

    public int getBoundPosition() {
        return position;
    }

    public void setBoundPosition(int position) {
        this.position = position;
    }

    /**
     * Looks views up by id once and keeps them in the sparse array, so later lookups for the same
     * id skip findViewById. A ViewStub is not cached, because inflating it replaces it in the
     * layout. Ids that are not found return null and are searched again on the next call.
     */
    public <T extends View> T getView(int id) {
        View v = views.get(id);
        if (v != null) {
            return (T) v;
        } else {
            View view = itemView.findViewById(id);
            if (view == null) {
                return null;
            }
            if (!(view instanceof ViewStub)) {
                views.put(id, view);
            }
            return (T) view;
        }
    }

    public <T> T getViewAs(int id, Class<T> clazz) {
        View view = getView(id);
        // The class argument is not used; the result is an unchecked cast of whatever getView
        // found.
        return view == null ? null: (T)view;
    }
}

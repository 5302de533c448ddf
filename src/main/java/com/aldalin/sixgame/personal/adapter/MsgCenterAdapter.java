/*
 * RecyclerView adapter for the message center. Each row shows a notification's title, content and
 * icon, and the text is disabled once the message is read. setMessages and appendMessages both
 * ignore null or empty lists, so neither can clear what is shown. With no rows, the empty view is
 * drawn from the emptyType and emptyText set by setEmptyState.
 */
package com.aldalin.sixgame.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwai.chat.components.commonview.myswiperefresh.adapter.MyListViewAdapter;
import com.kwai.chat.components.commonview.myswiperefresh.base.BaseRecyclerViewHolder;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.fresco.SixgameDraweeView;
import com.aldalin.sixgame.core.ui.GlobalEmptyView;
import com.aldalin.sixgame.personal.model.NotificationItem;

import java.util.List;

public class MsgCenterAdapter extends MyListViewAdapter implements View.OnClickListener{

    private LayoutInflater inflater;

    /**
     * emptyType is passed to GlobalEmptyView.setState. States 0 and 2 also show emptyText, and
     * state 0 adds the no-news icon.
     */
    private short emptyType = 1;
    private String emptyText = "";

    /**
     * Null until the first non-empty list arrives; getDataCount counts that as zero rows.
     */
    private List<NotificationItem> messages;

    public MsgCenterAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * When nothing is held yet, the caller's list object itself is kept, so later appends add to
     * that same list.
     */
    public void appendMessages(List<NotificationItem> messages) {
        if (messages != null && !messages.isEmpty()) {
            if (this.messages != null) {
                this.messages.addAll(messages);
            } else {
                this.messages = messages;
            }
            notifyDataSetChangedSafely();
        }
    }

    /**
     * An empty or null page leaves the previous messages in place.
     */
    public void setMessages(List<NotificationItem> messages) {
        if (messages != null && !messages.isEmpty()) {
            this.messages = messages;
            notifyDataSetChangedSafely();
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    public void setEmptyState(short emptyType, String emptyText) {
        this.emptyType = emptyType;
        // An empty text keeps the previous one, so only the state can be changed without repeating
        // the message.
        if (!TextUtils.isEmpty(emptyText)) {
            this.emptyText = emptyText;
        }
        notifyDataSetChangedSafely();
    }

    @Override
    public int getDataCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public void onBindEmptyViewHolder(BaseRecyclerViewHolder holder) {
        ((GlobalEmptyView) holder.itemView).setState(emptyType);
        if (0 == emptyType || 2 == emptyType) {
            ((GlobalEmptyView)holder.itemView).setMessage(emptyText);
        }
        if (0 == emptyType) {
            ((GlobalEmptyView)holder.itemView).setIconResource(R.drawable.personal_blankpage_nonews);
        }
    }

    @Override
    public void onBindHeaderViewHolder(BaseRecyclerViewHolder holder) {

    }

    @Override
    public void onBindFooterViewHolder(BaseRecyclerViewHolder holder) {

    }

    @Override
    public int getDataItemViewType(int position) {
        return 0;
    }

    @Override
    public BaseRecyclerViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.list_item_msg_center, parent, false);
        // The adapter itself handles clicks for every row.
        itemView.setOnClickListener(this);
        return new BaseRecyclerViewHolder(itemView);
    }

    @Override
    public void onBindDataViewHolder(BaseRecyclerViewHolder holder, int position) {
        NotificationItem msg = messages.get(position);
        if (msg == null) {
            return ;
        }
        holder.getViewAs(R.id.tv_msg_title, TextView.class).setText(msg.title);
        holder.getViewAs(R.id.tv_msg_content, TextView.class).setText(msg.content);
        holder.getViewAs(R.id.sdv_avatar, SixgameDraweeView.class).setSmallImageUrl(msg.icon);
        // Both branches set the enabled state explicitly because holders are reused; otherwise a
        // read row's look would carry over into an unread one.
        if (msg.hasRead) {
            holder.getView(R.id.tv_msg_title).setEnabled(false);
            holder.getView(R.id.tv_msg_content).setEnabled(false);
        } else {
            holder.getView(R.id.tv_msg_title).setEnabled(true);
            holder.getView(R.id.tv_msg_content).setEnabled(true);
        }
    }


    @Override
    public void prepareDataViewHolder(BaseRecyclerViewHolder holder) {

    }
}

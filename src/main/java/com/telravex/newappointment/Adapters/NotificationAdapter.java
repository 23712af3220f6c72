/*
 * Shows notifications as a plain list of title and message cards, built once from the
 * NotificationListPojo given to the constructor, with no click handling.
 */
package com.telravex.newappointment.Adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.Models.NotificationListPojo;
import com.telravex.newappointment.R;
import com.telravex.newappointment.databinding.NotiUserLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<NotificationListPojo.List> list = new ArrayList<>();
    HomePageActivity context;
    NotificationListPojo data;

    public NotificationAdapter(HomePageActivity context, NotificationListPojo data) {
        this.context = context;
        this.data = data;
        // The entries are copied into this adapter's own list, so later changes to data.list do
        // not show; data.list must not be null.
        list.addAll(data.list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NotiUserLayoutBinding nub = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.noti_user_layout, parent, false);
        return new NotificationHolder(nub);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NotificationHolder) {
            NotificationHolder nt = (NotificationHolder) holder;
            // Each card shows the message and title of the entry at its position, exactly as
            // received.
            nt.binding.tvNotiMsg.setText(list.get(position).message);
            nt.binding.tvNotiTitle.setText(list.get(position).title);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so each row gets its own holder; onCreateViewHolder
        // ignores the type and always inflates noti_user_layout.
        return position;
    }


    /**
     * Keeps the row's binding so onBindViewHolder reaches tvNotiTitle and tvNotiMsg directly.
     */
    private class NotificationHolder extends RecyclerView.ViewHolder {
        NotiUserLayoutBinding binding;

        public NotificationHolder(NotiUserLayoutBinding notiUserLayoutBinding) {
            super(notiUserLayoutBinding.getRoot());
            binding = notiUserLayoutBinding;
        }
    }
}

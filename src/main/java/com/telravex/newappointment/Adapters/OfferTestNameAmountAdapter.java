/*
 * Lists the tests in an offer coupon, one row per entry of data.testList, each showing the test
 * name and its amount. The constructor copies the entries once into `list`, so entries added to or
 * removed from data.testList afterwards are not shown.
 */
package com.telravex.newappointment.Adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.Models.OfferCouponpojo;
import com.telravex.newappointment.R;
import com.telravex.newappointment.databinding.TestlistOfferLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class OfferTestNameAmountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<OfferCouponpojo.TestList> list = new ArrayList<>();
    HomePageActivity context;
    OfferCouponpojo data;


    public OfferTestNameAmountAdapter(HomePageActivity context, OfferCouponpojo data) {
        this.context = context;
        this.data = data;
        // Rows follow the server's order; an empty test list gives an adapter with no rows.
        list.addAll(data.testList);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TestlistOfferLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.testlist_offer_layout, parent, false);
        return new NotificationHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NotificationHolder) {
            final NotificationHolder viewHolder = (NotificationHolder) holder;
            // Concatenating with "" makes the argument a String whatever tAmt's type, so the text
            // overload of setText is called rather than a resource-id lookup.
            viewHolder.binding.tvTestAmount.setText(list.get(position).tAmt+"");
            viewHolder.binding.tvTestTitle.setText(list.get(position).tName);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are only reused for the row they were
        // made for.
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private class NotificationHolder extends RecyclerView.ViewHolder {

        TestlistOfferLayoutBinding binding;

        public NotificationHolder(TestlistOfferLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

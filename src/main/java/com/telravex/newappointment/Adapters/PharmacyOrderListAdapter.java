/*
 * Shows a user's pharmacy orders in a RecyclerView, one row per order, with its id, date, pharmacy
 * name and address, and the pharmacy picture. Tapping a row's prescription link opens a dialog
 * that loads the prescription image. The constructor copies the response's entries into the
 * adapter's own list and also keeps the response, whose path prefixes are used to build both image
 * URLs.
 */
package com.telravex.newappointment.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.Models.PharmacyOrderListPojo;
import com.telravex.newappointment.R;
import com.telravex.newappointment.databinding.PharmacyOrderlistLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class PharmacyOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    HomePageActivity context;
    PharmacyOrderListPojo data;
    /**
     * Filled once in the constructor from data.list, in the same order; its size is what
     * getItemCount reports.
     */
    List<PharmacyOrderListPojo.List> list=new ArrayList<>();

    public PharmacyOrderListAdapter(HomePageActivity context, PharmacyOrderListPojo data) {
        this.context = context;
        this.data = data;
        // data.list must be non-null, since addAll reads it here.
        list.addAll(data.list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PharmacyOrderlistLayoutBinding binding=DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.pharmacy_orderlist_layout, parent, false);
        return new NotificationHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NotificationHolder){
            NotificationHolder viewHolder=(NotificationHolder) holder;
            viewHolder.binding.tvOrderid.setText(list.get(position).pOId);
            viewHolder.binding.tvDate.setText(list.get(position).createdAt);
            // With an address the line reads name, " ,", address, so name "A" and address "B" give
            // "A ,B"; without an address only the name shows.
            if (list.get(position).pharmacyAddress!=null){
                viewHolder.binding.tvCityAddress.setText(list.get(position).pharmacyName+" ,"+list.get(position).pharmacyAddress);
            }else {
                viewHolder.binding.tvCityAddress.setText(list.get(position).pharmacyName);
            }
            // The URL is picpath followed directly by the file name, with no separator added; the
            // lab drawable shows until the image loads. This indexes data.list, which lines up
            // with list because list was copied from it in order.
            Glide.with(context).load(data.picpath+data.list.get(position).pharmacyPic).placeholder(R.drawable.lab).apply(RequestOptions.centerInsideTransform()).into(viewHolder.binding.imgPharmacy);
            // The listener keeps the position bound here, so the dialog shows the prescription of
            // the entry at that position.
            viewHolder.binding.tvViewpre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder builder=new AlertDialog.Builder(context);
                    // Inflated with no parent, because the builder's setView attaches it to the
                    // dialog.
                    View dialog=context.getLayoutInflater().inflate(R.layout.imagedialog,null);
                    ImageView imageView=dialog.findViewById(R.id.imageView11);
                    // The URL is path followed directly by the prescription name, with nothing
                    // between them.
                    Glide.with(context).load(data.path+data.list.get(position).prescription).apply(RequestOptions.centerInsideTransform()).into(imageView);

                    builder.setView(dialog);
                    builder.show();
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    private class NotificationHolder extends RecyclerView.ViewHolder {
        PharmacyOrderlistLayoutBinding binding;
        public NotificationHolder(PharmacyOrderlistLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}

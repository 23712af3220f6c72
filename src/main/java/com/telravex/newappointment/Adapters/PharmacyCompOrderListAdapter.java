/*
 * Shows completed pharmacy orders, one row per entry of data.list, with order id, creation date,
 * pharmacy name and a billing address built from four capitalized parts. Two links per row open a
 * dialog holding the order's prescription image or bill image, loaded by Glide from the response's
 * base path joined directly to the stored file name. `list` is a copy of data.list that is never
 * filtered, so the click handlers reading data.list at the bound position get the same order the
 * row shows.
 */
package com.telravex.newappointment.Adapters;

import android.text.TextUtils;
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
import com.telravex.newappointment.Models.PharmacyCompOrderListPojo;
import com.telravex.newappointment.R;
import com.telravex.newappointment.databinding.PharmacyComporderlistLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class PharmacyCompOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<PharmacyCompOrderListPojo.List> list = new ArrayList<>();
    HomePageActivity context;
    PharmacyCompOrderListPojo data;


    public PharmacyCompOrderListAdapter(HomePageActivity context, PharmacyCompOrderListPojo data) {
        this.context = context;
        this.data = data;
        // Copied once at construction; the adapter does not watch data.list for later changes.
        list.addAll(data.list);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PharmacyComporderlistLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.pharmacy_comporderlist_layout, parent, false);
        return new NotificationHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NotificationHolder) {
            final NotificationHolder viewHolder = (NotificationHolder) holder;
            viewHolder.binding.tvOrderid.setText(list.get(position).pOId);
            viewHolder.binding.tvDate.setText(list.get(position).createdAt);
            viewHolder.binding.tvPharname.setText(list.get(position).pharmacyname);

            // Each address part gets its first character uppercased, for example "main road"
            // becomes "Main road". Digits are unchanged. An empty or missing part shows as empty.
            String address = capitalized(list.get(position).bAddress);
            String landmark = capitalized(list.get(position).bLandmark);
            String city = capitalized(list.get(position).bCity);
            String pincode = capitalized(list.get(position).bPincode);
            // Parts are joined with ", " even when empty, so a missing landmark yields two commas
            // with nothing between them.
            viewHolder.binding.tvCityAddress.setText(address+", "+landmark+", "+city+", "+pincode);

            viewHolder.binding.tvViewpre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The androidx builder's show() both creates and displays the dialog; nothing
                    // keeps a reference to it afterwards.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    LayoutInflater inflater = context.getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.imagedialog, null);
                    ImageView readyImage = dialogLayout.findViewById(R.id.imageView11);
                    // Base path and file name are concatenated with no separator, unlike the other
                    // adapters that insert "/", so the path must already end in one.
                    Glide.with(context).load(data.path + data.list.get(position).prescription).apply(RequestOptions.centerInsideTransform()).into(readyImage);
                    dialog.setView(dialogLayout);
                    dialog.show();
                }
            });
            viewHolder.binding.tvViewbill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    LayoutInflater inflater = context.getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.imagedialog, null);
                    ImageView readyImage = dialogLayout.findViewById(R.id.imageView11);
                    // Same dialog as the prescription link, loading the bill image instead and
                    // scaled to fit inside the view.
                    Glide.with(context).load(data.path + data.list.get(position).billImage).apply(RequestOptions.centerInsideTransform()).into(readyImage);
                    dialog.setView(dialogLayout);
                    dialog.show();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same row.
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** The part with its first character uppercased; an empty or missing part is empty. */
    private static String capitalized(String part) {
        // A one-character part becomes just that character uppercased; toUpperCase() uses the
        // default locale.
        return TextUtils.isEmpty(part) ? "" : part.substring(0, 1).toUpperCase() + part.substring(1);
    }

    private class NotificationHolder extends RecyclerView.ViewHolder {

        PharmacyComporderlistLayoutBinding binding;

        public NotificationHolder(PharmacyComporderlistLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

/*
 * Shows a doctor's morning time slots and colours each card from its status and from the static
 * row_indexmrng. A tap stores the slot time in HospitalDoctorsDetailsFragment.selectedtime,
 * records the position and refreshes this list. If evening slots exist, the tap also refreshes the
 * evening adapter and resets its index, so a morning choice clears any evening highlight. Colours
 * come from resources here, where the evening adapter uses literal values.
 */
package com.telravex.newappointment.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.Fragments.HospitalDoctorsDetailsFragment;
import com.telravex.newappointment.Models.DoctorTimeslotpojo;
import com.telravex.newappointment.R;
import com.telravex.newappointment.databinding.DocTimeslotLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class DoctorMrngTimeSlotAdapters extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    List<DoctorTimeslotpojo.MrngSlot> list = new ArrayList<>();
    HomePageActivity context;
    /**
     * Static index of the selected morning slot, shared by all instances and kept when the adapter
     * is recreated. -1 means none is selected, and DoctorEvngTimeSlotAdapters writes -1 here when
     * an evening slot is tapped.
     */
    public static int row_indexmrng=-1;
    DoctorTimeslotpojo data;


    public DoctorMrngTimeSlotAdapters(HomePageActivity context, DoctorTimeslotpojo data)
    {
        this.context=context;
        this.data=data;
        // Copies data.mrngSlot, so a null slot list throws here; data itself is kept but not read
        // again.
        list.addAll(data.mrngSlot);
    }

    @Override
    public int getItemViewType(int position)
    {
        // Each position gets its own view type, so a holder is recycled only between rows with the
        // same position.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        DocTimeslotLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.doc_timeslot_layout, parent, false);
        return new DocTimeSlotHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position)
    {
        if (holder instanceof DocTimeSlotHolder)
        {
            final DocTimeSlotHolder viewHolder = (DocTimeSlotHolder) holder;

            viewHolder.binding.tvDocTime.setText(list.get(position).time);

            // Status 0 enables the card with the line colour and black text. Any other status
            // disables it and colours it red, and a disabled card ignores taps, so booked slots
            // can't be selected.
            if (list.get(position).status == 0)
            {
                viewHolder.binding.cardTimeview.setEnabled(true);
                viewHolder.binding.cardTimeview.setBackgroundColor(context.getResources().getColor(R.color.line));
                viewHolder.binding.tvDocTime.setTextColor(context.getResources().getColor(R.color.colorBlack));
            }
            else
            {
                viewHolder.binding.cardTimeview.setEnabled(false);
                viewHolder.binding.cardTimeview.setBackgroundColor(context.getResources().getColor(R.color.red));
                viewHolder.binding.tvDocTime.setTextColor(context.getResources().getColor(R.color.colorWhite));
            }

            viewHolder.binding.cardTimeview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Records the time and index, then rebinds this list so only the tapped card
                    // carries the accept colour.
                    HospitalDoctorsDetailsFragment.selectedtime = list.get(position).time;
                    row_indexmrng = position;
                    notifyDataSetChanged();

                    // HospitalDocDateSlotAdapters.evngAdapter is refreshed and row_indexeveng
                    // reset only when HospitalDocDateSlotAdapters.datas has evening slots; with
                    // none, neither is touched.
                    if (HospitalDocDateSlotAdapters.datas.eveningSlot.size()!=0)
                    {
                        HospitalDocDateSlotAdapters.evngAdapter.notifyDataSetChanged();
                        DoctorEvngTimeSlotAdapters.row_indexeveng=-1;
                    }
                }
            });

            // For example, after tapping position 2 with status 0, row_indexmrng is 2. On rebind,
            // card 2 gets the accept colour and every other free card returns to the line colour.
            // A status-1 card stays red whether or not it matches.
            if (row_indexmrng == position)
            {
                if (list.get(position).status == 1)
                {
                    viewHolder.binding.cardTimeview.setEnabled(false);
                    viewHolder.binding.cardTimeview.setBackgroundColor(context.getResources().getColor(R.color.red));
                    viewHolder.binding.tvDocTime.setTextColor(context.getResources().getColor(R.color.colorWhite));
                }
                else
                {
                    viewHolder.binding.cardTimeview.setBackgroundColor(context.getResources().getColor(R.color.accept));
                    viewHolder.binding.tvDocTime.setTextColor(context.getResources().getColor(R.color.colorWhite));
                }
            }
            else
            {
                if (list.get(position).status == 1)
                {
                    viewHolder.binding.cardTimeview.setEnabled(false);
                    viewHolder.binding.cardTimeview.setBackgroundColor(context.getResources().getColor(R.color.red));
                    viewHolder.binding.tvDocTime.setTextColor(context.getResources().getColor(R.color.colorWhite));
                }
                else
                {
                    viewHolder.binding.cardTimeview.setBackgroundColor(context.getResources().getColor(R.color.line));
                    viewHolder.binding.tvDocTime.setTextColor(context.getResources().getColor(R.color.colorBlack));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Size of the copied morning list, which nothing in this adapter changes after
        // construction.
        return list.size();
    }


    private class DocTimeSlotHolder extends RecyclerView.ViewHolder
    {
        DocTimeslotLayoutBinding binding;

        public DocTimeSlotHolder(DocTimeslotLayoutBinding binding)
        {
            super(binding.getRoot());
            this.binding=binding;
        }
    }
}

/*
 * Shows a doctor's evening time slots: free slots can be picked, and booked ones are disabled and
 * drawn red. A tap writes the slot time into HospitalDoctorsDetailsFragment.selectedtime and the
 * position into the static row_indexeveng. When the morning list is non-empty, the tap also clears
 * the morning selection. onBindViewHolder reads the static index back to decide which card gets
 * the selected colour. DoctorMrngTimeSlotAdapters clears this index in the same way.
 */
package com.telravex.newappointment.Adapters;

import android.graphics.Color;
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

public class DoctorEvngTimeSlotAdapters extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    List<DoctorTimeslotpojo.EveningSlot> list = new ArrayList<>();
    HomePageActivity context;
    DoctorTimeslotpojo data;
    /**
     * Static and shared by every instance, so the selection outlives any one adapter. -1 means no
     * evening slot is selected, and the morning adapter sets it back to -1 when a morning slot is
     * tapped.
     */
    public static int row_indexeveng=-1;

    public DoctorEvngTimeSlotAdapters(HomePageActivity context, DoctorTimeslotpojo data)
    {
        this.context=context;
        this.data=data;
        // Copies data.eveningSlot, so a null slot list throws here; data itself is kept but not
        // read again.
        list.addAll(data.eveningSlot);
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


            // Status 0 marks a free slot, which is enabled with a light background and black text.
            // Any other status disables the card, and a disabled view does not fire its click
            // listener, so booked slots can't be chosen.
            if (list.get(position).status == 0)
            {
                viewHolder.binding.cardTimeview.setEnabled(true);
                viewHolder.binding.cardTimeview.setBackgroundColor(Color.parseColor("#dad7d7"));
                viewHolder.binding.tvDocTime.setTextColor(Color.parseColor("#000000"));
            }
            else
            {
                viewHolder.binding.cardTimeview.setEnabled(false);
                viewHolder.binding.cardTimeview.setBackgroundColor(context.getResources().getColor(R.color.red));
                viewHolder.binding.tvDocTime.setTextColor(Color.parseColor("#ffffff"));
            }

            viewHolder.binding.cardTimeview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Stores the chosen time in the fragment's static field, then rebinds this
                    // list so the old highlight is cleared and the new one is drawn.
                    HospitalDoctorsDetailsFragment.selectedtime = list.get(position).time;
                    row_indexeveng = position;
                    notifyDataSetChanged();

                    // The morning adapter is refreshed and row_indexmrng reset only when morning
                    // slots exist. The reset comes right after the notify call, but the rebind
                    // happens on a later layout pass, so it already sees -1.
                    if (HospitalDocDateSlotAdapters.datas.mrngSlot.size()!=0)
                    {
                        HospitalDocDateSlotAdapters.mrngAdapter.notifyDataSetChanged();
                        DoctorMrngTimeSlotAdapters.row_indexmrng=-1;
                    }
                }
            });

            // A status-1 slot stays red even at the stored index. A free slot at the stored index
            // gets #3AB829, and every other free slot gets the default colours. A status other
            // than 0 or 1 keeps the disabled state set above but is drawn in the free-slot colours
            // here.
            if (row_indexeveng == position)
            {
                if (list.get(position).status == 1)
                {
                    viewHolder.binding.cardTimeview.setEnabled(false);
                    viewHolder.binding.cardTimeview.setBackgroundColor(context.getResources().getColor(R.color.red));
                    viewHolder.binding.tvDocTime.setTextColor(Color.parseColor("#ffffff"));
                }
                else
                    {
                        viewHolder.binding.cardTimeview.setBackgroundColor(Color.parseColor("#3AB829"));
                        viewHolder.binding.tvDocTime.setTextColor(Color.parseColor("#ffffff"));
                }
            }
            else
                {
                if (list.get(position).status == 1)
                {
                    viewHolder.binding.cardTimeview.setEnabled(false);
                    viewHolder.binding.cardTimeview.setBackgroundColor(context.getResources().getColor(R.color.red));
                    viewHolder.binding.tvDocTime.setTextColor(Color.parseColor("#ffffff"));
                }
                else
                {
                    viewHolder.binding.cardTimeview.setBackgroundColor(Color.parseColor("#dad7d7"));
                    viewHolder.binding.tvDocTime.setTextColor(Color.parseColor("#000000"));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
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

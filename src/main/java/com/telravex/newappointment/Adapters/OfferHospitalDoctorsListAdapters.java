/*
 * Shows each doctor of one offer hospital as a row with photo, name, department, qualification,
 * experience, the offer's last date and note, and a live countdown to that date. The constructor
 * copies the doctors into both `list` and `allDoctorsList`; `filter` rebuilds `list` from the
 * second and rebinds every row. Each bind parses the offer date into the shared `milliseconds`
 * field and starts a CountDownTimer kept on the holder, whose ticks stop once the RecyclerView
 * stored by onAttachedToRecyclerView is off the window. Tapping the description opens an HTML
 * dialog; tapping book opens the slot fragment when logged in and the login page otherwise.
 */
package com.telravex.newappointment.Adapters;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.ActivityDirectory.LoginPage;
import com.telravex.newappointment.Fragments.OfferHospitalDoctorsSlotFragment;
import com.telravex.newappointment.Models.OfferHospitalDetailsPojo;
import com.telravex.newappointment.R;
import com.telravex.newappointment.databinding.OfferHospDocDetailsLayoutBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the doctors of one offer hospital. `list` is what is shown and `filter` narrows it.
 * `allDoctorsList` keeps the full set so a cleared query can restore it.
 */
public class OfferHospitalDoctorsListAdapters extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows currently shown, which bind positions index into; `filter` clears and refills it from
     * allDoctorsList.
     */
    List<OfferHospitalDetailsPojo.DoctorDetail> list = new ArrayList<>();
    public ArrayList<OfferHospitalDetailsPojo.DoctorDetail> allDoctorsList;
    HomePageActivity context;
    OfferHospitalDetailsPojo data;


    /**
     * Offer end as epoch milliseconds, written by every bind and shared by all rows; it is also
     * the duration handed to each new timer.
     */
    long milliseconds;
    /**
     * Wall-clock time of the latest bind; each timer copies it when created because the next bind
     * overwrites this field.
     */
    long startTime;
    long diff;
    /** The list this adapter is attached to; a row's timer stops once that list leaves the window. */
    RecyclerView recyclerView;

    /**
     * Both lists start with the same doctors in server order; filter reads from allDoctorsList and
     * never clears it, so the full set survives any query.
     */
    public OfferHospitalDoctorsListAdapters(HomePageActivity context, OfferHospitalDetailsPojo data) {
        this.context = context;
        this.data = data;
        list.addAll(data.doctorDetails);

        allDoctorsList = new ArrayList<OfferHospitalDetailsPojo.DoctorDetail>();
        allDoctorsList.addAll(list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        OfferHospDocDetailsLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.offer_hosp_doc_details_layout, parent, false);
        return new HospitalDoctorsHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HospitalDoctorsHolder) {
            final HospitalDoctorsHolder hospitalDoctorsHolder = (HospitalDoctorsHolder) holder;
            // The photo URL is the response's base path, a slash and the doctor's file name,
            // cropped to a circle.
            Glide.with(context).load(data.path + "/" + list.get(position).profilePic).apply(RequestOptions.circleCropTransform()).into(hospitalDoctorsHolder.binding.imgOfferDocImage);
            hospitalDoctorsHolder.binding.txtOfferDocName.setText(list.get(position).name);
            hospitalDoctorsHolder.binding.txtOfferDocDeptName.setText(list.get(position).department);
            hospitalDoctorsHolder.binding.txtOfferDocQualiName.setText(list.get(position).course);
            hospitalDoctorsHolder.binding.txtOfferDocTotExp.setText("Exp : " + list.get(position).experience + " years");


            // Last date and note come from the offer details, so every row shows the same values.
            hospitalDoctorsHolder.binding.txtOfferDocLastdate.setText(data.details.date);
            hospitalDoctorsHolder.binding.txtOfferDocNotes.setText("Note : " + data.details.note);
            hospitalDoctorsHolder.binding.txtOfferDocViewdes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog dialog = new AlertDialog.Builder(context).create();
                    LayoutInflater inflater = context.getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.des_dialog, null);
                    TextView textView = dialogLayout.findViewById(R.id.tv_des);
                    // From API 24 the flagged Html.fromHtml overload is used; older devices get
                    // the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        textView.setText(Html.fromHtml(data.details.des, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        textView.setText(Html.fromHtml(data.details.des));
                    }
                    dialog.setView(dialogLayout);
                    dialog.show();
                }
            });


            // The offer date gets midnight appended so it matches the pattern; strict parsing
            // rejects out-of-range fields such as month 13 instead of rolling them over.
            String string = data.details.date + ", 00:00:00";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy, HH:mm:ss");
            simpleDateFormat.setLenient(false);
            try {
                // On a ParseException this field keeps the value the previous bind stored, or 0 if
                // no bind has parsed yet, and the timer below uses that.
                milliseconds = simpleDateFormat.parse(string).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }


            startTime = System.currentTimeMillis();
            diff = milliseconds - startTime;

            // Each bind starts its own timer, with its own start time, and stops the one an
            // earlier bind of this holder started. The tick body writes to the holder it captured
            // when it was created.
            if (hospitalDoctorsHolder.mCountDownTimer != null) hospitalDoctorsHolder.mCountDownTimer.cancel();
            // millisInFuture is the epoch value itself, so millisUntilFinished starts near the
            // offer's epoch time and falls by the elapsed time; subtracting the captured start
            // below turns it into time left.
            hospitalDoctorsHolder.mCountDownTimer = new CountDownTimer(milliseconds, 1000) {
                // Copied at creation so later binds, which overwrite the adapter field, do not
                // shift this row's countdown.
                long startTime = OfferHospitalDoctorsListAdapters.this.startTime;

                public void onTick(long millisUntilFinished) {
                    // The screen was left: its list is off the window and this timer stops.
                    if (!recyclerView.isAttachedToWindow()) {
                        cancel();
                        return;
                    }

                    // Each tick subtracts one millisecond from the captured start, which adds one
                    // millisecond to the total computed below per tick.
                    startTime = startTime - 1;
                    // Seconds left until the offer's last date
                    Long totalSecondsLeft = (millisUntilFinished - startTime) / 1000;
                    // A total of 90061 seconds gives 1 day (90061 / 86400), then 1 hour (3661 /
                    // 3600), 1 minute (61 / 60) and 1 second (61 % 60).
                    String daysLeft = String.format("%d", totalSecondsLeft / 86400);
                    // A zero day count shows as "00"; every other count, 1 included, shows as
                    // computed.
                    if (daysLeft.equals("1"))
                        setText(hospitalDoctorsHolder.binding.tvDays, daysLeft, "");
                    else if (daysLeft.equals("0"))
                        setText(hospitalDoctorsHolder.binding.tvDays, "00", "");
                    else
                        setText(hospitalDoctorsHolder.binding.tvDays, daysLeft, "");
                    String hoursLeft = String.format("%d", (totalSecondsLeft % 86400L) / 3600);
                    // A zero hour shows "00" only when days are also zero, and then both fields
                    // are written as "00"; after a nonzero day a zero hour shows "0".
                    if (hoursLeft.equals("1") || hoursLeft.equals("0")) {
                        if (daysLeft.equals("0") && hoursLeft.equals("0")) {
                            setText(hospitalDoctorsHolder.binding.tvDays, "00", "");
                            setText(hospitalDoctorsHolder.binding.tvHrs, "00", "");
                        } else {
                            setText(hospitalDoctorsHolder.binding.tvHrs, hoursLeft, "");
                        }
                    } else
                        setText(hospitalDoctorsHolder.binding.tvHrs, hoursLeft, "");
                    String minutesLeft = String.format("%d", ((totalSecondsLeft % 86400L) % 3600) / 60);
                    if (minutesLeft.equals("1") || minutesLeft.equals("0")) {
                        // Minutes follow the same rule: all three fields become "00" only when
                        // days, hours and minutes are all zero.
                        if (daysLeft.equals("0") && hoursLeft.equals("0") && minutesLeft.equals("0")) {
                            setText(hospitalDoctorsHolder.binding.tvMin, "00", "");
                            setText(hospitalDoctorsHolder.binding.tvDays, "00", "");
                            setText(hospitalDoctorsHolder.binding.tvHrs, "00", "");
                        } else {
                            setText(hospitalDoctorsHolder.binding.tvMin, minutesLeft, "");
                        }
                    } else
                        setText(hospitalDoctorsHolder.binding.tvMin, minutesLeft, "");
                    String secondsLeft = String.format("%d", ((totalSecondsLeft % 86400L) % 3600) % 60);
                    // Seconds are written unpadded every tick, including "0".
                    setText(hospitalDoctorsHolder.binding.tvSec, secondsLeft, "");

                    // Java's / and % keep the sign of the dividend, so a total that has gone
                    // negative puts a "-" into the seconds or larger parts.
                    // The timer row, last date and txtDdddd are then hidden. Both branches set
                    // visibility so a row that was hidden is shown again on a later tick.
                    if (daysLeft.contains("-") || hoursLeft.contains("-") || minutesLeft.contains("-") || secondsLeft.contains("-")) {
                        hospitalDoctorsHolder.binding.llTimer.setVisibility(View.GONE);
                        hospitalDoctorsHolder.binding.txtOfferDocLastdate.setVisibility(View.GONE);
                        hospitalDoctorsHolder.binding.txtDdddd.setVisibility(View.GONE);
                    } else {
                        hospitalDoctorsHolder.binding.llTimer.setVisibility(View.VISIBLE);
                        hospitalDoctorsHolder.binding.txtOfferDocLastdate.setVisibility(View.VISIBLE);
                        hospitalDoctorsHolder.binding.txtDdddd.setVisibility(View.VISIBLE);
                    }
                }

                public void onFinish() {
                }
            }.start();


            // Login is checked at tap time, not at bind, so a user who signs in later can book
            // from the same row.
            hospitalDoctorsHolder.binding.txtOfferDocBookAppointment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context.manager.isLoggedIn()) {
                        OfferHospitalDoctorsSlotFragment fragment = new OfferHospitalDoctorsSlotFragment(context);
                        String tag = fragment.getClass().getName();
                        Bundle bundle = new Bundle();
                        // The doctor id, name and photo come from the row's entry in the filtered
                        // list; the clinic, hospital, date and address come from details shared by
                        // every row.
                        bundle.putString("dId", list.get(position).dId);
                        bundle.putString("cId", data.details.cId);
                        bundle.putString("date", data.details.date);
                        bundle.putString("docname", list.get(position).name);
                        bundle.putString("hospname", data.hospitalDetails.name);
                        bundle.putString("hospid", data.details.hId);
                        bundle.putString("docimg", data.path + "/" + list.get(position).profilePic);
                        bundle.putString("address", data.hospitalDetails.name + ", " + data.hospitalDetails.address + ", " + data.details.city);
                        fragment.setArguments(bundle);
                        // Replaces the container's fragment and records the step on the back stack
                        // under the fragment's class name, so Back returns to this list.
                        context.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(tag).commit();
                    } else {
                        context.startActivity(new Intent(context, LoginPage.class));
                    }
                }
            });
        }
    }

    /**
     * Writes value followed by label; every call in this adapter passes an empty label.
     */
    private void setText(final TextView textView, String value, String label) {
        textView.setText(value + label);
    }


    // Filters the doctors by name or department
    public void filter(String charText) {
        // Query and fields are lowercased with the default locale so matching ignores case; a null
        // query would throw here.
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        if (charText.length() == 0) {
            list.addAll(allDoctorsList);
        } else {
            // A doctor matching both name and department is added once, because the department
            // test sits in an else branch.
            for (OfferHospitalDetailsPojo.DoctorDetail doctor : allDoctorsList) {
                if (doctor.name.toLowerCase(Locale.getDefault()).contains(charText)) {
                    list.add(doctor);
                } else if (doctor.department.toLowerCase(Locale.getDefault()).contains(charText)) {
                    list.add(doctor);
                }
            }
        }
        // Rebinds every row, which also restarts each visible row's timer.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Stored for the timers' window check; RecyclerView calls this when the adapter is set,
        // before any row is bound.
        this.recyclerView = recyclerView;
    }

    private class HospitalDoctorsHolder extends RecyclerView.ViewHolder {
        OfferHospDocDetailsLayoutBinding binding;
        /**
         * Timer started by the latest bind of this holder, kept so the next bind can cancel it.
         */
        CountDownTimer mCountDownTimer;

        public HospitalDoctorsHolder(OfferHospDocDetailsLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

/*
 * Shows the user's booked appointments as cards in a RecyclerView and lets each card start map
 * navigation, a video call or a cancellation. The constructor copies the bookings out of
 * AppointmentBookingListPojo, and onBindViewHolder fills each card from that copy, using data.path
 * as the base for image URLs. For a video booking it checks the current time against a window that
 * opens at the slot time and closes 11 minutes later, and shows the call button only inside that
 * window. A cancellation goes through a reason dialog and then callCancelAppointmentApi, whose
 * success callback asks BookingFragment to reload its list.
 */
package com.telravex.newappointment.Adapters;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.telravex.newappointment.APIS.ApiUrl;
import com.telravex.newappointment.ActivityDirectory.BaseActivity;
import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.ActivityDirectory.VideoCallActivity;
import com.telravex.newappointment.Fragments.BookingFragment;
import com.telravex.newappointment.Models.AppointmentBookingListPojo;
import com.telravex.newappointment.Models.StatusMessagePojo;
import com.telravex.newappointment.R;
import com.telravex.newappointment.databinding.BookingListLayoutBinding;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BookingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    HomePageActivity context;
    AppointmentBookingListPojo data;
    /**
     * Snapshot of data.list taken in the constructor; every bind, click handler and getItemCount
     * reads this copy, so changes made to data.list afterwards are not shown.
     */
    List<AppointmentBookingListPojo.List> list = new ArrayList<>();
    /**
     * Fragment that owns the list; it is asked to fetch the bookings again after a successful
     * cancellation.
     */
    BookingFragment bookingFragment;

    public BookingListAdapter(HomePageActivity context, AppointmentBookingListPojo data, BookingFragment bookingFragment) {
        this.context = context;
        this.data = data;
        this.bookingFragment = bookingFragment;
        list.addAll(data.list);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BookingListLayoutBinding bookingLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.booking_list_layout, parent, false);
        return new HospitalDoctorsHolder(bookingLayoutBinding);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HospitalDoctorsHolder) {
            HospitalDoctorsHolder hospitalDoctorsHolder = (HospitalDoctorsHolder) holder;

            // The image URL is data.path, a slash, then the booking's profilePic file name; Glide
            // loads it with a circular crop.
            Glide.with(context).load(data.path+"/"+list.get(position).profilePic).apply(RequestOptions.circleCropTransform()).into(hospitalDoctorsHolder.binding.imgDocImage);
            hospitalDoctorsHolder.binding.txtDocName.setText(list.get(position).doctorname);
            String distance = list.get(position).distance;
            // Keeps at most the first five characters of the distance string, so "3.14159" shows
            // as "Distance : 3.141 KM" and a shorter value such as "2.5" is shown whole.
            hospitalDoctorsHolder.binding.txtDistance.setText("Distance : " + distance.substring(0, Math.min(5, distance.length()))+" KM");
            hospitalDoctorsHolder.binding.txtDocDeptName.setText(list.get(position).department);
            hospitalDoctorsHolder.binding.txtContactPrsnName.setText("Contact Person : " + list.get(position).contactName);
            hospitalDoctorsHolder.binding.txtContactPrsnNo.setText(list.get(position).contactMobile);
            hospitalDoctorsHolder.binding.txtDocQualiName.setText(list.get(position).course);
            hospitalDoctorsHolder.binding.txtDocConFee.setText("Consultation Fee : ₹" + list.get(position).consultationFee);
            hospitalDoctorsHolder.binding.txtDocConFeeDiscount.setText("Discount : ₹" + list.get(position).discount);
            hospitalDoctorsHolder.binding.txtBookingId.setText("Booking ID : "+list.get(position).aBId);
            hospitalDoctorsHolder.binding.tvTypeofCons.setText("Type of consultation : "+list.get(position).procedure);
           hospitalDoctorsHolder.binding.txtBookingSlottime.setText(list.get(position).aDate+" , "+list.get(position).time);


            // Value "1" marks a video booking and "0" an in-person one; for any other value
            // neither branch runs and both call views keep their current visibility.
            if (list.get(position).video_call.equals("1")) {

                hospitalDoctorsHolder.binding.llOfflineVideocall.setVisibility(View.GONE);

                // dateFormat and sdf use the same pattern as the parse below, so the start,
                // current and end strings can be compared with each other.
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd:HH:mm");
                Calendar cal = Calendar.getInstance();
                String time = list.get(position).time;
                // Keeps all but the last two characters of the slot time, so a seven-character
                // time keeps only its first five before being joined to the date.
                String timesubstr = time.substring(0, time.length() - 2);

                String dateInString = list.get(position).aDate+":"+timesubstr;
                Date date= null;
                try {
                    // aDate must be yyyy-MM-dd and the trimmed time must be HH:mm. If parsing
                    // fails, date stays null and the video call is not offered.
                    date = new SimpleDateFormat("yyyy-MM-dd:HH:mm").parse(dateInString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // When parsing failed, calc still holds the current time, but the date null check
                // below keeps the call button hidden in that case.
                Calendar calc=Calendar.getInstance();
                if (date != null) calc.setTime(date);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd:HH:mm");

                // The video call is offered from the slot time until 11 minutes after it
                String startDate = sdf.format(calc.getTime());
                calc.add(Calendar.MINUTE, 11);
                // For a slot at 10:30 the start and end strings end in 10:30 and 10:41.
                String endTime = sdf.format(calc.getTime());
                // middleTime is the current device time written in the same pattern as the window
                // bounds.
                String middleTime = dateFormat.format(cal.getTime());

                System.out.println("===start date===" + startDate);
                System.out.println("===middle date===" + middleTime);
                System.out.println("===end date===" + endTime);


                // Plain string comparison works because every field of yyyy-MM-dd:HH:mm is
                // fixed-width and zero-padded, so text order matches time order; with a window of
                // 10:30 to 10:41 on the slot day, a current time of 10:35 passes and 10:42 does
                // not.
                if(date != null && startDate.compareTo(middleTime) <= 0 && (middleTime.compareTo(endTime) <= 0)) {
                    if(startDate.compareTo(middleTime) < 0 || middleTime.compareTo(endTime) < 0) {
                        hospitalDoctorsHolder.binding.llVideocall.setVisibility(View.VISIBLE);
                    }
                } else {
                    hospitalDoctorsHolder.binding.llVideocall.setVisibility(View.GONE);
                }


            }else if(list.get(position).video_call.equals("0")){
                // In-person bookings show the offline marker and never the call button.
                hospitalDoctorsHolder.binding.llOfflineVideocall.setVisibility(View.VISIBLE);
                hospitalDoctorsHolder.binding.llVideocall.setVisibility(View.GONE);
            }
            hospitalDoctorsHolder.binding.btnGetdirection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a navigation URI from the booking's lat and lng; setPackage limits
                    // the intent to the Google Maps app.
                    Uri gmmIntentUri = Uri.parse("google.navigation:q="+list.get(position).lat+","+list.get(position).lng+"");
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    context.startActivity(mapIntent);



                }
            });

            hospitalDoctorsHolder.binding.llVideocall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Hands VideoCallActivity the doctor id, name, hospital name and patient id;
                    // the image extra is built from doctorprofilePic, not from the profilePic used
                    // on the card.
                    Intent i=new Intent(context, VideoCallActivity.class);
                    i.putExtra("drid",list.get(position).d_id);
                    i.putExtra("drname",list.get(position).doctorname);
                    i.putExtra("drhospame",list.get(position).hospitalname);
                    i.putExtra("drimg",data.path+"/"+list.get(position).doctorprofilePic);
                    i.putExtra("uid",list.get(position).patientId);

                    context.startActivity(i);

                }
            });

            hospitalDoctorsHolder.binding.btnCancelAppointment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is created before its view is set so that the Cancel and Submit
                    // listeners below can dismiss it.
                    final AlertDialog dialogBuilder = new AlertDialog.Builder(context).create();
                    LayoutInflater inflater = context.getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.reason_dialog, null);

                    TextView tvHeader = dialogView.findViewById(R.id.tv_fpheader);
                    EditText edt_no = dialogView.findViewById(R.id.edt_fp_no);

                    Button submitButton = dialogView.findViewById(R.id.buttonSubmit);
                    Button cancelButton = dialogView.findViewById(R.id.buttonCancel);

                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogBuilder.dismiss();
                        }
                    });
                    submitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String reason = edt_no.getText().toString().trim();
                            // An empty or whitespace-only reason shows a toast and leaves the
                            // dialog open for another try.
                            if (reason.equals("")) {
                                context.showToast("Please enter reason for cancel booling");
                            }else {

                                dialogBuilder.dismiss();
                                if (context.isConnected()) {
                                    // showDialog here is paired with hideDialog in each outcome of
                                    // callCancelAppointmentApi, so every path that sends the
                                    // request has to end in one of them.
                                    context.showDialog();
                                    callCancelAppointmentApi(reason, list.get(position).aBId);
                                } else {
                                    context.showToast(context.getResources().getString(R.string.nointernet));
                                }

                            }
                        }
                    });

                    dialogBuilder.setView(dialogView);
                    dialogBuilder.show();

                }
            });
        }
    }

    /**
     * Sends the cancellation for booking aBId, with the typed reason under the key "region". A
     * reply status of 1 counts as success; any other status only shows the server's message.
     * Volley errors and a failure to build the request show the generic server error string. Each
     * outcome hides the progress dialog that the caller started.
     */
    private void callCancelAppointmentApi(String region, String aBId) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("region",region);
            jsonObject.put("a_b_id", aBId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body is serialized and then parsed back into a new JSONObject for the request, which
        // is why the JSONException catch below exists.
        String mRequestBody = jsonObject.toString();
        try {

            JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, ApiUrl.AppointmentUrl + "cancel_booking", new JSONObject(mRequestBody), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    context.hideDialog();
                    Gson gson = new Gson();
                    // The reply is turned back into a string and mapped by Gson onto
                    // StatusMessagePojo's status and message fields.
                    StatusMessagePojo statusMessagePojo = gson.fromJson(String.valueOf(response), StatusMessagePojo.class);
                    if (statusMessagePojo.status == 1) {
                        context.showToast(statusMessagePojo.message);
                        // notifyDataSetChanged only rebinds the existing copy; the cancelled
                        // booking leaves the screen once BookingListAPI fetches the updated list.
                        notifyDataSetChanged();
                        bookingFragment.BookingListAPI();

                    } else {
                        context.showToast(statusMessagePojo.message);

                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    context.hideDialog();
                    context.showToast(context.getResources().getString(R.string.servererror));
                }
            });
            // Requests go through the queue that BaseActivity provides rather than one created for
            // each call.
            RequestQueue requestQueue = BaseActivity.requestQueue(context);
            requestQueue.add(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            context.hideDialog();
            context.showToast(context.getResources().getString(R.string.servererror));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView reuses a
        // holder only for the same position and onCreateViewHolder runs for each new position.
        return position;
    }


    /**
     * Holds the data binding so onBindViewHolder can reach the card's views directly; the binding
     * root becomes the item view.
     */
    private class HospitalDoctorsHolder extends RecyclerView.ViewHolder {
        BookingListLayoutBinding binding;

        public HospitalDoctorsHolder(BookingListLayoutBinding view) {
            super(view.getRoot());
            this.binding = view;
        }
    }
}

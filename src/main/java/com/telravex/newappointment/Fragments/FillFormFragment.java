/*
 * Drives the booking form for one appointment. It reads the appointment details from the fragment
 * arguments and fills the header and fee views, then starts two requests: one for the fee
 * breakdown (coupon_code) and one for the signed-in user's saved members (new_member_list).
 * Picking a member in the spinner fetches that member's details into the form. The add dialog
 * posts a new member and reloads the list when the server accepts it. The confirm button checks
 * the fields and the terms box, then hands the form values, the fees as shown and the appointment
 * details to PymentFragment in a Bundle.
 */
package com.telravex.newappointment.Fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.telravex.newappointment.APIS.ApiUrl;
import com.telravex.newappointment.ActivityDirectory.BaseActivity;
import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.Models.AddnewMemberPojo;
import com.telravex.newappointment.Models.AllPatientListPojo;
import com.telravex.newappointment.Models.Couponpojo;
import com.telravex.newappointment.Models.SelectedPatientDetailsPojo;
import com.telravex.newappointment.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps its state in fields shared by the listeners set up in onCreateView and by the request
 * callbacks below, so the views must be bound before any request can answer.
 */
public class FillFormFragment extends Fragment {
    /**
     * The host activity, which supplies the connectivity check, progress dialog, toasts, request
     * queue, stored user fields and fragment manager; onCreateView sets it again from
     * getActivity().
     */
    HomePageActivity context;
    RadioGroup radioGroup;
    /**
     * Mirrors the terms checkbox and starts false. Only the checkbox click listener changes it,
     * and confirm is refused while it is false.
     */
    boolean chk;
    /**
     * Starts as "Male", so a gender is always sent to payment even if the radio group is never
     * touched. The main radio group and a loaded member's details overwrite it.
     */
    String gender="Male";
    String gender_dialog="";
    RadioButton rb_male,rb_other,rb_female;
    CheckBox cb_tnc;
    Button btn_final_cnfmbooking;
    EditText edt_pname,edt_pemail,edt_pmobile,edt_page;
    TextView txt_add_new_patient;

    /**
     * Appointment details copied from the arguments bundle; most are shown in the header and all
     * but address and docimg are passed on to PymentFragment.
     */
    String date,time,procedure,consultation_fee,d_id,h_id,address,docname,hospname,docimg;
    TextView txt_tnc;
    TextView tv_procedure;
    TextView tv_dateandtime;
    Spinner spinner_sel_patient;
    LinearLayout ll_spinner_fillform;
    TextView txt_edit_patient;
    TextView tv_cons_fee,tv_dis_fee,tv_tot_fee;
    /**
     * Stores the activity, though onCreateView replaces it with getActivity() before any use.
     */
    public FillFormFragment(HomePageActivity context){
        this.context=context;

    }

    /**
     * Used when Android re-creates the fragment; context stays null until onCreateView assigns it.
     */
    public FillFormFragment() {
    }
    /**
     * The last member-list response. The spinner listener indexes data.list by the selected
     * position, which matches the adapter rows because the adapter copies that list in the same
     * order.
     */
    AllPatientListPojo data;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cast requires the host to be a HomePageActivity, or a ClassCastException is thrown
        // here.
        context = (HomePageActivity) getActivity();

        // Arguments must have been set before the fragment is shown. A missing key reads as null,
        // so a missing date and time would display as "null null".
        Bundle bundle=this.getArguments();
        date=bundle.getString("date");
        time=bundle.getString("time");
        procedure=bundle.getString("procedure");
        consultation_fee=bundle.getString("consultation_fee");
        d_id=bundle.getString("d_id");
        h_id=bundle.getString("h_id");
        address=bundle.getString("address");
        docname=bundle.getString("docname");
        hospname=bundle.getString("hospname");
        docimg=bundle.getString("docimg");



        View v=inflater.inflate(R.layout.fragment_fill_form, container, false);
        TextView txt_dc_names,txt_dc_hos_detailss;
        ImageView imageView;

        imageView=v.findViewById(R.id.img_doctors);
        txt_dc_names=v.findViewById(R.id.txt_dc_names);
        txt_dc_hos_detailss=v.findViewById(R.id.txt_dc_hos_detailss);
        tv_dateandtime=v.findViewById(R.id.tv_dateandtime);
        ll_spinner_fillform=v.findViewById(R.id.ll_spinner_fillform);
        tv_cons_fee=v.findViewById(R.id.tv_cons_fee);
        tv_dis_fee=v.findViewById(R.id.tv_dis_fee);
        txt_edit_patient=v.findViewById(R.id.txt_edit_patient);
        tv_tot_fee=v.findViewById(R.id.tv_tot_fee);
        spinner_sel_patient=v.findViewById(R.id.spinner_sel_patient);
        txt_add_new_patient=v.findViewById(R.id.txt_add_new_patient);
        rb_male=v.findViewById(R.id.rb_male);
        rb_other=v.findViewById(R.id.rb_other);
        rb_female=v.findViewById(R.id.rb_female);
        cb_tnc=v.findViewById(R.id.cb_tnc);
        btn_final_cnfmbooking=v.findViewById(R.id.btn_final_cnfmbooking);
        edt_pname=v.findViewById(R.id.edt_pname);
        edt_pemail=v.findViewById(R.id.edt_pemail);
        edt_pmobile=v.findViewById(R.id.edt_pmobile);
        edt_page=v.findViewById(R.id.edt_page);
        txt_tnc=v.findViewById(R.id.xxxx);



        tv_dateandtime.setText(date+" "+time);
        tv_procedure=v.findViewById(R.id.tv_procedure);
        tv_procedure.setText(procedure);
        txt_dc_hos_detailss.setText(address);
        txt_dc_names.setText(docname);
        // Opens WebViewFragment in the container and adds it to the back stack under its class
        // name, so Back returns to this form.
        txt_tnc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewFragment fragment=new WebViewFragment(context);
                String backStateName = fragment.getClass().getName();
                context.getSupportFragmentManager().beginTransaction().replace(R.id.container,fragment).addToBackStack(backStateName).commit();
            }
        });

        // Loads the doctor image from the docimg string with a circular crop.
        Glide.with(context).load(docimg).apply(RequestOptions.circleCropTransform()).into(imageView);
        // Until coupon_code answers with status 1, the fees are the consultation fee with no discount.
        tv_cons_fee.setText(consultation_fee);
        tv_dis_fee.setText("0");
        tv_tot_fee.setText(consultation_fee);

        // One progress dialog covers both requests, and each request's response or error handler
        // calls hideDialog, so the dialog goes when the first of them finishes. Offline, neither
        // request is sent and the spinner stays unfilled.
        if (context.isConnected()){
            context.showDialog();
            getCoponamount(consultation_fee,h_id);
            getAllPatientList();
        }else {
            context.showToast(getResources().getString(R.string.nointernet));
        }

        // A Spinner also reports its initial selection once an adapter is set, so loading the list
        // usually fills the form with the first member's details at once.
        spinner_sel_patient.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getSelectedPatientDetail(data.list.get(position).fMId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        txt_add_new_patient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every tap, so no input carries over from a previous
                // one.
                AlertDialog dialogBuilder = new AlertDialog.Builder(context).create();
                LayoutInflater inflater = FillFormFragment.this.getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.add_patient_dialog, null);
                gender_dialog="";
                TextView tv_dateandtime,tv_procedure;

                // These locals share names with the fragment's form fields, so inside this
                // listener they refer to the dialog's inputs and not the main form.
                EditText edt_pname,edt_pemail,edt_pmobile,edt_page;

                edt_pname=dialogView.findViewById(R.id.edt_pname_dialog);
                edt_pemail=dialogView.findViewById(R.id.edt_pemail_dialog);
                edt_pmobile=dialogView.findViewById(R.id.edt_pmobile_dialog);
                edt_page=dialogView.findViewById(R.id.edt_page_dialog);
                tv_procedure=dialogView.findViewById(R.id.tv_procedure_dialog);
                tv_dateandtime=dialogView.findViewById(R.id.tv_dateandtime_dialog);
                tv_dateandtime.setText(date+" "+time);
                tv_procedure.setText(procedure);

                RadioGroup radioGroup_dialog;
                Button btnSubmit;
                radioGroup_dialog=dialogView.findViewById(R.id.radioGroup_dialog);
                btnSubmit=dialogView.findViewById(R.id.btnSubmit_dialog);
                ImageView imgcross=dialogView.findViewById(R.id.img_cross_dialog);

                imgcross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogBuilder.dismiss();
                    }
                });
                // gender_dialog is a fragment field, emptied as each dialog opens; the submit check
                // relies on it staying "" until one of the three dialog buttons is checked.
                radioGroup_dialog.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if (checkedId == R.id.rb_male_dialog) {
                           gender_dialog="Male";
                        } else if (checkedId == R.id.rb_female_dialog) {
                            gender_dialog="Female";
                        }else if (checkedId == R.id.rb_other_dialog) {
                            gender_dialog="Others";
                        }else {
                            gender_dialog="";
                        }

                    }
                });

                // Checks in order: name, mobile present, mobile exactly 10 characters, age, then
                // gender. For example, "98765" passes the second check and fails the third. The
                // length check counts characters only and does not test for digits.
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (edt_pname.getText().toString().isEmpty()){
                            edt_pname.requestFocus();
                            edt_pname.setError(getString(R.string.strLogin_Empty_Name));
                        }else if (edt_pmobile.getText().toString().isEmpty()){
                            edt_pmobile.requestFocus();
                            edt_pmobile.setError(getString(R.string.strLogin_Empty_Number));
                        }else if (edt_pmobile.getText().toString().length() != 10){
                            edt_pmobile.requestFocus();
                            edt_pmobile.setError(getString(R.string.strLogin_Invalid_Mobile));
                        }else if (edt_page.getText().toString().isEmpty()){
                            edt_page.requestFocus();
                            edt_page.setError(getString(R.string.strsge_Empty));
                        }else if (gender_dialog.equals("")){
                            Toast.makeText(context, "Please select gender", Toast.LENGTH_SHORT).show();
                        }else {
                            if (context.isConnected()){
                                context.showDialog();
                                // The dialog is passed in so the response handler can dismiss it;
                                // a network error leaves it open with the user's input.
                                callAddPatientAPI(edt_pname.getText().toString(),edt_pemail.getText().toString(),edt_pmobile.getText().toString(),edt_page.getText().toString(),dialogBuilder,gender_dialog);
                            }else {
                                context.showToast(getResources().getString(R.string.nointernet));
                            }

                        }
                    }
                });
                dialogBuilder.setView(dialogView);
                dialogBuilder.show();
            }
        });

        // Only one branch can match a given id; any other id leaves gender as it was.
        radioGroup=v.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_male) {
                    gender = "Male";
                } 
                if (checkedId == R.id.rb_female){
                    gender = "Female";
                }
                if (checkedId == R.id.rb_other){
                    gender = "Others";
                }
            }
        });
        // A click listener is used, not a check-change listener, so chk follows only the user's
        // own taps on the box.
        cb_tnc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((CheckBox) view).isChecked()) {
                    cb_tnc.setTextColor(getResources().getColor(R.color.accept));
                    chk=true;
                } else {
                    cb_tnc.setTextColor(getResources().getColor(R.color.red));
                    chk=false;
                }
            }
        });

            // Opens EditDeletePatientFragment with an unnamed back-stack entry, so Back returns
            // here.
            txt_edit_patient.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditDeletePatientFragment fragment=new EditDeletePatientFragment(context);
                    context.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.container,fragment).commit();

                }
            });
        // Same field checks as the add dialog but with no gender check, since gender always has a
        // value. A failed terms check only turns the checkbox text red and shows no message.
        btn_final_cnfmbooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (edt_pname.getText().toString().isEmpty()){
                    edt_pname.requestFocus();
                    edt_pname.setError(getString(R.string.strLogin_Empty_Name));
                }else if (edt_pmobile.getText().toString().isEmpty()){
                    edt_pmobile.requestFocus();
                    edt_pmobile.setError(getString(R.string.strLogin_Empty_Number));
                }else if (edt_pmobile.getText().toString().length() != 10){
                    edt_pmobile.requestFocus();
                    edt_pmobile.setError(getString(R.string.strLogin_Invalid_Mobile));
                }
                else if (edt_page.getText().toString().isEmpty()){
                    edt_page.requestFocus();
                    edt_page.setError(getString(R.string.strsge_Empty));
                }else if(chk==false) {
                    cb_tnc.setTextColor(getResources().getColor(R.color.red));
                }else {
                    if (context.isConnected()){
                        PymentFragment fragment=new PymentFragment(context);
                        String backStateName = fragment.getClass().getName();
                        Bundle b=new Bundle();
                        // patient_id is the signed-in user's stored uid, not the f_m_id of the
                        // member chosen in the spinner.
                        b.putString("patient_id",context.manager.getSingleField("uid"));
                        b.putString("procedure",procedure);
                        b.putString("name",edt_pname.getText().toString());
                        b.putString("email",edt_pemail.getText().toString());
                        b.putString("mobile",edt_pmobile.getText().toString());
                        b.putString("age",edt_page.getText().toString());
                        b.putString("gender",gender);
                        // The fees are read back from the text views, so they are whatever
                        // coupon_code last wrote there, or the consultation fee with no discount
                        // if that call failed or returned a status other than 1.
                        b.putString("consultation_fee",tv_cons_fee.getText().toString());
                        b.putString("tatol_fee",tv_tot_fee.getText().toString());
                        b.putString("discount",tv_dis_fee.getText().toString());
                        b.putString("d_id",d_id);
                        b.putString("h_id",h_id);
                        b.putString("date",date);
                        b.putString("time",time);
                        b.putString("hospname",hospname);
                        b.putString("docname",docname);
                        fragment.setArguments(b);
                        context.getSupportFragmentManager().beginTransaction().replace(R.id.container,fragment).addToBackStack(backStateName).commit();
                    }else {
                        context.showToast(getResources().getString(R.string.nointernet));
                    }
                }

            }
        });

        return v;
    }



    /**
     * Posts f_m_id to new_member_details. With status 1 it copies name, age, email and mobile into
     * the form and checks the matching radio button. Any gender other than "Male" or "Female"
     * becomes "Others".
     */
    private void getSelectedPatientDetail(String fmfid) {
        if (context.isConnected()) {
            context.showDialog();

            JSONObject params = new JSONObject();

            // A failed put is only logged, and the request is still sent with whatever params
            // holds.
            try {
                params.put("f_m_id", fmfid);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The params are turned into text and parsed back into a new JSONObject. That
            // constructor declares JSONException, which is why the request is built inside a
            // second try.
            String requestBody = params.toString();
            final JsonObjectRequest jsonObjectRequest;

            try {
                jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.UserUrl + "new_member_details", new JSONObject(requestBody), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        context.hideDialog();
                        Gson gson = new Gson();
                        // This local data shadows the member-list field, so loading one member's
                        // details does not touch the spinner's list.
                        SelectedPatientDetailsPojo data = gson.fromJson(String.valueOf(response), SelectedPatientDetailsPojo.class);
                        if (data.status == 1) {
                            edt_pname.setText(data.list.name);
                            edt_page.setText(data.list.age);
                            edt_pemail.setText(data.list.email);
                            edt_pmobile.setText(data.list.mobile);
                            // Setting the radio button also fires the main group's listener. The
                            // explicit assignment sets gender directly, so it does not depend on
                            // that listener.
                            if(data.list.gender.equals("Male")) {
                                rb_male.setChecked(true);
                                gender="Male";
                            }else if(data.list.gender.equals("Female")) {
                                rb_female.setChecked(true);
                                gender="Female";
                            }else {
                                rb_other.setChecked(true);
                                gender="Others";
                            }
                        }else {
                            context.showToast(data.message);
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        context.hideDialog();
                        context.showToast(context.getResources().getString(R.string.servererror));

                    }
                });
                BaseActivity.requestQueue(context).add(jsonObjectRequest);

            } catch (JSONException e) {
                e.printStackTrace();
                context.hideDialog();
                context.showToast(getResources().getString(R.string.servererror));
            }
        } else {
            context.showToast(context.getResources().getString(R.string.nointernet));
        }

    }
    /**
     * Posts the stored uid to new_member_list. The method shows no progress dialog and makes no
     * connectivity check of its own; both are left to the caller, yet its handlers still call
     * hideDialog.
     */
    private void getAllPatientList() {


        JSONObject params = new JSONObject();

        try {
            params.put("user_id",context.manager.getSingleField("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestBody = params.toString();
        final JsonObjectRequest jsonObjectRequest;

        try {
            jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.UserUrl + "new_member_list", new JSONObject(requestBody), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    context.hideDialog();

                    Gson gson = new Gson();
                    // Assigns the field that the spinner listener reads, so later selections index
                    // this response's list.
                    data = gson.fromJson(String.valueOf(response), AllPatientListPojo.class);
                    if (data.status==1){
                        // With status 1 the spinner, its row and the edit link are shown, and the
                        // add link text shrinks to 11. Any other status hides them and sets the
                        // add link text to 15.
                        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(context, R.layout.customspinneritem,data);
                        spinner_sel_patient.setAdapter(adapter);
                        ll_spinner_fillform.setVisibility(View.VISIBLE);
                        txt_edit_patient.setVisibility(View.VISIBLE);
                        txt_add_new_patient.setTextSize(11);

                    }else {
                        ll_spinner_fillform.setVisibility(View.GONE);
                        txt_edit_patient.setVisibility(View.GONE);
                        txt_add_new_patient.setTextSize(15);
                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    context.hideDialog();
                    context.showToast(context.getResources().getString(R.string.servererror));

                }
            });
            BaseActivity.requestQueue(context).add(jsonObjectRequest);

        } catch (JSONException e) {
            e.printStackTrace();
            context.hideDialog();
            context.showToast(getResources().getString(R.string.servererror));
        }



    }

    /**
     * Posts the new member under the stored uid, with the gender taken from the dialog and passed
     * as a parameter that shadows the gender field.
     */
    private void callAddPatientAPI(String name, String mail, String number, String age,AlertDialog dialog,String gender) {




        JSONObject params = new JSONObject();

        try {
            params.put("user_id",context.manager.getSingleField("uid"));
            params.put("name",name);
            params.put("email", mail);
            params.put("mobile",number);
            params.put("age", age);
            params.put("gender", gender);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        String requestBody = params.toString();
        final JsonObjectRequest jsonObjectRequest;

        try {
            jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.UserUrl + "addnew_member", new JSONObject(requestBody), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    context.hideDialog();
                    // The dialog closes on any server reply, even a rejected one; only status 1
                    // reloads the list. The reload sets a new adapter, which usually selects and
                    // loads the first member again.
                    dialog.dismiss();

                    Gson gson = new Gson();
                    AddnewMemberPojo data = gson.fromJson(String.valueOf(response), AddnewMemberPojo.class);
                    if (data.status==1){
                        context.showToast(data.message);
                        getAllPatientList();
                    }else {
                        context.showToast(data.message);
                    }



                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    context.hideDialog();
                    context.showToast(context.getResources().getString(R.string.servererror));

                }
            });
            BaseActivity.requestQueue(context).add(jsonObjectRequest);

        } catch (JSONException e) {
            e.printStackTrace();
            context.hideDialog();
            context.showToast(getResources().getString(R.string.servererror));
        }
    }

    /**
     * Holds its own copy of the member rows taken at construction. Each row shows the member's
     * name and f_m_id. BaseAdapter's default drop-down view delegates to getView, so drop-down
     * rows look the same as the selected row.
     */
    public class CustomSpinnerAdapter extends BaseAdapter {
        List<AllPatientListPojo.List> items = new ArrayList<>();
        int mResource;
        HomePageActivity context;
        LayoutInflater flater;
        AllPatientListPojo data;


        public CustomSpinnerAdapter(HomePageActivity context, @LayoutRes int resource, AllPatientListPojo data) {
            this.context=context;
            flater = LayoutInflater.from(context);
            mResource = resource;
            // Copies in list order so that spinner positions line up with data.list in the
            // fragment's selection listener.
            items.addAll(data.list);

        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so ids only identify rows within this adapter's copy.
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            // The view passed in for reuse is ignored, and each call inflates a new row from
            // mResource.
            final View v = View.inflate(context, mResource, null);

            TextView name = v.findViewById(R.id.txt_sp_patient_name);
            TextView fmfid = v.findViewById(R.id.txt_sp_fmfid);

            name.setText(items.get(i).name);
            fmfid.setText(items.get(i).fMId);

            return v;
        }


    }

    /**
     * Posts the consultation fee and h_id to HospitalDetailsUrl coupon_code. Only status 1
     * overwrites the three fee views, which confirm later reads. Any other status leaves the
     * no-discount values with no message, and a network error shows a server-error toast.
     */
    private void getCoponamount(String c_free,String h_id) {



        JSONObject params = new JSONObject();

        try {
            params.put("consultation_fee",c_free);
            params.put("h_id",h_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestBody = params.toString();
        final JsonObjectRequest jsonObjectRequest;

        try {
            jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.HospitalDetailsUrl + "coupon_code", new JSONObject(requestBody), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    context.hideDialog();
                    Gson gson = new Gson();
                    Couponpojo data = gson.fromJson(String.valueOf(response), Couponpojo.class);
                    if (data.status==1){
                       // Concatenating with "" turns whatever type the response fields have into
                       // text for the views.
                       tv_cons_fee.setText(""+data.consultationFee);
                        tv_dis_fee.setText(""+data.discount);
                        tv_tot_fee.setText(""+data.totalFee);
                    }




                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    context.hideDialog();
                    context.showToast(context.getResources().getString(R.string.servererror));

                }
            });
            BaseActivity.requestQueue(context).add(jsonObjectRequest);

        } catch (JSONException e) {
            e.printStackTrace();
            context.hideDialog();
            context.showToast(getResources().getString(R.string.servererror));
        }
    }



}

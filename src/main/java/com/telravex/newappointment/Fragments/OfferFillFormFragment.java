/*
 * Shows an offer booking form for a chosen doctor, slot and offer, then hands the patient and fee
 * details to a payment screen. On creation it reads the slot and doctor values from its arguments
 * and, when online, fetches the offer's fee breakdown (getCoponamount) and the user's saved
 * members (getAllPatientList) under one progress dialog. Choosing a member in the spinner calls
 * getSelectedPatientDetail, which fills the patient fields and the gender. A dialog can add a new
 * member through callAddPatientAPI, which reloads the list on success. The confirm button checks
 * the form and the terms flag, then opens the payment fragment with a bundle built from the fields
 * and the fee views. All requests go through a Volley queue, and their JSON responses are parsed
 * with Gson.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.telravex.newappointment.Adapters.OfferTestNameAmountAdapter;
import com.telravex.newappointment.Models.AddnewMemberPojo;
import com.telravex.newappointment.Models.AllPatientListPojo;
import com.telravex.newappointment.Models.AppointmentSuccessBookingpojo;
import com.telravex.newappointment.Models.OfferCouponpojo;
import com.telravex.newappointment.Models.SelectedPatientDetailsPojo;
import com.telravex.newappointment.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferFillFormFragment extends Fragment {
    /**
     * date through address are filled from the arguments in onCreateView; procedure stays
     * "Consultation" and is passed on to payment. gender starts as "Male" and changes only through
     * the form's radio group or a fetched member's details, so the confirm step never sees it
     * empty.
     */
    String date,time,cId,d_id,h_id,address,procedure = "Consultation",gender = "Male",gender_dialog = "";
    String docname,hospname,docimg;
    TextView txt_ofr_edit_patient,txt_ofr_add_new_patient;
    Spinner spinner_ofr_sel_patient;
    TextView txt_tnc,tv_ofr_cons_fee,tv_ofr_tot_fee,tv_ofr_dis_fee;
    EditText edt_ofr_pname,edt_ofr_pemail,edt_ofr_pmobile,edt_ofr_page;
    RadioButton rb_ofr_male,rb_ofr_female,rb_ofr_other;
    RadioGroup radioGroup_ofr;
    RecyclerView rcv_testname_amount;
    CheckBox cb_ofr_tnc;
    Button btn_ofr_final_cnfmbooking;
    /**
     * Mirrors the terms checkbox; it starts false, so confirming is blocked until the box is
     * ticked.
     */
    boolean chk;
    LinearLayout ll_spinner_ofrfillform;
    /**
     * Host activity used for dialogs, toasts, connectivity checks, the request queue and fragment
     * transactions; onCreateView reassigns it from getActivity().
     */
    HomePageActivity context;

    /**
     * Stores the host, though onCreateView replaces it with getActivity() anyway.
     */
    public OfferFillFormFragment(HomePageActivity context) {
        this.context = context;
    }

    /**
     * Fragments recreated by the framework use a no-argument constructor; context is then set in
     * onCreateView.
     */
    public OfferFillFormFragment() {
    }
    /**
     * Last member list received; spinner positions index into data.list, so it must be set before
     * any selection is handled.
     */
    AllPatientListPojo data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The host must be a HomePageActivity, or this cast throws ClassCastException.
        context = (HomePageActivity) getActivity();
        // Arguments must be set by the caller; a key that is absent yields null, which later goes
        // into the payment bundle as is.
        date= getArguments().getString("date");
        time= getArguments().getString("time");
        cId= getArguments().getString("cId");
        d_id= getArguments().getString("d_id");
        h_id= getArguments().getString("h_id");
        address= getArguments().getString("address");
        docname= getArguments().getString("docname");
        hospname= getArguments().getString("hospname");
        docimg= getArguments().getString("docimg");

        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_offer_fill_form, container, false);
        ImageView img_ofr_doctors = view.findViewById(R.id.img_ofr_doctors);
        TextView txt_ofr_dc_names = view.findViewById(R.id.txt_ofr_dc_names);
        TextView txt_ofr_dc_hos_detailss = view.findViewById(R.id.txt_ofr_dc_hos_detailss);
        tv_ofr_cons_fee = view.findViewById(R.id.tv_ofr_cons_fee);
        ll_spinner_ofrfillform = view.findViewById(R.id.ll_spinner_ofrfillform);
        tv_ofr_dis_fee = view.findViewById(R.id.tv_ofr_dis_fee);
        txt_ofr_edit_patient = view.findViewById(R.id.txt_ofr_edit_patient);
        tv_ofr_tot_fee = view.findViewById(R.id.tv_ofr_tot_fee);
        spinner_ofr_sel_patient = view.findViewById(R.id.spinner_ofr_sel_patient);
        txt_ofr_add_new_patient = view.findViewById(R.id.txt_ofr_add_new_patient);
        rb_ofr_male = view.findViewById(R.id.rb_ofr_male);
        txt_tnc = view.findViewById(R.id.xxx);
        rb_ofr_other = view.findViewById(R.id.rb_ofr_other);
        rb_ofr_female = view.findViewById(R.id.rb_ofr_female);
        rcv_testname_amount = view.findViewById(R.id.rcv_testname_amount);
        // A GridLayoutManager with span 1 lays the test rows out in a single column.
        rcv_testname_amount.setLayoutManager(new GridLayoutManager(context,1));
        cb_ofr_tnc = view.findViewById(R.id.cb_ofr_tnc);
        btn_ofr_final_cnfmbooking = view.findViewById(R.id.btn_ofr_final_cnfmbooking);
        edt_ofr_pname = view.findViewById(R.id.edt_ofr_pname);
        edt_ofr_pemail = view.findViewById(R.id.edt_ofr_pemail);
        edt_ofr_pmobile = view.findViewById(R.id.edt_ofr_pmobile);
        edt_ofr_page = view.findViewById(R.id.edt_ofr_page);

        txt_ofr_dc_hos_detailss.setText(address);
        txt_ofr_dc_names.setText(docname);
        // Opens WebViewFragment in the container and adds it to the back stack under its class
        // name, so Back returns to this form with its entered values.
        txt_tnc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewFragment fragment = new WebViewFragment( context);
                String backStateName = fragment.getClass().getName();
                FragmentManager manager = context.getSupportFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();
                ft.replace(R.id.container, fragment).addToBackStack(backStateName).commit();
            }
        });

        // Loads the doctor image from the docimg argument, cropped to a circle.
        Glide.with(context).load(docimg).apply(RequestOptions.circleCropTransform()).into(img_ofr_doctors);

        // Both requests share the single dialog shown here, and each response or error callback
        // calls hideDialog. When offline, neither fees nor members load and the views keep their
        // layout defaults.
        if (context.isConnected())
        {
            context. showDialog();
            getCoponamount(cId);
            getAllPatientList();
        }
        else
        {
            context. showToast(getResources().getString(R.string.nointernet));
        }

        spinner_ofr_sel_patient.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Android reports the spinner's first selection once the adapter is set, so the
                // first member's details load without a tap. position is valid for data.list
                // because the adapter was built from that same list.
                getSelectedPatientDetail(data.list.get(position).fMId);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        txt_ofr_add_new_patient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog and fresh field views are made on each tap, so nothing typed
                // earlier carries over except through gender_dialog.
                final AlertDialog dialogBuilder = new AlertDialog.Builder(context).create();
                LayoutInflater inflater1 = getLayoutInflater();
                View dialogView = inflater1.inflate(R.layout.add_patient_dialog, null);
                gender_dialog = "";

                EditText edt_ofr_pname_dialog = dialogView.findViewById(R.id.edt_pname_dialog);
                EditText edt_ofr_pemail_dialog = dialogView.findViewById(R.id.edt_pemail_dialog);
                EditText edt_ofr_pmobile_dialog = dialogView.findViewById(R.id.edt_pmobile_dialog);
                EditText edt_ofr_page_dialog = dialogView.findViewById(R.id.edt_page_dialog);
                RadioGroup radioGroup_dialog = dialogView.findViewById(R.id.radioGroup_dialog);
                Button btnSubmit_dialog = dialogView.findViewById(R.id.btnSubmit_dialog);
                ImageView img_cross_dialog = dialogView.findViewById(R.id.img_cross_dialog);
                img_cross_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                    }
                });
                radioGroup_dialog.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // gender_dialog is a field, not a local, emptied as each dialog opens, so
                        // no choice of an earlier dialog is held. Only the three ids map to values;
                        // any other id resets it to "", which blocks submit.
                        if (checkedId == R.id.rb_male_dialog)
                        {
                            gender_dialog = "Male";
                        }
                        else if (checkedId == R.id.rb_female_dialog)
                        {
                            gender_dialog = "Female";
                        }
                        else if (checkedId == R.id.rb_other_dialog)
                        {
                            gender_dialog = "Others";
                        }
                        else
                        {
                            gender_dialog = "";
                        }
                    }
                });
                // Checks run in order and stop at the first failure: name, mobile present, mobile
                // exactly 10 characters, age, gender. Email is optional. For example, a mobile of
                // "98765" has length 5, so the invalid-mobile error shows and no request is sent.
                btnSubmit_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (edt_ofr_pname_dialog.getText().toString().isEmpty())
                        {
                            edt_ofr_pname_dialog.requestFocus();
                            edt_ofr_pname_dialog.setError(getString(R.string.strLogin_Empty_Name));
                        }
                        else if (edt_ofr_pmobile_dialog.getText().toString().isEmpty())
                        {
                            edt_ofr_pmobile_dialog.requestFocus();
                            edt_ofr_pmobile_dialog.setError(getString(R.string.strLogin_Empty_Number));
                        }
                        else if (edt_ofr_pmobile_dialog.getText().toString().length() != 10)
                        {
                            edt_ofr_pmobile_dialog.requestFocus();
                            edt_ofr_pmobile_dialog.setError(getString(R.string.strLogin_Invalid_Mobile));
                        }
                        else if (edt_ofr_page_dialog.getText().toString().isEmpty())
                        {
                            edt_ofr_page_dialog.requestFocus();
                            edt_ofr_page_dialog.setError(getString(R.string.strsge_Empty));
                        }
                        else if (gender_dialog.equals(""))
                        {
                            Toast.makeText(context, "Please select gender", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            if (context.isConnected())
                            {
                                context. showDialog();
                                // The dialog is passed along so the response callback can dismiss
                                // it; an error leaves it open for another try.
                                callAddPatientAPI(edt_ofr_pname_dialog.getText().toString(),edt_ofr_pemail_dialog.getText().toString(),edt_ofr_pmobile_dialog.getText().toString(),edt_ofr_page_dialog.getText().toString(),dialogBuilder,gender_dialog);
                            }
                            else
                            {
                                context. showToast(getResources().getString(R.string.nointernet));
                            }
                        }
                    }
                });
                dialogBuilder.setView(dialogView);
                dialogBuilder.show();
            }
        });
        radioGroup_ofr = view.findViewById(R.id.radioGroup_ofr);
        radioGroup_ofr.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // These are separate ifs rather than an else chain, and an id matching none of
                // them leaves gender unchanged instead of clearing it.
                if (checkedId == R.id.rb_ofr_male)
                {
                    gender = "Male";
                }
                if (checkedId == R.id.rb_ofr_female)
                {
                    gender = "Female";
                }
                if (checkedId == R.id.rb_ofr_other)
                {
                    gender = "Others";
                }
            }
        });
        // Uses a click listener, so only user taps update chk; the text turns the accept colour
        // when checked and red when unchecked.
        cb_ofr_tnc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (((CheckBox) v).isChecked())
                {
                    cb_ofr_tnc.setTextColor(getResources().getColor(R.color.accept));
                    chk =true;
                }
                else
                {
                    cb_ofr_tnc.setTextColor(getResources().getColor(R.color.red));
                    chk =false;
                }
            }
        });

        txt_ofr_edit_patient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens member editing in the container with an unnamed back-stack entry, so Back
                // returns here.
                EditDeletePatientFragment fragment = new EditDeletePatientFragment(context);
                context.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.container, fragment).commit();
            }
        });

        // Runs the same checks and order as the add-member dialog, minus gender, since gender
        // always holds a value. If all fields pass but chk is false, only the checkbox text turns
        // red; no message is shown.
        btn_ofr_final_cnfmbooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (edt_ofr_pname.getText().toString().isEmpty())
                {
                    edt_ofr_pname.requestFocus();
                    edt_ofr_pname.setError(getString(R.string.strLogin_Empty_Name));
                }
                else if (edt_ofr_pmobile.getText().toString().isEmpty())
                {
                    edt_ofr_pmobile.requestFocus();
                    edt_ofr_pmobile.setError(getString(R.string.strLogin_Empty_Number));
                }
                else if (edt_ofr_pmobile.getText().toString().length() !=10)
                {
                    edt_ofr_pmobile.requestFocus();
                    edt_ofr_pmobile.setError(getString(R.string.strLogin_Invalid_Mobile));
                }
                else if (edt_ofr_page.getText().toString().isEmpty())
                {
                    edt_ofr_page.requestFocus();
                    edt_ofr_page.setError(getString(R.string.strsge_Empty));
                }
                else if (chk)
                {
                    if (context.isConnected())
                    {
                        // The bundle keys, including "tatol_fee", must match what PymentFragment
                        // reads. The fee values are whatever the three fee views show at that
                        // moment, so they reflect the offer response only if it has arrived.
                        PymentFragment fragment = new PymentFragment( context);
                        String backStateName = fragment.getClass().getName();
                        Bundle bundle = new Bundle();
                        // patient_id is the logged-in user's uid from the session manager, not the
                        // selected member's f_m_id.
                        bundle.putString("patient_id",context.manager.getSingleField("uid"));
                        bundle.putString("procedure",procedure);
                        bundle.putString("name", edt_ofr_pname.getText().toString());
                        bundle.putString("email", edt_ofr_pemail.getText().toString());
                        bundle.putString("mobile", edt_ofr_pmobile.getText().toString());
                        bundle.putString("age",edt_ofr_page.getText().toString());
                        bundle.putString("gender",gender);
                        bundle.putString("consultation_fee",tv_ofr_cons_fee.getText().toString());
                        bundle.putString("tatol_fee",tv_ofr_tot_fee.getText().toString());
                        bundle.putString("discount",tv_ofr_dis_fee.getText().toString());
                        bundle.putString("d_id", d_id);
                        bundle.putString("h_id", h_id);
                        bundle.putString("date", date);
                        bundle.putString("time", time);
                        bundle.putString("hospname",hospname);
                        bundle.putString("docname",docname);
                        fragment.setArguments(bundle);
                        FragmentManager manager = context.getSupportFragmentManager();
                        FragmentTransaction ft = manager.beginTransaction();
                        ft.replace(R.id.container, fragment).addToBackStack(backStateName).commit();
                    }
                    else
                    {
                        context. showToast(getResources().getString(R.string.nointernet));
                    }
                }
                else
                {
                    cb_ofr_tnc.setTextColor(getResources().getColor(R.color.red));
                }
            }
        });


        return view;
    }

    /**
     * Posts the member id as f_m_id to new_member_details and shows the dialog itself, unlike the
     * list and fee loaders. On status 1 it copies name, age, email and mobile into the form and
     * checks the matching radio button. Checking that button also fires the form's group listener,
     * which sets the same gender again.
     */
    private void getSelectedPatientDetail(String fMId) {

        if (context.isConnected())
        {
            context. showDialog();
            JSONObject params = new JSONObject();
            try
            {
                params.put("f_m_id", fMId);
            } catch (JSONException e)
            {
                e.printStackTrace();
            }

            // The params object is serialised and parsed back into a new JSONObject; a
            // JSONException from that constructor lands in the outer catch, which hides the dialog
            // and shows the server error.
            final String mRequestBody = params.toString();
            try {
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.UserUrl + "new_member_details", new JSONObject(mRequestBody), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        context. hideDialog();

                        Gson gson = new Gson();
                        SelectedPatientDetailsPojo detailsPojo = gson.fromJson(String.valueOf(response), SelectedPatientDetailsPojo.class);

                        if (detailsPojo.status == 1)
                        {
                            edt_ofr_pname.setText(detailsPojo.list.name);
                            edt_ofr_page.setText(detailsPojo.list.age);
                            edt_ofr_pemail.setText(detailsPojo.list.email);
                            edt_ofr_pmobile.setText(detailsPojo.list.mobile);
                            // Any gender other than exactly "Male" or "Female", such as "Others"
                            // or "other", falls through to the third button and is stored as
                            // "Others".
                            if (detailsPojo.list.gender.equals("Male"))
                            {
                                rb_ofr_male.setChecked(true);
                                gender = "Male";
                            }
                            else if (detailsPojo.list.gender.equals("Female"))
                            {
                                rb_ofr_female.setChecked(true);
                                gender = "Female";
                            }
                            else
                            {
                                rb_ofr_other.setChecked(true);
                                gender = "Others";
                            }
                        }
                        else
                        {
                            // A status other than 1 leaves the form fields as they were and shows
                            // the server's message.
                            context. showToast(detailsPojo.message);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        context. hideDialog();
                        context. showToast(context.getResources().getString(R.string.servererror));
                    }
                });
                RequestQueue requestQueue = BaseActivity.requestQueue(context);
                requestQueue.add(jsonObjectRequest);
            } catch (JSONException e) {
                e.printStackTrace();
                context. hideDialog();

                context. showToast(getResources().getString(R.string.servererror));
            }
        }
        else {
            context. showToast(context.getResources().getString(R.string.nointernet));
        }
    }

    /**
     * Posts the user's uid to new_member_list. It shows no dialog of its own and relies on one
     * shown by the caller; it is called from onCreateView and after a member is added.
     */
    private void getAllPatientList() {

        JSONObject params = new JSONObject();
        try
        {
            params.put("user_id",context.manager.getSingleField("uid"));
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        final String mRequestBody = params.toString();
        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.UserUrl+"new_member_list", new JSONObject(mRequestBody), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    context. hideDialog();
                    Gson gson = new Gson();
                    // Stored in the field so the spinner listener can map a position back to a
                    // member id.
                    data = gson.fromJson(String.valueOf(response),AllPatientListPojo.class);
                    // With status 1 the spinner and edit link appear and the add link shrinks to
                    // 11sp; otherwise they are hidden and the add link grows to 15sp, making it
                    // the main action when there are no members.
                    if (data.status == 1)
                    {
                        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(context, R.layout.customspinneritem,data);
                        spinner_ofr_sel_patient.setAdapter(adapter);
                        ll_spinner_ofrfillform.setVisibility(View.VISIBLE);
                        txt_ofr_edit_patient.setVisibility(View.VISIBLE);
                        txt_ofr_add_new_patient.setTextSize(11);
                    }
                    else
                    {
                        ll_spinner_ofrfillform.setVisibility(View.GONE);
                        txt_ofr_edit_patient.setVisibility(View.GONE);
                        txt_ofr_add_new_patient.setTextSize(15);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    context. hideDialog();
                    context. showToast(context.getResources().getString(R.string.servererror));
                }
            });
            RequestQueue requestQueue = BaseActivity.requestQueue(context);
            requestQueue.add(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            context. hideDialog();

            context. showToast(getResources().getString(R.string.servererror));
        }
    }
    /**
     * Spinner adapter over the member list. Its constructor copies data.list into items, so later
     * changes to data do not reach the spinner until a new adapter is set. Each getView call
     * inflates a new row from mRes and does not reuse convertView; the row shows the member's name
     * and fMId.
     */
    public class CustomSpinnerAdapter extends BaseAdapter {
        HomePageActivity context;
        LayoutInflater flater;
        int mRes;
        List<AllPatientListPojo.List> items = new ArrayList<>();
        public CustomSpinnerAdapter(HomePageActivity context1, @LayoutRes int resource, AllPatientListPojo data) {
            context = context1;
            flater = LayoutInflater.from(context1);
            mRes = resource;
            items.addAll(data.list);
        }
        AllPatientListPojo data;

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
            // The row position doubles as the item id, since members have no numeric id here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View v = View.inflate(context, mRes, null);
            TextView sp_patient_name = v.findViewById(R.id.txt_sp_patient_name);
            TextView txt_sp_fmfid = v.findViewById(R.id.txt_sp_fmfid);
            sp_patient_name.setText(items.get(position).name);
            txt_sp_fmfid.setText(items.get(position).fMId);

            return v;
        }
    }
    /**
     * Posts the user's uid with the entered name, email, mobile, age and chosen gender to
     * addnew_member.
     */
    private void callAddPatientAPI(String name,String email,String mobile,String age,AlertDialog dialogBuilder,String gender_dialog) {

        JSONObject params = new JSONObject();
        try
        {
            params.put("user_id",context.manager.getSingleField("uid"));
            params.put("name",name);
            params.put("email",email);
            params.put("mobile",mobile);
            params.put("age",age);
            params.put("gender",gender_dialog);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        final String mRequestBody = params.toString();
        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.UserUrl+"addnew_member", new JSONObject(mRequestBody), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    context. hideDialog();
                    // Any server reply dismisses the add dialog, whatever its status; only a
                    // network or parse error leaves it open.
                    dialogBuilder.dismiss();
                    Gson gson = new Gson();
                    AddnewMemberPojo memberPojo = gson.fromJson(String.valueOf(response), AddnewMemberPojo.class);

                    if (memberPojo.status == 1)
                    {
                        context. showToast(memberPojo.message);
                        // Reloading rebuilds the spinner adapter, which again selects the first
                        // member and loads that member's details into the form.
                        getAllPatientList();
                    }
                    else
                    {
                        context. showToast(memberPojo.message);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    context. hideDialog();
                    context. showToast(context.getResources().getString(R.string.servererror));
                }
            });
            RequestQueue requestQueue = BaseActivity.requestQueue(context);
            requestQueue.add(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            context. hideDialog();

            context. showToast(getResources().getString(R.string.servererror));
        }
    }
    /**
     * Posts the offer id as c_id to offer_consultation_fee and shows the consultation fee,
     * discount and total in their views.
     */
    private void getCoponamount(String cId) {
        JSONObject params = new JSONObject();
        try
        {
            params.put("c_id",cId);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        final String mRequestBody = params.toString();
        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.OffertUrl+"offer_consultation_fee", new JSONObject(mRequestBody), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    context. hideDialog();
                    Gson gson = new Gson();
                    // This local data shadows the field holding the member list; that field is not
                    // touched here.
                    OfferCouponpojo data = gson.fromJson(String.valueOf(response), OfferCouponpojo.class);
                    if (data.status == 1)
                    {
                        // Concatenating with "" turns the numeric fee values into text for
                        // setText. Because the confirm step later reads them back from these
                        // views, their text is what goes to payment.
                        tv_ofr_cons_fee.setText(""+data.consultationFee);
                        tv_ofr_dis_fee.setText(""+data.discount);
                        tv_ofr_tot_fee.setText(""+data.totalFee);
                        // Test rows show only when the offer lists tests; with an empty list the
                        // recycler is hidden and takes no space.
                        if (data.testList.size() !=0)
                        {
                            OfferTestNameAmountAdapter adapter  = new OfferTestNameAmountAdapter(context,data);
                            rcv_testname_amount.setAdapter(adapter);
                        }
                        else
                        {
                            rcv_testname_amount.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        context. showToast(data.message);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    context. hideDialog();
                    context. showToast(context.getResources().getString(R.string.servererror));
                }
            });
            RequestQueue requestQueue = BaseActivity.requestQueue(context);
            requestQueue.add(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            context. hideDialog();
            context. showToast(getResources().getString(R.string.servererror));
        }
    }

    /**
     * Posts the full booking, with the same keys and values as the payment bundle, to the booking
     * endpoint. On status 1 it replaces the container with SuccessFragment, passing the returned
     * name, mobile, text and message; otherwise it shows the server message.
     */
    private void callCnfBokingAPI() {
        JSONObject params = new JSONObject();
        try
        {
            // As in the payment bundle, patient_id is the logged-in user's uid, while the typed
            // patient details go in separate fields.
            params.put("patient_id",context.manager.getSingleField("uid"));
            params.put("date",date);
            params.put("time",time);
            params.put("procedure",procedure);
            params.put("name", edt_ofr_pname.getText().toString());
            params.put("email", edt_ofr_pemail.getText().toString());
            params.put("mobile", edt_ofr_pmobile.getText().toString());
            params.put("age",edt_ofr_page.getText().toString());
            params.put("gender",gender);
            params.put("consultation_fee",tv_ofr_cons_fee.getText().toString());
            params.put("tatol_fee",tv_ofr_tot_fee.getText().toString());
            params.put("discount",tv_ofr_dis_fee.getText().toString());
            params.put("d_id",d_id);
            params.put("h_id",h_id);

            params.put("hospname",hospname);
            params.put("docname",docname);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        final String mRequestBody = params.toString();
        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.AppointmentUrl+"booking", new JSONObject(mRequestBody), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    context. hideDialog();
                    Gson gson = new Gson();
                    AppointmentSuccessBookingpojo data = gson.fromJson(String.valueOf(response),AppointmentSuccessBookingpojo.class);
                    if (data.status == 1)
                    {

                        SuccessFragment fragment = new SuccessFragment( context);
                        Bundle bundle = new Bundle();
                        bundle.putString("name",data.detail.name);
                        bundle.putString("mobile",data.detail.mobile);
                        bundle.putString("text",data.detail.text);
                        bundle.putString("msg",data.message);
                        fragment.setArguments(bundle);
                        // The success screen is added to the back stack without a name, so Back
                        // from it returns to this form.
                        context.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
                    }
                    else
                    {
                        context. showToast(data.message);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    context. hideDialog();
                    context. showToast(context.getResources().getString(R.string.servererror));
                }
            });
            RequestQueue requestQueue = BaseActivity.requestQueue(context);
            requestQueue.add(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            context. hideDialog();
            context. showToast(getResources().getString(R.string.servererror));
        }
    }

}

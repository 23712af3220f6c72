/*
 * Shows a list of family members as cards and lets the user edit or remove each one through the
 * server. The constructor copies the entries into a local list. onBindViewHolder fills each card
 * and wires two icons: the edit icon opens a prefilled dialog whose submit button validates the
 * fields and calls callEditPatientAPI, and the delete icon posts a status change directly. Both
 * requests go through the activity's shared Volley queue; the activity's progress dialog is shown
 * first and hidden again in the response, error and JSON-failure handlers. After a successful call
 * the fragment reloads its list through ShowAllPatientListAPI.
 */
package com.telravex.newappointment.Adapters;

import android.app.AlertDialog;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.telravex.newappointment.APIS.ApiUrl;
import com.telravex.newappointment.ActivityDirectory.BaseActivity;
import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.Fragments.EditDeletePatientFragment;
import com.telravex.newappointment.Models.AddnewMemberPojo;
import com.telravex.newappointment.Models.AllPatientListPojo;
import com.telravex.newappointment.R;
import com.telravex.newappointment.databinding.DeletePatientLayoutBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeletePatientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Local copy of the entries that positions index into. The delete handler removes from this
     * list, so it can shrink without the AllPatientListPojo it was filled from changing.
     */
    List<AllPatientListPojo.List> list = new ArrayList<>();
    HomePageActivity context;
    /**
     * Holds the constructor's list object until a delete reply replaces it with the parsed server
     * response; after that only its status and message are read.
     */
    AllPatientListPojo data;
    /**
     * Gender chosen in the currently open edit dialog, shared by all rows. It is reset from the
     * item's gender each time a dialog opens and then follows the radio group; an empty value
     * blocks submission.
     */
    String gender_dialog="";
    /**
     * Fragment that owns the list; its ShowAllPatientListAPI is called after a successful edit or
     * delete to fetch fresh data.
     */
    EditDeletePatientFragment editDeletePatientFragment;

    public DeletePatientAdapter(HomePageActivity context, AllPatientListPojo allPatientListPojo, EditDeletePatientFragment editAddDeletePatientFragment)
    {
        this.context=context;
        this.editDeletePatientFragment=editAddDeletePatientFragment;
        this.data=allPatientListPojo;
        // Reads allPatientListPojo.list directly, so a null pojo or a null list throws here.
        list.addAll(allPatientListPojo.list);
    }

    @Override
    public int getItemViewType(int position)
    {
        // Returning the position gives every row its own view type, so a holder is recycled only
        // between rows of the same type, which here means the same position. onCreateViewHolder
        // ignores the type and always inflates the same layout.
        return position;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Inflates delete_patient_layout through data binding so the holder can reach its views as
        // binding fields.
        DeletePatientLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.delete_patient_layout, parent, false);
        return new EditDeletePatientHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof EditDeletePatientHolder)
        {
            final EditDeletePatientHolder editviewHolder = (EditDeletePatientHolder) holder;

            // Each label is a prefix plus the raw field, so a null field shows as the text "null",
            // e.g. "Age : null".
            editviewHolder.binding.tvEdtdelName.setText("Name : " + list.get(position).name);
            editviewHolder.binding.tvEdtdelEmail.setText("Email : " + list.get(position).email);
            editviewHolder.binding.tvEdtdelMobile.setText("Mobile : " + list.get(position).mobile);
            editviewHolder.binding.tvEdtdelAge.setText("Age : " + list.get(position).age);
            editviewHolder.binding.tvEdtdelGender.setText("Gender : " + list.get(position).gender);

            // The imgNoti icon opens the edit dialog. All handlers below close over this bind
            // call's position, so they act on whatever entry was at that index when the row was
            // bound.
            editviewHolder.binding.imgNoti.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // create() returns a dialog that is not shown yet; its view is attached and it
                    // is displayed only at the end, after every listener is wired.
                    final AlertDialog dialogBuilder = new AlertDialog.Builder(context).create();
                    View dialogView = context.getLayoutInflater().inflate(R.layout.add_patient_dialog, null);

                    EditText edt_pname_dialog = dialogView.findViewById(R.id.edt_pname_dialog);
                    EditText edt_pemail_dialog = dialogView.findViewById(R.id.edt_pemail_dialog);
                    EditText edt_pmobile_dialog = dialogView.findViewById(R.id.edt_pmobile_dialog);
                    EditText edt_page_dialog = dialogView.findViewById(R.id.edt_page_dialog);
                    RadioButton rb_male_dialog = dialogView.findViewById(R.id.rb_male_dialog);
                    RadioButton rb_female_dialog = dialogView.findViewById(R.id.rb_female_dialog);
                    RadioButton rb_other_dialog = dialogView.findViewById(R.id.rb_other_dialog);
                    LinearLayout ll_dialog_dt = dialogView.findViewById(R.id.ll_dialog_dt);
                    RadioGroup rg_dialog_gender = dialogView.findViewById(R.id.radioGroup_dialog);

                    // The dialog reuses the add-patient layout with its ll_dialog_dt section
                    // hidden.
                    ll_dialog_dt.setVisibility(View.GONE);
                    edt_pname_dialog.setText(list.get(position).name);
                    edt_pemail_dialog.setText(list.get(position).email);
                    edt_pmobile_dialog.setText(list.get(position).mobile);
                    edt_page_dialog.setText(list.get(position).age);

                    // Preselects the radio button from the stored gender and sets gender_dialog to
                    // match by hand, because these setChecked calls run before the group listener
                    // is attached and would not update the field. Any value other than exactly
                    // "Male" or "Female", including a different case, falls to "Others", and a
                    // null gender throws.
                    if (list.get(position).gender.equals("Male"))
                    {
                        rb_male_dialog.setChecked(true);
                        gender_dialog = "Male";
                    }
                    else if (list.get(position).gender.equals("Female"))
                    {
                        rb_female_dialog.setChecked(true);
                        gender_dialog = "Female";
                    }
                    else
                    {
                        rb_other_dialog.setChecked(true);
                        gender_dialog = "Others";
                    }

                    final Button btn_dialog_dt_submit = dialogView.findViewById(R.id.btnSubmit_dialog);
                    ImageView img_cross_dialog = dialogView.findViewById(R.id.img_cross_dialog);

                    img_cross_dialog.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            dialogBuilder.dismiss();
                        }
                    });

                    // Keeps gender_dialog in step with the selection. An id that matches none of
                    // the three buttons, such as -1 when the group is cleared, empties the field,
                    // so submit then shows the gender toast.
                    rg_dialog_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, int i)
                        {
                            //check the current state of a radio button
                            if (i == R.id.rb_male_dialog)
                            {
                                gender_dialog = "Male";
                            }
                            else if (i == R.id.rb_female_dialog)
                            {
                                gender_dialog = "Female";
                            }
                            else if (i == R.id.rb_other_dialog)
                            {
                                gender_dialog = "Others";
                            }
                            else
                            {
                                gender_dialog = "";
                            }
                        }
                    });

                    // Checks run in order and stop at the first failure, which gets focus and an
                    // inline error, and no request is sent. The mobile check wants exactly 10
                    // characters, so "98765" (length 5) or an 11-character entry is rejected; age
                    // is only checked for being non-empty.
                    btn_dialog_dt_submit.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if (edt_pname_dialog.getText().toString().isEmpty())
                            {
                                edt_pname_dialog.requestFocus();
                                edt_pname_dialog.setError(context.getString(R.string.strLogin_Empty_Name));
                            }
                            else if (edt_pemail_dialog.getText().toString().isEmpty())
                            {
                                edt_pemail_dialog.requestFocus();
                                edt_pemail_dialog.setError(context.getString(R.string.strLogin_Empty_Email));
                            }
                            else if (!Patterns.EMAIL_ADDRESS.matcher(edt_pemail_dialog.getText().toString()).matches())
                            {
                                edt_pemail_dialog.requestFocus();
                                edt_pemail_dialog.setError(context.getString(R.string.strLogin_Invalid_Email));
                            }
                            else if (edt_pmobile_dialog.getText().toString().isEmpty())
                            {
                                edt_pmobile_dialog.requestFocus();
                                edt_pmobile_dialog.setError(context.getString(R.string.strLogin_Empty_Number));
                            }
                            else if (edt_pmobile_dialog.getText().toString().length() != 10)
                            {
                                edt_pmobile_dialog.requestFocus();
                                edt_pmobile_dialog.setError(context.getString(R.string.strLogin_Invalid_Mobile));
                            }
                            else if (edt_page_dialog.getText().toString().isEmpty())
                            {
                                edt_page_dialog.requestFocus();
                                edt_page_dialog.setError(context.getString(R.string.strsge_Empty));
                            }
                            else if (gender_dialog.equals(""))
                            {
                                Toast.makeText(context, "Please select gender", Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                // The progress dialog is shown and the request sent only when a
                                // connection exists; otherwise a toast appears and the edit dialog
                                // stays open with the entered values.
                                if (context.isConnected())
                                {
                                    context.showDialog();
                                    // Passes the row's fMId as the member id together with the raw
                                    // field texts. The dialog is handed over so the response
                                    // handler can dismiss it.
                                    callEditPatientAPI(list.get(position).fMId, edt_pname_dialog.getText().toString(), edt_pemail_dialog.getText().toString(), edt_pmobile_dialog.getText().toString(), edt_page_dialog.getText().toString(), dialogBuilder, gender_dialog);
                                }
                                else
                                {
                                    context.showToast(context.getResources().getString(R.string.nointernet));
                                }
                            }
                        }
                    });

                    dialogBuilder.setView(dialogView);
                    dialogBuilder.show();

                }
            });

            // The delete icon posts the change at once, with no confirmation dialog.
            editviewHolder.binding.imgDelPatent.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (context.isConnected())
                    {
                        context.showDialog();

                        JSONObject parent = new JSONObject();

                        try
                        {
                            parent.put("f_m_id", list.get(position).fMId);
                            // Sends the member id with status 2 to new_member_status. The row is
                            // removed locally only when the reply carries status 1.
                            parent.put("status", 2);
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                        // The body is turned into a string and parsed back into a new JSONObject
                        // for the request. A JSONException from the puts above is only logged; one
                        // from this parse is handled below with the server-error toast.
                        final String params = parent.toString();

                        try
                        {
                            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ApiUrl.UserUrl + "new_member_status", new JSONObject(params), new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response)
                                {
                                    context.hideDialog();
                                    Gson g = new Gson();
                                    // The reply is parsed as AllPatientListPojo and overwrites the
                                    // data field. Status 1 removes the row locally and then has
                                    // the fragment reload the full list; any other status shows
                                    // the server message.
                                    data = g.fromJson(response + "", AllPatientListPojo.class);

                                    if (data.status == 1)
                                    {
                                       // Removes by the position captured at bind time.
                                       // notifyDataSetChanged then rebinds the rows, so their
                                       // handlers capture the shifted positions.
                                       list.remove(position);
                                       notifyDataSetChanged();
                                       editDeletePatientFragment.ShowAllPatientListAPI();
                                    }
                                    else
                                    {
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
                            // The request is queued on the activity's shared queue, and the
                            // listeners above run when it completes.
                            BaseActivity.requestQueue(context).add(request);
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                            context.hideDialog();
                            context.showToast(context.getResources().getString(R.string.servererror));
                        }
                    }
                    else
                        {
                        context.showToast(context.getResources().getString(R.string.nointernet));
                    }
                }
            });
        }
    }

    /**
     * Builds the edit body from the dialog values and posts it to edit_new_member. Any parsed
     * reply dismisses the dialog, while a network error keeps it open with the values still
     * entered. A status-1 reply shows the server message and triggers the fragment reload; any
     * other status only shows the message.
     */
    private void callEditPatientAPI(String id, String editName, String editEmail, String editMobile, String editAge, final AlertDialog dialogBuilder, String gender_dialog)
    {
        JSONObject parent = new JSONObject();

        try
        {
            parent.put("f_m_id", id);
            parent.put("name", editName);
            parent.put("email", editEmail);
            parent.put("mobile", editMobile);
            parent.put("age", editAge);
            parent.put("gender", gender_dialog);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        final String params = parent.toString();

        try
        {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ApiUrl.UserUrl + "edit_new_member", new JSONObject(params), new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject response)
                {
                    context.hideDialog();
                    dialogBuilder.dismiss();
                    Gson g = new Gson();
                    // The reply is read into a local AddnewMemberPojo that shadows the data field,
                    // so an edit leaves the adapter's stored pojo unchanged.
                    AddnewMemberPojo data = g.fromJson(response + "", AddnewMemberPojo.class);
                    if (data.status == 1)
                    {
                        context.showToast(data.message);
                        editDeletePatientFragment.ShowAllPatientListAPI();
                        // The local list is not updated with the edited values, so this rebind
                        // redraws the entries it already holds.
                        notifyDataSetChanged();
                    }
                    else
                    {
                        context.showToast(data.message);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    context.hideDialog();
                    context.showToast(context.getResources().getString(R.string.servererror));
                }
            });
            BaseActivity.requestQueue(context).add(request);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            context.hideDialog();
            context.showToast(context.getResources().getString(R.string.servererror));
        }
    }

    /**
     * Keeps the binding so onBindViewHolder can set text and listeners without view lookups.
     */
    private class EditDeletePatientHolder extends RecyclerView.ViewHolder
    {
        DeletePatientLayoutBinding binding;

        public EditDeletePatientHolder(DeletePatientLayoutBinding binding)
        {
            super(binding.getRoot());
            this.binding=binding;
        }
    }

    @Override
    public int getItemCount() {
        // Counts the local list, so the count drops by one right after a successful delete.
        return list.size();
    }
}

/*
 * Holds typed references to the views of one booking list row, so callers can set text, images and
 * click handlers without repeated lookups. The constructor hands the inflated root to
 * ViewDataBinding and then resolves each public final field by id once. Callers afterwards only
 * read the fields, and nothing here updates a view itself.
 */
package com.telravex.newappointment.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telravex.newappointment.R;

/**
 * Stands for the binding class that the data-binding compiler would generate from
 * layout/booking_list_layout.xml: one field per view with an id, found once when the binding is made.
 */
public abstract class BookingListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgDocImage;

  @NonNull
  public final TextView txtDocName;

  @NonNull
  public final TextView txtDocDeptName;

  @NonNull
  public final TextView txtDocQualiName;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtContactPrsnName;

  @NonNull
  public final TextView txtContactPrsnNo;

  @NonNull
  public final TextView txtDocConFee;

  @NonNull
  public final TextView txtDocConFeeDiscount;

  @NonNull
  public final TextView txtBookingId;

  @NonNull
  public final TextView tvTypeofCons;

  @NonNull
  public final TextView txtBookingSlottime;

  /**
   * This field is typed LinearLayout, so the view under ll_offline_videocall must be a
   * LinearLayout or a subclass. Otherwise the cast implied by findViewById's generic return throws
   * ClassCastException when the constructor runs.
   */
  @NonNull
  public final LinearLayout llOfflineVideocall;

  @NonNull
  public final Button btnGetdirection;

  @NonNull
  public final LinearLayout llVideocall;

  @NonNull
  public final Button btnCancelAppointment;

  /**
   * The super call has to come first so that ViewDataBinding keeps root. The lookups that follow
   * search only root's own subtree, so ids shared with other row layouts do not collide.
   */
  protected BookingListLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // Each field is final and set exactly once here, so it keeps pointing at this row's view for
    // the whole life of the binding.
    this.imgDocImage = root.findViewById(R.id.img_doc_image);
    this.txtDocName = root.findViewById(R.id.txt_doc_name);
    this.txtDocDeptName = root.findViewById(R.id.txt_doc_dept_name);
    this.txtDocQualiName = root.findViewById(R.id.txt_doc_quali_name);
    this.txtDistance = root.findViewById(R.id.txt_distance);
    this.txtContactPrsnName = root.findViewById(R.id.txt_contact_prsn_name);
    this.txtContactPrsnNo = root.findViewById(R.id.txt_contact_prsn_no);
    this.txtDocConFee = root.findViewById(R.id.txt_doc_con_fee);
    this.txtDocConFeeDiscount = root.findViewById(R.id.txt_doc_con_fee_discount);
    this.txtBookingId = root.findViewById(R.id.txt_booking_id);
    this.tvTypeofCons = root.findViewById(R.id.tv_typeof_cons);
    this.txtBookingSlottime = root.findViewById(R.id.txt_booking_slottime);
    this.llOfflineVideocall = root.findViewById(R.id.ll_offline_videocall);
    this.btnGetdirection = root.findViewById(R.id.btn_getdirection);
    this.llVideocall = root.findViewById(R.id.ll_videocall);
    this.btnCancelAppointment = root.findViewById(R.id.btn_cancel_appointment);
  }
}

/*
 * Holds typed references for an offer row that shows a doctor's details, four text views under
 * tv_days, tv_hrs, tv_min and tv_sec, and a container under ll_timer. The constructor passes root
 * to ViewDataBinding and resolves all fifteen fields by id once, in declaration order. Callers
 * reading the fields never search the tree again, and nothing here starts or updates a timer.
 */
package com.telravex.newappointment.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telravex.newappointment.R;

/**
 * Stands for the binding class that the data-binding compiler would generate from
 * layout/offer_hosp_doc_details_layout.xml: one field per view the code uses,
 * found once when the binding is made.
 */
public abstract class OfferHospDocDetailsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgOfferDocImage;

  @NonNull
  public final TextView txtOfferDocName;

  @NonNull
  public final TextView txtOfferDocDeptName;

  @NonNull
  public final TextView txtOfferDocQualiName;

  @NonNull
  public final TextView txtOfferDocTotExp;

  @NonNull
  public final TextView txtOfferDocLastdate;

  @NonNull
  public final TextView txtOfferDocNotes;

  @NonNull
  public final TextView txtOfferDocViewdes;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvHrs;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvSec;

  /**
   * This field is typed LinearLayout, so ll_timer must name a LinearLayout or a subclass. A caller
   * holding it can change the container's visibility or layout as a whole.
   */
  @NonNull
  public final LinearLayout llTimer;

  @NonNull
  public final TextView txtDdddd;

  @NonNull
  public final TextView txtOfferDocBookAppointment;

  /**
   * root must be this offer row's inflated view. Every lookup searches only root and its
   * descendants, and a view of the wrong class under any id makes the implied cast fail with
   * ClassCastException.
   */
  protected OfferHospDocDetailsLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.imgOfferDocImage = root.findViewById(R.id.img_offer_doc_image);
    this.txtOfferDocName = root.findViewById(R.id.txt_offer_doc_name);
    this.txtOfferDocDeptName = root.findViewById(R.id.txt_offer_doc_dept_name);
    this.txtOfferDocQualiName = root.findViewById(R.id.txt_offer_doc_quali_name);
    this.txtOfferDocTotExp = root.findViewById(R.id.txt_offer_doc_tot_exp);
    this.txtOfferDocLastdate = root.findViewById(R.id.txt_offer_doc_lastdate);
    this.txtOfferDocNotes = root.findViewById(R.id.txt_offer_doc_notes);
    this.txtOfferDocViewdes = root.findViewById(R.id.txt_offer_doc_viewdes);
    this.tvDays = root.findViewById(R.id.tv_days);
    this.tvHrs = root.findViewById(R.id.tv_hrs);
    this.tvMin = root.findViewById(R.id.tv_min);
    this.tvSec = root.findViewById(R.id.tv_sec);
    this.llTimer = root.findViewById(R.id.ll_timer);
    this.txtDdddd = root.findViewById(R.id.txt_ddddd);
    this.txtOfferDocBookAppointment = root.findViewById(R.id.txt_offer_doc_book_appointment);
  }
}

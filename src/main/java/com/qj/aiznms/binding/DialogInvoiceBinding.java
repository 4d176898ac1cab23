/*
 * Wraps one inflated invoice dialog layout and gives callers typed, non-null references to its
 * views. Callers either inflate the layout through inflate, which hands the new root to bind, or
 * pass an existing root straight to bind. bind looks up each required view by id in a fixed order,
 * stops at the first one it cannot find, and throws with that id's resource name. When every view
 * is found, bind passes them to the private constructor, which stores them once in final fields.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class DialogInvoiceBinding implements ViewBinding {
  /**
   * Root of the layout. It is cast to LinearLayout in bind and returned unchanged by getRoot, so
   * it always holds the view bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView applyFor;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final EditText enterpriseAddressEt;

  @NonNull
  public final EditText enterpriseBankEt;

  @NonNull
  public final EditText enterpriseBankNumEt;

  @NonNull
  public final LinearLayout enterpriseLl;

  @NonNull
  public final EditText enterpriseMailboxEt;

  @NonNull
  public final EditText enterpriseNameEt;

  @NonNull
  public final EditText enterpriseNumEt;

  @NonNull
  public final EditText enterprisePhoneEt;

  @NonNull
  public final EditText enterpriseTaxEt;

  @NonNull
  public final TextView headingTypeEnterprise;

  @NonNull
  public final TextView headingTypePerson;

  @NonNull
  public final TextView ordinaryInvoice;

  @NonNull
  public final EditText personCardEt;

  @NonNull
  public final LinearLayout personLl;

  @NonNull
  public final EditText personMailboxEt;

  @NonNull
  public final EditText personNameEt;

  @NonNull
  public final EditText personNumEt;

  @NonNull
  public final TextView specialInvoice;

  @NonNull
  public final TextView titleTv;

  private DialogInvoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView applyFor,
      @NonNull ImageView closeIv, @NonNull EditText enterpriseAddressEt,
      @NonNull EditText enterpriseBankEt, @NonNull EditText enterpriseBankNumEt,
      @NonNull LinearLayout enterpriseLl, @NonNull EditText enterpriseMailboxEt,
      @NonNull EditText enterpriseNameEt, @NonNull EditText enterpriseNumEt,
      @NonNull EditText enterprisePhoneEt, @NonNull EditText enterpriseTaxEt,
      @NonNull TextView headingTypeEnterprise, @NonNull TextView headingTypePerson,
      @NonNull TextView ordinaryInvoice, @NonNull EditText personCardEt,
      @NonNull LinearLayout personLl, @NonNull EditText personMailboxEt,
      @NonNull EditText personNameEt, @NonNull EditText personNumEt,
      @NonNull TextView specialInvoice, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.applyFor = applyFor;
    this.closeIv = closeIv;
    this.enterpriseAddressEt = enterpriseAddressEt;
    this.enterpriseBankEt = enterpriseBankEt;
    this.enterpriseBankNumEt = enterpriseBankNumEt;
    this.enterpriseLl = enterpriseLl;
    this.enterpriseMailboxEt = enterpriseMailboxEt;
    this.enterpriseNameEt = enterpriseNameEt;
    this.enterpriseNumEt = enterpriseNumEt;
    this.enterprisePhoneEt = enterprisePhoneEt;
    this.enterpriseTaxEt = enterpriseTaxEt;
    this.headingTypeEnterprise = headingTypeEnterprise;
    this.headingTypePerson = headingTypePerson;
    this.ordinaryInvoice = ordinaryInvoice;
    this.personCardEt = personCardEt;
    this.personLl = personLl;
    this.personMailboxEt = personMailboxEt;
    this.personNameEt = personNameEt;
    this.personNumEt = personNumEt;
    this.specialInvoice = specialInvoice;
    this.titleTv = titleTv;
  }

  /**
   * Returns the same root view each time. It does not look it up again or inflate anything new.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the new root is not attached to anything and gets no layout
   * params from a parent.
   */
  @NonNull
  public static DialogInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach. With a
    // non-null parent, the inflater can still build layout params from it. Attaching is then done
    // by hand on the next lines, so bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.dialog_invoice, parent, false);
    // When attachToParent is true, parent must be non-null, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view that contains the dialog's 21 required ids, for example one that was inflated
   * elsewhere. The view itself must be a LinearLayout.
   */
  @NonNull
  public static DialogInvoiceBinding bind(@NonNull View rootView) {
    // Tracks which id is being looked up. After a break, this value names the view that could not
    // be found.
    int id;
    // Labeled block. Each failed lookup breaks out of it, skipping the return and falling through
    // to the throw. For example, if close_iv is absent, id still holds R.id.close_iv at the break,
    // and the message names that view.
    missingId: {
      // Each id is assigned before its lookup so that a break at the following null check reports
      // this id and not the previous one.
      id = R.id.apply_for;
      TextView applyFor = rootView.findViewById(R.id.apply_for);
      if (applyFor == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(R.id.close_iv);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.enterprise_address_et;
      EditText enterpriseAddressEt = rootView.findViewById(R.id.enterprise_address_et);
      if (enterpriseAddressEt == null) {
        break missingId;
      }

      id = R.id.enterprise_bank_et;
      EditText enterpriseBankEt = rootView.findViewById(R.id.enterprise_bank_et);
      if (enterpriseBankEt == null) {
        break missingId;
      }

      id = R.id.enterprise_bank_num_et;
      EditText enterpriseBankNumEt = rootView.findViewById(R.id.enterprise_bank_num_et);
      if (enterpriseBankNumEt == null) {
        break missingId;
      }

      // The two LinearLayout containers are only checked for presence here, just like the EditText
      // and TextView entries around them.
      id = R.id.enterprise_ll;
      LinearLayout enterpriseLl = rootView.findViewById(R.id.enterprise_ll);
      if (enterpriseLl == null) {
        break missingId;
      }

      id = R.id.enterprise_mailbox_et;
      EditText enterpriseMailboxEt = rootView.findViewById(R.id.enterprise_mailbox_et);
      if (enterpriseMailboxEt == null) {
        break missingId;
      }

      id = R.id.enterprise_name_et;
      EditText enterpriseNameEt = rootView.findViewById(R.id.enterprise_name_et);
      if (enterpriseNameEt == null) {
        break missingId;
      }

      id = R.id.enterprise_num_et;
      EditText enterpriseNumEt = rootView.findViewById(R.id.enterprise_num_et);
      if (enterpriseNumEt == null) {
        break missingId;
      }

      id = R.id.enterprise_phone_et;
      EditText enterprisePhoneEt = rootView.findViewById(R.id.enterprise_phone_et);
      if (enterprisePhoneEt == null) {
        break missingId;
      }

      id = R.id.enterprise_tax_et;
      EditText enterpriseTaxEt = rootView.findViewById(R.id.enterprise_tax_et);
      if (enterpriseTaxEt == null) {
        break missingId;
      }

      id = R.id.heading_type_enterprise;
      TextView headingTypeEnterprise = rootView.findViewById(R.id.heading_type_enterprise);
      if (headingTypeEnterprise == null) {
        break missingId;
      }

      id = R.id.heading_type_person;
      TextView headingTypePerson = rootView.findViewById(R.id.heading_type_person);
      if (headingTypePerson == null) {
        break missingId;
      }

      id = R.id.ordinary_invoice;
      TextView ordinaryInvoice = rootView.findViewById(R.id.ordinary_invoice);
      if (ordinaryInvoice == null) {
        break missingId;
      }

      id = R.id.person_card_et;
      EditText personCardEt = rootView.findViewById(R.id.person_card_et);
      if (personCardEt == null) {
        break missingId;
      }

      id = R.id.person_ll;
      LinearLayout personLl = rootView.findViewById(R.id.person_ll);
      if (personLl == null) {
        break missingId;
      }

      id = R.id.person_mailbox_et;
      EditText personMailboxEt = rootView.findViewById(R.id.person_mailbox_et);
      if (personMailboxEt == null) {
        break missingId;
      }

      id = R.id.person_name_et;
      EditText personNameEt = rootView.findViewById(R.id.person_name_et);
      if (personNameEt == null) {
        break missingId;
      }

      id = R.id.person_num_et;
      EditText personNumEt = rootView.findViewById(R.id.person_num_et);
      if (personNumEt == null) {
        break missingId;
      }

      id = R.id.special_invoice;
      TextView specialInvoice = rootView.findViewById(R.id.special_invoice);
      if (specialInvoice == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(R.id.title_tv);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded. The cast fails with ClassCastException if the
      // root is some other kind of view, even when all its children are present.
      return new DialogInvoiceBinding((LinearLayout) rootView, applyFor, closeIv,
          enterpriseAddressEt, enterpriseBankEt, enterpriseBankNumEt, enterpriseLl,
          enterpriseMailboxEt, enterpriseNameEt, enterpriseNumEt, enterprisePhoneEt, enterpriseTaxEt,
          headingTypeEnterprise, headingTypePerson, ordinaryInvoice, personCardEt, personLl,
          personMailboxEt, personNameEt, personNumEt, specialInvoice, titleTv);
    }
    // Turns the numeric id into its resource name, such as package:id/entry, so the error names
    // the view and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because lookups stop at the first null. A layout
    // missing both title_tv and apply_for reports only apply_for, since it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

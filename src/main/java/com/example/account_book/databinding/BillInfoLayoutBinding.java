/*
 * Binds the bill_info_layout tree, a LinearLayout root holding twelve required children: text
 * fields for amount, category, description and time, a CircleImageView for the category picture,
 * containers for the asset list, notification and other info, and a TouchView. Either inflate
 * method inflates the layout and calls bind, which resolves every child by ID in a fixed order and
 * fails on the first absent one. The resulting fields are final, so a binding always points at the
 * same views for its whole life.
 */
package com.example.account_book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.account_book.R;
import com.example.account_book.popView.TouchView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BillInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView assetTv;

  @NonNull
  public final LinearLayout assetsList;

  @NonNull
  public final TextView category;

  @NonNull
  public final CircleImageView categoryImg;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final RelativeLayout chooseAsset;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout notification;

  @NonNull
  public final LinearLayout otherInfo;

  @NonNull
  public final TextView time;

  @NonNull
  public final TouchView touchView;

  private BillInfoLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView assetTv, @NonNull LinearLayout assetsList, @NonNull TextView category,
      @NonNull CircleImageView categoryImg, @NonNull TextView categoryText,
      @NonNull RelativeLayout chooseAsset, @NonNull TextView desc,
      @NonNull LinearLayout notification, @NonNull LinearLayout otherInfo, @NonNull TextView time,
      @NonNull TouchView touchView) {
    this.rootView = rootView;
    this.amount = amount;
    this.assetTv = assetTv;
    this.assetsList = assetsList;
    this.category = category;
    this.categoryImg = categoryImg;
    this.categoryText = categoryText;
    this.chooseAsset = chooseAsset;
    this.desc = desc;
    this.notification = notification;
    this.otherInfo = otherInfo;
    this.time = time;
    this.touchView = touchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated without parent layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off at inflation and is done by addView below, so a caller asking for
    // attachment must supply a non-null parent.
    View root = inflater.inflate(R.layout.bill_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the lookups below only decides which missing ID is reported when several are
   * absent; a layout missing both amount and desc reports amount.
   */
  @NonNull
  public static BillInfoLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // The resource ID is asset_tv while the field is assetTv; renaming the ID in the layout
      // changes both this constant and the field name.
      id = R.id.asset_tv;
      TextView assetTv = ViewBindings.findChildViewById(rootView, id);
      if (assetTv == null) {
        break missingId;
      }

      id = R.id.assetsList;
      LinearLayout assetsList = ViewBindings.findChildViewById(rootView, id);
      if (assetsList == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.categoryImg;
      // Assigning the generic result to a CircleImageView local checks its type, so a view with
      // this ID of another class throws ClassCastException rather than returning null.
      CircleImageView categoryImg = ViewBindings.findChildViewById(rootView, id);
      if (categoryImg == null) {
        break missingId;
      }

      id = R.id.categoryText;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.chooseAsset;
      RelativeLayout chooseAsset = ViewBindings.findChildViewById(rootView, id);
      if (chooseAsset == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.notification;
      LinearLayout notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.otherInfo;
      LinearLayout otherInfo = ViewBindings.findChildViewById(rootView, id);
      if (otherInfo == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.touchView;
      // TouchView comes from the app's popView package; the layout must declare this ID on an
      // element of that class for the typed assignment to succeed.
      TouchView touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new BillInfoLayoutBinding((LinearLayout) rootView, amount, assetTv, assetsList,
          category, categoryImg, categoryText, chooseAsset, desc, notification, otherInfo, time,
          touchView);
    }
    // Reached only through a break, when id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

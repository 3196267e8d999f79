/*
 * Binds the quick_pop_view layout, a RelativeLayout root with two CircleImageViews and a
 * LinearLayout. The inflate methods create the tree and call bind, which resolves default_iv,
 * default_ll and shot_iv by ID in that order and throws on the first absent one. A returned
 * binding therefore has every field set.
 */
package com.example.account_book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.account_book.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class QuickPopViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView defaultIv;

  @NonNull
  public final LinearLayout defaultLl;

  @NonNull
  public final CircleImageView shotIv;

  private QuickPopViewBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView defaultIv,
      @NonNull LinearLayout defaultLl, @NonNull CircleImageView shotIv) {
    this.rootView = rootView;
    this.defaultIv = defaultIv;
    this.defaultLl = defaultLl;
    this.shotIv = shotIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickPopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached, with no parent layout parameters
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickPopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment is done by addView below, which
    // throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.quick_pop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickPopViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one jumps to the error below.
    int id;
    missingId: {
      // Resource IDs use underscores while the fields are camel case: default_iv fills defaultIv.
      id = R.id.default_iv;
      // Assigning to a CircleImageView local checks the view's class, so a view with this ID of
      // another type throws ClassCastException instead of returning null.
      CircleImageView defaultIv = ViewBindings.findChildViewById(rootView, id);
      if (defaultIv == null) {
        break missingId;
      }

      id = R.id.default_ll;
      LinearLayout defaultLl = ViewBindings.findChildViewById(rootView, id);
      if (defaultLl == null) {
        break missingId;
      }

      id = R.id.shot_iv;
      CircleImageView shotIv = ViewBindings.findChildViewById(rootView, id);
      if (shotIv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new QuickPopViewBinding((RelativeLayout) rootView, defaultIv, defaultLl, shotIv);
    }
    // If default_iv and default_ll exist but shot_iv does not, id equals R.id.shot_iv and its
    // resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

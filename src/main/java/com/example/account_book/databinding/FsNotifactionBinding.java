/*
 * Binds the fs_notifaction layout, whose LinearLayout root also serves as the fsNotification
 * field, alongside title and description TextViews. The inflate methods inflate the layout and
 * call bind, which looks up the two TextViews by ID and throws on the first one missing. Only the
 * TextViews can be absent.
 */
package com.example.account_book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.account_book.R;

public final class FsNotifactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  /**
   * The same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final LinearLayout fsNotification;

  @NonNull
  public final TextView title;

  private FsNotifactionBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull LinearLayout fsNotification, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.fsNotification = fsNotification;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FsNotifactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FsNotifactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fs_notifaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FsNotifactionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // The root is used directly instead of being searched for, since a child lookup would not
      // find the root itself; no missing-view check applies to it.
      LinearLayout fsNotification = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FsNotifactionBinding((LinearLayout) rootView, desc, fsNotification, title);
    }
    // id names whichever of desc or title was missing, in that order of checking.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fs_rm layout, whose LinearLayout root has no child views that need binding. The
 * inflate methods inflate it and pass it to bind, which only checks and casts the root.
 */
package com.example.account_book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.account_book.R;

public final class FsRmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FsRmBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FsRmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FsRmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fs_rm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FsRmBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime, so this explicit check turns a null root
    // into a NullPointerException naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new FsRmBinding((LinearLayout) rootView);
  }
}

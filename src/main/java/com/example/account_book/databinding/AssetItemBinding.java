/*
 * Builds and holds the views of the asset_item layout. The inflate methods create the view tree
 * and pass it to bind, which finds the image, the inner LinearLayout and the name TextView by ID
 * and stores them as final fields beside the RelativeLayout root. Lookups happen once, and bind
 * throws instead of returning a binding with a null field.
 */
package com.example.account_book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.account_book.R;

public final class AssetItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView assetImg;

  @NonNull
  public final LinearLayout assetItem;

  @NonNull
  public final TextView assetName;

  private AssetItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView assetImg,
      @NonNull LinearLayout assetItem, @NonNull TextView assetName) {
    this.rootView = rootView;
    this.assetImg = assetImg;
    this.assetItem = assetItem;
    this.assetName = assetName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, with attachment turned off; adding the view
    // happens below, so attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.asset_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.assetImg;
      ImageView assetImg = ViewBindings.findChildViewById(rootView, id);
      if (assetImg == null) {
        break missingId;
      }

      id = R.id.assetItem;
      LinearLayout assetItem = ViewBindings.findChildViewById(rootView, id);
      if (assetItem == null) {
        break missingId;
      }

      id = R.id.assetName;
      TextView assetName = ViewBindings.findChildViewById(rootView, id);
      if (assetName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new AssetItemBinding((RelativeLayout) rootView, assetImg, assetItem, assetName);
    }
    // id still holds the last ID tried, so if assetImg is found but assetItem is not, the message
    // names the assetItem resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_e_statement_new layout, whose FrameLayout root holds eleven identified views: six
 * text views, two LinearLayoutCompat containers and an inner FrameLayout. The inflate overloads
 * build the tree from the layout resource and pass its root to bind. bind looks each view up by id
 * in a fixed sequence and stores all of them in final fields. An instance is built only when all
 * eleven lookups succeed; otherwise bind throws, naming the first id in the sequence that was not
 * found.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class ItemEStatementNewBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot typed as FrameLayout; it is a different object from
   * the view7 field, which bind finds among the root's descendants by id.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Public final fields are set once in the constructor, and bind only calls the constructor after
   * checking each one for null, so they are non-null for the object's whole life.
   */
  @NonNull
  public final AppCompatTextView appCompatTextView4;

  @NonNull
  public final AppCompatTextView appCompatTextView5;

  @NonNull
  public final AppCompatTextView appCompatTextView6;

  @NonNull
  public final AppCompatTextView itemEStatementAmount;

  /**
   * Comment and date are typed as plain TextView while the other texts are AppCompatTextView; the
   * local variable in bind has the same type, so a view of an unrelated type at that id would fail
   * with ClassCastException there.
   */
  @NonNull
  public final TextView itemEStatementComment;

  @NonNull
  public final TextView itemEStatementDate;

  @NonNull
  public final AppCompatTextView itemEStatementReceiver;

  @NonNull
  public final AppCompatTextView itemEStatementSender;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat2;

  @NonNull
  public final FrameLayout view7;

  /**
   * Private; the argument order here must match the order in bind's constructor call, since
   * several arguments share a type and a swap would still compile.
   */
  private ItemEStatementNewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView appCompatTextView4, @NonNull AppCompatTextView appCompatTextView5,
      @NonNull AppCompatTextView appCompatTextView6, @NonNull AppCompatTextView itemEStatementAmount,
      @NonNull TextView itemEStatementComment, @NonNull TextView itemEStatementDate,
      @NonNull AppCompatTextView itemEStatementReceiver,
      @NonNull AppCompatTextView itemEStatementSender,
      @NonNull LinearLayoutCompat linearLayoutCompat,
      @NonNull LinearLayoutCompat linearLayoutCompat2, @NonNull FrameLayout view7) {
    this.rootView = rootView;
    this.appCompatTextView4 = appCompatTextView4;
    this.appCompatTextView5 = appCompatTextView5;
    this.appCompatTextView6 = appCompatTextView6;
    this.itemEStatementAmount = itemEStatementAmount;
    this.itemEStatementComment = itemEStatementComment;
    this.itemEStatementDate = itemEStatementDate;
    this.itemEStatementReceiver = itemEStatementReceiver;
    this.itemEStatementSender = itemEStatementSender;
    this.linearLayoutCompat = linearLayoutCompat;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEStatementNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is created without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEStatementNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the call returns the layout's root, which bind needs; a true
    // attachToParent then adds it by hand and needs a non-null parent for that addView.
    View root = inflater.inflate(R.layout.item_e_statement_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEStatementNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order; with three text views found and the amount absent, the loop of
      // checks stops here-below and reports R.id.item_e_statement_amount.
      id = R.id.appCompatTextView4;
      AppCompatTextView appCompatTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView4 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView5;
      AppCompatTextView appCompatTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView5 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView6;
      AppCompatTextView appCompatTextView6 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView6 == null) {
        break missingId;
      }

      id = R.id.item_e_statement_amount;
      AppCompatTextView itemEStatementAmount = ViewBindings.findChildViewById(rootView, id);
      if (itemEStatementAmount == null) {
        break missingId;
      }

      id = R.id.item_e_statement_comment;
      TextView itemEStatementComment = ViewBindings.findChildViewById(rootView, id);
      if (itemEStatementComment == null) {
        break missingId;
      }

      id = R.id.item_e_statement_date;
      TextView itemEStatementDate = ViewBindings.findChildViewById(rootView, id);
      if (itemEStatementDate == null) {
        break missingId;
      }

      id = R.id.item_e_statement_receiver;
      AppCompatTextView itemEStatementReceiver = ViewBindings.findChildViewById(rootView, id);
      if (itemEStatementReceiver == null) {
        break missingId;
      }

      id = R.id.item_e_statement_sender;
      AppCompatTextView itemEStatementSender = ViewBindings.findChildViewById(rootView, id);
      if (itemEStatementSender == null) {
        break missingId;
      }

      // The two LinearLayoutCompat containers are required the same as the texts: either one
      // absent stops binding.
      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat2;
      LinearLayoutCompat linearLayoutCompat2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat2 == null) {
        break missingId;
      }

      // view7 is the last lookup, so it is reported only when all ten earlier views were found.
      id = R.id.view7;
      FrameLayout view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // Reached only with all eleven views non-null; the cast assumes the layout root is a
      // FrameLayout.
      return new ItemEStatementNewBinding((FrameLayout) rootView, appCompatTextView4,
          appCompatTextView5, appCompatTextView6, itemEStatementAmount, itemEStatementComment,
          itemEStatementDate, itemEStatementReceiver, itemEStatementSender, linearLayoutCompat,
          linearLayoutCompat2, view7);
    }
    // id holds the value set before the lookup that failed, so the message names exactly one
    // resource, e.g. R.id.linearLayoutCompat2 when only that container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

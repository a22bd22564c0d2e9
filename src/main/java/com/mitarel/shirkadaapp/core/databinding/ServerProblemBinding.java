/*
 * Wraps the server_problem layout, whose FrameLayout root also doubles as the serverIssueRoot
 * field, together with an AppCompatButton and a TextView inside it. inflate builds the tree and
 * calls bind. bind casts the root, then looks up the button and the message by id, and throws
 * naming whichever is missing. Because the root is reused rather than searched for, getRoot() and
 * serverIssueRoot refer to the same object.
 */
package com.mitarel.shirkadaapp.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.shirkadaapp.core.R;

public final class ServerProblemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same reference as rootView, assigned from the cast in bind rather than found by id.
   */
  @NonNull
  public final FrameLayout serverIssueRoot;

  @NonNull
  public final AppCompatButton serverIssueTryAgain;

  @NonNull
  public final TextView serverProblemMessage;

  private ServerProblemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout serverIssueRoot, @NonNull AppCompatButton serverIssueTryAgain,
      @NonNull TextView serverProblemMessage) {
    this.rootView = rootView;
    this.serverIssueRoot = serverIssueRoot;
    this.serverIssueTryAgain = serverIssueTryAgain;
    this.serverProblemMessage = serverProblemMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; the inflated FrameLayout itself is what bind
    // receives.
    View root = inflater.inflate(R.layout.server_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServerProblemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // No lookup or null check is needed because the root is the view itself. This cast runs
      // before id is set, so a non-FrameLayout root throws ClassCastException rather than taking
      // the missing-id path.
      FrameLayout serverIssueRoot = (FrameLayout) rootView;

      id = R.id.server_issue_try_again;
      // The button is checked before the message text, so if both are absent only
      // server_issue_try_again is reported.
      AppCompatButton serverIssueTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (serverIssueTryAgain == null) {
        break missingId;
      }

      id = R.id.server_problem_message;
      TextView serverProblemMessage = ViewBindings.findChildViewById(rootView, id);
      if (serverProblemMessage == null) {
        break missingId;
      }

      // rootView is passed in twice, once as the root and once as serverIssueRoot.
      return new ServerProblemBinding((FrameLayout) rootView, serverIssueRoot, serverIssueTryAgain,
          serverProblemMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

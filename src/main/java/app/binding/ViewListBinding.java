/*
 * Binds a layout with any root type to six children: a RecyclerView, a divider, an empty-state
 * text, two instruction texts and an answer view. The root is stored as plain View, so bind
 * performs no cast and accepts any root type. The attachment getter returns the list field under a
 * second name.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welretra.mychalk.R;

public final class ViewListBinding implements ViewBinding {
  /**
   * Kept as View rather than a layout subclass, so any inflated root can be passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView instructionsTitle;

  @NonNull
  public final TextView instructionsText;

  @NonNull
  public final View answerView;

  private ViewListBinding(@NonNull View rootView, @NonNull RecyclerView list,
      @NonNull View divider, @NonNull TextView emptyText, @NonNull TextView instructionsTitle,
      @NonNull TextView instructionsText, @NonNull View answerView) {
    this.rootView = rootView;
    this.list = list;
    this.divider = divider;
    this.emptyText = emptyText;
    this.instructionsTitle = instructionsTitle;
    this.instructionsText = instructionsText;
    this.answerView = answerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The attachment list, under the name its fragments read. */
  @NonNull
  public RecyclerView getAttachmentRecyclerView() { return list; }

  @NonNull
  public static ViewListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // list, divider, emptyText and the instruction and answer views are all required. ScrollIncludeBinding binds through this
      // class, so a missing one fails that bind too.
      id = 2131361880;
      // If instructionsTitle and answerView are both absent, the block breaks after the fourth
      // search with id holding the instructionsTitle id, and answerView is never searched.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131362288;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362307;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131362125;
      TextView instructionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (instructionsTitle == null) {
        break missingId;
      }

      id = 2131362126;
      TextView instructionsText = ViewBindings.findChildViewById(rootView, id);
      if (instructionsText == null) {
        break missingId;
      }

      // Read from R.id.answer_view, so it follows whatever id that resource carries.
      id = R.id.answer_view;
      View answerView = ViewBindings.findChildViewById(rootView, id);
      if (answerView == null) {
        break missingId;
      }

      // Passes rootView uncast, so unlike the sibling bindings this return cannot throw
      // ClassCastException.
      return new ViewListBinding(rootView, list, divider, emptyText, instructionsTitle,
          instructionsText, answerView);
    }
    // Names the first missing view in the order list, divider, emptyText, instructionsTitle,
    // instructionsText, answerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

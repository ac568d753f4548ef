/*
 * Collects the sixteen views of a form layout whose root is a FrameLayout: email and password
 * inputs with their labels and wrapping layouts, five buttons, a nested panel, an icon, an inner
 * container, a divider and a footer text. bind resolves each view by id in a fixed order and
 * builds the binding only when every one is found, throwing for the first that is not. The three
 * extra getters return fields the binding already holds, so each gives back the same object as its
 * matching public field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * getAuthTokenButton returns this exact object, so a click listener set through one name
   * replaces a listener set through the other.
   */
  @NonNull
  public final Button submitButton;

  /**
   * Same object as getEmailEditText returns, so text or state changed through either reference is
   * shared.
   */
  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final Button forgotPasswordButton;

  /**
   * A ConstraintLayout nested inside the FrameLayout root. It is found by id like any other child,
   * so it must lie somewhere under the root.
   */
  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button actionButton;

  /**
   * A FrameLayout found by id below the root. It is a different object from rootView, which is
   * what getRoot returns.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Button noAccountButton;

  /**
   * Same object as getPasswordEditText returns.
   */
  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final Button piiInfoButton;

  @NonNull
  public final TextView footerText;

  /**
   * Private, so bind is the only way to create the binding. The argument order must match the call
   * in bind: with five Button and three TextView parameters, swapping two of them would still
   * compile but wire the wrong views.
   */
  private FormScreenBinding(@NonNull FrameLayout rootView, @NonNull Button submitButton,
      @NonNull TextInputEditText emailInput, @NonNull TextView emailLabel,
      @NonNull TextInputLayout emailLayout, @NonNull View divider, @NonNull Button forgotPasswordButton,
      @NonNull ConstraintLayout panel, @NonNull ImageView icon, @NonNull Button actionButton,
      @NonNull FrameLayout container, @NonNull Button noAccountButton,
      @NonNull TextInputEditText passwordInput, @NonNull TextView passwordLabel,
      @NonNull TextInputLayout passwordLayout, @NonNull Button piiInfoButton,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.emailInput = emailInput;
    this.emailLabel = emailLabel;
    this.emailLayout = emailLayout;
    this.divider = divider;
    this.forgotPasswordButton = forgotPasswordButton;
    this.panel = panel;
    this.icon = icon;
    this.actionButton = actionButton;
    this.container = container;
    this.noAccountButton = noAccountButton;
    this.passwordInput = passwordInput;
    this.passwordLabel = passwordLabel;
    this.passwordLayout = passwordLayout;
    this.piiInfoButton = piiInfoButton;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /** The email field, under the name its fragment reads. */
  @NonNull
  public TextInputEditText getEmailEditText() { return emailInput; }

  /** The password field, under the name its fragment reads. */
  @NonNull
  public TextInputEditText getPasswordEditText() { return passwordInput; }

  /** The invitation-token button, under the name its fragment reads. */
  @NonNull
  public Button getAuthTokenButton() { return submitButton; }

  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    // Reassigned before each of the sixteen searches so the failure path can name what was
    // missing. A layout missing both the icon and footerText reports only the icon, because the
    // block exits at the first null.
    int id;
    missingId: {
      id = 2131361886;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131362002;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = 2131362003;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = 2131362004;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = 2131362071;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362093;
      Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = 2131362094;
      ConstraintLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = 2131362108;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362152;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362153;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362231;
      Button noAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (noAccountButton == null) {
        break missingId;
      }

      id = 2131362264;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = 2131362265;
      TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = 2131362267;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = 2131362274;
      Button piiInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (piiInfoButton == null) {
        break missingId;
      }

      id = 2131362497;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views. The cast requires a FrameLayout root
      // and throws ClassCastException otherwise.
      return new FormScreenBinding((FrameLayout) rootView, submitButton, emailInput, emailLabel,
          emailLayout, divider, forgotPasswordButton, panel, icon, actionButton, container, noAccountButton,
          passwordInput, passwordLabel, passwordLayout, piiInfoButton, footerText);
    }
    // Converts the failing id to its resource name, which the thrown NullPointerException carries
    // in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

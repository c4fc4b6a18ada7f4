/*
 * Binds the bz_external_auth_login_single_provider_fragment layout: a LinearLayout root with seven
 * required children, made up of four TextViews, two ImageViews and one button of the theme
 * package's button class. Both inflate overloads end in bind, which finds each child once in a
 * fixed order and stores it in a public final field. The first child not found stops the search
 * and is named in the thrown exception. Callers get either a complete binding or none.
 */
package com.zenvitec.buzzad.benefit.extauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.extauth.R;
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecButton;

public final class BzExternalAuthLoginSingleProviderFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appInstall;

  @NonNull
  public final ImageView authProviderIcon;

  @NonNull
  public final TextView description;

  /**
   * This is typed as the theme package's button class rather than a platform Button, so callers
   * reach that class's members directly.
   */
  @NonNull
  public final ZenvitecButton loginButton;

  @NonNull
  public final ImageView publisherIcon;

  @NonNull
  public final TextView termsOfService;

  @NonNull
  public final TextView title;

  private BzExternalAuthLoginSingleProviderFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appInstall, @NonNull ImageView authProviderIcon,
      @NonNull TextView description, @NonNull ZenvitecButton loginButton,
      @NonNull ImageView publisherIcon, @NonNull TextView termsOfService, @NonNull TextView title) {
    this.rootView = rootView;
    this.appInstall = appInstall;
    this.authProviderIcon = authProviderIcon;
    this.description = description;
    this.loginButton = loginButton;
    this.publisherIcon = publisherIcon;
    this.termsOfService = termsOfService;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzExternalAuthLoginSingleProviderFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes give no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzExternalAuthLoginSingleProviderFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root because attachToRoot is false. Attaching is left to the check
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bz_external_auth_login_single_provider_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzExternalAuthLoginSingleProviderFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Lookups follow field order, so a missing appInstall is reported even when later children
      // are also absent.
      id = R.id.appInstall;
      TextView appInstall = rootView.findViewById(id);
      if (appInstall == null) {
        break missingId;
      }

      id = R.id.authProviderIcon;
      ImageView authProviderIcon = rootView.findViewById(id);
      if (authProviderIcon == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // loginButton must be a ZenvitecButton; a view of another type under this id fails at the
      // assignment with a ClassCastException, not with the missing-view error.
      id = R.id.loginButton;
      ZenvitecButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      // This point is reached only when the first four children exist. For example, with
      // publisherIcon absent, id is R.id.publisherIcon at the break and the message names it.
      id = R.id.publisherIcon;
      ImageView publisherIcon = rootView.findViewById(id);
      if (publisherIcon == null) {
        break missingId;
      }

      id = R.id.termsOfService;
      TextView termsOfService = rootView.findViewById(id);
      if (termsOfService == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Every local here is non-null, matching the @NonNull fields. The root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new BzExternalAuthLoginSingleProviderFragmentBinding((LinearLayout) rootView,
          appInstall, authProviderIcon, description, loginButton, publisherIcon, termsOfService,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds the profile screen's list as Epoxy models from the session's current user: a header, an
 * about section with update, terms and privacy options, and an account section with logout. Each
 * option's click listener starts an activity through the owning fragment, so the fragment must
 * still be attached when an option is clicked. Each model gets a fixed, distinct string id.
 */
package com.welretra.mychalk.ui.screen.profile

import android.content.Intent
import android.net.Uri
import com.airbnb.epoxy.EpoxyController
import com.welretra.mychalk.R
import com.welretra.mychalk.ui.screen.login.LoginActivity
import app.profile.ProfileHeaderModel
import app.profile.ProfileOptionModel
import app.profile.ProfileSectionHeaderModel
import app.session.MyChalkSession

class ProfileController(
  val fragment: ProfileFragment,
  val session: MyChalkSession
) : EpoxyController() {

  override fun buildModels() {
    // With no user, no models are added and the list stays empty until another build is requested.
    val user = session.user.value ?: return

    ProfileHeaderModel(user)
      .id("header")
      .addTo(this)

    fragment
      .getString(R.string.profile_heading_about)
      .let { ProfileSectionHeaderModel(it) }
      .id("section header about")
      .addTo(this)

    fragment
      .getString(R.string.profile_label_update)
      .let { title ->
      ProfileOptionModel(title, "0.4.6").withClickListener {

        // A view intent on the market scheme with this application's package name, so a store app
        // can open the listing for this app itself.
        val intent = Intent(Intent.ACTION_VIEW).apply{
          data = Uri.parse("market://details?id=${fragment.requireActivity().application.packageName}")
        }
        fragment.startActivity(intent)
      }.id("option update").addTo(this)
    }

    fragment
      .getString(R.string.profile_label_terms)
      .let { title ->
        ProfileOptionModel(title).withClickListener {
          val url = fragment.getString(R.string.profile_option_url_terms)
          val intent = Intent(Intent.ACTION_VIEW).apply{
            data = Uri.parse(url)
          }
          fragment.startActivity(intent)
        }
      }.id("option terms").addTo(this)

    fragment
      .getString(R.string.profile_label_privacy)
      .let { title ->
        ProfileOptionModel(title).withClickListener {
          val url = fragment.getString(R.string.profile_option_url_privacy)
          val intent = Intent(Intent.ACTION_VIEW).apply{
            data = Uri.parse(url)
          }
          fragment.startActivity(intent)
        }
      }.id("option privacy").addTo(this)

    ProfileSectionHeaderModel()
      .id("section header account")
      .addTo(this)

    fragment
      .getString(R.string.profile_label_logout)
      .let { title ->
        ProfileOptionModel(title, null, iconRes = R.drawable.ic_home_black_24dp).withClickListener {
          // The session is cleared before LoginActivity starts, and finishAffinity then closes
          // this task's activities so back navigation cannot return to the signed-in screens.
          session.clear()
          val intent = Intent(fragment.requireContext(), LoginActivity::class.java)
          fragment.startActivity(intent)
          fragment.activity?.finishAffinity()
        }
      }.id("option logout").addTo(this)
  }
}

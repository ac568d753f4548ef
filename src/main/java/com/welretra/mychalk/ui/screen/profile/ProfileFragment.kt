/*
 * Hosts the profile list: it inflates fragment_profile, binds its RecyclerView and attaches a
 * ProfileController built with the injected session, requesting the first model build right away.
 */
package com.welretra.mychalk.ui.screen.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.welretra.mychalk.R
import app.binding.RecyclerListBinding as FragmentProfileBinding
import com.welretra.mychalk.ui.base.fragment.BaseFragment
import app.extensions.viewBinding
import org.koin.android.ext.android.inject
import app.session.MyChalkSession

class ProfileFragment : BaseFragment() {

  private val binding by viewBinding(FragmentProfileBinding::bind)
  private val session: MyChalkSession by inject()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(R.layout.fragment_profile, container, false)

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // This runs once the view exists, so the binding can reach the list; the adapter is set only
    // after the controller has been asked for its first model build.
    binding.list.layoutManager = LinearLayoutManager(requireContext())
    binding.list.adapter = ProfileController(
      fragment = this,
      session = session
    )
      .also { it.requestModelBuild() }
      .adapter
  }
}

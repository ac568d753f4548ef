/*
 * Collects the first and last name for the first sign-up step and must be hosted in
 * CreateAccountActivity. Typing validates each field through the view model, and its state sets
 * the error texts and the button. The button, or an editor action on the last name field, hands
 * both names to the activity's showPasswordStep.
 */
package com.welretra.mychalk.ui.screen.setup.createaccount.name

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.welretra.mychalk.R
import com.welretra.mychalk.databinding.FragmentCreateAccountNameBinding
import com.welretra.mychalk.ui.base.fragment.VMBaseFragment
import com.welretra.mychalk.ui.screen.setup.createaccount.CreateAccountActivity
import drawable.BackgroundDrawable
import app.extensions.viewBinding
import namestep.NameState
import namestep.NameViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.core.widget.doAfterTextChanged

class CreateAccountNameFragment : VMBaseFragment<NameState, NameViewModel>() {
    private val binding by viewBinding(FragmentCreateAccountNameBinding::bind)
    /**
     * requireActivity() must return a CreateAccountActivity, or this cast throws.
     */
    private val createAccountActivity: CreateAccountActivity
        get() = requireActivity() as CreateAccountActivity

    // Resolved with this fragment as owner of the view model store
    override val viewModel: NameViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is later bound to this inflated view.
        return inflater.inflate(R.layout.fragment_create_account_name, container, false)
    }

    override fun onStateChanged(state: NameState, previous: NameState?) {
        // An error shows only when its show flag is set, so a field can be invalid, and the button
        // disabled, before any message appears.
        binding.textInputLayout1.error = if (state.showFirstNameError) state.firstNameError else null
        binding.textInputLayout2.error = if (state.showLastNameError) state.lastNameError else null
        // Enabled from the error values alone, not the show flags: both must be null.
        binding.button.isEnabled = state.firstNameError == null && state.lastNameError == null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.firstNameEditText.doAfterTextChanged {
            // While typing, validation is called without the second argument; editor actions pass
            // true.
            viewModel.validateFirstName(it.toString())
        }
        binding.firstNameEditText.setOnEditorActionListener { _, actionId, event ->
            when {
                actionId == EditorInfo.IME_ACTION_NEXT
                        || (event != null
                        && event.keyCode == KeyEvent.KEYCODE_ENTER) -> {
                    // Negated because returning true consumes the action: a valid first name
                    // returns false, so the keyboard moves on to the next field, while an invalid
                    // one keeps focus here.
                    !viewModel.validateFirstName(binding.firstNameEditText.text.toString(), true)
                }

                else -> false
            }
        }
        binding.lastNameEditText.doAfterTextChanged {
            viewModel.validateLastName(it.toString())
        }
        binding.lastNameEditText.setOnEditorActionListener { _, actionId, event ->
            when {
                actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || (event != null
                        && event.keyCode == KeyEvent.KEYCODE_ENTER) -> {
                    val firstName = binding.firstNameEditText.text.toString()
                    val lastName = binding.lastNameEditText.text.toString()

                    // Valid names advance to the password step, as the button does. An invalid one
                    // consumes the action, so focus stays on this field, and its error shows.
                    if (viewModel.validateLastName(lastName, true) && viewModel.validateFirstName(firstName, true)) {
                        createAccountActivity.showPasswordStep(firstName, lastName)
                        false
                    } else {
                        true
                    }
                }

                else -> false
            }
        }

        binding.frameLayout.background = BackgroundDrawable(requireContext())
        // The click does not validate again; it relies on the button being enabled only while both
        // errors are null.
        binding.button.setOnClickListener {
            createAccountActivity.showPasswordStep(
                binding.firstNameEditText.text.toString(),
                binding.lastNameEditText.text.toString()
            )
        }
    }
}

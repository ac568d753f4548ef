/*
 * Same check for fragments; requireContext throws if the fragment is not attached.
 */
package app.util.device

import androidx.fragment.app.Fragment

val Fragment.isLargeDevice get() = requireContext().isLargeDevice

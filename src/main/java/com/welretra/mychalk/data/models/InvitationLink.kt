/*
 * Pairs an invite token with whether it opens a student or guardian account.
 */
package com.welretra.mychalk.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InvitationLink(val accountType: AccountType, val inviteToken: String) : Parcelable {

    enum class AccountType { STUDENT, GUARDIAN }
}

/*
 * Lists every state of the invitation screen: idle, checking a link, three navigation targets that
 * carry the link (login and account creation also carry an email, which may be null), or an error
 * holding its cause.
 */
package invitation

import com.welretra.mychalk.data.models.InvitationLink

sealed class InvitationViewState {
    object Idle : InvitationViewState()
    data class CheckingInvitation(val invitationLink: InvitationLink) : InvitationViewState()
    data class OpenLogin(val invitationLink: InvitationLink, val email: String?) : InvitationViewState()
    data class OpenCreateAccount(val invitationLink: InvitationLink, val email: String?) : InvitationViewState()
    data class OpenVerify(val invitationLink: InvitationLink) : InvitationViewState()
    data class Error(val throwable: Throwable) : InvitationViewState()
}

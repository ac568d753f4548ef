package app.login2

import app.login.email.EmailFieldPresenter
import app.login.password.LoginPasswordPresenter
import app.login3.MagicLinkOptionPresenter
import org.koin.dsl.module

val loginModule = module {

    // factory gives each injection its own presenter; get() supplies the Authenticator.
    factory { LoginPresenter(get()) }

    factory { EmailFieldPresenter() }

    factory { LoginPasswordPresenter() }

    factory { MagicLinkOptionPresenter(get(), get()) }

}

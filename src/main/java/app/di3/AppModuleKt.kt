/*
 * Registers with Koin how to build the app's screen view models and presenters. Each lambda runs
 * when a screen requests that type, and each get() resolves one constructor argument by type from
 * other loaded definitions, so a missing one fails only at runtime.
 */
package app.di3

import app.syteza.AssessmentPresenter
import app.assessment.overview.AssessmentOverviewViewModel
import com.welretra.mychalk.ui.screen.assessmentdetail.results.AssessmentResultsPresenter
import com.welretra.mychalk.ui.screen.grades.GradesViewModel
import com.welretra.mychalk.ui.screen.main.studentswitcher.StudentSwitcherViewModel
import com.welretra.mychalk.ui.screen.takeassessment.TakeAssessmentViewModel
import com.welretra.mychalk.ui.screen.takeassessment.question.QuestionViewModel
import com.welretra.mychalk.ui.screen.todo.TodoPresenter
import app.signup2.CreateAccountViewModel
import invitation.InvitationViewModel
import app.login.viewmodel.LoginViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import logincredentials.LoginCredentialsViewModel
import namestep.NameViewModel
import verification.VerifyOptionsViewModel
import app.sections2.SectionChooserPresenter
import app.sections.SectionsPresenter
import app.signup.PasswordValidator
import app.invitation.VerifyCodeViewModel

/**
 * viewModel entries are kept in the Android ViewModel store and reused by their owner across
 * configuration changes; factory entries build a new instance on every request.
 */
val module: Module = module {
    viewModel { LoginViewModel(get()) }
    viewModel { LoginCredentialsViewModel(get()) }
    factory { SectionsPresenter(get(), get(), get()) }
    factory { SectionChooserPresenter(get(), get()) }
    viewModel { StudentSwitcherViewModel(get(), get(), get(), get()) }
    // Has no constructor arguments, so it needs no other definitions.
    factory { AssessmentOverviewViewModel() }
    factory { AssessmentResultsPresenter(get(), get()) }
    factory { AssessmentPresenter(get(), get()) }
    factory { TakeAssessmentViewModel(get(), get(), get()) }
    factory { QuestionViewModel(get(), get(), get(), get()) }
    factory { TodoPresenter(get(), get()) }
    viewModel { GradesViewModel(get(), get(), get()) }
    viewModel { InvitationViewModel(get(), get()) }
    // The second argument is looked up under the named("app_identifier") qualifier, so a
    // definition registered under that exact name must exist.
    viewModel { CreateAccountViewModel(get(), get(named("app_identifier")), get(), get()) }
    viewModel { NameViewModel(get()) }
    viewModel { PasswordValidator(get()) }
    viewModel { VerifyOptionsViewModel(get(), get(), get()) }
    viewModel { VerifyCodeViewModel(get(), get(), get(), get()) }
}

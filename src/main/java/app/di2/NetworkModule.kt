/*
 * Registers each Retrofit API interface as a Koin singleton. Each definition asks Koin for the
 * Retrofit instance and builds the interface from it on first request; later requests reuse the
 * same object. Resolving any of these needs a Retrofit definition among the loaded modules.
 */
package app.di2

import com.welretra.android.shared.data.network.SetupApi
import com.welretra.mychalk.data.network.AdminSemesterApi
import com.welretra.mychalk.data.network.AssessmentApi
import com.welretra.mychalk.data.network.AssessmentInstanceApi
import com.welretra.mychalk.data.network.AttachmentApi
import com.welretra.mychalk.data.network.DeviceApi
import com.welretra.mychalk.data.network.GradingPeriodApi
import com.welretra.mychalk.data.network.InvitationApi
import com.welretra.mychalk.data.network.OnlineAssessmentInstanceApi
import com.welretra.mychalk.data.network.QuestionInstanceApi
import com.welretra.mychalk.data.network.SectionApi
import com.welretra.mychalk.data.network.StudentApi
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The app's Retrofit APIs, all on the one Retrofit of the app module.
 */
object NetworkModule {
    /**
     * The singles are created lazily, so no API object exists until something first asks for it,
     * and the order of these lines does not matter.
     */
    val module: Module = module {
        // Retrofit's create returns a proxy for the interface; as a single, the Koin context holds
        // one proxy per interface.
        single { get<Retrofit>().create(DeviceApi::class.java) }
        single { get<Retrofit>().create(StudentApi::class.java) }
        single { get<Retrofit>().create(AdminSemesterApi::class.java) }
        single { get<Retrofit>().create(InvitationApi::class.java) }
        single { get<Retrofit>().create(OnlineAssessmentInstanceApi::class.java) }
        single { get<Retrofit>().create(SectionApi::class.java) }
        single { get<Retrofit>().create(AssessmentApi::class.java) }
        single { get<Retrofit>().create(AssessmentInstanceApi::class.java) }
        single { get<Retrofit>().create(QuestionInstanceApi::class.java) }
        single { get<Retrofit>().create(AttachmentApi::class.java) }
        single { get<Retrofit>().create(GradingPeriodApi::class.java) }
        // SetupApi comes from a shared package but is built on the same Retrofit as the others.
        single { get<Retrofit>().create(SetupApi::class.java) }
    }
}

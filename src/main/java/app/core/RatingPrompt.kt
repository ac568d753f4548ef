package app.core

import analytics.Analytics
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import org.joda.time.DateTime

class RatingPrompt(private val context: Context, private val analyticsManager: Analytics) {

  /**
   * The property initializers below read preferences, so this lazy value is created during
   * construction anyway.
   */
  private val preferences by lazy {
    context.getSharedPreferences("rating_prompt", Context.MODE_PRIVATE)
  }

  // Whether the prompt has been completed
  private var completed: Boolean = preferences.getBoolean(PREF_KEY_COMPLETED, false)

  // Values used to configure how/when to show the prompt
  data class Config(
      var minLaunches: Int = 15,
      var minDaysInstalled: Int = 7,
      var minSignificantEvents: Int = -1,
      var postponeDays: Int = 7
  )

  private var config: Config = Config()

  // Number of recorded app launches
  private var launches: Int = preferences.getInt(PREF_KEY_LAUNCHES, 0)

  // Number of recorded significant events
  private var significantEvents: Int = preferences.getInt(PREF_KEY_SIGNIFICANT_EVENTS, 0)

  // Initialized to the current time
  private var installDate: DateTime = DateTime.now()

  // Represents the date at which the user postponed the rating
  private var postponeDate = DateTime(preferences.getLong(PREF_KEY_POSTPONE_DATE, 0L))

  private val events = MutableLiveData<Any>()

  companion object {
    // Keys used to store values in preferences
    const val PREF_KEY_LAUNCHES = "launches"
    const val PREF_KEY_SIGNIFICANT_EVENTS = "significant_events"
    const val PREF_KEY_POSTPONE_DATE = "postpone_date"
    const val PREF_KEY_COMPLETED = "completed"
  }
}

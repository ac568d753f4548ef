package drawable

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.welretra.mychalk.R

/**
 * The band behind a form's main button: one solid colour.
 */
class BackgroundDrawable(context: Context) : GradientDrawable() {
    init {
        setColor(ContextCompat.getColor(context, R.color.form_button_background))
    }
}

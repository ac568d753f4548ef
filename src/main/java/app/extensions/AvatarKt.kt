package app.extensions

import android.graphics.Color
import android.graphics.Typeface
import android.widget.ImageView
import androidx.annotation.ColorInt
import app.datetime.ColorPalette
import java.util.Locale
import kotlin.math.abs
import t0.a_2

fun ImageView.loadAvatar(
  avatarUrl: String,
  firstName: String,
  lastName: String,
  size: Int = 32,
  @ColorInt backgroundColor: Int = Color.TRANSPARENT
) {
  // Each missing first or last name adds nothing, so the text can have one or zero letters.
  val text = "${firstName.getOrNull(0) ?: ""}${lastName.getOrNull(0) ?: ""}"
  val drawable = a_2.a()
    .e()
    .d(size.dpToPx(context))
    .f(size.dpToPx(context))
    .g(Typeface.DEFAULT)
    .c(backgroundColor)
    .a()
    .b(text.toUpperCase(Locale.getDefault()), ColorPalette.getColorInts()[(abs(computeHash("$firstName $lastName")) % 12)])

  // Default asset URLs are never loaded; the initials drawable is shown.
  if (avatarUrl.contains("/assets/defaults/")) {
    setImageDrawable(drawable)
  } else {
    y1.a_2.a(this)
      .E(avatarUrl)
      .X(drawable)
      .x0(this)
  }
}

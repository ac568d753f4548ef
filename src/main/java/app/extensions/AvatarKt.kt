/*
 * Builds a round initials drawable for an ImageView and either shows it directly or uses it as
 * Glide's placeholder while the avatar URL loads; dp sizes are converted to pixels with the screen
 * density.
 */
package app.extensions

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.ImageView
import androidx.annotation.ColorInt
import app.datetime.ColorPalette
import com.amulyakhare.textdrawable.TextDrawable
import com.bumptech.glide.Glide
import java.util.Locale
import kotlin.math.abs

fun ImageView.loadAvatar(
  avatarUrl: String,
  firstName: String,
  lastName: String,
  size: Int = 32,
  @ColorInt backgroundColor: Int = Color.TRANSPARENT
) {
  // Takes the first character of each name, so "Ada" and "Lovelace" give "AL", and an empty name
  // adds nothing.
  val text = "${firstName.getOrNull(0) ?: ""}${lastName.getOrNull(0) ?: ""}"
  // The backgroundColor argument sets the initials' text colour, and abs(...) % 12 picks one of
  // twelve palette slots from the full name.
  val drawable = TextDrawable.builder()
    .beginConfig()
    .width(size.dpToPx(context))
    .height(size.dpToPx(context))
    .useFont(Typeface.DEFAULT)
    .textColor(backgroundColor)
    .endConfig()
    .buildRound(text.uppercase(Locale.getDefault()), ColorPalette.colorInts[(abs("$firstName $lastName".hashString()) % 12)])

  // URLs under "/assets/defaults/" skip the network load entirely and show only the initials
  // drawable.
  if (avatarUrl.contains("/assets/defaults/")) {
    setImageDrawable(drawable)
  } else {
    Glide.with(this)
      .load(avatarUrl)
      .placeholder(drawable)
      .into(this)
  }
}

/**
 * Truncates toward zero, so 32dp at density 2.0 gives 64px.
 */
fun Int.dpToPx(context: Context): Int =
  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics).toInt()

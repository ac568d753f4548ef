/*
 * Builds a share chooser that offers the given intents first. Each package is taken at most once,
 * and intents with no package are skipped.
 */
package app.extensions

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

fun Intent.createShareChooser(
  packageManager: PackageManager,
  title: String,
  intents: List<Intent>
) : Intent {
  // Empty when no activity resolves this intent.
  val appName = resolveActivity(packageManager)?.packageName ?: ""
  val initialIntents = ArrayList<Intent>()
  val addedPackages = HashSet<String>()

  intents.forEach { intent ->
    val packageName = intent.`package` ?: return@forEach
    // Only the first intent seen for each package is kept.
    if (addedPackages.contains(packageName)) return@forEach
    // Below Android M, intents for the package that handles this intent are left out.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      if (packageName == appName) return@forEach
    }
    initialIntents.add(intent)
    addedPackages.add(packageName)
  }

  // On M and above the chooser wraps an empty Intent, so the initial intents supply the offered
  // targets.
  val chooser = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
    Intent.createChooser(Intent(), title)
  } else {
    Intent.createChooser(this, title)
  }
  chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents.toTypedArray())
  return chooser
}

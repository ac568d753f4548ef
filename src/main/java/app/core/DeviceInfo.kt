/*
 * Exposes the OS name, release, SDK level and build identifiers of the running device, read from
 * Build.
 */
package app.core

import android.os.Build

object DeviceInfo {
  val osName = "Android"
  val osVersion = Build.VERSION.RELEASE
  val sdkInt: Number = Build.VERSION.SDK_INT

  val brand = Build.BRAND
  val model = Build.MODEL
  val manufacturer = Build.MANUFACTURER
  private val board = Build.BOARD
  private val product = Build.PRODUCT

}

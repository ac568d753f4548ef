package app.core

sealed class Option<R> {
  class Some<R>(val value: R) : Option<R>()
  class Error(val throwable: Throwable) : Option<Nothing>()
  object None : Option<Nothing>()

  /**
   * Because Option is sealed, this when covers every case without an else branch.
   */
  override fun toString(): String {
    return when (this) {
      is Error -> "Error($throwable)"
      is Some -> "Some($value)"
      is None -> "<None>"
    }
  }
}

package app.core

sealed class DataResult<out R> {
  class Some<out R>(val data: R) : DataResult<R>()
  class Error(val throwable: Throwable) : DataResult<Nothing>()
  object None : DataResult<Nothing>()

  /**
   * Because DataResult is sealed, this when covers every case without an else branch.
   */
  override fun toString(): String {
    return when (this) {
      is Error -> "Error($throwable)"
      is Some -> "Some($data)"
      is None -> "<None>"
    }
  }
}

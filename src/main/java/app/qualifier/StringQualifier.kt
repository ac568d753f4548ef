/*
 * A Koin qualifier identified by a string. Equality and hashing use only that string, so two
 * instances with the same name select the same definition.
 */
package app.qualifier

import org.koin.core.qualifier.Qualifier

final class StringQualifier(value: String) : Qualifier {
   override val value: String

   override fun toString(): String {
      return this.value;
   }

   override fun equals(other: Any?): Boolean {
      return this === other || other is StringQualifier && this.value == other.value;
   }

   override fun hashCode(): Int {
      return this.value.hashCode();
   }

   init {
      this.value = value;
   }
}

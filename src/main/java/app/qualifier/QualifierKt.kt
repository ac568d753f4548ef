/*
 * Both functions wrap a name in an equal StringQualifier for Koin lookups.
 */
package app.qualifier

public fun named(name: String): StringQualifier = StringQualifier(name)

public fun namedQualifier(name: String): StringQualifier = StringQualifier(name)

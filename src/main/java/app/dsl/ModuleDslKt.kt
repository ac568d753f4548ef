package app.dsl

/**
 * Builds an Initializer with both flags, then runs the declaration block on it.
 */
fun module(
    createdAtStart: Boolean = false,
    eagerLoad: Boolean = false,
    moduleDeclaration: Initializer.() -> Unit
) = Initializer(createdAtStart, eagerLoad).apply(moduleDeclaration)

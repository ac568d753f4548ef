package app.dsl

import org.koin.core.module.Module

/**
 * Builds a Module, then runs the declaration block on it. Koin 3.1's Module keeps only
 * createdAtStart; eagerLoad has no counterpart there.
 */
fun module(
    createdAtStart: Boolean = false,
    eagerLoad: Boolean = false,
    moduleDeclaration: Module.() -> Unit
) = Module(createdAtStart).apply(moduleDeclaration)

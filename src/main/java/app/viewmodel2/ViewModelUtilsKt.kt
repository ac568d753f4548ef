package app.viewmodel2

import cg.a_2

/**
 * Marks the bean definition as a view model.
 */
fun a_2<*>.setIsViewModel() {
    // Only writes the flag; any later call overwrites the same "isViewModel" key.
    e().a("isViewModel", true)
}

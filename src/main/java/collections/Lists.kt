package collections

object Lists {
    /**
     * A new empty mutable list, the default of a model's list field.
     */
    fun <T> defaultList(): MutableList<T> = arrayListOf()
}

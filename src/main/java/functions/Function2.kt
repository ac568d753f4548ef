package functions

/**
 * Function type taking two parameters, called with invoke syntax.
 */
interface Function2<P1, P2, R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2): R
}

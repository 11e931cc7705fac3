package functions;

/**
 * Builds a fragment from two values, such as a page's position and title.
 */
public interface FragmentFactory<A, B, R> {
    R invoke(A first, B second);
}

package unnamed;

/**
 * A property of a class.
 */
public interface Property {
}

package unnamed;

/**
 * Names a property: its owner, its name and its getter's JVM signature.
 */
public final class PropertyReference
  implements Property {

  final Object owner;
  final String name;
  final String signature;

  public PropertyReference(final Object owner, final String name, final String signature) {
    this.owner = owner;
    this.name = name;
    this.signature = signature;
  }
}

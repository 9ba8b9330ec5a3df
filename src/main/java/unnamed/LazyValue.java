package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A value that its initializer makes on the first read; later reads return the same value.
 */
public final class LazyValue {

  private Function0<?> initializer;
  private Object value;

  LazyValue(final Function0<?> initializer) {
    this.initializer = initializer;
  }

  public synchronized Object getValue() {
    if (initializer != null) {
      value = initializer.invoke();
      initializer = null;
    }
    return value;
  }
}

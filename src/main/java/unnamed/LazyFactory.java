package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyFactory {

  public static LazyValue create(final Function0<?> initializer) {
    return new LazyValue(initializer);
  }
}

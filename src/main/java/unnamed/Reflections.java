package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class Reflections {

  public static KClass<?> kotlinClass(final Class<?> type) {
    return JvmClassMappingKt.getKotlinClass(type);
  }

  public static Property property(final PropertyReference reference) {
    return reference;
  }
}

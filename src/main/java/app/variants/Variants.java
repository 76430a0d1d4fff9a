/*
 * Declares an empty abstract BaseVariant and seven final subclasses, none of which has members or
 * behavior.
 */
package app.variants;

public interface Variants {

  abstract class BaseVariant {}

  final class VariantB extends BaseVariant {}
  final class VariantC extends BaseVariant {}
  final class VariantD extends BaseVariant {}
  final class VariantE extends BaseVariant {}
  final class VariantF extends BaseVariant {}
  final class VariantG extends BaseVariant {}
  final class VariantH extends BaseVariant {}

}

/*
 * Builds functions that map a Visibility to a result by giving one handler for each of its three
 * cases: Same, Package and Smart. cases(Same, Package, Smart) wraps three suppliers in a
 * VisibilityCases, and each returned function passes that object to Visibility.match. The
 * no-argument cases() starts a fluent chain in the fixed order Same, Package, Smart. Naming all
 * three in that order yields a complete function. Skipping any case leads to a partial builder,
 * whose otherwise or otherwiseEmpty fills the gaps left as null.
 */
package org.derive4j;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public final class Visibilities {

  private Visibilities() {
  }

  /**
   * Suppliers are stored as given and run only when match calls the matching method, so each
   * handler is evaluated lazily on every match.
   */
  public static <R> Visibility.VisibilityCases<R> cases(Supplier<R> Same, Supplier<R> Package, Supplier<R> Smart) {
    return new LambdaVisibilityCases<>(Same, Package, Smart);
  }

  private final static class LambdaVisibilityCases<R> implements Visibility.VisibilityCases<R> {

    private final Supplier<R> Same;
    private final Supplier<R> Package;
    private final Supplier<R> Smart;

    LambdaVisibilityCases(Supplier<R> Same, Supplier<R> Package, Supplier<R> Smart) {
      this.Same = Same;
      this.Package = Package;
      this.Smart = Smart;
    }

    @Override
    public R Same() {
      return Same.get();
    }

    @Override
    public R Package() {
      return Package.get();
    }

    @Override
    public R Smart() {
      return Smart.get();
    }
  }

  /**
   * The builder holds no state, so every cases() call returns this same instance.
   */
  private static final TotalMatchBuilderSame totalMatchBuilderSame = new TotalMatchBuilderSame();

  public static TotalMatchBuilderSame cases() {
    return Visibilities.totalMatchBuilderSame;
  }

  public static final class TotalMatchBuilderSame {

    private TotalMatchBuilderSame() {
    }

    public final <R> TotalMatchBuilderPackage<R> Same(Supplier<R> Same) {
      return new TotalMatchBuilderPackage<>(Same);
    }

    /**
     * A value overload captures the value in a supplier that returns that same object on each
     * match; the other value overloads below work the same way.
     */
    public final <R> TotalMatchBuilderPackage<R> Same(R Same) {
      return this.Same(() -> Same);
    }

    /**
     * Starting at Package leaves Same null, so this chain can only end through otherwise or
     * otherwiseEmpty.
     */
    public final <R> PartialMatchBuilderSmart<R> Package(Supplier<R> Package) {
      return new PartialMatchBuilderSmart<>(null, Package);
    }

    public final <R> PartialMatchBuilderSmart<R> Package(R Package) {
      return this.Package(() -> Package);
    }

    /**
     * Starting at Smart leaves both Same and Package null.
     */
    public final <R> PartialMatchBuilder<R> Smart(Supplier<R> Smart) {
      return new PartialMatchBuilder<>(null, null, Smart);
    }

    public final <R> PartialMatchBuilder<R> Smart(R Smart) {
      return this.Smart(() -> Smart);
    }

  }

  /**
   * Extends PartialMatchBuilder so that otherwise can already be called when only Same has been
   * given.
   */
  public static final class TotalMatchBuilderPackage<R> extends PartialMatchBuilder<R> {

    private TotalMatchBuilderPackage(Supplier<R> Same) {
      super(Same, null, null);
    }

    public final TotalMatchBuilderSmart<R> Package(Supplier<R> Package) {
      return new TotalMatchBuilderSmart<>(super.Same, Package);
    }

    public final TotalMatchBuilderSmart<R> Package(R Package) {
      return this.Package(() -> Package);
    }

    /**
     * Skipping Package here drops to the partial builder, with Package left null.
     */
    public final PartialMatchBuilder<R> Smart(Supplier<R> Smart) {
      return new PartialMatchBuilder<>(super.Same, null, Smart);
    }

    public final PartialMatchBuilder<R> Smart(R Smart) {
      return this.Smart(() -> Smart);
    }

  }

  public static final class TotalMatchBuilderSmart<R> extends PartialMatchBuilder<R> {

    private TotalMatchBuilderSmart(Supplier<R> Same, Supplier<R> Package) {
      super(Same, Package, null);
    }

    /**
     * All three handlers are known at this point, so no fallback is needed. The cases object is
     * built once and shared by every call to the returned function.
     */
    public final Function<Visibility, R> Smart(Supplier<R> Smart) {
      Visibility.VisibilityCases<R> cases = Visibilities.cases(super.Same, super.Package, Smart);
      return visibility -> visibility.match(cases);
    }

    public final Function<Visibility, R> Smart(R Smart) {
      return this.Smart(() -> Smart);
    }

  }

  public static class PartialMatchBuilderPackage<R> extends PartialMatchBuilder<R> {

    private PartialMatchBuilderPackage(Supplier<R> Same) {
      super(Same, null, null);
    }

    public final PartialMatchBuilderSmart<R> Package(Supplier<R> Package) {
      return new PartialMatchBuilderSmart<>(super.Same, Package);
    }

    public final PartialMatchBuilderSmart<R> Package(R Package) {
      return this.Package(() -> Package);
    }

    public final PartialMatchBuilder<R> Smart(Supplier<R> Smart) {
      return new PartialMatchBuilder<>(super.Same, null, Smart);
    }

    public final PartialMatchBuilder<R> Smart(R Smart) {
      return this.Smart(() -> Smart);
    }
  }

  /**
   * Holds Same and Package, either of which may be null, and still lacks Smart.
   */
  public static class PartialMatchBuilderSmart<R> extends PartialMatchBuilder<R> {

    private PartialMatchBuilderSmart(Supplier<R> Same, Supplier<R> Package) {
      super(Same, Package, null);
    }

    public final PartialMatchBuilder<R> Smart(Supplier<R> Smart) {
      return new PartialMatchBuilder<>(super.Same, super.Package, Smart);
    }

    public final PartialMatchBuilder<R> Smart(R Smart) {
      return this.Smart(() -> Smart);
    }
  }

  /**
   * A null field marks a case with no handler; the terminal methods decide what such a case
   * returns.
   */
  public static class PartialMatchBuilder<R>  {

    private final Supplier<R> Same;
    private final Supplier<R> Package;
    private final Supplier<R> Smart;

    private PartialMatchBuilder(Supplier<R> Same, Supplier<R> Package, Supplier<R> Smart) {
      this.Same = Same;
      this.Package = Package;
      this.Smart = Smart;
    }

    /**
     * The null checks run once, when the function is built. Each missing case calls
     * otherwise.get() on every match. For example, cases().Same(1).otherwise(0) maps Same to 1 and
     * maps both Package and Smart to 0.
     */
    public final Function<Visibility, R> otherwise(Supplier<R> otherwise) {
      Visibility.VisibilityCases<R> cases = Visibilities.cases(Same != null ? Same : () -> otherwise.get(),
                                                    Package != null ? Package : () -> otherwise.get(),
                                                    Smart != null ? Smart : () -> otherwise.get());

      return visibility -> visibility.match(cases);
    }

    public final Function<Visibility, R> otherwise(R otherwise) {
      return this.otherwise(() -> otherwise);
    }

    public final Function<Visibility, Optional<R>> otherwiseEmpty() {
      // Given handlers have their result wrapped with Optional.of, so a handler that returns null
      // throws NullPointerException at match time. Missing cases give Optional.empty(). For
      // example, cases().Package("p").otherwiseEmpty() yields Optional.of("p") for Package and
      // empty for Same and Smart.
      Visibility.VisibilityCases<Optional<R>> cases = Visibilities.cases(Same != null ? () -> Optional.of(Same.get()) : () -> Optional.empty(),
                                                           Package != null ? () -> Optional.of(Package.get()) : () -> Optional.empty(),
                                                           Smart != null ? () -> Optional.of(Smart.get()) : () -> Optional.empty());

      return visibility -> visibility.match(cases);
    }
  }
}

/*
 * Builds functions that map a Flavour to a result, over its seven cases in a fixed order: Jdk, Fj,
 * Fugue, Fugue2, Javaslang, HighJ, Guava. One way is cases(...) with seven suppliers; the other is
 * a fluent chain started by cases(). Each builder in the chain keeps the suppliers named so far in
 * seven slots inherited from PartialMatchBuilder, with null marking a case not handled, and each
 * call returns a new builder. While no case is skipped the chain stays on TotalMatchBuilder types,
 * and naming Guava last yields the function directly. Skipping a case moves to PartialMatchBuilder
 * types, which must finish with otherwise or otherwiseEmpty.
 */
package org.derive4j;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * <p>
 * Utilities related to the {@code Flavour} data type.
 * <p>
 */
public final class Flavours {

  /**
   * Only static members are used, so the private constructor keeps callers from making instances.
   */
  private Flavours() {
  }

  /**
   * Creates a {@code Flavour.Cases}
   *
   * @param Jdk
   *        The value to return on a {@code Flavour.JDK}
   * @param Fj
   *        The value to return on a {@code Flavour.FJ}
   * @param Fugue
   *        The value to return on a {@code Flavour.Fugue}
   * @param Fugue2
   *        The value to return on a {@code Flavour.Fugue2}
   * @param Javaslang
   *        The value to return on a {@code Flavour.Javaslang}
   * @param HighJ
   *        The value to return on a {@code Flavour.HighJ}
   * @param Guava
   *        The value to return on a {@code Flavour.Guava}
   * @return a {@code Flavour.Cases}
   */
  public static <R> Flavour.Cases<R> cases(Supplier<R> Jdk, Supplier<R> Fj, Supplier<R> Fugue, Supplier<R> Fugue2,
                                           Supplier<R> Javaslang, Supplier<R> HighJ, Supplier<R> Guava) {
    // The suppliers are stored as given, with no null check. Each one is called only when its
    // Cases method runs, so a null supplier fails with a NullPointerException only when that case
    // is reached.
    return new LambdaCases<>(Jdk, Fj, Fugue, Fugue2, Javaslang, HighJ, Guava);
  }

  /**
   * Adapts seven suppliers to Flavour.Cases. Each method calls its supplier again on every
   * invocation, with no caching, so a supplier with side effects repeats them on every match.
   */
  private static final class LambdaCases<R> implements Flavour.Cases<R> {
    /**
     * One final slot per Flavour case, assigned once in the constructor and read only by the
     * matching Cases method.
     */
    private final Supplier<R> Jdk;
    private final Supplier<R> Fj;
    private final Supplier<R> Fugue;
    private final Supplier<R> Fugue2;
    private final Supplier<R> Javaslang;
    private final Supplier<R> HighJ;
    private final Supplier<R> Guava;

    LambdaCases(Supplier<R> Jdk, Supplier<R> Fj, Supplier<R> Fugue, Supplier<R> Fugue2, Supplier<R> Javaslang,
                Supplier<R> HighJ, Supplier<R> Guava) {
      this.Jdk = Jdk;
      this.Fj = Fj;
      this.Fugue = Fugue;
      this.Fugue2 = Fugue2;
      this.Javaslang = Javaslang;
      this.HighJ = HighJ;
      this.Guava = Guava;
    }

    /**
     * Each of the seven overrides follows this pattern: it forwards to the supplier of the same
     * name and returns its result.
     */
    @Override
    public R Jdk() {
      return Jdk.get();
    }

    @Override
    public R Fj() {
      return Fj.get();
    }

    @Override
    public R Fugue() {
      return Fugue.get();
    }

    @Override
    public R Fugue2() {
      return Fugue2.get();
    }

    @Override
    public R Javaslang() {
      return Javaslang.get();
    }

    @Override
    public R HighJ() {
      return HighJ.get();
    }

    @Override
    public R Guava() {
      return Guava.get();
    }
  }

  /**
   * The instance has no fields, and its methods pick R at each call. One shared instance can
   * therefore serve every caller and result type.
   */
  private static final TotalMatchBuilderJdk totalMatchBuilderJdk = new TotalMatchBuilderJdk();

  /**
   * Entry point of the fluent chain. The returned builder does not extend PartialMatchBuilder and
   * so has no otherwise method, which means at least one case must be named before a function can
   * be produced.
   */
  public static TotalMatchBuilderJdk cases() {
    return totalMatchBuilderJdk;
  }

  /**
   * Starting state of the chain. Naming Jdk keeps the chain total. Naming any later case first
   * leaves Jdk and every case before the named one null, and moves to a partial builder.
   */
  public final static class TotalMatchBuilderJdk {

    private TotalMatchBuilderJdk() {
    }

    public final <R> TotalMatchBuilderFj<R> Jdk(Supplier<R> Jdk) {
      // Jdk is the first case, so nothing has been skipped and the chain stays on the total path.
      return new TotalMatchBuilderFj<>(Jdk);
    }

    /**
     * Every value overload in this file wraps its argument in a constant supplier and delegates to
     * the supplier overload. The value is evaluated once, when the chain is built, and the same
     * reference is returned on every match.
     */
    public final <R> TotalMatchBuilderFj<R> Jdk(R r) {
      return Jdk(() -> r);
    }

    public final <R> PartialMatchBuilderFugue<R> Fj(Supplier<R> Fj) {
      // Starting with Fj skips Jdk, so its slot is null. From here the chain can only finish
      // through otherwise or otherwiseEmpty.
      return new PartialMatchBuilderFugue<>(null, Fj);
    }

    public final <R> PartialMatchBuilderFugue<R> Fj(R r) {
      return Fj(() -> r);
    }

    public final <R> PartialMatchBuilderFugue2<R> Fugue(Supplier<R> Fugue) {
      // The two cases before Fugue are skipped and passed as null.
      return new PartialMatchBuilderFugue2<>(null, null, Fugue);
    }

    public final <R> PartialMatchBuilderFugue2<R> Fugue(R r) {
      return Fugue(() -> r);
    }

    public final <R> PartialMatchBuilderJavaslang<R> Fugue2(Supplier<R> Fugue2) {
      return new PartialMatchBuilderJavaslang<>(null, null, null, Fugue2);
    }

    public final <R> PartialMatchBuilderJavaslang<R> Fugue2(R r) {
      return Fugue2(() -> r);
    }

    public final <R> PartialMatchBuilderHighJ<R> Javaslang(Supplier<R> Javaslang) {
      return new PartialMatchBuilderHighJ<>(null, null, null, null, Javaslang);
    }

    public final <R> PartialMatchBuilderHighJ<R> Javaslang(R r) {
      return Javaslang(() -> r);
    }

    public final <R> PartialMatchBuilderGuava<R> HighJ(Supplier<R> HighJ) {
      return new PartialMatchBuilderGuava<>(null, null, null, null, null, HighJ);
    }

    public final <R> PartialMatchBuilderGuava<R> HighJ(R r) {
      return HighJ(() -> r);
    }

    public final <R> PartialMatchBuilder<R> Guava(Supplier<R> Guava) {
      // Guava is the last case, so the returned builder offers only otherwise and otherwiseEmpty.
      // Here the first six slots are null.
      return new PartialMatchBuilder<>(null, null, null, null, null, null, Guava);
    }

    public final <R> PartialMatchBuilder<R> Guava(R r) {
      return Guava(() -> r);
    }

  }

  /**
   * Holds Jdk. Naming Fj next keeps the chain total; naming any later case leaves Fj null and
   * moves to a partial builder. Because it extends PartialMatchBuilder, the chain can also stop
   * here with otherwise.
   */
  public final static class TotalMatchBuilderFj<R> extends PartialMatchBuilder<R> {

    private TotalMatchBuilderFj(Supplier<R> Jdk) {
      // Slots for cases not yet named start as null. They are filled only by returning a new
      // builder, because the fields are final.
      super(Jdk, null, null, null, null, null, null);
    }

    public final TotalMatchBuilderFugue<R> Fj(Supplier<R> Fj) {
      // The superclass field is private, but it can be read as super.Jdk because both classes are
      // nested in Flavours.
      return new TotalMatchBuilderFugue<>(super.Jdk, Fj);
    }

    public final TotalMatchBuilderFugue<R> Fj(R r) {
      return Fj(() -> r);
    }

    public final PartialMatchBuilderFugue2<R> Fugue(Supplier<R> Fugue) {
      // Jumping to Fugue skips Fj, so null goes into the Fj slot and the chain becomes partial.
      return new PartialMatchBuilderFugue2<>(super.Jdk, null, Fugue);
    }

    public final PartialMatchBuilderFugue2<R> Fugue(R r) {
      return Fugue(() -> r);
    }

    public final PartialMatchBuilderJavaslang<R> Fugue2(Supplier<R> Fugue2) {
      return new PartialMatchBuilderJavaslang<>(super.Jdk, null, null, Fugue2);
    }

    public final PartialMatchBuilderJavaslang<R> Fugue2(R r) {
      return Fugue2(() -> r);
    }

    public final PartialMatchBuilderHighJ<R> Javaslang(Supplier<R> Javaslang) {
      return new PartialMatchBuilderHighJ<>(super.Jdk, null, null, null, Javaslang);
    }

    public final PartialMatchBuilderHighJ<R> Javaslang(R r) {
      return Javaslang(() -> r);
    }

    public final PartialMatchBuilderGuava<R> HighJ(Supplier<R> HighJ) {
      return new PartialMatchBuilderGuava<>(super.Jdk, null, null, null, null, HighJ);
    }

    public final PartialMatchBuilderGuava<R> HighJ(R r) {
      return HighJ(() -> r);
    }

    public final PartialMatchBuilder<R> Guava(Supplier<R> Guava) {
      return new PartialMatchBuilder<>(super.Jdk, null, null, null, null, null, Guava);
    }

    public final PartialMatchBuilder<R> Guava(R r) {
      return Guava(() -> r);
    }

  }

  /**
   * Holds Jdk and Fj. Fugue keeps the chain total; any later case leaves Fugue null.
   */
  public final static class TotalMatchBuilderFugue<R> extends PartialMatchBuilder<R> {

    private TotalMatchBuilderFugue(Supplier<R> Jdk, Supplier<R> Fj) {
      super(Jdk, Fj, null, null, null, null, null);
    }

    public final TotalMatchBuilderFugue2<R> Fugue(Supplier<R> Fugue) {
      // The supplier slots collected so far are copied into a new builder, and this builder is
      // left unchanged. A builder can therefore be reused to branch into different chains.
      return new TotalMatchBuilderFugue2<>(super.Jdk, super.Fj, Fugue);
    }

    public final TotalMatchBuilderFugue2<R> Fugue(R r) {
      return Fugue(() -> r);
    }

    public final PartialMatchBuilderJavaslang<R> Fugue2(Supplier<R> Fugue2) {
      return new PartialMatchBuilderJavaslang<>(super.Jdk, super.Fj, null, Fugue2);
    }

    public final PartialMatchBuilderJavaslang<R> Fugue2(R r) {
      return Fugue2(() -> r);
    }

    public final PartialMatchBuilderHighJ<R> Javaslang(Supplier<R> Javaslang) {
      return new PartialMatchBuilderHighJ<>(super.Jdk, super.Fj, null, null, Javaslang);
    }

    public final PartialMatchBuilderHighJ<R> Javaslang(R r) {
      return Javaslang(() -> r);
    }

    public final PartialMatchBuilderGuava<R> HighJ(Supplier<R> HighJ) {
      return new PartialMatchBuilderGuava<>(super.Jdk, super.Fj, null, null, null, HighJ);
    }

    public final PartialMatchBuilderGuava<R> HighJ(R r) {
      return HighJ(() -> r);
    }

    public final PartialMatchBuilder<R> Guava(Supplier<R> Guava) {
      return new PartialMatchBuilder<>(super.Jdk, super.Fj, null, null, null, null, Guava);
    }

    public final PartialMatchBuilder<R> Guava(R r) {
      return Guava(() -> r);
    }

  }

  /**
   * Holds Jdk, Fj and Fugue. Fugue2 keeps the chain total; any later case leaves Fugue2 null.
   */
  public final static class TotalMatchBuilderFugue2<R> extends PartialMatchBuilder<R> {

    private TotalMatchBuilderFugue2(Supplier<R> Jdk, Supplier<R> Fj, Supplier<R> Fugue) {
      super(Jdk, Fj, Fugue, null, null, null, null);
    }

    public final TotalMatchBuilderJavaslang<R> Fugue2(Supplier<R> Fugue2) {
      return new TotalMatchBuilderJavaslang<>(super.Jdk, super.Fj, super.Fugue, Fugue2);
    }

    public final TotalMatchBuilderJavaslang<R> Fugue2(R r) {
      return Fugue2(() -> r);
    }

    public final PartialMatchBuilderHighJ<R> Javaslang(Supplier<R> Javaslang) {
      return new PartialMatchBuilderHighJ<>(super.Jdk, super.Fj, super.Fugue, null, Javaslang);
    }

    public final PartialMatchBuilderHighJ<R> Javaslang(R r) {
      return Javaslang(() -> r);
    }

    public final PartialMatchBuilderGuava<R> HighJ(Supplier<R> HighJ) {
      return new PartialMatchBuilderGuava<>(super.Jdk, super.Fj, super.Fugue, null, null, HighJ);
    }

    public final PartialMatchBuilderGuava<R> HighJ(R r) {
      return HighJ(() -> r);
    }

    public final PartialMatchBuilder<R> Guava(Supplier<R> Guava) {
      return new PartialMatchBuilder<>(super.Jdk, super.Fj, super.Fugue, null, null, null, Guava);
    }

    public final PartialMatchBuilder<R> Guava(R r) {
      return Guava(() -> r);
    }

  }

  /**
   * Holds the first four cases. Javaslang keeps the chain total; naming HighJ or Guava leaves
   * Javaslang null.
   */
  public final static class TotalMatchBuilderJavaslang<R> extends PartialMatchBuilder<R> {

    private TotalMatchBuilderJavaslang(Supplier<R> Jdk, Supplier<R> Fj, Supplier<R> Fugue, Supplier<R> Fugue2) {
      super(Jdk, Fj, Fugue, Fugue2, null, null, null);
    }

    public final TotalMatchBuilderHighJ<R> Javaslang(Supplier<R> Javaslang) {
      return new TotalMatchBuilderHighJ<>(super.Jdk, super.Fj, super.Fugue, super.Fugue2, Javaslang);
    }

    public final TotalMatchBuilderHighJ<R> Javaslang(R r) {
      return Javaslang(() -> r);
    }

    public final PartialMatchBuilderGuava<R> HighJ(Supplier<R> HighJ) {
      return new PartialMatchBuilderGuava<>(super.Jdk, super.Fj, super.Fugue, super.Fugue2, null, HighJ);
    }

    public final PartialMatchBuilderGuava<R> HighJ(R r) {
      return HighJ(() -> r);
    }

    public final PartialMatchBuilder<R> Guava(Supplier<R> Guava) {
      return new PartialMatchBuilder<>(super.Jdk, super.Fj, super.Fugue, super.Fugue2, null, null, Guava);
    }

    public final PartialMatchBuilder<R> Guava(R r) {
      return Guava(() -> r);
    }

  }

  /**
   * Holds the first five cases. HighJ keeps the chain total; naming Guava directly leaves HighJ
   * null and requires otherwise.
   */
  public final static class TotalMatchBuilderHighJ<R> extends PartialMatchBuilder<R> {

    private TotalMatchBuilderHighJ(Supplier<R> Jdk, Supplier<R> Fj, Supplier<R> Fugue, Supplier<R> Fugue2,
                                   Supplier<R> Javaslang) {
      super(Jdk, Fj, Fugue, Fugue2, Javaslang, null, null);
    }

    public final TotalMatchBuilderGuava<R> HighJ(Supplier<R> HighJ) {
      return new TotalMatchBuilderGuava<>(super.Jdk, super.Fj, super.Fugue, super.Fugue2, super.Javaslang, HighJ);
    }

    public final TotalMatchBuilderGuava<R> HighJ(R r) {
      return HighJ(() -> r);
    }

    public final PartialMatchBuilder<R> Guava(Supplier<R> Guava) {
      return new PartialMatchBuilder<>(super.Jdk, super.Fj, super.Fugue, super.Fugue2, super.Javaslang, null, Guava);
    }

    public final PartialMatchBuilder<R> Guava(R r) {
      return Guava(() -> r);
    }

  }

  /**
   * The six earlier cases are all named, so the Guava method ends the chain by returning a
   * function rather than another builder.
   */
  public final static class TotalMatchBuilderGuava<R> extends PartialMatchBuilder<R> {

    private TotalMatchBuilderGuava(Supplier<R> Jdk, Supplier<R> Fj, Supplier<R> Fugue, Supplier<R> Fugue2,
                                   Supplier<R> Javaslang, Supplier<R> HighJ) {
      super(Jdk, Fj, Fugue, Fugue2, Javaslang, HighJ, null);
    }

    public final Function<Flavour, R> Guava(Supplier<R> Guava) {

      // The Cases object is built once, and the returned function shares it across all calls.
      final Flavour.Cases<R> cases = Flavours.cases(super.Jdk, super.Fj, super.Fugue, super.Fugue2, super.Javaslang,
                                                    super.HighJ, Guava);

      // The function only delegates to Flavour.match with the prepared cases. No supplier runs
      // until the function is applied.
      return flavour -> flavour.match(cases);
    }

    public final Function<Flavour, R> Guava(R r) {
      return Guava(() -> r);
    }

  }

  /**
   * Holds only a Jdk supplier. Each method adds one later case, passes null for any case in
   * between, and returns a partial builder.
   */
  public static class PartialMatchBuilderFj<R> extends PartialMatchBuilder<R> {
    private PartialMatchBuilderFj(Supplier<R> Jdk) {
      super(Jdk, null, null, null, null, null, null);
    }

    public final PartialMatchBuilderFugue<R> Fj(Supplier<R> Fj) {
      return new PartialMatchBuilderFugue<>(super.Jdk, Fj);
    }

    public final PartialMatchBuilderFugue<R> Fj(R r) {
      return Fj(() -> r);
    }

    public final PartialMatchBuilderFugue2<R> Fugue(Supplier<R> Fugue) {
      return new PartialMatchBuilderFugue2<>(super.Jdk, null, Fugue);
    }

    public final PartialMatchBuilderFugue2<R> Fugue(R r) {
      return Fugue(() -> r);
    }

    public final PartialMatchBuilderJavaslang<R> Fugue2(Supplier<R> Fugue2) {
      return new PartialMatchBuilderJavaslang<>(super.Jdk, null, null, Fugue2);
    }

    public final PartialMatchBuilderJavaslang<R> Fugue2(R r) {
      return Fugue2(() -> r);
    }

    public final PartialMatchBuilderHighJ<R> Javaslang(Supplier<R> Javaslang) {
      return new PartialMatchBuilderHighJ<>(super.Jdk, null, null, null, Javaslang);
    }

    public final PartialMatchBuilderHighJ<R> Javaslang(R r) {
      return Javaslang(() -> r);
    }

    public final PartialMatchBuilderGuava<R> HighJ(Supplier<R> HighJ) {
      return new PartialMatchBuilderGuava<>(super.Jdk, null, null, null, null, HighJ);
    }

    public final PartialMatchBuilderGuava<R> HighJ(R r) {
      return HighJ(() -> r);
    }

    public final PartialMatchBuilder<R> Guava(Supplier<R> Guava) {
      return new PartialMatchBuilder<>(super.Jdk, null, null, null, null, null, Guava);
    }

    public final PartialMatchBuilder<R> Guava(R r) {
      return Guava(() -> r);
    }
  }

  /**
   * Partial builder holding Jdk and Fj, either of which may be null. Once a case has been skipped
   * the chain stays partial, and it can add only cases later than the last one named.
   */
  public static class PartialMatchBuilderFugue<R> extends PartialMatchBuilder<R> {
    private PartialMatchBuilderFugue(Supplier<R> Jdk, Supplier<R> Fj) {
      super(Jdk, Fj, null, null, null, null, null);
    }

    public final PartialMatchBuilderFugue2<R> Fugue(Supplier<R> Fugue) {
      return new PartialMatchBuilderFugue2<>(super.Jdk, super.Fj, Fugue);
    }

    public final PartialMatchBuilderFugue2<R> Fugue(R r) {
      return Fugue(() -> r);
    }

    public final PartialMatchBuilderJavaslang<R> Fugue2(Supplier<R> Fugue2) {
      return new PartialMatchBuilderJavaslang<>(super.Jdk, super.Fj, null, Fugue2);
    }

    public final PartialMatchBuilderJavaslang<R> Fugue2(R r) {
      return Fugue2(() -> r);
    }

    public final PartialMatchBuilderHighJ<R> Javaslang(Supplier<R> Javaslang) {
      return new PartialMatchBuilderHighJ<>(super.Jdk, super.Fj, null, null, Javaslang);
    }

    public final PartialMatchBuilderHighJ<R> Javaslang(R r) {
      return Javaslang(() -> r);
    }

    public final PartialMatchBuilderGuava<R> HighJ(Supplier<R> HighJ) {
      return new PartialMatchBuilderGuava<>(super.Jdk, super.Fj, null, null, null, HighJ);
    }

    public final PartialMatchBuilderGuava<R> HighJ(R r) {
      return HighJ(() -> r);
    }

    public final PartialMatchBuilder<R> Guava(Supplier<R> Guava) {
      return new PartialMatchBuilder<>(super.Jdk, super.Fj, null, null, null, null, Guava);
    }

    public final PartialMatchBuilder<R> Guava(R r) {
      return Guava(() -> r);
    }
  }

  /**
   * Partial builder holding the first three slots. The next case that can be named is Fugue2 or
   * any later one.
   */
  public static class PartialMatchBuilderFugue2<R> extends PartialMatchBuilder<R> {
    private PartialMatchBuilderFugue2(Supplier<R> Jdk, Supplier<R> Fj, Supplier<R> Fugue) {
      super(Jdk, Fj, Fugue, null, null, null, null);
    }

    public final PartialMatchBuilderJavaslang<R> Fugue2(Supplier<R> Fugue2) {
      return new PartialMatchBuilderJavaslang<>(super.Jdk, super.Fj, super.Fugue, Fugue2);
    }

    public final PartialMatchBuilderJavaslang<R> Fugue2(R r) {
      return Fugue2(() -> r);
    }

    public final PartialMatchBuilderHighJ<R> Javaslang(Supplier<R> Javaslang) {
      return new PartialMatchBuilderHighJ<>(super.Jdk, super.Fj, super.Fugue, null, Javaslang);
    }

    public final PartialMatchBuilderHighJ<R> Javaslang(R r) {
      return Javaslang(() -> r);
    }

    public final PartialMatchBuilderGuava<R> HighJ(Supplier<R> HighJ) {
      return new PartialMatchBuilderGuava<>(super.Jdk, super.Fj, super.Fugue, null, null, HighJ);
    }

    public final PartialMatchBuilderGuava<R> HighJ(R r) {
      return HighJ(() -> r);
    }

    public final PartialMatchBuilder<R> Guava(Supplier<R> Guava) {
      return new PartialMatchBuilder<>(super.Jdk, super.Fj, super.Fugue, null, null, null, Guava);
    }

    public final PartialMatchBuilder<R> Guava(R r) {
      return Guava(() -> r);
    }
  }

  /**
   * Partial builder holding the first four slots. The remaining cases that can be named are
   * Javaslang, HighJ and Guava.
   */
  public static class PartialMatchBuilderJavaslang<R> extends PartialMatchBuilder<R> {
    private PartialMatchBuilderJavaslang(Supplier<R> Jdk, Supplier<R> Fj, Supplier<R> Fugue, Supplier<R> Fugue2) {
      super(Jdk, Fj, Fugue, Fugue2, null, null, null);
    }

    public final PartialMatchBuilderHighJ<R> Javaslang(Supplier<R> Javaslang) {
      return new PartialMatchBuilderHighJ<>(super.Jdk, super.Fj, super.Fugue, super.Fugue2, Javaslang);
    }

    public final PartialMatchBuilderHighJ<R> Javaslang(R r) {
      return Javaslang(() -> r);
    }

    public final PartialMatchBuilderGuava<R> HighJ(Supplier<R> HighJ) {
      return new PartialMatchBuilderGuava<>(super.Jdk, super.Fj, super.Fugue, super.Fugue2, null, HighJ);
    }

    public final PartialMatchBuilderGuava<R> HighJ(R r) {
      return HighJ(() -> r);
    }

    public final PartialMatchBuilder<R> Guava(Supplier<R> Guava) {
      return new PartialMatchBuilder<>(super.Jdk, super.Fj, super.Fugue, super.Fugue2, null, null, Guava);
    }

    public final PartialMatchBuilder<R> Guava(R r) {
      return Guava(() -> r);
    }
  }

  /**
   * Partial builder holding the first five slots. Only HighJ and Guava can still be named.
   */
  public static class PartialMatchBuilderHighJ<R> extends PartialMatchBuilder<R> {
    private PartialMatchBuilderHighJ(Supplier<R> Jdk, Supplier<R> Fj, Supplier<R> Fugue, Supplier<R> Fugue2,
                                     Supplier<R> Javaslang) {
      super(Jdk, Fj, Fugue, Fugue2, Javaslang, null, null);
    }

    public final PartialMatchBuilderGuava<R> HighJ(Supplier<R> HighJ) {
      return new PartialMatchBuilderGuava<>(super.Jdk, super.Fj, super.Fugue, super.Fugue2, super.Javaslang, HighJ);
    }

    public final PartialMatchBuilderGuava<R> HighJ(R r) {
      return HighJ(() -> r);
    }

    public final PartialMatchBuilder<R> Guava(Supplier<R> Guava) {
      return new PartialMatchBuilder<>(super.Jdk, super.Fj, super.Fugue, super.Fugue2, super.Javaslang, null, Guava);
    }

    public final PartialMatchBuilder<R> Guava(R r) {
      return Guava(() -> r);
    }
  }

  /**
   * Partial builder holding the first six slots. Guava is the only case left.
   */
  public static class PartialMatchBuilderGuava<R> extends PartialMatchBuilder<R> {
    private PartialMatchBuilderGuava(Supplier<R> Jdk, Supplier<R> Fj, Supplier<R> Fugue, Supplier<R> Fugue2,
                                     Supplier<R> Javaslang, Supplier<R> HighJ) {
      super(Jdk, Fj, Fugue, Fugue2, Javaslang, HighJ, null);
    }

    /**
     * All slots are copied together with Guava. Earlier slots may still be null, so the result
     * must be finished with otherwise or otherwiseEmpty.
     */
    public final PartialMatchBuilder<R> Guava(Supplier<R> Guava) {
      return new PartialMatchBuilder<>(super.Jdk, super.Fj, super.Fugue, super.Fugue2, super.Javaslang, super.HighJ,
                                       Guava);
    }

    public final PartialMatchBuilder<R> Guava(R r) {
      return Guava(() -> r);
    }
  }

  /**
   * Base of every builder returned after the first case, and the only one that can turn the slots
   * into a function. Each slot holds the supplier for one case, or null if that case was not
   * named.
   */
  public static class PartialMatchBuilder<R> {

    private final Supplier<R> Jdk;
    private final Supplier<R> Fj;
    private final Supplier<R> Fugue;
    private final Supplier<R> Fugue2;
    private final Supplier<R> Javaslang;
    private final Supplier<R> HighJ;
    private final Supplier<R> Guava;

    /**
     * The constructor is private, so builders can be created only inside Flavours. That keeps the
     * order and null slots consistent with the methods that produce them.
     */
    private PartialMatchBuilder(Supplier<R> Jdk, Supplier<R> Fj, Supplier<R> Fugue, Supplier<R> Fugue2,
                                Supplier<R> Javaslang, Supplier<R> HighJ, Supplier<R> Guava) {
      this.Jdk = Jdk;
      this.Fj = Fj;
      this.Fugue = Fugue;
      this.Fugue2 = Fugue2;
      this.Javaslang = Javaslang;
      this.HighJ = HighJ;
      this.Guava = Guava;
    }

    /**
     * Each null slot is filled with a lambda that calls otherwise when matched, so the fallback
     * runs once per match of an unhandled flavour and not for handled ones. Example:
     * cases().Jdk("a").Fj("b").Fugue2("c").otherwise("z") goes through TotalMatchBuilderFj, then
     * TotalMatchBuilderFugue, then PartialMatchBuilderJavaslang with Fugue null. The resulting
     * function yields "z" for Fugue, Javaslang, HighJ and Guava.
     */
    public final Function<Flavour, R> otherwise(Supplier<R> otherwise) {

      // The null checks run once here, when the function is built, not on each match.
      final Flavour.Cases<R> cases = Flavours
        .cases(Jdk != null ? Jdk : () -> otherwise.get(), Fj != null ? Fj : () -> otherwise.get(),
               Fugue != null ? Fugue : () -> otherwise.get(), Fugue2 != null ? Fugue2 : () -> otherwise.get(),
               Javaslang != null ? Javaslang : () -> otherwise.get(), HighJ != null ? HighJ : () -> otherwise.get(),
               Guava != null ? Guava : () -> otherwise.get());

      return flavour -> flavour.match(cases);
    }

    /**
     * The fallback value is computed once, before the function exists, and is shared by every
     * unhandled case.
     */
    public final Function<Flavour, R> otherwise(R r) {
      return otherwise(() -> r);
    }

    /**
     * Named cases wrap their result with Optional.of, and unnamed cases give Optional.empty().
     * Optional.of throws NullPointerException on null, so a handler used here must not return null
     * when it is matched.
     */
    public final Function<Flavour, Optional<R>> otherwiseEmpty() {

      // The explicit type argument fixes R as Optional<R> for every lambda passed in.
      final Flavour.Cases<Optional<R>> cases = Flavours
        .<Optional<R>>cases(Jdk != null ? () -> Optional.of(Jdk.get()) : () -> Optional.empty(),
                            Fj != null ? () -> Optional.of(Fj.get()) : () -> Optional.empty(),
                            Fugue != null ? () -> Optional.of(Fugue.get()) : () -> Optional.empty(),
                            Fugue2 != null ? () -> Optional.of(Fugue2.get()) : () -> Optional.empty(),
                            Javaslang != null ? () -> Optional.of(Javaslang.get()) : () -> Optional.empty(),
                            HighJ != null ? () -> Optional.of(HighJ.get()) : () -> Optional.empty(),
                            Guava != null ? () -> Optional.of(Guava.get()) : () -> Optional.empty());

      // As in otherwise, handlers run only when the returned function is applied to a Flavour.
      return flavour -> flavour.match(cases);
    }

  }

}

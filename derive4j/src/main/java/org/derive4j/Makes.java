/*
 * Builds functions from Make to a result by giving one result per case of Make.Cases, either all
 * at once through the eight-supplier cases method or through the staged builder that cases()
 * starts. Each builder step returns a new immutable builder whose type offers only the cases after
 * those it holds, so repeated or out-of-order cases do not compile. A chain that sets every case
 * in order stays on the TotalMatchBuilder types and ends in a Function; skipping any case moves it
 * to a type that must close with otherwise or otherwiseEmpty. Suppliers live in
 * PartialMatchBuilder fields, where null means unset.
 */
package org.derive4j;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

@SuppressWarnings("unused")
public final class Makes {

    /**
     * Private, so Makes is never instantiated; all use goes through its static methods and its
     * nested builder types.
     */
    private Makes() {}

    /**
     * No supplier is called here. Each one is called only when its case is matched, and again on
     * every such match.
     */
    public static <R> Make.Cases<R> cases(Supplier<R> lambdaVisitor, Supplier<R> constructors,
            Supplier<R> lazyConstructor, Supplier<R> patternMatching, Supplier<R> getters, Supplier<R> modifiers,
            Supplier<R> catamorphism, Supplier<R> hktCoerce) {

        // Binds the suppliers by position, so callers must pass them in Make.Cases declaration
        // order. All eight parameters share the type Supplier<R>, so swapping two arguments still
        // compiles and silently swaps the results of those two cases.
        return new LambdaCases<>(lambdaVisitor, constructors, lazyConstructor, patternMatching, getters, modifiers,
                catamorphism, hktCoerce);
    }

    /**
     * Make.Cases that forwards each case method to its supplier. Suppliers are called on every
     * match and their results are never cached. Fields are not checked for null, so a null
     * supplier throws NullPointerException only when its case is matched.
     */
    private static final class LambdaCases<R> implements Make.Cases<R> {
        /**
         * Each field backs the Cases method of the same name and is read only by that method.
         */
        private final Supplier<R> lambdaVisitor;
        private final Supplier<R> constructors;
        private final Supplier<R> lazyConstructor;
        private final Supplier<R> patternMatching;
        private final Supplier<R> getters;
        private final Supplier<R> modifiers;
        private final Supplier<R> catamorphism;
        private final Supplier<R> hktCoerce;

        /**
         * In this file it is created only by the eight-supplier cases method, which every closing
         * builder method calls.
         */
        LambdaCases(Supplier<R> lambdaVisitor, Supplier<R> constructors, Supplier<R> lazyConstructor,
                Supplier<R> patternMatching, Supplier<R> getters, Supplier<R> modifiers, Supplier<R> catamorphism,
                Supplier<R> hktCoerce) {

            this.lambdaVisitor = lambdaVisitor;
            this.constructors = constructors;
            this.lazyConstructor = lazyConstructor;
            this.patternMatching = patternMatching;
            this.getters = getters;
            this.modifiers = modifiers;
            this.catamorphism = catamorphism;
            this.hktCoerce = hktCoerce;
        }

        /**
         * Each case method returns exactly what its supplier returns, null included, with no
         * wrapping. The Optional results of otherwiseEmpty come from the suppliers that
         * otherwiseEmpty builds, not from this class.
         */
        @Override
        public R lambdaVisitor() {
            return this.lambdaVisitor.get();
        }

        @Override
        public R constructors() {
            return this.constructors.get();
        }

        @Override
        public R lazyConstructor() {
            return this.lazyConstructor.get();
        }

        @Override
        public R patternMatching() {
            return this.patternMatching.get();
        }

        @Override
        public R getters() {
            return this.getters.get();
        }

        @Override
        public R modifiers() {
            return this.modifiers.get();
        }

        @Override
        public R catamorphism() {
            return this.catamorphism.get();
        }

        @Override
        public R hktCoerce() {
            return this.hktCoerce.get();
        }
    }

    /**
     * The returned builder holds no state, so one shared instance serves every caller.
     */
    public static TotalMatchBuilderLambdaVisitor cases() {
        // Calling a static method first runs class initialization, so the field declared below is
        // already set here even though it appears later in the source.
        return Makes.totalMatchBuilderLambdaVisitor;
    }

    /**
     * One instance is enough because the class has no fields and its methods only create new
     * builders.
     */
    private static final TotalMatchBuilderLambdaVisitor totalMatchBuilderLambdaVisitor = new TotalMatchBuilderLambdaVisitor();

    /**
     * Entry point of the typed builder chain. Cases can only be given in declaration order:
     * lambdaVisitor, constructors, lazyConstructor, patternMatching, getters, modifiers,
     * catamorphism, hktCoerce. Starting with lambdaVisitor keeps the total path. Starting anywhere
     * later gives a partial builder whose earlier slots are null, and that builder must end with
     * otherwise or otherwiseEmpty.
     */
    public final static class TotalMatchBuilderLambdaVisitor {
        // @formatter:off
        private
        TotalMatchBuilderLambdaVisitor() {}

        /**
         * The only entry that keeps the total path. The returned builder also extends
         * PartialMatchBuilder, so a chain may stop right here with otherwise or otherwiseEmpty.
         */
        public final <R> TotalMatchBuilderConstructors<R> lambdaVisitor(Supplier<R> lambdaVisitor) {
            return new TotalMatchBuilderConstructors<>(lambdaVisitor);
        }
        /**
         * Each value overload wraps its value in a constant supplier. The value is computed once,
         * when the builder step is called, and every match of the case returns that same instance.
         * The same holds for every R-typed overload in this file.
         */
        public final <R> TotalMatchBuilderConstructors<R> lambdaVisitor(R lambdaVisitor) {
            // Delegates to the Supplier overload, so the value and supplier forms always yield the
            // same builder type and the same slot layout.
            return lambdaVisitor(() -> lambdaVisitor);
        }

        /**
         * Skipping lambdaVisitor leaves its slot null, which otherwise and otherwiseEmpty treat as
         * unset.
         */
        public final <R> PartialMatchBuilderLazyConstructor<R> constructors(Supplier<R> constructors) {
            // Example: cases().constructors(() -> 2) yields the slots null, that supplier, and
            // then six nulls that the PartialMatchBuilderLazyConstructor constructor fills in.
            return new PartialMatchBuilderLazyConstructor<>(null, constructors);
        }
        public final <R> PartialMatchBuilderLazyConstructor<R> constructors(R constructors) {
            // Example: constructors(new ArrayList<>()) returns that one list on every constructors
            // match, so a change made to it through one result shows up in every later result.
            return constructors(() -> constructors);
        }

        public final <R> PartialMatchBuilderPatternMatching<R> lazyConstructor(Supplier<R> lazyConstructor) {
            // The two skipped slots go in as null; the builder constructor adds the five later
            // nulls.
            return new PartialMatchBuilderPatternMatching<>(null, null, lazyConstructor);
        }
        public final <R> PartialMatchBuilderPatternMatching<R> lazyConstructor(R lazyConstructor) {
            return lazyConstructor(() -> lazyConstructor);
        }

        public final <R> PartialMatchBuilderGetters<R> patternMatching(Supplier<R> patternMatching) {
            // Three leading nulls; only getters and the cases after it remain available.
            return new PartialMatchBuilderGetters<>(null, null, null, patternMatching);
        }
        public final <R> PartialMatchBuilderGetters<R> patternMatching(R patternMatching) {
            return patternMatching(() -> patternMatching);
        }

        public final <R> PartialMatchBuilderModifiers<R> getters(Supplier<R> getters) {
            // Four leading nulls for the cases skipped before getters.
            return new PartialMatchBuilderModifiers<>(null, null, null, null, getters);
        }
        public final <R> PartialMatchBuilderModifiers<R> getters(R getters) {
            return getters(() -> getters);
        }

        public final <R> PartialMatchBuilderCatamorphism<R> modifiers(Supplier<R> modifiers) {
            // Five leading nulls; only catamorphism and hktCoerce can still be set.
            return new PartialMatchBuilderCatamorphism<>(null, null, null, null, null, modifiers);
        }
        public final <R> PartialMatchBuilderCatamorphism<R> modifiers(R modifiers) {
            return modifiers(() -> modifiers);
        }

        public final <R> PartialMatchBuilderHktCoerce<R> catamorphism(Supplier<R> catamorphism) {
            // Six leading nulls; the next step can only be hktCoerce or a closing call.
            return new PartialMatchBuilderHktCoerce<>(null, null, null, null, null, null, catamorphism);
        }
        public final <R> PartialMatchBuilderHktCoerce<R> catamorphism(R catamorphism) {
            return catamorphism(() -> catamorphism);
        }

        /**
         * Setting only hktCoerce gives a builder in which the other seven cases all fall through
         * to otherwise or to Optional.empty().
         */
        public final <R> PartialMatchBuilder<R> hktCoerce(Supplier<R> hktCoerce) {
            return new PartialMatchBuilder<>(null, null, null, null, null, null, null, hktCoerce);
        }
        public final <R> PartialMatchBuilder<R> hktCoerce(R hktCoerce) {
            return hktCoerce(() -> hktCoerce);
        }
        // @formatter:on
    }

    /**
     * Reached only by setting lambdaVisitor. It extends PartialMatchBuilder so the match can be
     * closed with otherwise at any step. Only the constructors step keeps the total path; every
     * other step stores null for the skipped cases and switches to a partial builder.
     */
    public final static class TotalMatchBuilderConstructors<R> extends PartialMatchBuilder<R> {
        /**
         * Holds lambdaVisitor and passes null for all seven later slots until later steps set
         * them.
         */
        private TotalMatchBuilderConstructors(Supplier<R> lambdaVisitor) {
            super(lambdaVisitor, null, null, null, null, null, null, null);
        }

        /**
         * Stays total only because no slot lies between lambdaVisitor and constructors, so nothing
         * has been skipped.
         */
        public final TotalMatchBuilderLazyConstructor<R> constructors(Supplier<R> constructors) {
            // The PartialMatchBuilder fields are private but readable through super because every
            // builder is nested in Makes. Moving a builder class out of Makes would break this
            // access.
            return new TotalMatchBuilderLazyConstructor<>(super.lambdaVisitor, constructors);
        }

        public final TotalMatchBuilderLazyConstructor<R> constructors(R constructors) {
            return constructors(() -> constructors);
        }

        public final PartialMatchBuilderPatternMatching<R> lazyConstructor(Supplier<R> lazyConstructor) {
            // Skipping constructors drops to a partial builder even though lambdaVisitor is kept;
            // the null passed here is that skipped slot.
            return new PartialMatchBuilderPatternMatching<>(super.lambdaVisitor, null, lazyConstructor);
        }

        public final PartialMatchBuilderPatternMatching<R> lazyConstructor(R lazyConstructor) {
            return lazyConstructor(() -> lazyConstructor);
        }

        public final PartialMatchBuilderGetters<R> patternMatching(Supplier<R> patternMatching) {
            // Both constructors and lazyConstructor are skipped and go in as null.
            return new PartialMatchBuilderGetters<>(super.lambdaVisitor, null, null, patternMatching);
        }

        public final PartialMatchBuilderGetters<R> patternMatching(R patternMatching) {
            return patternMatching(() -> patternMatching);
        }

        public final PartialMatchBuilderModifiers<R> getters(Supplier<R> getters) {
            // Keeps lambdaVisitor and nulls the three skipped slots before getters.
            return new PartialMatchBuilderModifiers<>(super.lambdaVisitor, null, null, null, getters);
        }

        public final PartialMatchBuilderModifiers<R> getters(R getters) {
            return getters(() -> getters);
        }

        public final PartialMatchBuilderCatamorphism<R> modifiers(Supplier<R> modifiers) {
            // Four nulls, for constructors through getters.
            return new PartialMatchBuilderCatamorphism<>(super.lambdaVisitor, null, null, null, null, modifiers);
        }

        public final PartialMatchBuilderCatamorphism<R> modifiers(R modifiers) {
            return modifiers(() -> modifiers);
        }

        public final PartialMatchBuilderHktCoerce<R> catamorphism(Supplier<R> catamorphism) {
            // Five nulls; only hktCoerce or a closing call follows.
            return new PartialMatchBuilderHktCoerce<>(super.lambdaVisitor, null, null, null, null, null, catamorphism);
        }

        public final PartialMatchBuilderHktCoerce<R> catamorphism(R catamorphism) {
            return catamorphism(() -> catamorphism);
        }

        /**
         * Skips six cases at once. The result can only be closed with otherwise or otherwiseEmpty.
         */
        public final PartialMatchBuilder<R> hktCoerce(Supplier<R> hktCoerce) {
            return new PartialMatchBuilder<>(super.lambdaVisitor, null, null, null, null, null, null, hktCoerce);

        }

        public final PartialMatchBuilder<R> hktCoerce(R hktCoerce) {
            return hktCoerce(() -> hktCoerce);
        }
    }

    /**
     * Holds lambdaVisitor and constructors. Only lazyConstructor continues the total path; later
     * steps store null for the cases they skip.
     */
    public final static class TotalMatchBuilderLazyConstructor<R> extends PartialMatchBuilder<R> {

        private TotalMatchBuilderLazyConstructor(Supplier<R> lambdaVisitor, Supplier<R> constructors) {
            // Two held slots and six nulls waiting for later steps.
            super(lambdaVisitor, constructors, null, null, null, null, null, null);
        }

        public final TotalMatchBuilderPatternMatching<R> lazyConstructor(Supplier<R> lazyConstructor) {
            // Carries both held suppliers into a new builder and leaves this one unchanged, so the
            // same prefix can still branch another way.
            return new TotalMatchBuilderPatternMatching<>(super.lambdaVisitor, super.constructors, lazyConstructor);
        }

        public final TotalMatchBuilderPatternMatching<R> lazyConstructor(R lazyConstructor) {
            return lazyConstructor(() -> lazyConstructor);
        }

        public final PartialMatchBuilderGetters<R> patternMatching(Supplier<R> patternMatching) {
            // Skips lazyConstructor: its slot is null and the result is partial.
            return new PartialMatchBuilderGetters<>(super.lambdaVisitor, super.constructors, null, patternMatching);
        }

        public final PartialMatchBuilderGetters<R> patternMatching(R patternMatching) {
            return patternMatching(() -> patternMatching);
        }

        public final PartialMatchBuilderModifiers<R> getters(Supplier<R> getters) {
            // Skips lazyConstructor and patternMatching.
            return new PartialMatchBuilderModifiers<>(super.lambdaVisitor, super.constructors, null, null, getters);

        }

        public final PartialMatchBuilderModifiers<R> getters(R getters) {
            return getters(() -> getters);
        }

        public final PartialMatchBuilderCatamorphism<R> modifiers(Supplier<R> modifiers) {
            // Skips three slots, lazyConstructor through getters.
            return new PartialMatchBuilderCatamorphism<>(super.lambdaVisitor, super.constructors, null, null, null,
                    modifiers);

        }

        public final PartialMatchBuilderCatamorphism<R> modifiers(R modifiers) {
            return modifiers(() -> modifiers);
        }

        public final PartialMatchBuilderHktCoerce<R> catamorphism(Supplier<R> catamorphism) {
            // Skips four slots, lazyConstructor through modifiers.
            return new PartialMatchBuilderHktCoerce<>(super.lambdaVisitor, super.constructors, null, null, null, null,
                    catamorphism);

        }

        public final PartialMatchBuilderHktCoerce<R> catamorphism(R catamorphism) {
            return catamorphism(() -> catamorphism);
        }

        public final PartialMatchBuilder<R> hktCoerce(Supplier<R> hktCoerce) {
            // Skips five slots; the result can only be closed.
            return new PartialMatchBuilder<>(super.lambdaVisitor, super.constructors, null, null, null, null, null,
                    hktCoerce);

        }

        public final PartialMatchBuilder<R> hktCoerce(R hktCoerce) {
            return hktCoerce(() -> hktCoerce);
        }
    }

    /**
     * Holds the first three cases. Only patternMatching continues the total path.
     */
    public final static class TotalMatchBuilderPatternMatching<R> extends PartialMatchBuilder<R> {

        private TotalMatchBuilderPatternMatching(Supplier<R> lambdaVisitor, Supplier<R> constructors, Supplier<R> lazyConstructor) {
            // Three held slots, then five nulls.
            super(lambdaVisitor, constructors, lazyConstructor, null, null, null, null, null);
        }

        public final TotalMatchBuilderGetters<R> patternMatching(Supplier<R> patternMatching) {
            // Continues the total path with all four leading slots held.
            return new TotalMatchBuilderGetters<>(super.lambdaVisitor, super.constructors, super.lazyConstructor, patternMatching);
        }

        public final TotalMatchBuilderGetters<R> patternMatching(R patternMatching) {
            return patternMatching(() -> patternMatching);
        }

        public final PartialMatchBuilderModifiers<R> getters(Supplier<R> getters) {
            // Skips patternMatching, leaving it null.
            return new PartialMatchBuilderModifiers<>(super.lambdaVisitor, super.constructors, super.lazyConstructor, null, getters);

        }

        public final PartialMatchBuilderModifiers<R> getters(R getters) {
            return getters(() -> getters);
        }

        public final PartialMatchBuilderCatamorphism<R> modifiers(Supplier<R> modifiers) {
            // Skips patternMatching and getters.
            return new PartialMatchBuilderCatamorphism<>(super.lambdaVisitor, super.constructors, super.lazyConstructor, null, null, modifiers);

        }

        public final PartialMatchBuilderCatamorphism<R> modifiers(R modifiers) {
            return modifiers(() -> modifiers);
        }

        public final PartialMatchBuilderHktCoerce<R> catamorphism(Supplier<R> catamorphism) {
            // Skips patternMatching through modifiers.
            return new PartialMatchBuilderHktCoerce<>(super.lambdaVisitor, super.constructors, super.lazyConstructor, null, null, null, catamorphism);

        }

        public final PartialMatchBuilderHktCoerce<R> catamorphism(R catamorphism) {
            return catamorphism(() -> catamorphism);
        }

        public final PartialMatchBuilder<R> hktCoerce(Supplier<R> hktCoerce) {
            // Skips the four slots before hktCoerce.
            return new PartialMatchBuilder<>(super.lambdaVisitor, super.constructors, super.lazyConstructor, null, null, null, null, hktCoerce);

        }

        public final PartialMatchBuilder<R> hktCoerce(R hktCoerce) {
            return hktCoerce(() -> hktCoerce);
        }
    }

    /**
     * Holds the first four cases. Only getters continues the total path.
     */
    public final static class TotalMatchBuilderGetters<R> extends PartialMatchBuilder<R> {

        private TotalMatchBuilderGetters(Supplier<R> lambdaVisitor, Supplier<R> constructors, Supplier<R> lazyConstructor, Supplier<R>  patternMatching) {
            // Four held slots, then four nulls.
            super(lambdaVisitor, constructors, lazyConstructor, patternMatching, null, null, null, null);
        }

        public final TotalMatchBuilderModifiers<R> getters(Supplier<R> getters) {
            // Carries all four held suppliers forward to the fifth total stage.
            return new TotalMatchBuilderModifiers<>(super.lambdaVisitor, super.constructors, super.lazyConstructor, super.patternMatching, getters);
        }

        public final TotalMatchBuilderModifiers<R> getters(R getters) {
            return getters(() -> getters);
        }

        public final PartialMatchBuilderCatamorphism<R> modifiers(Supplier<R> modifiers) {
            // Skips getters, so the result is partial.
            return new PartialMatchBuilderCatamorphism<>(super.lambdaVisitor, super.constructors, super.lazyConstructor, super.patternMatching, null, modifiers);

        }

        public final PartialMatchBuilderCatamorphism<R> modifiers(R modifiers) {
            return modifiers(() -> modifiers);
        }

        public final PartialMatchBuilderHktCoerce<R> catamorphism(Supplier<R> catamorphism) {
            // Skips getters and modifiers.
            return new PartialMatchBuilderHktCoerce<>(super.lambdaVisitor, super.constructors, super.lazyConstructor, super.patternMatching, null, null, catamorphism);

        }

        public final PartialMatchBuilderHktCoerce<R> catamorphism(R catamorphism) {
            return catamorphism(() -> catamorphism);
        }

        public final PartialMatchBuilder<R> hktCoerce(Supplier<R> hktCoerce) {
            // Skips getters, modifiers and catamorphism.
            return new PartialMatchBuilder<>(super.lambdaVisitor, super.constructors, super.lazyConstructor, super.patternMatching, null, null, null, hktCoerce);

        }

        public final PartialMatchBuilder<R> hktCoerce(R hktCoerce) {
            return hktCoerce(() -> hktCoerce);
        }
    }

    /**
     * Holds the first five cases. Only modifiers continues the total path.
     */
    public final static class TotalMatchBuilderModifiers<R> extends PartialMatchBuilder<R> {


        private TotalMatchBuilderModifiers(Supplier<R> lambdaVisitor, Supplier<R> constructors, Supplier<R> lazyConstructor, Supplier<R> patternMatching, Supplier<R> getters) {
            // Five held slots, then three nulls.
            super(lambdaVisitor, constructors, lazyConstructor, patternMatching, getters, null, null, null);
        }

        public final TotalMatchBuilderCatamorphism<R> modifiers(Supplier<R> modifiers) {
            // Moves to the sixth total stage with every slot so far set.
            return new TotalMatchBuilderCatamorphism<>(super.lambdaVisitor, super.constructors, super.lazyConstructor, super.patternMatching, super.getters, modifiers);
        }

        public final TotalMatchBuilderCatamorphism<R> modifiers(R modifiers) {
            return modifiers(() -> modifiers);
        }

        public final PartialMatchBuilderHktCoerce<R> catamorphism(Supplier<R> catamorphism) {
            // Skips modifiers; the total path cannot be regained after this.
            return new PartialMatchBuilderHktCoerce<>(super.lambdaVisitor, super.constructors, super.lazyConstructor, super.patternMatching, super.getters, null, catamorphism);

        }

        public final PartialMatchBuilderHktCoerce<R> catamorphism(R catamorphism) {
            return catamorphism(() -> catamorphism);
        }

        public final PartialMatchBuilder<R> hktCoerce(Supplier<R> hktCoerce) {
            // Skips modifiers and catamorphism.
            return new PartialMatchBuilder<>(super.lambdaVisitor, super.constructors, super.lazyConstructor, super.patternMatching, super.getters, null, null, hktCoerce);
        }

        public final PartialMatchBuilder<R> hktCoerce(R hktCoerce) {
            return hktCoerce(() -> hktCoerce);
        }
    }

    /**
     * Holds the first six cases. Only catamorphism continues the total path; hktCoerce here leaves
     * catamorphism null and needs a fallback.
     */
    public final static class TotalMatchBuilderCatamorphism<R> extends PartialMatchBuilder<R> {


        private TotalMatchBuilderCatamorphism(Supplier<R> lambdaVisitor, Supplier<R> constructors, Supplier<R> lazyConstructor, Supplier<R> patternMatching, Supplier<R> getters, Supplier<R> modifiers) {
            // Six held slots, then two nulls.
            super(lambdaVisitor, constructors, lazyConstructor, patternMatching, getters, modifiers, null, null);
        }

        public final TotalMatchBuilderHktCoerce<R> catamorphism(Supplier<R> catamorphism) {
            // The last step before the total close; all seven suppliers go forward.
            return new TotalMatchBuilderHktCoerce<>(super.lambdaVisitor, super.constructors, super.lazyConstructor, super.patternMatching, super.getters, super.modifiers, catamorphism);
        }

        public final TotalMatchBuilderHktCoerce<R> catamorphism(R catamorphism) {
            return catamorphism(() -> catamorphism);
        }

        public final PartialMatchBuilder<R> hktCoerce(Supplier<R> hktCoerce) {
            return new PartialMatchBuilder<>(super.lambdaVisitor, super.constructors, super.lazyConstructor, super.patternMatching, super.getters, super.modifiers, null, hktCoerce);
        }

        public final PartialMatchBuilder<R> hktCoerce(R hktCoerce) {
            return hktCoerce(() -> hktCoerce);
        }
    }

    /**
     * Last step of the total path: it holds seven cases and only hktCoerce is missing.
     */
    public final static class TotalMatchBuilderHktCoerce<R> extends PartialMatchBuilder<R> {

        private TotalMatchBuilderHktCoerce(Supplier<R> lambdaVisitor, Supplier<R> constructors, Supplier<R> lazyConstructor, Supplier<R> patternMatching, Supplier<R> getters, Supplier<R> modifiers, Supplier<R> catamorphism) {
            // Only the hktCoerce slot is still null here.
            super(lambdaVisitor, constructors, lazyConstructor, patternMatching, getters, modifiers, catamorphism, null);
        }

        /**
         * Reached only after all eight cases were given in declaration order, so no fallback is
         * needed and the result is a plain Function. The Cases object is built here once, and each
         * application only calls match on it.
         */
        public final Function<Make, R> hktCoerce(Supplier<R> hktCoerce) {

            // No null checks here, unlike otherwise: a null Supplier given at any step of the
            // total path reaches LambdaCases as is and throws NullPointerException when its case
            // is matched. Example: cases().lambdaVisitor((Supplier<Integer>) null) followed by the
            // seven other steps builds without error, and the error appears only on a
            // lambdaVisitor match.
            final Make.Cases<R> cases = cases(super.lambdaVisitor, super.constructors, super.lazyConstructor, super.patternMatching, super.getters, super.modifiers, super.catamorphism,
                    hktCoerce);

            // Hands the one shared Cases to make.match; calling the returned Function with a null
            // Make throws NullPointerException.
            return make -> make.match(cases);
        }

        public final Function<Make, R> hktCoerce(R hktCoerce) {
            // Value form; every hktCoerce match returns the same instance.
            return hktCoerce(() -> hktCoerce);
        }
    }

    /**
     * Holds lambdaVisitor only, like TotalMatchBuilderConstructors, but here every step,
     * constructors included, returns a partial builder, so the chain must close with otherwise or
     * otherwiseEmpty.
     */
    public static class PartialMatchBuilderConstructors<R> extends PartialMatchBuilder<R> {

        private PartialMatchBuilderConstructors(Supplier<R> lambdaVisitor) {
            super(lambdaVisitor, null, null, null, null, null, null, null);
        }


        public final PartialMatchBuilderLazyConstructor<R> constructors(Supplier<R> constructors) {
            // Nothing is skipped here, yet the result is still a partial builder.
            return new PartialMatchBuilderLazyConstructor<>(super.lambdaVisitor, constructors);
        }

        public final PartialMatchBuilderLazyConstructor<R> constructors(R constructors) {
            return constructors(() -> constructors);
        }

        public final PartialMatchBuilderPatternMatching<R> lazyConstructor(Supplier<R> lazyConstructor) {
            // Skips constructors.
            return new PartialMatchBuilderPatternMatching<>(super.lambdaVisitor, null, lazyConstructor);
        }

        public final PartialMatchBuilderPatternMatching<R> lazyConstructor(R lazyConstructor) {
            return lazyConstructor(() -> lazyConstructor);
        }

        public final PartialMatchBuilderGetters<R> patternMatching(Supplier<R> patternMatching) {
            // Skips constructors and lazyConstructor.
            return new PartialMatchBuilderGetters<>(super.lambdaVisitor, null, null, patternMatching);
        }

        public final PartialMatchBuilderGetters<R> patternMatching(R patternMatching) {
            return patternMatching(() -> patternMatching);
        }

        public final PartialMatchBuilderModifiers<R> getters(Supplier<R> getters) {
            // Skips the three slots after lambdaVisitor.
            return new PartialMatchBuilderModifiers<>(super.lambdaVisitor, null, null, null, getters);
        }

        public final PartialMatchBuilderModifiers<R> getters(R getters) {
            return getters(() -> getters);
        }

        public final PartialMatchBuilderCatamorphism<R> modifiers(Supplier<R> modifiers) {
            // Skips the four slots after lambdaVisitor.
            return new PartialMatchBuilderCatamorphism<>(super.lambdaVisitor, null, null, null, null, modifiers);
        }

        public final PartialMatchBuilderCatamorphism<R> modifiers(R modifiers) {
            return modifiers(() -> modifiers);
        }

        public final PartialMatchBuilderHktCoerce<R> catamorphism(Supplier<R> catamorphism) {
            // Skips the five slots after lambdaVisitor.
            return new PartialMatchBuilderHktCoerce<>(super.lambdaVisitor, null, null, null, null, null, catamorphism);

        }

        public final PartialMatchBuilderHktCoerce<R> catamorphism(R catamorphism) {
            return catamorphism(() -> catamorphism);
        }

        public final PartialMatchBuilder<R> hktCoerce(Supplier<R> hktCoerce) {
            // Skips six slots; only lambdaVisitor and hktCoerce are held.
            return new PartialMatchBuilder<>(super.lambdaVisitor, null, null, null, null, null, null, hktCoerce);
        }

        public final PartialMatchBuilder<R> hktCoerce(R hktCoerce) {
            return hktCoerce(() -> hktCoerce);
        }
    }

    /**
     * In a partial builder, each step can only set cases that come after the ones it already
     * holds. This means a case can never be set twice or out of order, and any skipped case stays
     * null. Once a slot is skipped, the total path cannot be regained.
     */
    public static class PartialMatchBuilderLazyConstructor<R> extends PartialMatchBuilder<R> {

        private PartialMatchBuilderLazyConstructor(Supplier<R> lambdaVisitor, Supplier<R> constructors) {
            // The two slots passed in may already be null, for example when built by constructors
            // on the entry builder, which passes null for lambdaVisitor.
            super(lambdaVisitor, constructors, null, null, null, null, null, null);
        }

        public final PartialMatchBuilderPatternMatching<R> lazyConstructor(Supplier<R> lazyConstructor) {
            // Forwards both held slots unchanged, null or not, so an earlier skip is never undone.
            return new PartialMatchBuilderPatternMatching<>(super.lambdaVisitor, super.constructors, lazyConstructor);
        }

        public final PartialMatchBuilderPatternMatching<R> lazyConstructor(R lazyConstructor) {
            return lazyConstructor(() -> lazyConstructor);
        }

        public final PartialMatchBuilderGetters<R> patternMatching(Supplier<R> patternMatching) {
            // Skips lazyConstructor.
            return new PartialMatchBuilderGetters<>(super.lambdaVisitor, super.constructors, null, patternMatching);
        }

        public final PartialMatchBuilderGetters<R> patternMatching(R patternMatching) {
            return patternMatching(() -> patternMatching);
        }

        public final PartialMatchBuilderModifiers<R> getters(Supplier<R> getters) {
            // Skips lazyConstructor and patternMatching.
            return new PartialMatchBuilderModifiers<>(super.lambdaVisitor, super.constructors, null, null, getters);

        }

        public final PartialMatchBuilderModifiers<R> getters(R getters) {
            return getters(() -> getters);
        }

        public final PartialMatchBuilderCatamorphism<R> modifiers(Supplier<R> modifiers) {
            // Skips lazyConstructor through getters.
            return new PartialMatchBuilderCatamorphism<>(super.lambdaVisitor, super.constructors, null, null, null, modifiers);

        }

        public final PartialMatchBuilderCatamorphism<R> modifiers(R modifiers) {
            return modifiers(() -> modifiers);
        }

        public final PartialMatchBuilderHktCoerce<R> catamorphism(Supplier<R> catamorphism) {
            // Skips lazyConstructor through modifiers.
            return new PartialMatchBuilderHktCoerce<>(super.lambdaVisitor, super.constructors, null, null, null, null, catamorphism);

        }

        public final PartialMatchBuilderHktCoerce<R> catamorphism(R catamorphism) {
            return catamorphism(() -> catamorphism);
        }

        public final PartialMatchBuilder<R> hktCoerce(Supplier<R> hktCoerce) {
            // Skips five slots before hktCoerce.
            return new PartialMatchBuilder<>(super.lambdaVisitor, super.constructors, null, null, null, null, null, hktCoerce);

        }

        public final PartialMatchBuilder<R> hktCoerce(R hktCoerce) {
            return hktCoerce(() -> hktCoerce);
        }
    }

    /**
     * Holds at most the first three cases, any of which may be null if skipped earlier.
     */
    public static class PartialMatchBuilderPatternMatching<R> extends PartialMatchBuilder<R> {

        private PartialMatchBuilderPatternMatching(Supplier<R> lambdaVisitor, Supplier<R> constructors, Supplier<R> lazyConstructor) {
            // Three slots, any of them possibly null, then five nulls.
            super(lambdaVisitor, constructors, lazyConstructor, null, null, null, null, null);
        }

        public final PartialMatchBuilderGetters<R> patternMatching(Supplier<R> patternMatching) {
            // Copies the three leading slots as they are and adds patternMatching.
            return new PartialMatchBuilderGetters<>(super.lambdaVisitor, super.constructors, super.lazyConstructor, patternMatching);
        }

        public final PartialMatchBuilderGetters<R> patternMatching(R patternMatching) {
            return patternMatching(() -> patternMatching);
        }

        public final PartialMatchBuilderModifiers<R> getters(Supplier<R> getters) {
            // Skips patternMatching.
            return new PartialMatchBuilderModifiers<>(super.lambdaVisitor, super.constructors, super.lazyConstructor, null, getters);

        }

        public final PartialMatchBuilderModifiers<R> getters(R getters) {
            return getters(() -> getters);
        }

        public final PartialMatchBuilderCatamorphism<R> modifiers(Supplier<R> modifiers) {
            // Skips patternMatching and getters.
            return new PartialMatchBuilderCatamorphism<>(super.lambdaVisitor, super.constructors, super.lazyConstructor, null, null, modifiers);

        }

        public final PartialMatchBuilderCatamorphism<R> modifiers(R modifiers) {
            return modifiers(() -> modifiers);
        }

        public final PartialMatchBuilderHktCoerce<R> catamorphism(Supplier<R> catamorphism) {
            // Skips patternMatching through modifiers.
            return new PartialMatchBuilderHktCoerce<>(super.lambdaVisitor, super.constructors, super.lazyConstructor, null, null, null, catamorphism);

        }

        public final PartialMatchBuilderHktCoerce<R> catamorphism(R catamorphism) {
            return catamorphism(() -> catamorphism);
        }

        public final PartialMatchBuilder<R> hktCoerce(Supplier<R> hktCoerce) {
            // Skips four slots before hktCoerce.
            return new PartialMatchBuilder<>(super.lambdaVisitor, super.constructors, super.lazyConstructor, null, null, null, null, hktCoerce);

        }

        public final PartialMatchBuilder<R> hktCoerce(R hktCoerce) {
            return hktCoerce(() -> hktCoerce);
        }
    }

    /**
     * Holds at most the first four cases, any of which may be null if skipped earlier.
     */
    public static class PartialMatchBuilderGetters<R> extends PartialMatchBuilder<R> {

        private PartialMatchBuilderGetters(Supplier<R> lambdaVisitor, Supplier<R> constructors, Supplier<R> lazyConstructor, Supplier<R>  patternMatching) {
        // Four held slots, then four nulls.
        super(lambdaVisitor, constructors, lazyConstructor, patternMatching, null, null, null, null);
        }

        public final PartialMatchBuilderModifiers<R> getters(Supplier<R> getters) {
            // Copies the four leading slots and adds getters.
            return new PartialMatchBuilderModifiers<>(super.lambdaVisitor, super.constructors, super.lazyConstructor, super.patternMatching, getters);
        }

        public final PartialMatchBuilderModifiers<R> getters(R getters) {
            return getters(() -> getters);
        }

        public final PartialMatchBuilderCatamorphism<R> modifiers(Supplier<R> modifiers) {
            // Skips getters.
            return new PartialMatchBuilderCatamorphism<>(super.lambdaVisitor, super.constructors, super.lazyConstructor, super.patternMatching, null, modifiers);

        }

        public final PartialMatchBuilderCatamorphism<R> modifiers(R modifiers) {
            return modifiers(() -> modifiers);
        }

        public final PartialMatchBuilderHktCoerce<R> catamorphism(Supplier<R> catamorphism) {
            // Skips getters and modifiers.
            return new PartialMatchBuilderHktCoerce<>(super.lambdaVisitor, super.constructors, super.lazyConstructor, super.patternMatching, null, null, catamorphism);

        }

        public final PartialMatchBuilderHktCoerce<R> catamorphism(R catamorphism) {
            return catamorphism(() -> catamorphism);
        }

        public final PartialMatchBuilder<R> hktCoerce(Supplier<R> hktCoerce) {
            // Skips getters, modifiers and catamorphism.
            return new PartialMatchBuilder<>(super.lambdaVisitor, super.constructors, super.lazyConstructor, super.patternMatching, null, null, null, hktCoerce);

        }

        public final PartialMatchBuilder<R> hktCoerce(R hktCoerce) {
            return hktCoerce(() -> hktCoerce);
        }
    }

    /**
     * Holds at most the first five cases, any of which may be null if skipped earlier.
     */
    public static class PartialMatchBuilderModifiers<R> extends PartialMatchBuilder<R> {

        private PartialMatchBuilderModifiers(Supplier<R> lambdaVisitor, Supplier<R> constructors, Supplier<R> lazyConstructor, Supplier<R> patternMatching, Supplier<R> getters) {
            // Five held slots, then three nulls.
            super(lambdaVisitor, constructors, lazyConstructor, patternMatching, getters, null, null, null);
        }

        public final PartialMatchBuilderCatamorphism<R> modifiers(Supplier<R> modifiers) {
            // Copies the five leading slots and adds modifiers.
            return new PartialMatchBuilderCatamorphism<>(super.lambdaVisitor, super.constructors, super.lazyConstructor, super.patternMatching, super.getters, modifiers);

        }

        public final PartialMatchBuilderCatamorphism<R> modifiers(R modifiers) {
            return modifiers(() -> modifiers);
        }

        public final PartialMatchBuilderHktCoerce<R> catamorphism(Supplier<R> catamorphism) {
            // Skips modifiers.
            return new PartialMatchBuilderHktCoerce<>(super.lambdaVisitor, super.constructors, super.lazyConstructor, super.patternMatching, super.getters, null, catamorphism);

        }

        public final PartialMatchBuilderHktCoerce<R> catamorphism(R catamorphism) {
            return catamorphism(() -> catamorphism);
        }

        public final PartialMatchBuilder<R> hktCoerce(Supplier<R> hktCoerce) {
            // Skips modifiers and catamorphism.
            return new PartialMatchBuilder<>(super.lambdaVisitor, super.constructors, super.lazyConstructor, super.patternMatching, super.getters, null, null, hktCoerce);

        }

        public final PartialMatchBuilder<R> hktCoerce(R hktCoerce) {
            return hktCoerce(() -> hktCoerce);
        }
    }

    /**
     * Holds at most the first six cases. Setting catamorphism or hktCoerce are the only steps
     * left.
     */
    public static class PartialMatchBuilderCatamorphism<R> extends PartialMatchBuilder<R> {

        private PartialMatchBuilderCatamorphism(Supplier<R> lambdaVisitor, Supplier<R> constructors, Supplier<R> lazyConstructor, Supplier<R> patternMatching, Supplier<R> getters, Supplier<R> modifiers) {
            // Six held slots, then two nulls.
            super(lambdaVisitor, constructors, lazyConstructor, patternMatching, getters, modifiers, null, null);
        }

        public final PartialMatchBuilderHktCoerce<R> catamorphism(Supplier<R> catamorphism) {
            // Copies the six leading slots and adds catamorphism.
            return new PartialMatchBuilderHktCoerce<>(super.lambdaVisitor, super.constructors, super.lazyConstructor, super.patternMatching, super.getters, super.modifiers, catamorphism);
        }

        public final PartialMatchBuilderHktCoerce<R> catamorphism(R catamorphism) {
            return catamorphism(() -> catamorphism);
        }

        public final PartialMatchBuilder<R> hktCoerce(Supplier<R> hktCoerce) {
            // Skips catamorphism.
            return new PartialMatchBuilder<>(super.lambdaVisitor, super.constructors, super.lazyConstructor, super.patternMatching, super.getters, super.modifiers, null, hktCoerce);
        }

        public final PartialMatchBuilder<R> hktCoerce(R hktCoerce) {
            return hktCoerce(() -> hktCoerce);
        }
    }

    /**
     * Only hktCoerce remains. After it, a builder that got here with no skipped slots holds all
     * eight cases, and its fallback in otherwise is never called.
     */
    public static class PartialMatchBuilderHktCoerce<R> extends PartialMatchBuilder<R> {

        private PartialMatchBuilderHktCoerce(Supplier<R> lambdaVisitor, Supplier<R> constructors, Supplier<R> lazyConstructor, Supplier<R> patternMatching, Supplier<R> getters, Supplier<R> modifiers, Supplier<R> catamorphism) {
            // Seven held slots; only hktCoerce is still null.
            super(lambdaVisitor, constructors, lazyConstructor, patternMatching, getters, modifiers, catamorphism, null);
        }

        public final PartialMatchBuilder<R> hktCoerce(Supplier<R> hktCoerce) {
            // Copies all seven slots and adds hktCoerce. No case method is left, so the next call
            // can only be otherwise or otherwiseEmpty.
            return new PartialMatchBuilder<>(super.lambdaVisitor, super.constructors, super.lazyConstructor, super.patternMatching, super.getters, super.modifiers, super.catamorphism, hktCoerce);

        }

        public final PartialMatchBuilder<R> hktCoerce(R hktCoerce) {
            // Value form; every hktCoerce match returns the same instance.
            return hktCoerce(() -> hktCoerce);
        }
    }

    /**
     * Base of every builder. It holds one supplier per case, and null means the case was not set.
     * Builders are immutable: each step returns a new builder and leaves the receiver usable, so
     * one prefix can be shared to build several matchers.
     */
    public static class PartialMatchBuilder<R> {

        /**
         * Slots in Make.Cases order. Each subclass constructor passes its held prefix and null for
         * every later slot, so a slot is non-null only if a step set it with a non-null Supplier.
         */
        private final Supplier<R> lambdaVisitor;
        private final Supplier<R> constructors;
        private final Supplier<R> lazyConstructor;
        private final Supplier<R> patternMatching;
        private final Supplier<R> getters;
        private final Supplier<R> modifiers;
        private final Supplier<R> catamorphism;
        private final Supplier<R> hktCoerce;

        /**
         * Private, so code outside Makes can neither create nor extend builders; every builder
         * type is one of those declared in this class.
         */
        private PartialMatchBuilder(Supplier<R> lambdaVisitor, Supplier<R> constructors, Supplier<R> lazyConstructor, Supplier<R> patternMatching, Supplier<R> getters, Supplier<R> modifiers, Supplier<R> catamorphism, Supplier<R> hktCoerce) {
            this.lambdaVisitor = lambdaVisitor;
            this.constructors = constructors;
            this.lazyConstructor = lazyConstructor;
            this.patternMatching = patternMatching;
            this.getters = getters;
            this.modifiers = modifiers;
            this.catamorphism = catamorphism;
            this.hktCoerce = hktCoerce;
        }

        /**
         * Builds the Cases object once, when this method is called, and every application of the
         * returned function reuses it. A null slot is the only marker for a case that was not set,
         * so passing a null Supplier to any step of a builder that ends here counts as leaving
         * that case unset. Example: cases().constructors(2).otherwise(0) maps constructors to 2
         * and the other seven cases to 0.
         */
        public final Function<Make, R> otherwise(Supplier<R> otherwise) {

            // unset cases defer to the fallback supplier only when matched
            final Make.Cases<R> cases = cases(
                    lambdaVisitor != null ? lambdaVisitor : () -> otherwise.get(),
                    constructors != null ? constructors : () -> otherwise.get(),
                    lazyConstructor != null ? lazyConstructor : () -> otherwise.get(),
                    patternMatching != null ? patternMatching : () -> otherwise.get(),
                    getters != null ? getters : () -> otherwise.get(),
                    modifiers != null ? modifiers : () -> otherwise.get(),
                    catamorphism != null ? catamorphism : () -> otherwise.get(),
                    hktCoerce != null ? hktCoerce : () -> otherwise.get());

            // Set suppliers are passed through unchanged, so a set case never calls the fallback,
            // and Cases always gets eight non-null suppliers. Example: with only hktCoerce set,
            // matching a catamorphism value calls otherwise.get(). A null otherwise argument is
            // not rejected here; it throws NullPointerException only when an unset case is
            // matched, and never if all eight are set.
            return make -> make.match(cases);

        }

        /**
         * The fallback value is computed once, at build time, and the same instance is returned
         * for every unset case that is matched.
         */
        public final Function<Make, R> otherwise(R otherwise) {
            // A null value is wrapped like any other, so unset cases then return null instead of
            // throwing.
            return otherwise(() -> otherwise);
        }

        /**
         * Unset cases yield Optional.empty() instead of a fallback value. Set cases are wrapped
         * with Optional.of, so if a case supplier returns null, the returned function throws
         * NullPointerException when that case is matched. Example:
         * cases().constructors(2).otherwiseEmpty() gives Optional.of(2) for constructors and
         * Optional.empty() for the other seven cases.
         */
        public final Function<Make, Optional<R>> otherwiseEmpty() {

            // Each set supplier is wrapped in a new lambda that calls it on every match, and each
            // unset slot gets a supplier of Optional.empty(), so Cases always receives eight
            // non-null suppliers. The first ternary has no space after the question mark, but all
            // eight follow the same rule.
            final Make.Cases<Optional<R>> cases = cases(
                    lambdaVisitor != null ? () -> Optional.of(lambdaVisitor.get()) : () -> Optional.empty(),
                    constructors != null ?  () -> Optional.of(constructors.get()) : () -> Optional.empty(),
                    lazyConstructor != null ?  () -> Optional.of(lazyConstructor.get()) : () -> Optional.empty(),
                    patternMatching != null ?  () -> Optional.of(patternMatching.get()) : () -> Optional.empty(),
                    getters != null ?  () -> Optional.of(getters.get()) : () -> Optional.empty(),
                    modifiers != null ?  () -> Optional.of(modifiers.get()) : () -> Optional.empty(),
                    catamorphism != null ?  () -> Optional.of(catamorphism.get()) : () -> Optional.empty(),
                    hktCoerce != null ?  () -> Optional.of(hktCoerce.get()) : () -> Optional.empty());

            // As in otherwise, the one Cases built above serves every call. A builder with every
            // slot null maps every Make to Optional.empty().
            return make -> make.match(cases);

        }
    }
}

package org.obleren;

/**
 * The makes matched by Makes: each constant answers {@code match} by calling its own case.
 */
public enum Make {

    lambdaVisitor {
        @Override
        public <R> R match(Cases<R> cases) {
            return cases.lambdaVisitor();
        }
    },

    constructors {
        @Override
        public <R> R match(Cases<R> cases) {
            return cases.constructors();
        }
    },

    lazyConstructor {
        @Override
        public <R> R match(Cases<R> cases) {
            return cases.lazyConstructor();
        }
    },

    patternMatching {
        @Override
        public <R> R match(Cases<R> cases) {
            return cases.patternMatching();
        }
    },

    getters {
        @Override
        public <R> R match(Cases<R> cases) {
            return cases.getters();
        }
    },

    modifiers {
        @Override
        public <R> R match(Cases<R> cases) {
            return cases.modifiers();
        }
    },

    catamorphism {
        @Override
        public <R> R match(Cases<R> cases) {
            return cases.catamorphism();
        }
    },

    hktCoerce {
        @Override
        public <R> R match(Cases<R> cases) {
            return cases.hktCoerce();
        }
    };

    public abstract <R> R match(Cases<R> cases);

    public interface Cases<R> {

        R lambdaVisitor();

        R constructors();

        R lazyConstructor();

        R patternMatching();

        R getters();

        R modifiers();

        R catamorphism();

        R hktCoerce();
    }
}

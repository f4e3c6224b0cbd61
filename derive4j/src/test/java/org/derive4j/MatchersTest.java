/*
 * Checks the generated matchers on Visibilities, Makes and Flavours. A total match maps each case
 * to its own value, and a partial match gives the otherwise value for every case it leaves out.
 */
package org.derive4j;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.function.Function;

import org.junit.jupiter.api.Test;

class MatchersTest {

    @Test
    void totalMatchMapsEveryCase() {
        Function<Visibility, String> names = Visibilities.cases().Same("same").Package("package").Smart("smart");
        assertEquals("same", names.apply(Visibility.Same));
        assertEquals("package", names.apply(Visibility.Package));
        assertEquals("smart", names.apply(Visibility.Smart));
    }

    @Test
    void partialMatchFallsBackToOtherwise() {
        // Only constructors is named, so hktCoerce falls through to otherwise and yields 0.
        Function<Make, Integer> make = Makes.cases().constructors(2).otherwise(0);
        assertEquals(2, make.apply(Make.constructors));
        assertEquals(0, make.apply(Make.hktCoerce));
        Function<Flavour, String> flavour = Flavours.cases().Jdk("jdk").otherwise("other");
        assertEquals("jdk", flavour.apply(Flavour.JDK));
        assertEquals("other", flavour.apply(Flavour.Guava));
    }
}

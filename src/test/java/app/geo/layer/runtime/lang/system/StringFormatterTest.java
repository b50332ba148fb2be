package app.geo.layer.runtime.lang.system;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Formats: hex formatting of an int uses its 32-bit form. */
public class StringFormatterTest {

    @Test
    public void hexOfANegativeIntHasEightDigits() {
        assertEquals("FFFFFFFF", StringFormatter.format("{0:X}", -1));
    }
}

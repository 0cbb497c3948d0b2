/*
 * Checks two static helpers of Syvalin with no database: one splits quoted comma-separated lines
 * into field arrays, and the other turns a prefix length into a dotted mask.
 */
package syvalin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Rules the file-driven jobs rest on. */
class ReglasTest {

    @Test
    void obtenerListadoDatosLimpiosStripsTheQuotesOfEachField() {
        ArrayList lineas = new ArrayList(List.of("\"Current\",\"\",\"cli01\",\"a,b\",\"ok\"", "\"\"\"x\",\"y\"", "\"\",\"b\",\"\""));

        ArrayList datos = Syvalin.obtenerListadoDatosLimpios(lineas);

        assertArrayEquals(new String[]{"Current", "", "cli01", "a,b", "ok"}, (String[]) datos.get(0));
        // A first field that opens with doubled quotes comes back empty rather than as x.
        assertArrayEquals(new String[]{"", "y"}, (String[]) datos.get(1));
        assertArrayEquals(new String[]{"", "b", ""}, (String[]) datos.get(2));
    }

    @Test
    void obtenerIpMascaraTurnsPrefixesIntoMasks() {
        assertEquals("255.255.255.0", Syvalin.obtenerIpMascara(""));
        assertEquals("255.255.255.248", Syvalin.obtenerIpMascara("29"));
        assertEquals("255.255.255.254", Syvalin.obtenerIpMascara("31"));
        // An empty prefix gives the /24 mask, and a prefix such as 16 gives an empty string.
        assertEquals("", Syvalin.obtenerIpMascara("16"));
    }
}

/*
 * Runs the program's element maintenance actions against DSLAM data seeded in the infraestructura
 * schema, then checks the resulting tables. dslams gives all three elements a model with two
 * interfaces named by the pattern "eth?", and actualizarPuertos aligns each element's ports to
 * that pattern. historial adds history rows whose latest entry per element decides the states that
 * actualizarEstadoElementos and actualizarIpElemento write.
 */
package syvalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static syvalin.BaseDePrueba.filas;
import static syvalin.BaseDePrueba.sql;

import java.util.List;
import org.junit.jupiter.api.Test;

/** The element actions of main, each run as its users run it. */
class ElementosTest {

    /** Three active DSLAMs of one model with two ports named "eth?". */
    static void dslams(BaseDePrueba base) throws Exception {
        // CANTIDAD_INTERFACE 2 with FORMATO_INTERFACE 'eth?' means each element should end with
        // ports eth1 and eth2.
        sql(base.infraestructura,
                "INSERT INTO ADMI_TIPO_ELEMENTO (ID_TIPO_ELEMENTO, NOMBRE_TIPO_ELEMENTO, ESTADO) VALUES (100, 'DSLAM', 'Activo')",
                "INSERT INTO ADMI_MODELO_ELEMENTO (ID_MODELO_ELEMENTO, TIPO_ELEMENTO_ID, NOMBRE_MODELO_ELEMENTO, ESTADO) VALUES (100, 100, 'MA5600', 'Activo')",
                "INSERT INTO ADMI_INTERFACE_MODELO (ID_INTERFACE_MODELO, MODELO_ELEMENTO_ID, CANTIDAD_INTERFACE, FORMATO_INTERFACE, ESTADO) VALUES (100, 100, 2, 'eth?', 'Activo')",
                "INSERT INTO INFO_ELEMENTO (ID_ELEMENTO, MODELO_ELEMENTO_ID, NOMBRE_ELEMENTO, ESTADO) VALUES (100, 100, 'dslam-a', 'Activo')",
                "INSERT INTO INFO_ELEMENTO (ID_ELEMENTO, MODELO_ELEMENTO_ID, NOMBRE_ELEMENTO, ESTADO) VALUES (101, 100, 'dslam-b', 'Activo')",
                "INSERT INTO INFO_ELEMENTO (ID_ELEMENTO, MODELO_ELEMENTO_ID, NOMBRE_ELEMENTO, ESTADO) VALUES (102, 100, 'dslam-c', 'Activo')");
    }

    @Test
    void actualizarPuertosRenamesCreatesAndMarksDeletedToMatchTheModel() throws Exception {
        try (BaseDePrueba base = new BaseDePrueba()) {
            dslams(base);
            // Element 100 has one port with an unrelated name and one in upper case. Element 101
            // has only one port. Element 102 has a third port beyond the model's count.
            sql(base.infraestructura,
                    "INSERT INTO INFO_INTERFACE_ELEMENTO (ID_INTERFACE_ELEMENTO, ELEMENTO_ID, NOMBRE_INTERFACE_ELEMENTO, ESTADO) VALUES (100, 100, 'x1', 'connected')",
                    "INSERT INTO INFO_INTERFACE_ELEMENTO (ID_INTERFACE_ELEMENTO, ELEMENTO_ID, NOMBRE_INTERFACE_ELEMENTO, ESTADO) VALUES (101, 100, 'ETH2', 'connected')",
                    "INSERT INTO INFO_INTERFACE_ELEMENTO (ID_INTERFACE_ELEMENTO, ELEMENTO_ID, NOMBRE_INTERFACE_ELEMENTO, ESTADO) VALUES (110, 101, 'p1', 'connected')",
                    "INSERT INTO INFO_INTERFACE_ELEMENTO (ID_INTERFACE_ELEMENTO, ELEMENTO_ID, NOMBRE_INTERFACE_ELEMENTO, ESTADO) VALUES (120, 102, 'eth1', 'connected')",
                    "INSERT INTO INFO_INTERFACE_ELEMENTO (ID_INTERFACE_ELEMENTO, ELEMENTO_ID, NOMBRE_INTERFACE_ELEMENTO, ESTADO) VALUES (121, 102, 'eth2', 'connected')",
                    "INSERT INTO INFO_INTERFACE_ELEMENTO (ID_INTERFACE_ELEMENTO, ELEMENTO_ID, NOMBRE_INTERFACE_ELEMENTO, ESTADO) VALUES (122, 102, 'eth9', 'connected')");

            base.ejecutar("actualizarPuertos", "x", "x", "x", "x", "0");

            // Traced per element. On 100, x1 becomes eth1 keeping its state, and ETH2 is kept as
            // is, so names match without regard to case. On 101, p1 becomes eth1 and eth2 is
            // created as 'not connected'. On 102, eth9 becomes eth3 and is marked 'deleted'.
            assertEquals(List.of(
                    "100|eth1|connected", "100|ETH2|connected",
                    "101|eth1|connected", "101|eth2|not connected",
                    "102|eth1|connected", "102|eth2|connected", "102|eth3|deleted"),
                    filas(base.infraestructura, "SELECT ELEMENTO_ID, NOMBRE_INTERFACE_ELEMENTO, ESTADO FROM INFO_INTERFACE_ELEMENTO ORDER BY ELEMENTO_ID, LOWER(NOMBRE_INTERFACE_ELEMENTO)"));
        }
    }

    /** Elements 100 and 101 with their history, the last row of each deciding their state. */
    static void historial(BaseDePrueba base) throws Exception {
        dslams(base);
        // The last row per element, the one with the highest ID_HISTORIAL, is 'Modificado' for
        // 100, 'Eliminado' for 101 and 'Activo' for 102. The IPs belong to elements 100 and 101.
        sql(base.infraestructura,
                "INSERT INTO INFO_HISTORIAL_ELEMENTO (ID_HISTORIAL, ELEMENTO_ID, ESTADO_ELEMENTO) VALUES (100, 100, 'Eliminado')",
                "INSERT INTO INFO_HISTORIAL_ELEMENTO (ID_HISTORIAL, ELEMENTO_ID, ESTADO_ELEMENTO) VALUES (101, 100, 'Modificado')",
                "INSERT INTO INFO_HISTORIAL_ELEMENTO (ID_HISTORIAL, ELEMENTO_ID, ESTADO_ELEMENTO) VALUES (102, 101, 'Activo')",
                "INSERT INTO INFO_HISTORIAL_ELEMENTO (ID_HISTORIAL, ELEMENTO_ID, ESTADO_ELEMENTO) VALUES (103, 101, 'Eliminado')",
                "INSERT INTO INFO_HISTORIAL_ELEMENTO (ID_HISTORIAL, ELEMENTO_ID, ESTADO_ELEMENTO) VALUES (104, 102, 'Activo')",
                "INSERT INTO INFO_IP (ID_IP, ELEMENTO_ID, IP, ESTADO) VALUES (100, 100, '10.1.1.1', 'Pendiente')",
                "INSERT INTO INFO_IP (ID_IP, ELEMENTO_ID, IP, ESTADO) VALUES (101, 101, '10.1.1.2', 'Activo')");
    }

    @Test
    void actualizarEstadoElementosTakesTheLastHistoryState() throws Exception {
        try (BaseDePrueba base = new BaseDePrueba()) {
            historial(base);

            base.ejecutar("actualizarEstadoElementos", "x", "x", "x", "x", "0");

            // Element 100 ends up 'Activo' even though its last history row is 'Modificado'.
            assertEquals(List.of("100|Activo", "101|Eliminado", "102|Activo"),
                    filas(base.infraestructura, "SELECT ID_ELEMENTO, ESTADO FROM INFO_ELEMENTO ORDER BY 1"));
        }
    }

    @Test
    void actualizarIpElementoGivesTheIpsTheLastHistoryState() throws Exception {
        try (BaseDePrueba base = new BaseDePrueba()) {
            historial(base);

            base.ejecutar("actualizarIpElemento", "x", "x", "x", "x", "0");

            assertEquals(List.of("10.1.1.1|Activo", "10.1.1.2|Eliminado"),
                    filas(base.infraestructura, "SELECT IP, ESTADO FROM INFO_IP ORDER BY 1"));
        }
    }

    @Test
    void moverIpElementoRecordsEachIpWithTheElementState() throws Exception {
        try (BaseDePrueba base = new BaseDePrueba()) {
            dslams(base);
            // There are no history rows here, so the state must come from INFO_ELEMENTO itself,
            // where element 101 is set to 'Eliminado'.
            sql(base.infraestructura,
                    "UPDATE INFO_ELEMENTO SET ESTADO = 'Eliminado' WHERE ID_ELEMENTO = 101",
                    "INSERT INTO INFO_IP (ID_IP, ELEMENTO_ID, IP, ESTADO, USR_CREACION, IP_CREACION, FE_CREACION) VALUES (100, 100, '10.1.1.1', 'x', 'u1', '1.1.1.1', DATE '2013-01-02')",
                    "INSERT INTO INFO_IP (ID_IP, ELEMENTO_ID, IP, ESTADO, USR_CREACION, IP_CREACION, FE_CREACION) VALUES (101, 101, '10.1.1.2', 'x', 'u2', '1.1.1.2', DATE '2013-01-03')");

            base.ejecutar("moverIpElemento", "x", "x", "x", "x", "0");

            // moverIpElemento writes new INFO_IP rows, and ID_IP < 100 leaves out the two seeded
            // rows. Each new row copies the element, IP, creation user and creation address, and
            // takes its element's state in place of the seeded 'x'.
            assertEquals(List.of("100|10.1.1.1|Activo|u1|1.1.1.1", "101|10.1.1.2|Eliminado|u2|1.1.1.2"),
                    filas(base.infraestructura, "SELECT ELEMENTO_ID, IP, ESTADO, USR_CREACION, IP_CREACION FROM INFO_IP WHERE ID_IP < 100 ORDER BY 1"));
        }
    }
}

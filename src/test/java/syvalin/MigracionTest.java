/*
 * Tests two things: the CPE migration that reads a technical data CSV, and ingresarCpe. Both run
 * as separate program invocations through BaseDePrueba.ejecutar, and the first test also inspects
 * the output text. red seeds the three bases with one punto cli01, whose service points at the
 * DSLAM port eth3 to which each CPE must be attached. escogerModeloMigracion is called directly to
 * check how a device description becomes a brand and model that are created only once.
 */
package syvalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static syvalin.BaseDePrueba.filas;
import static syvalin.BaseDePrueba.sql;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The CPE migration from the technical data file, and ingresarCpe. */
class MigracionTest {

    /** Punto cli01 with an INTERNET DEDICADO service, parish TARQUI and DSLAM 10.0.0.1 with port eth3. */
    static void red(BaseDePrueba base) throws Exception {
        // The service already points at element 100 and interface 100, the DSLAM port eth3 seeded
        // below. Plan and product carry empresa '09', which the expected CPE rows show.
        sql(base.comercial,
                "INSERT INTO ADMI_PRODUCTO (ID_PRODUCTO, DESCRIPCION_PRODUCTO, EMPRESA_COD) VALUES (100, 'INTERNET DEDICADO', '09')",
                "INSERT INTO INFO_PLAN_CAB (ID_PLAN, NOMBRE_PLAN, EMPRESA_COD) VALUES (100, 'INTERNET 1M', '09')",
                "INSERT INTO INFO_PLAN_DET (ID_ITEM, PLAN_ID, PRODUCTO_ID) VALUES (100, 100, 100)",
                "INSERT INTO INFO_PUNTO (ID_PUNTO, LOGIN, SECTOR_ID, ESTADO) VALUES (100, 'cli01', 100, 'Activo')",
                "INSERT INTO INFO_SERVICIO (ID_SERVICIO, PUNTO_ID, PLAN_ID, ESTADO, ELEMENTO_ID, INTERFACE_ELEMENTO_ID) VALUES (100, 100, 100, 'Activo', 100, 100)");
        // The punto's sector 100 lies in parish 100, which the CPE location is expected to take.
        sql(base.general,
                "INSERT INTO ADMI_PARROQUIA (ID_PARROQUIA, CANTON_ID, NOMBRE_PARROQUIA, ESTADO) VALUES (100, 100, 'TARQUI', 'Activo')",
                "INSERT INTO ADMI_SECTOR (ID_SECTOR, PARROQUIA_ID) VALUES (100, 100)");
        // The only medium has id 1, which the link is expected to use as TIPO_MEDIO_ID. The port
        // eth3 starts as 'not connect' so that its change to 'connected' can be seen.
        sql(base.infraestructura,
                "INSERT INTO ADMI_TIPO_MEDIO (ID_TIPO_MEDIO, NOMBRE_TIPO_MEDIO) VALUES (1, 'Cobre')",
                "INSERT INTO ADMI_TIPO_ELEMENTO (ID_TIPO_ELEMENTO, NOMBRE_TIPO_ELEMENTO, ESTADO) VALUES (100, 'DSLAM', 'Activo')",
                "INSERT INTO ADMI_TIPO_ELEMENTO (ID_TIPO_ELEMENTO, NOMBRE_TIPO_ELEMENTO, ESTADO) VALUES (101, 'CPE', 'Activo')",
                "INSERT INTO ADMI_MODELO_ELEMENTO (ID_MODELO_ELEMENTO, TIPO_ELEMENTO_ID, NOMBRE_MODELO_ELEMENTO, ESTADO) VALUES (100, 100, 'MA5600', 'Activo')",
                "INSERT INTO ADMI_INTERFACE_MODELO (ID_INTERFACE_MODELO, MODELO_ELEMENTO_ID, CANTIDAD_INTERFACE, FORMATO_INTERFACE, ESTADO) VALUES (100, 100, 4, 'eth?', 'Activo')",
                "INSERT INTO INFO_ELEMENTO (ID_ELEMENTO, MODELO_ELEMENTO_ID, NOMBRE_ELEMENTO, ESTADO) VALUES (100, 100, 'DSLAM1', 'Activo')",
                "INSERT INTO INFO_IP (ID_IP, ELEMENTO_ID, IP, ESTADO) VALUES (100, 100, '10.0.0.1', 'Activo')",
                "INSERT INTO INFO_INTERFACE_ELEMENTO (ID_INTERFACE_ELEMENTO, ELEMENTO_ID, NOMBRE_INTERFACE_ELEMENTO, ESTADO) VALUES (100, 100, 'eth3', 'not connect')");
    }

    @Test
    void migracionCreatesTheCpeOfEachRowAndListsTheRejectedOnes() throws Exception {
        try (BaseDePrueba base = new BaseDePrueba()) {
            red(base);
            // Five empty quoted fields that fill the columns between the LAN addresses and the
            // final observation.
            String vacias = "\"\",\"\",\"\",\"\",\"\",";
            // The program reads the CSV from this fixed path, so the test writes it there.
            Files.createDirectories(Path.of("/home/usuario"));
            // The header is followed by three rows. The first stops after the VCI column and has
            // nothing after the dash in its node. The second is complete, and the third names a
            // login with no punto.
            Files.writeString(Path.of("/home/usuario/dataTecnica.csv"),
                    "\"estado\",\"nodo\"\n"
                    + "\"Current\",\"\",\"ADSL\",\"cli01\",\"TARQUI\",\"plan\",\"DSLAM1-\",\"3\",\"35\"\n"
                    + "\"Current\",\"\",\"ADSL\",\"cli01\",\"TARQUI\",\"plan\",\"DSLAM1-10.0.0.1\",\"3\",\"35\",\"\",\"Zoom X3\",\"00:11:22\","
                    + "\"SER123\",\"2\",\"190.1.1.9/29\",\"\",\"192.168.1.1/24\",\"10.0.0.5/\"," + vacias + "\"ok\"\n"
                    + "\"Current\",\"\",\"ADSL\",\"sinpunto\",\"TARQUI\",\"plan\",\"DSLAM1-10.0.0.1\",\"3\",\"35\",\"\",\"Zoom X3\",\"\","
                    + "\"SER124\",\"2\",\"190.1.1.10/29\",\"\",\"\",\"\"," + vacias + "\"ok\"\n");

            String salida = base.ejecutar("migracion", "x", "x", "x", "x", "0");

            // Rejected rows are listed in file order with their reasons. The first row is expected
            // to fail with the index error shown rather than with a message of its own.
            assertTrue(salida.contains("NO MIGRADOS\ncli01, Activo, ,java.lang.ArrayIndexOutOfBoundsException: Index 1 out of bounds for length 1\n"
                    + "sinpunto, , , NO EXISTE PUNTO/SERVICIO EN TELCOS,NO EXISTE SERVICIO,NO TIENE IP EL CPE\n"), salida);
            // Only the complete row yields a CPE: element 1, named after the login, on model 1,
            // the model created from Zoom X3.
            assertEquals(List.of("1|cli01|1|Activo"), filas(base.infraestructura,
                    "SELECT ID_ELEMENTO, NOMBRE_ELEMENTO, MODELO_ELEMENTO_ID, ESTADO FROM INFO_ELEMENTO WHERE ID_ELEMENTO <> 100"));
            // The IP is stored without its /29 prefix length.
            assertEquals(List.of("1|190.1.1.9|Activo"), filas(base.infraestructura, "SELECT ELEMENTO_ID, IP, ESTADO FROM INFO_IP WHERE ID_IP <> 100"));
            assertEquals(List.of("100"), filas(base.infraestructura, "SELECT PARROQUIA_ID FROM INFO_UBICACION"));
            assertEquals(List.of("1|09"), filas(base.infraestructura, "SELECT ELEMENTO_ID, EMPRESA_COD FROM INFO_EMPRESA_ELEMENTO"));
            assertEquals(List.of("1|1"), filas(base.infraestructura, "SELECT ELEMENTO_ID, UBICACION_ID FROM INFO_EMPRESA_ELEMENTO_UBICA"));
            assertEquals(List.of("1"), filas(base.infraestructura, "SELECT ELEMENTO_ID FROM INFO_HISTORIAL_ELEMENTO"));
            // The CPE gets a single interface named 'eth 1', with a space. The DSLAM port eth3,
            // picked from port column 3, becomes connected.
            assertEquals(List.of("1|1|eth 1|not connect", "100|100|eth3|connected"), filas(base.infraestructura,
                    "SELECT ID_INTERFACE_ELEMENTO, ELEMENTO_ID, NOMBRE_INTERFACE_ELEMENTO, ESTADO FROM INFO_INTERFACE_ELEMENTO ORDER BY 1"));
            // The link runs from the DSLAM port 100 to the CPE interface 1 over medium 1.
            assertEquals(List.of("100|1|1|Activo"), filas(base.infraestructura,
                    "SELECT INTERFACE_ELEMENTO_INI_ID, INTERFACE_ELEMENTO_FIN_ID, TIPO_MEDIO_ID, ESTADO FROM INFO_ENLACE"));
            assertEquals(List.of("100|100|100|1|1|1"), filas(base.comercial,
                    "SELECT SERVICIO_ID, ELEMENTO_ID, INTERFACE_ELEMENTO_ID, ELEMENTO_CLIENTE_ID, INTERFACE_ELEMENTO_CLIENTE_ID, ULTIMA_MILLA_ID FROM INFO_SERVICIO_TECNICO"));
            // The characteristics appear in insertion order: VCI 35, the MAC, 2 PCs, then the LAN
            // address split from its /24 into address and mask 255.255.255.0. The next column,
            // whose prefix is empty, adds no row.
            assertEquals(List.of("VCI|35", "MAC|00:11:22", "NUMERO PC|2", "IP LAN|192.168.1.1", "MASCARA LAN|255.255.255.0"), filas(base.comercial,
                    "SELECT C.DESCRIPCION_CARACTERISTICA, S.VALOR FROM INFO_SERVICIO_PROD_CARACT S, ADMI_PRODUCTO_CARACTERISTICA P, ADMI_CARACTERISTICA C"
                    + " WHERE S.SERVICIO_ID = 100 AND S.PRODUCTO_CARACTERISITICA_ID = P.ID_PRODUCTO_CARACTERISITICA AND P.CARACTERISTICA_ID = C.ID_CARACTERISTICA ORDER BY S.ID_SERVICIO_PROD_CARACT"));
            // The last column, ok, becomes the observation of the service.
            assertEquals(List.of("ok"), filas(base.comercial, "SELECT OBSERVACION FROM INFO_SERVICIO"));
        }
    }

    @Test
    void ingresarCpeRegistersTheCpeAndLinksItToTheServiceDslamPort() throws Exception {
        try (BaseDePrueba base = new BaseDePrueba()) {
            red(base);

            // The same punto as in the migration test, given directly as login, IP, model
            // description and serial.
            base.ejecutar("ingresarCpe", "cli01", "190.1.1.9", "Zoom X3", "SER123", "100");

            // The serial goes to SERIE_FISICA, and the CPE uses model 1, the one created from Zoom
            // X3.
            assertEquals(List.of("1|cli01|SER123|1"), filas(base.infraestructura,
                    "SELECT ID_ELEMENTO, NOMBRE_ELEMENTO, SERIE_FISICA, MODELO_ELEMENTO_ID FROM INFO_ELEMENTO WHERE ID_ELEMENTO <> 100"));
            assertEquals(List.of("1|190.1.1.9"), filas(base.infraestructura, "SELECT ELEMENTO_ID, IP FROM INFO_IP WHERE ID_IP <> 100"));
            // The element is tied to empresa '09' and placed at the punto's parish 100.
            assertEquals(List.of("1|100|09|1"), filas(base.infraestructura,
                    "SELECT EU.ELEMENTO_ID, U.PARROQUIA_ID, EU.EMPRESA_COD, E.ELEMENTO_ID FROM INFO_EMPRESA_ELEMENTO_UBICA EU, INFO_UBICACION U, INFO_EMPRESA_ELEMENTO E"
                    + " WHERE EU.UBICACION_ID = U.ID_UBICACION AND E.ELEMENTO_ID = EU.ELEMENTO_ID"));
            assertEquals(List.of("1|Activo"), filas(base.infraestructura, "SELECT ELEMENTO_ID, ESTADO_ELEMENTO FROM INFO_HISTORIAL_ELEMENTO"));
            assertEquals(List.of("1|1|eth 1", "100|100|eth3"), filas(base.infraestructura,
                    "SELECT ID_INTERFACE_ELEMENTO, ELEMENTO_ID, NOMBRE_INTERFACE_ELEMENTO FROM INFO_INTERFACE_ELEMENTO ORDER BY 1"));
            assertEquals(List.of("100|1|1|Activo"), filas(base.infraestructura,
                    "SELECT INTERFACE_ELEMENTO_INI_ID, INTERFACE_ELEMENTO_FIN_ID, TIPO_MEDIO_ID, ESTADO FROM INFO_ENLACE"));
            // Registering the CPE marks the DSLAM port of the service connected.
            assertEquals(List.of("connected"), filas(base.infraestructura, "SELECT ESTADO FROM INFO_INTERFACE_ELEMENTO WHERE ID_INTERFACE_ELEMENTO = 100"));
        }
    }

    @Test
    void escogerModeloMigracionPicksTheModelTheDescriptionNamesOnce() throws Exception {
        try (BaseDePrueba base = new BaseDePrueba()) {
            // No brand or model exists yet, so each first call has to create both.
            sql(base.infraestructura,
                    "INSERT INTO ADMI_TIPO_ELEMENTO (ID_TIPO_ELEMENTO, NOMBRE_TIPO_ELEMENTO, ESTADO) VALUES (100, 'DSLAM', 'Activo')",
                    "INSERT INTO ADMI_TIPO_ELEMENTO (ID_TIPO_ELEMENTO, NOMBRE_TIPO_ELEMENTO, ESTADO) VALUES (101, 'CPE', 'Activo')");
            // The last space-separated word becomes the model, and everything before it,
            // upper-cased, becomes the brand. For example, Zyxel Wifi P-660HW-T1 gives brand ZYXEL
            // WIFI and model P-660HW-T1.
            int m404s = Syvalin.escogerModeloMigracion(base.infraestructura, "VisionNet M404S");
            int wifi = Syvalin.escogerModeloMigracion(base.infraestructura, "Zyxel Wifi P-660HW-T1");
            int td8817 = Syvalin.escogerModeloMigracion(base.infraestructura, "TP-Link TD-8817");

            // A repeated description returns the same id and adds no row, leaving exactly three
            // models in the listing.
            assertEquals(td8817, Syvalin.escogerModeloMigracion(base.infraestructura, "TP-Link TD-8817"));
            assertEquals(List.of(m404s + "|M404S|VISIONNET|CPE", wifi + "|P-660HW-T1|ZYXEL WIFI|CPE", td8817 + "|TD-8817|TP-LINK|CPE"), filas(base.infraestructura,
                    "SELECT M.ID_MODELO_ELEMENTO, M.NOMBRE_MODELO_ELEMENTO, R.NOMBRE_MARCA_ELEMENTO, T.NOMBRE_TIPO_ELEMENTO FROM ADMI_MODELO_ELEMENTO M, ADMI_MARCA_ELEMENTO R, ADMI_TIPO_ELEMENTO T"
                    + " WHERE M.MARCA_ELEMENTO_ID = R.ID_MARCA_ELEMENTO AND M.TIPO_ELEMENTO_ID = T.ID_TIPO_ELEMENTO ORDER BY M.ID_MODELO_ELEMENTO"));
        }
    }
}

/*
 * Runs service actions of Syvalin's main against a BaseDePrueba that each test opens and closes,
 * then checks the rows the action leaves or the text it prints. Each test seeds rows through sql
 * on the comercial or infraestructura side and calls ejecutar with the action name and the same
 * trailing arguments. It then reads the results back through filas, whose rows come as columns
 * joined by |, with null for a NULL column. The helper internetDedicado seeds the product, plan
 * and characteristic rows that the IP tests share, and each test adds only the rows its case turns
 * on.
 */
package syvalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static syvalin.BaseDePrueba.filas;
import static syvalin.BaseDePrueba.sql;

import java.util.List;
import org.junit.jupiter.api.Test;

/** The service actions of main, each run as its users run it. */
class ServiciosTest {

    @Test
    void actualizarServiciosIpPublicaCancelsDomainServicesOfCancelledPuntos() throws Exception {
        // The base is closed at the end of the block even when an assertion fails.
        try (BaseDePrueba base = new BaseDePrueba()) {
            // Service 100 has the ALOJAMIENTO DOMINIO plan on cancelled punto 100, service 101 has
            // the same plan on an active punto, and service 102 has another plan on the cancelled
            // punto, so only 100 meets both conditions.
            sql(base.comercial,
                    "INSERT INTO INFO_PLAN_CAB (ID_PLAN, NOMBRE_PLAN, EMPRESA_COD) VALUES (100, 'ALOJAMIENTO DOMINIO 512', '09')",
                    "INSERT INTO INFO_PLAN_CAB (ID_PLAN, NOMBRE_PLAN, EMPRESA_COD) VALUES (101, 'OTRO', '09')",
                    "INSERT INTO INFO_PUNTO (ID_PUNTO, LOGIN, ESTADO) VALUES (100, 'cancelado1', 'Cancelado')",
                    "INSERT INTO INFO_PUNTO (ID_PUNTO, LOGIN, ESTADO) VALUES (101, 'activo1', 'Activo')",
                    "INSERT INTO INFO_SERVICIO (ID_SERVICIO, PUNTO_ID, PLAN_ID, ESTADO) VALUES (100, 100, 100, 'Activo')",
                    "INSERT INTO INFO_SERVICIO (ID_SERVICIO, PUNTO_ID, PLAN_ID, ESTADO) VALUES (101, 101, 100, 'Activo')",
                    "INSERT INTO INFO_SERVICIO (ID_SERVICIO, PUNTO_ID, PLAN_ID, ESTADO) VALUES (102, 100, 101, 'Activo')");

            // Every test passes the same trailing arguments; only the action name differs.
            base.ejecutar("actualizarServiciosIpPublica", "x", "x", "x", "x", "0");

            // Only 100 becomes Cancel; 101 keeps Activo because its punto is active, and 102 keeps
            // Activo because its plan is not the domain plan.
            assertEquals(List.of("100|Cancel", "101|Activo", "102|Activo"),
                    filas(base.comercial, "SELECT ID_SERVICIO, ESTADO FROM INFO_SERVICIO ORDER BY ID_SERVICIO"));
            // A single history row is written, for the changed service only, with state Cancel and
            // the fixed note.
            assertEquals(List.of("100|Cancel|Se migro el servicio"),
                    filas(base.comercial, "SELECT SERVICIO_ID, ESTADO, OBSERVACION FROM INFO_SERVICIO_HISTORIAL"));
        }
    }

    @Test
    void reporteReactivadosListsServicesReactivatedFromAnotherState() throws Exception {
        try (BaseDePrueba base = new BaseDePrueba()) {
            // Both services end Activo; service 100 came from Cancel and service 101 from
            // In-Corte, and each history pair is one day apart.
            sql(base.comercial,
                    "INSERT INTO INFO_PUNTO (ID_PUNTO, LOGIN, ESTADO) VALUES (100, 'reactivado1', 'Activo')",
                    "INSERT INTO INFO_PUNTO (ID_PUNTO, LOGIN, ESTADO) VALUES (101, 'cortado1', 'Activo')",
                    "INSERT INTO INFO_SERVICIO (ID_SERVICIO, PUNTO_ID, ESTADO) VALUES (100, 100, 'Activo')",
                    "INSERT INTO INFO_SERVICIO (ID_SERVICIO, PUNTO_ID, ESTADO) VALUES (101, 101, 'Activo')",
                    "INSERT INTO INFO_SERVICIO_HISTORIAL (ID_SERVICIO_HISTORIAL, SERVICIO_ID, ESTADO, FE_CREACION) VALUES (100, 100, 'Cancel', DATE '2013-09-01')",
                    "INSERT INTO INFO_SERVICIO_HISTORIAL (ID_SERVICIO_HISTORIAL, SERVICIO_ID, ESTADO, FE_CREACION) VALUES (101, 100, 'Activo', DATE '2013-09-02')",
                    "INSERT INTO INFO_SERVICIO_HISTORIAL (ID_SERVICIO_HISTORIAL, SERVICIO_ID, ESTADO, FE_CREACION) VALUES (102, 101, 'In-Corte', DATE '2013-09-01')",
                    "INSERT INTO INFO_SERVICIO_HISTORIAL (ID_SERVICIO_HISTORIAL, SERVICIO_ID, ESTADO, FE_CREACION) VALUES (103, 101, 'Activo', DATE '2013-09-02')");

            String salida = base.ejecutar("reporteReactivados", "x", "x", "x", "x", "0");

            // The listing is read from its header on, so text printed before it cannot satisfy or
            // break the checks.
            String listado = salida.substring(salida.indexOf("LOGIN,ESTADO ANTERIOR"));
            // Each listed line gives the login, the previous state, the new state and the date of
            // the Activo entry, separated by commas.
            assertTrue(listado.contains("\nreactivado1,Cancel,Activo,2013-09-02"), salida);
            // A service that came back from In-Corte is left out of the listing.
            assertTrue(!listado.contains("cortado1"), salida);
        }
    }

    @Test
    void generarEnlacesLinksActiveServicesThatHaveNoLink() throws Exception {
        try (BaseDePrueba base = new BaseDePrueba()) {
            // Service 100 has both interfaces and no link, 101 has no client interface, and 102
            // has both interfaces, with link 502 to 602 already in infraestructura.
            sql(base.comercial,
                    "INSERT INTO INFO_SERVICIO (ID_SERVICIO, ESTADO) VALUES (100, 'Activo')",
                    "INSERT INTO INFO_SERVICIO (ID_SERVICIO, ESTADO) VALUES (101, 'Activo')",
                    "INSERT INTO INFO_SERVICIO (ID_SERVICIO, ESTADO) VALUES (102, 'Activo')",
                    "INSERT INTO INFO_SERVICIO_TECNICO (ID_SERVICIO_TECNICO, SERVICIO_ID, INTERFACE_ELEMENTO_ID, INTERFACE_ELEMENTO_CLIENTE_ID) VALUES (100, 100, 500, 600)",
                    "INSERT INTO INFO_SERVICIO_TECNICO (ID_SERVICIO_TECNICO, SERVICIO_ID, INTERFACE_ELEMENTO_ID) VALUES (101, 101, 501)",
                    "INSERT INTO INFO_SERVICIO_TECNICO (ID_SERVICIO_TECNICO, SERVICIO_ID, INTERFACE_ELEMENTO_ID, INTERFACE_ELEMENTO_CLIENTE_ID) VALUES (102, 102, 502, 602)");
            sql(base.infraestructura,
                    "INSERT INTO INFO_ENLACE (ID_ENLACE, INTERFACE_ELEMENTO_INI_ID, INTERFACE_ELEMENTO_FIN_ID, ESTADO) VALUES (100, 502, 602, 'Activo')");

            String salida = base.ejecutar("generarEnlaces", "x", "x", "x", "x", "0");

            // The count is 1: of the three active services, only 100 has both interfaces and no
            // link.
            assertTrue(salida.contains("existen 1 servicios sin enlaces"), salida);
            // Rows are sorted by start interface. The new link 500 to 600 gets medium 3, type
            // PRINCIPAL and state Activo. The existing link row keeps its null medium and type,
            // and no link is added for 101.
            assertEquals(List.of("500|600|3|PRINCIPAL|Activo", "502|602|null|null|Activo"),
                    filas(base.infraestructura, "SELECT INTERFACE_ELEMENTO_INI_ID, INTERFACE_ELEMENTO_FIN_ID, TIPO_MEDIO_ID, TIPO_ENLACE, ESTADO FROM INFO_ENLACE ORDER BY 1"));
        }
    }

    @Test
    void actualizarServicioTecnicoElementoCopiesTheServiceTechnicalData() throws Exception {
        try (BaseDePrueba base = new BaseDePrueba()) {
            // Service 41678 carries element 300, interface 400 and ultima milla 2, and has no
            // technical row yet.
            sql(base.comercial,
                    "INSERT INTO INFO_SERVICIO (ID_SERVICIO, ESTADO, ELEMENTO_ID, INTERFACE_ELEMENTO_ID, ULTIMA_MILLA_ID) VALUES (41678, 'Activo', 300, 400, 2)");

            base.ejecutar("actualizarServicioTecnicoElemento", "x", "x", "x", "x", "0");

            // One technical row is created for the service, copying those three values.
            assertEquals(List.of("41678|300|400|2"), filas(base.comercial,
                    "SELECT SERVICIO_ID, ELEMENTO_ID, INTERFACE_ELEMENTO_ID, ULTIMA_MILLA_ID FROM INFO_SERVICIO_TECNICO"));
        }
    }

    /** Product INTERNET DEDICADO on plan 100 with the characteristics the IP actions read. */
    static void internetDedicado(BaseDePrueba base) throws Exception {
        // Product 100, INTERNET DEDICADO, is the one product of plan 100, and product 101, IP, is
        // the one product of plan 101. Product 100's characteristic links 100 to 103 stand for IP
        // PUBLICA, IP MONITOREO, MASCARA MONITOREO and MASCARA PUBLICA, and the tests store
        // service values under these link ids. Service 41678 is on plan 100 at punto 100, login
        // dedicado1.
        sql(base.comercial,
                "INSERT INTO ADMI_PRODUCTO (ID_PRODUCTO, DESCRIPCION_PRODUCTO, EMPRESA_COD) VALUES (100, 'INTERNET DEDICADO', '09')",
                "INSERT INTO ADMI_PRODUCTO (ID_PRODUCTO, DESCRIPCION_PRODUCTO, EMPRESA_COD) VALUES (101, 'IP', '09')",
                "INSERT INTO INFO_PLAN_CAB (ID_PLAN, NOMBRE_PLAN, EMPRESA_COD) VALUES (100, 'INTERNET 1M', '09')",
                "INSERT INTO INFO_PLAN_CAB (ID_PLAN, NOMBRE_PLAN, EMPRESA_COD) VALUES (101, 'IP FIJA', '09')",
                "INSERT INTO INFO_PLAN_DET (ID_ITEM, PLAN_ID, PRODUCTO_ID) VALUES (100, 100, 100)",
                "INSERT INTO INFO_PLAN_DET (ID_ITEM, PLAN_ID, PRODUCTO_ID) VALUES (101, 101, 101)",
                "INSERT INTO ADMI_CARACTERISTICA (ID_CARACTERISTICA, DESCRIPCION_CARACTERISTICA) VALUES (100, 'IP PUBLICA')",
                "INSERT INTO ADMI_CARACTERISTICA (ID_CARACTERISTICA, DESCRIPCION_CARACTERISTICA) VALUES (101, 'IP MONITOREO')",
                "INSERT INTO ADMI_CARACTERISTICA (ID_CARACTERISTICA, DESCRIPCION_CARACTERISTICA) VALUES (102, 'MASCARA MONITOREO')",
                "INSERT INTO ADMI_CARACTERISTICA (ID_CARACTERISTICA, DESCRIPCION_CARACTERISTICA) VALUES (103, 'MASCARA PUBLICA')",
                "INSERT INTO ADMI_PRODUCTO_CARACTERISTICA (ID_PRODUCTO_CARACTERISITICA, PRODUCTO_ID, CARACTERISTICA_ID, ESTADO) VALUES (100, 100, 100, 'Activo')",
                "INSERT INTO ADMI_PRODUCTO_CARACTERISTICA (ID_PRODUCTO_CARACTERISITICA, PRODUCTO_ID, CARACTERISTICA_ID, ESTADO) VALUES (101, 100, 101, 'Activo')",
                "INSERT INTO ADMI_PRODUCTO_CARACTERISTICA (ID_PRODUCTO_CARACTERISITICA, PRODUCTO_ID, CARACTERISTICA_ID, ESTADO) VALUES (102, 100, 102, 'Activo')",
                "INSERT INTO ADMI_PRODUCTO_CARACTERISTICA (ID_PRODUCTO_CARACTERISITICA, PRODUCTO_ID, CARACTERISTICA_ID, ESTADO) VALUES (103, 100, 103, 'Activo')",
                "INSERT INTO INFO_PUNTO (ID_PUNTO, LOGIN, ESTADO) VALUES (100, 'dedicado1', 'Activo')",
                "INSERT INTO INFO_SERVICIO (ID_SERVICIO, PUNTO_ID, PLAN_ID, ESTADO, ELEMENTO_ID, INTERFACE_ELEMENTO_ID, ULTIMA_MILLA_ID) VALUES (41678, 100, 100, 'Activo', 300, 400, 2)");
    }

    @Test
    void actualizarServicioTecnicoClienteRecordsTheCpeLinkedToThePublicIp() throws Exception {
        try (BaseDePrueba base = new BaseDePrueba()) {
            internetDedicado(base);
            // The second public IP sits on no element; the CPE found by the first is kept, not the
            // element named after the login.
            sql(base.comercial,
                    "INSERT INTO INFO_SERVICIO_PROD_CARACT (ID_SERVICIO_PROD_CARACT, SERVICIO_ID, PRODUCTO_CARACTERISITICA_ID, VALOR, ESTADO) VALUES (100, 41678, 100, ' 190.1.1.9 ', 'Activo')",
                    "INSERT INTO INFO_SERVICIO_PROD_CARACT (ID_SERVICIO_PROD_CARACT, SERVICIO_ID, PRODUCTO_CARACTERISITICA_ID, VALOR, ESTADO) VALUES (101, 41678, 100, '190.1.1.10', 'Activo')",
                    "INSERT INTO INFO_SERVICIO_TECNICO (ID_SERVICIO_TECNICO, SERVICIO_ID, ELEMENTO_ID, INTERFACE_ELEMENTO_ID, ULTIMA_MILLA_ID) VALUES (100, 41678, 300, 400, 2)");
            sql(base.infraestructura,
                    "INSERT INTO INFO_IP (ID_IP, ELEMENTO_ID, IP, ESTADO) VALUES (100, 700, '190.1.1.9', 'Activo')",
                    "INSERT INTO INFO_INTERFACE_ELEMENTO (ID_INTERFACE_ELEMENTO, ELEMENTO_ID, NOMBRE_INTERFACE_ELEMENTO, ESTADO) VALUES (800, 700, 'wan', 'connected')",
                    "INSERT INTO INFO_ENLACE (ID_ENLACE, INTERFACE_ELEMENTO_INI_ID, INTERFACE_ELEMENTO_FIN_ID, ESTADO) VALUES (100, 400, 800, 'Activo')",
                    "INSERT INTO INFO_ELEMENTO (ID_ELEMENTO, NOMBRE_ELEMENTO, ESTADO) VALUES (702, 'dedicado1', 'Activo')",
                    "INSERT INTO INFO_INTERFACE_ELEMENTO (ID_INTERFACE_ELEMENTO, ELEMENTO_ID, NOMBRE_INTERFACE_ELEMENTO, ESTADO) VALUES (802, 702, 'wan', 'connected')");

            base.ejecutar("actualizarServicioTecnicoCliente", "x", "x", "x", "x", "0");

            assertEquals(List.of("100|700|800"), filas(base.comercial,
                    "SELECT ID_SERVICIO_TECNICO, ELEMENTO_CLIENTE_ID, INTERFACE_ELEMENTO_CLIENTE_ID FROM INFO_SERVICIO_TECNICO"));
        }
    }

    @Test
    void moverIpPublicaMovesTheServiceIpsIntoInfoIp() throws Exception {
        try (BaseDePrueba base = new BaseDePrueba()) {
            internetDedicado(base);
            sql(base.comercial,
                    "INSERT INTO INFO_SERVICIO (ID_SERVICIO, PUNTO_ID, PLAN_ID, ESTADO) VALUES (101, 100, 101, 'Activo')",
                    "INSERT INTO INFO_SERVICIO_PROD_CARACT (ID_SERVICIO_PROD_CARACT, SERVICIO_ID, PRODUCTO_CARACTERISITICA_ID, VALOR, ESTADO, USR_CREACION) VALUES (100, 41678, 101, '10.0.0.5', 'Activo', 'tecnico')",
                    "INSERT INTO INFO_SERVICIO_PROD_CARACT (ID_SERVICIO_PROD_CARACT, SERVICIO_ID, PRODUCTO_CARACTERISITICA_ID, VALOR, ESTADO) VALUES (101, 41678, 102, '255.255.255.252 /30', 'Activo')",
                    "INSERT INTO INFO_SERVICIO_PROD_CARACT (ID_SERVICIO_PROD_CARACT, SERVICIO_ID, PRODUCTO_CARACTERISITICA_ID, VALOR, ESTADO) VALUES (102, 41678, 100, '190.1.1.9', 'Activo')",
                    "INSERT INTO INFO_SERVICIO_PROD_CARACT (ID_SERVICIO_PROD_CARACT, SERVICIO_ID, PRODUCTO_CARACTERISITICA_ID, VALOR, ESTADO) VALUES (103, 41678, 103, '255.255.255.248', 'Activo')");
            // The punto's IP service 101 already holds the public IP: its row takes the new mask.
            sql(base.infraestructura,
                    "INSERT INTO INFO_IP (ID_IP, IP, MASCARA, GATEWAY, TIPO_IP, USR_CREACION, SERVICIO_ID) VALUES (50, '190.1.1.9', '255.255.0.0', '190.1.0.1', 'PUBLICA', 'anterior', 101)");

            base.ejecutar("moverIpPublica", "x", "x", "x", "x", "0");

            assertEquals(List.of("10.0.0.5|255.255.255.252|null|MONITOREO|tecnico|41678", "190.1.1.9|255.255.255.248|null|PUBLICA|anterior|101"),
                    filas(base.infraestructura, "SELECT IP, MASCARA, GATEWAY, TIPO_IP, USR_CREACION, SERVICIO_ID FROM INFO_IP ORDER BY IP"));
            // All four characteristic values are removed from the service once they are moved.
            assertEquals(List.of(), filas(base.comercial, "SELECT ID_SERVICIO_PROD_CARACT FROM INFO_SERVICIO_PROD_CARACT"));
        }
    }

    @Test
    void actualizarCapacidadesCopiesPlanCapacitiesAndTheElementProfile() throws Exception {
        try (BaseDePrueba base = new BaseDePrueba()) {
            // Plan 100 holds product 100, whose characteristic links 100, 101 and 102 stand for
            // CAPACIDAD1, CAPACIDAD2 and PERFIL. The plan sets 768 and 4096 for the first two and
            // nothing for PERFIL. Service 100 is active on element 100, 101 is cancelled on that
            // element, and 102 is active with no element.
            sql(base.comercial,
                    "INSERT INTO ADMI_PRODUCTO (ID_PRODUCTO, DESCRIPCION_PRODUCTO, EMPRESA_COD) VALUES (100, 'INTERNET DEDICADO', '09')",
                    "INSERT INTO INFO_PLAN_DET (ID_ITEM, PLAN_ID, PRODUCTO_ID) VALUES (100, 100, 100)",
                    "INSERT INTO ADMI_CARACTERISTICA (ID_CARACTERISTICA, DESCRIPCION_CARACTERISTICA) VALUES (100, 'CAPACIDAD1')",
                    "INSERT INTO ADMI_CARACTERISTICA (ID_CARACTERISTICA, DESCRIPCION_CARACTERISTICA) VALUES (101, 'CAPACIDAD2')",
                    "INSERT INTO ADMI_CARACTERISTICA (ID_CARACTERISTICA, DESCRIPCION_CARACTERISTICA) VALUES (102, 'PERFIL')",
                    "INSERT INTO ADMI_PRODUCTO_CARACTERISTICA (ID_PRODUCTO_CARACTERISITICA, PRODUCTO_ID, CARACTERISTICA_ID, ESTADO) VALUES (100, 100, 100, 'Activo')",
                    "INSERT INTO ADMI_PRODUCTO_CARACTERISTICA (ID_PRODUCTO_CARACTERISITICA, PRODUCTO_ID, CARACTERISTICA_ID, ESTADO) VALUES (101, 100, 101, 'Activo')",
                    "INSERT INTO ADMI_PRODUCTO_CARACTERISTICA (ID_PRODUCTO_CARACTERISITICA, PRODUCTO_ID, CARACTERISTICA_ID, ESTADO) VALUES (102, 100, 102, 'Activo')",
                    "INSERT INTO INFO_PLAN_PRODUCTO_CARACT (ID_PLAN_PRODUCTO_CARACT, PLAN_DET_ID, PRODUCTO_CARACTERISITICA_ID, VALOR) VALUES (100, 100, 100, '768')",
                    "INSERT INTO INFO_PLAN_PRODUCTO_CARACT (ID_PLAN_PRODUCTO_CARACT, PLAN_DET_ID, PRODUCTO_CARACTERISITICA_ID, VALOR) VALUES (101, 100, 101, '4096')",
                    "INSERT INTO INFO_SERVICIO (ID_SERVICIO, PLAN_ID, ESTADO) VALUES (100, 100, 'Activo')",
                    "INSERT INTO INFO_SERVICIO (ID_SERVICIO, PLAN_ID, ESTADO) VALUES (101, 100, 'Cancel')",
                    "INSERT INTO INFO_SERVICIO (ID_SERVICIO, PLAN_ID, ESTADO) VALUES (102, 100, 'Activo')",
                    "INSERT INTO INFO_SERVICIO_TECNICO (ID_SERVICIO_TECNICO, SERVICIO_ID, ELEMENTO_ID, INTERFACE_ELEMENTO_ID) VALUES (100, 100, 100, 100)",
                    "INSERT INTO INFO_SERVICIO_TECNICO (ID_SERVICIO_TECNICO, SERVICIO_ID, ELEMENTO_ID, INTERFACE_ELEMENTO_ID) VALUES (101, 101, 100, 100)",
                    "INSERT INTO INFO_SERVICIO_TECNICO (ID_SERVICIO_TECNICO, SERVICIO_ID) VALUES (102, 102)");
            // Element 100, of model A2024, has a PERFIL detail with value 7 and description
            // d4096u768.
            sql(base.infraestructura,
                    "INSERT INTO ADMI_MODELO_ELEMENTO (ID_MODELO_ELEMENTO, NOMBRE_MODELO_ELEMENTO, ESTADO) VALUES (100, 'A2024', 'Activo')",
                    "INSERT INTO INFO_ELEMENTO (ID_ELEMENTO, MODELO_ELEMENTO_ID, NOMBRE_ELEMENTO, ESTADO) VALUES (100, 100, 'dslam-a', 'Activo')",
                    "INSERT INTO INFO_DETALLE_ELEMENTO (ID_DETALLE_ELEMENTO, ELEMENTO_ID, DETALLE_NOMBRE, DETALLE_VALOR, DETALLE_DESCRIPCION) VALUES (100, 100, 'PERFIL', '7', 'd4096u768')");

            base.ejecutar("actualizarCapacidades", "x", "x", "x", "x", "0");

            // Only service 100 gets values: 768 and 4096 from the plan, and 7 for PERFIL, which is
            // the detail's value rather than its description. The cancelled 101 and the
            // element-less 102 get none.
            assertEquals(List.of("100|100|768", "100|101|4096", "100|102|7"), filas(base.comercial,
                    "SELECT SERVICIO_ID, PRODUCTO_CARACTERISITICA_ID, VALOR FROM INFO_SERVICIO_PROD_CARACT ORDER BY 2"));
        }
    }
}

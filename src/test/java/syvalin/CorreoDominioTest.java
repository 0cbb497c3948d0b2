/*
 * Drives migrarDominios and migrarCorreos end to end. comercial seeds one client with two puntos,
 * login1 and login2, plus the products, plans and ORD numbering that the migrations read. Each
 * test then adds an existing service on punto 100, writes its CSV into CARPETA, runs the program
 * and checks the rows written. The pattern is that login1 already has a service and receives only
 * characteristics, login2 gets a new service, and unknown logins are reported.
 */
package syvalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static syvalin.BaseDePrueba.filas;
import static syvalin.BaseDePrueba.sql;

import CryptoAES.CriptoAES;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;

/** migrarDominios and migrarCorreos, reading their files from the folder the code names. */
class CorreoDominioTest {

    /**
     * This folder is not inside the database folder, so close does not delete the CSV files
     * written here. Each test overwrites its own file.
     */
    static final Path CARPETA = Path.of("/home/usuario/src/proyecto/tecnicoBundle/batch");

    /** Two puntos of one client, products DOMINIO and CORREO, their plans and the ORD numbering. */
    static void comercial(BaseDePrueba base) throws Exception {
        // Plans 100 and 101 sell DOMINIO at 5, and plans 102 and 103 sell CORREO at 3.
        // Characteristic links are 100 for DOMINIO, and 101 and 102 for USUARIO and CLAVE. Both
        // puntos belong to persona rol 100, whose office is 7. ORD numbering for company '09' and
        // office 7 stands at sequence 41 with parts A and B, so the next work order number is
        // expected to be A-B-42.
        sql(base.comercial,
                "INSERT INTO ADMI_PRODUCTO (ID_PRODUCTO, DESCRIPCION_PRODUCTO) VALUES (100, 'DOMINIO')",
                "INSERT INTO ADMI_PRODUCTO (ID_PRODUCTO, DESCRIPCION_PRODUCTO) VALUES (101, 'CORREO')",
                "INSERT INTO INFO_PLAN_CAB (ID_PLAN, NOMBRE_PLAN, EMPRESA_COD) VALUES (100, 'DOMINIO X', '09')",
                "INSERT INTO INFO_PLAN_CAB (ID_PLAN, NOMBRE_PLAN, EMPRESA_COD) VALUES (101, 'ALOJAMIENTO DOMINIO 512', '09')",
                "INSERT INTO INFO_PLAN_CAB (ID_PLAN, NOMBRE_PLAN, EMPRESA_COD) VALUES (102, 'CUENTA DE CORREO 40 MB', '09')",
                "INSERT INTO INFO_PLAN_CAB (ID_PLAN, NOMBRE_PLAN, EMPRESA_COD) VALUES (103, 'CORREO X', '09')",
                "INSERT INTO INFO_PLAN_DET (ID_ITEM, PLAN_ID, PRODUCTO_ID, PRECIO_ITEM) VALUES (100, 100, 100, 5)",
                "INSERT INTO INFO_PLAN_DET (ID_ITEM, PLAN_ID, PRODUCTO_ID, PRECIO_ITEM) VALUES (101, 101, 100, 5)",
                "INSERT INTO INFO_PLAN_DET (ID_ITEM, PLAN_ID, PRODUCTO_ID, PRECIO_ITEM) VALUES (102, 102, 101, 3)",
                "INSERT INTO INFO_PLAN_DET (ID_ITEM, PLAN_ID, PRODUCTO_ID, PRECIO_ITEM) VALUES (103, 103, 101, 3)",
                "INSERT INTO ADMI_CARACTERISTICA (ID_CARACTERISTICA, DESCRIPCION_CARACTERISTICA) VALUES (100, 'DOMINIO')",
                "INSERT INTO ADMI_CARACTERISTICA (ID_CARACTERISTICA, DESCRIPCION_CARACTERISTICA) VALUES (101, 'USUARIO')",
                "INSERT INTO ADMI_CARACTERISTICA (ID_CARACTERISTICA, DESCRIPCION_CARACTERISTICA) VALUES (102, 'CLAVE')",
                "INSERT INTO ADMI_PRODUCTO_CARACTERISTICA (ID_PRODUCTO_CARACTERISITICA, PRODUCTO_ID, CARACTERISTICA_ID, ESTADO) VALUES (100, 100, 100, 'Activo')",
                "INSERT INTO ADMI_PRODUCTO_CARACTERISTICA (ID_PRODUCTO_CARACTERISITICA, PRODUCTO_ID, CARACTERISTICA_ID, ESTADO) VALUES (101, 101, 101, 'Activo')",
                "INSERT INTO ADMI_PRODUCTO_CARACTERISTICA (ID_PRODUCTO_CARACTERISITICA, PRODUCTO_ID, CARACTERISTICA_ID, ESTADO) VALUES (102, 101, 102, 'Activo')",
                "INSERT INTO INFO_PERSONA_EMPRESA_ROL (ID_PERSONA_ROL, OFICINA_ID, ESTADO) VALUES (100, 7, 'Activo')",
                "INSERT INTO ADMI_NUMERACION (EMPRESA_ID, OFICINA_ID, CODIGO, NUMERACION_UNO, NUMERACION_DOS, SECUENCIA) VALUES ('09', 7, 'ORD', 'A', 'B', 41)",
                "INSERT INTO INFO_PUNTO (ID_PUNTO, LOGIN, PERSONA_EMPRESA_ROL_ID, SECTOR_ID, ESTADO) VALUES (100, 'login1', 100, 100, 'Activo')",
                "INSERT INTO INFO_PUNTO (ID_PUNTO, LOGIN, PERSONA_EMPRESA_ROL_ID, SECTOR_ID, ESTADO) VALUES (101, 'login2', 100, 100, 'Activo')");
        // Sector 100 of both puntos leads through parish 100 to canton 100.
        sql(base.general,
                "INSERT INTO ADMI_CANTON (ID_CANTON, NOMBRE_CANTON, ESTADO) VALUES (100, 'GUAYAQUIL', 'Activo')",
                "INSERT INTO ADMI_PARROQUIA (ID_PARROQUIA, CANTON_ID, NOMBRE_PARROQUIA, ESTADO) VALUES (100, 100, 'TARQUI', 'Activo')",
                "INSERT INTO ADMI_SECTOR (ID_SECTOR, PARROQUIA_ID) VALUES (100, 100)");
    }

    @Test
    void migrarDominiosAttachesDomainsAndCreatesTheMissingService() throws Exception {
        try (BaseDePrueba base = new BaseDePrueba()) {
            comercial(base);
            // Only punto 100 (login1) has a service, on DOMINIO plan 100. login2 has none.
            sql(base.comercial, "INSERT INTO INFO_SERVICIO (ID_SERVICIO, PUNTO_ID, PLAN_ID, ESTADO) VALUES (100, 100, 100, 'Activo')");
            Files.createDirectories(CARPETA);
            // The third row names a login with no punto.
            Files.writeString(CARPETA.resolve("dominios.csv"), "uno.example,login1\ndos.example,login2\ntres.example,nadie\n");

            String salida = base.ejecutar("migrarDominios", "x", "x", "x", "x", "0");

            // The unknown login is listed under NO MIGRADOS.
            assertTrue(salida.contains("NO MIGRADOS\n1:nadie\n"), salida);
            // Work order 1 goes to punto 101 (login2) with office 7. Its number uses sequence 42,
            // and the stored sequence must also end at 42.
            assertEquals(List.of("1|101|A-B-42|7"), filas(base.comercial, "SELECT ID_ORDEN_TRABAJO, PUNTO_ID, NUMERO_ORDEN_TRABAJO, OFICINA_ID FROM INFO_ORDEN_TRABAJO"));
            assertEquals(List.of("42"), filas(base.comercial, "SELECT SECUENCIA FROM ADMI_NUMERACION"));
            // The new service 1 uses plan 101 and copies its detail price of 5. It is tied to work
            // order 1.
            assertEquals(List.of("1|101|101|1|Activo|5"),
                    filas(base.comercial, "SELECT ID_SERVICIO, PUNTO_ID, PLAN_ID, ORDEN_TRABAJO_ID, ESTADO, PRECIO_VENTA FROM INFO_SERVICIO WHERE ID_SERVICIO <> 100"));
            // login1's domain goes on the existing service 100 and login2's on the new service 1.
            // Both use DOMINIO link 100.
            assertEquals(List.of("1|100|dos.example", "100|100|uno.example"),
                    filas(base.comercial, "SELECT SERVICIO_ID, PRODUCTO_CARACTERISITICA_ID, VALOR FROM INFO_SERVICIO_PROD_CARACT ORDER BY 1"));
            // Only the new service gets a history row.
            assertEquals(List.of("1|Activo"), filas(base.comercial, "SELECT SERVICIO_ID, ESTADO FROM INFO_SERVICIO_HISTORIAL"));
        }
    }

    @Test
    void migrarCorreosStoresAccountsWithEncodedPasswordsThatDecodificarClaveReads() throws Exception {
        try (BaseDePrueba base = new BaseDePrueba()) {
            comercial(base);
            // login1 already has a service on CORREO plan 103.
            sql(base.comercial, "INSERT INTO INFO_SERVICIO (ID_SERVICIO, PUNTO_ID, PLAN_ID, ESTADO) VALUES (100, 100, 103, 'Activo')");
            Files.createDirectories(CARPETA);
            // The rows are: a full address for login1, a bare name for login2, an account
            // containing a space, and an account for a login with no punto.
            Files.writeString(CARPETA.resolve("correos.csv"),
                    "juan@uno.example,clave1,obs,login1\nmaria,clave2,nueva,login2\ncon espacio,c,o,login1\nx@y.example,c,o,nadie\n");

            String salida = base.ejecutar("migrarCorreos", "x", "x", "x", "x", "0");

            // Rejected rows are reported as login, account and reason, in input order.
            assertTrue(salida.contains("NO MIGRADOS\nlogin1,con espacio,tiene espacios el correo\nnadie,x@y.example,no existe punto\n"), salida);
            List<String> usuarios = filas(base.comercial,
                    "SELECT ID_SERVICIO_PROD_CARACT, SERVICIO_ID, VALOR FROM INFO_SERVICIO_PROD_CARACT WHERE PRODUCTO_CARACTERISITICA_ID = 101 ORDER BY VALOR");
            // Only the two valid accounts are stored as USUARIO values (link 101). Sorting by
            // VALOR puts juan first.
            assertEquals(2, usuarios.size());
            assertTrue(usuarios.get(0).endsWith("|100|juan@uno.example"), usuarios.toString());
            // maria has no domain in the file and is stored with a domain added. She also goes on
            // new service 1 rather than on service 100.
            assertTrue(usuarios.get(1).endsWith("|1|maria@mail-net.example"), usuarios.toString());
            // Service 1 is on punto 101 (login2) with plan 102, not plan 103, which already serves
            // login1.
            assertEquals(List.of("1|101|102|Activo"),
                    filas(base.comercial, "SELECT ID_SERVICIO, PUNTO_ID, PLAN_ID, ESTADO FROM INFO_SERVICIO WHERE ID_SERVICIO <> 100"));
            // The CLAVE value (link 102) is stored encoded, and decoding it gives back the CSV
            // password.
            String claveMaria = filas(base.comercial, "SELECT VALOR FROM INFO_SERVICIO_PROD_CARACT WHERE PRODUCTO_CARACTERISITICA_ID = 102 AND SERVICIO_ID = 1").get(0);
            assertEquals("clave2", CriptoAES.decodificar(claveMaria));

            String idUsuarioJuan = usuarios.get(0).split("\\|")[0];
            // As in ClaveTest, decodificarClave takes the id of the USUARIO row and prints the
            // decoded password linked to it.
            String clave = base.ejecutar("decodificarClave", "x", "x", "x", "x", idUsuarioJuan);
            assertTrue(clave.contains("\"mensaje\":\"clave1\""), clave);
        }
    }
}

/*
 * Exercises the Syvalin inventory migrations, which read from a connection the caller opens or
 * from staging tables and write elements into the infraestructura base. Each test opens a fresh
 * BaseDePrueba and seeds the general base with cantones. Where needed, it also seeds a second H2
 * source database through origen. It then calls one Syvalin method and compares pipe-joined rows
 * read back with filas. Syvalin.noMigrados and the id counters are static and shared between
 * calls, so the list is cleared before every test. Some tests also set the counters before the
 * call whose ids they assert.
 */
package syvalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static syvalin.BaseDePrueba.filas;
import static syvalin.BaseDePrueba.sql;

import java.sql.Connection;
import java.util.List;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The public calls that a caller makes with its own connections. */
class InventarioTest {

    /**
     * noMigrados is static and keeps growing across calls. Without clearing it, each exact-list
     * assertion would also see names rejected by tests that ran earlier.
     */
    @BeforeEach
    void vaciarNoMigrados() {
        Syvalin.noMigrados.clear();
    }

    /** The caller's source base (admin or DSLAM inventory), a second H2 database. */
    static Connection origen(BaseDePrueba base, String... sentencias) throws Exception {
        // The source lives in the same temporary folder as the test bases. Callers open it in the
        // same try-with-resources, which closes this connection before the BaseDePrueba.
        Connection con = BaseDePrueba.conectar("jdbc:h2:" + base.carpeta.resolve("origen"));
        sql(con, sentencias);
        return con;
    }

    /** Canton GUAYAQUIL with its parishes 100 and 101 (one inactive). */
    static void cantones(BaseDePrueba base) throws Exception {
        // Only GUAYAQUIL is seeded, so source rows whose city is Loja cannot be placed and land in
        // noMigrados. Every expected row carries parish 101, the active TARQUI, not the inactive
        // parish 100, even though 100 has the lower id.
        sql(base.general,
                "INSERT INTO ADMI_CANTON (ID_CANTON, NOMBRE_CANTON, ESTADO) VALUES (100, 'GUAYAQUIL', 'Activo')",
                "INSERT INTO ADMI_PARROQUIA (ID_PARROQUIA, CANTON_ID, NOMBRE_PARROQUIA, ESTADO) VALUES (101, 100, 'TARQUI', 'Activo')",
                "INSERT INTO ADMI_PARROQUIA (ID_PARROQUIA, CANTON_ID, NOMBRE_PARROQUIA, ESTADO) VALUES (100, 100, 'XIMENA', 'Inactivo')");
    }

    @Test
    void obtenerDispositivosMigratesActiveDevicesWithTheSwitchPorts() throws Exception {
        // Devices 2 and 5 have a null model and device 4 is INACTIVE. The admin base numbers its
        // cantones 1 and 2, which do not match the general base's id 100, so only the canton name
        // can link them.
        try (BaseDePrueba base = new BaseDePrueba();
             Connection admin = origen(base,
                     "CREATE TABLE info_dispositivo (id_dispositivo INT, nombre VARCHAR(50), ip VARCHAR(20), modelo VARCHAR(20), serial VARCHAR(20), ios VARCHAR(20), canton_id INT, tipo_dispositivo_id INT, estado VARCHAR(10))",
                     "CREATE TABLE admi_canton (id_canton INT, nombre_canton VARCHAR(50), estado VARCHAR(10))",
                     "CREATE TABLE info_puerto (descripcion_puerto_cascada VARCHAR(50), puerto_origen VARCHAR(20), modo_estado VARCHAR(20), vlan VARCHAR(10), switch_origen_id INT, estado VARCHAR(10))",
                     "INSERT INTO admi_canton VALUES (1, 'Guayaquil', 'ACTIVE'), (2, 'Loja', 'ACTIVE')",
                     "INSERT INTO info_dispositivo VALUES (1, 'sw-gye', '10.1.0.1', '3750', 'S1', '12.2', 1, 1, 'ACTIVE')",
                     "INSERT INTO info_dispositivo VALUES (2, 'rt-gye', '10.1.0.2', null, 'S2', '15.1', 1, 2, 'ACTIVE')",
                     "INSERT INTO info_dispositivo VALUES (3, 'sw-loja', '10.1.0.3', '3750', 'S3', '12.2', 2, 1, 'ACTIVE')",
                     "INSERT INTO info_dispositivo VALUES (4, 'sw-baja', '10.1.0.4', '3750', 'S4', '12.2', 1, 1, 'INACTIVE')",
                     "INSERT INTO info_dispositivo VALUES (5, 'rt-gye2', '10.1.0.5', null, 'S5', '15.1', 1, 2, 'ACTIVE')",
                     "INSERT INTO info_puerto VALUES ('hacia rt', 'Gi0/1', 'up', '10', 1, 'ACTIVE'), ('libre', 'Gi0/2', 'down', '20', 1, 'INACTIVE')")) {
            cantones(base);

            Syvalin.obtenerDispositivos(admin, base.infraestructura, base.general);

            // sw-loja is rejected because Loja has no canton in the general base. sw-baja is
            // INACTIVE and is skipped without being listed.
            assertEquals(List.of("sw-loja"), Syvalin.noMigrados);
            // Tipo 1 becomes SWITCH and tipo 2 ROUTER, every brand is CISCO, and a null model
            // becomes GENERICO. The source name Guayaquil finds GUAYAQUIL despite the case
            // difference. Each migrated element gets its IP and a location at parish 101.
            assertEquals(List.of("sw-gye|3750|SWITCH|CISCO|S1|10.1.0.1|101", "rt-gye|GENERICO|ROUTER|CISCO|S2|10.1.0.2|101",
                    "rt-gye2|GENERICO|ROUTER|CISCO|S5|10.1.0.5|101"), filas(base.infraestructura,
                    "SELECT E.NOMBRE_ELEMENTO, M.NOMBRE_MODELO_ELEMENTO, T.NOMBRE_TIPO_ELEMENTO, R.NOMBRE_MARCA_ELEMENTO, E.SERIE_LOGICA, I.IP, U.PARROQUIA_ID"
                    + " FROM INFO_ELEMENTO E, ADMI_MODELO_ELEMENTO M, ADMI_TIPO_ELEMENTO T, ADMI_MARCA_ELEMENTO R, INFO_IP I, INFO_EMPRESA_ELEMENTO_UBICA EU, INFO_UBICACION U"
                    + " WHERE E.MODELO_ELEMENTO_ID = M.ID_MODELO_ELEMENTO AND M.TIPO_ELEMENTO_ID = T.ID_TIPO_ELEMENTO AND M.MARCA_ELEMENTO_ID = R.ID_MARCA_ELEMENTO"
                    + " AND I.ELEMENTO_ID = E.ID_ELEMENTO AND EU.ELEMENTO_ID = E.ID_ELEMENTO AND EU.UBICACION_ID = U.ID_UBICACION ORDER BY E.ID_ELEMENTO"));
            // Both routers have a null model, yet only one GENERICO model row exists: it is
            // created for rt-gye and reused for rt-gye2.
            assertEquals(List.of("1"), filas(base.infraestructura, "SELECT COUNT(*) FROM ADMI_MODELO_ELEMENTO WHERE NOMBRE_MODELO_ELEMENTO = 'GENERICO'"));
            // One Activo history row is expected per migrated element, so three elements give a
            // count of 3.
            assertEquals(List.of("3"), filas(base.infraestructura, "SELECT COUNT(*) FROM INFO_HISTORIAL_ELEMENTO WHERE ESTADO_ELEMENTO = 'Activo'"));
            // Only Gi0/1 is migrated, because Gi0/2 is INACTIVE. Its switch_origen_id 1 is sw-gye.
            // It gets two detail rows in this order: status from modo_estado, then vlan from the
            // vlan column.
            assertEquals(List.of("Gi0/1|hacia rt|status|up", "Gi0/1|hacia rt|vlan|10"), filas(base.infraestructura,
                    "SELECT I.NOMBRE_INTERFACE_ELEMENTO, I.DESCRIPCION_INTERFACE_ELEMENTO, D.DETALLE_NOMBRE, D.DETALLE_VALOR"
                    + " FROM INFO_INTERFACE_ELEMENTO I, INFO_DETALLE_INTERFACE D WHERE D.INTERFACE_ELEMENTO_ID = I.ID_INTERFACE_ELEMENTO ORDER BY D.ID_DETALLE_INTERFACE"));
        }
    }

    /** The DSLAM inventory base: tables dslams and radios. */
    static Connection inventario(BaseDePrueba base) throws Exception {
        // Estado uses 'a' and 'i'. The rows with a null marca check that the brand need not come
        // from the source row.
        return origen(base,
                "CREATE TABLE dslams (ip VARCHAR(20), nombre VARCHAR(50), marca VARCHAR(20), modelo VARCHAR(20), estado VARCHAR(2), ciudad VARCHAR(50), switch VARCHAR(20), puerto VARCHAR(20))",
                "CREATE TABLE radios (ip VARCHAR(20), nombre VARCHAR(50), marca VARCHAR(20), modelo VARCHAR(20), estado VARCHAR(2), ciudad VARCHAR(50), switch VARCHAR(20), puerto VARCHAR(20))",
                "INSERT INTO dslams VALUES ('10.2.0.1', 'dslam-gye', 'Zhone', 'MXK', 'a', 'Guayaquil', 'sw1', 'Gi0/1'), ('10.2.0.2', 'dslam-loja', 'Zhone', 'MXK', 'a', 'Loja', 'sw1', 'Gi0/2'),"
                + " ('10.2.0.3', 'dslam-baja', 'Zhone', 'MXK', 'i', 'Guayaquil', 'sw1', 'Gi0/3'), ('10.2.0.4', 'dslam-sin-marca', null, 'MXK', 'a', 'Guayaquil', 'sw1', 'Gi0/6')",
                "INSERT INTO radios VALUES ('10.3.0.1', 'radio-gye', 'Ubiquiti', 'NanoStation', 'a', 'Guayaquil', 'sw1', 'Gi0/4'), ('10.3.0.2', 'radio-loja', 'Ubiquiti', 'NanoStation', 'a', 'Loja', 'sw1', 'Gi0/5'),"
                + " ('10.3.0.3', 'radio-sin-marca', null, 'NanoStation', 'a', 'Guayaquil', 'sw1', 'Gi0/7')");
    }

    /**
     * Inner joins across element, model, type, brand, IP and location, so an element missing any
     * of these links is absent from the result. ORDER BY id gives creation order.
     */
    static final String ELEMENTOS = "SELECT E.NOMBRE_ELEMENTO, M.NOMBRE_MODELO_ELEMENTO, T.NOMBRE_TIPO_ELEMENTO, R.NOMBRE_MARCA_ELEMENTO, I.IP, U.PARROQUIA_ID"
            + " FROM INFO_ELEMENTO E, ADMI_MODELO_ELEMENTO M, ADMI_TIPO_ELEMENTO T, ADMI_MARCA_ELEMENTO R, INFO_IP I, INFO_EMPRESA_ELEMENTO_UBICA EU, INFO_UBICACION U"
            + " WHERE E.MODELO_ELEMENTO_ID = M.ID_MODELO_ELEMENTO AND M.TIPO_ELEMENTO_ID = T.ID_TIPO_ELEMENTO AND M.MARCA_ELEMENTO_ID = R.ID_MARCA_ELEMENTO"
            + " AND I.ELEMENTO_ID = E.ID_ELEMENTO AND EU.ELEMENTO_ID = E.ID_ELEMENTO AND EU.UBICACION_ID = U.ID_UBICACION ORDER BY E.ID_ELEMENTO";

    @Test
    void obtenerDslamsMigratesActiveDslamsWithTheirModelPorts() throws Exception {
        try (BaseDePrueba base = new BaseDePrueba(); Connection dslams = inventario(base)) {
            cantones(base);
            // An existing MXK model of brand ZHONE with an interface template of 2 ports in format
            // 1/?, which the DSLAMs are expected to reuse.
            sql(base.infraestructura,
                    "INSERT INTO ADMI_TIPO_ELEMENTO (ID_TIPO_ELEMENTO, NOMBRE_TIPO_ELEMENTO, ESTADO) VALUES (100, 'DSLAM', 'Activo')",
                    "INSERT INTO ADMI_MARCA_ELEMENTO (ID_MARCA_ELEMENTO, NOMBRE_MARCA_ELEMENTO, ESTADO) VALUES (100, 'ZHONE', 'Activo')",
                    "INSERT INTO ADMI_MODELO_ELEMENTO (ID_MODELO_ELEMENTO, MARCA_ELEMENTO_ID, TIPO_ELEMENTO_ID, NOMBRE_MODELO_ELEMENTO, ESTADO) VALUES (100, 100, 100, 'MXK', 'Activo')",
                    "INSERT INTO ADMI_INTERFACE_MODELO (ID_INTERFACE_MODELO, MODELO_ELEMENTO_ID, CANTIDAD_INTERFACE, FORMATO_INTERFACE, ESTADO) VALUES (100, 100, 2, '1/?', 'Activo')");

            Syvalin.obtenerDslams(dslams, base.infraestructura, base.general);

            // dslam-loja has no canton. dslam-baja has estado 'i' and is skipped without being
            // listed.
            assertEquals(List.of("dslam-loja"), Syvalin.noMigrados);
            // dslam-sin-marca has a null marca but still shows ZHONE, because it is linked to the
            // existing MXK model, whose brand is ZHONE.
            assertEquals(List.of("dslam-gye|MXK|DSLAM|ZHONE|10.2.0.1|101", "dslam-sin-marca|MXK|DSLAM|ZHONE|10.2.0.4|101"), filas(base.infraestructura, ELEMENTOS));
            // Each DSLAM gets CANTIDAD_INTERFACE ports, with the '?' of '1/?' replaced by 1 and
            // then 2. Two DSLAMs times two ports give four rows, all 'not connect', sorted by
            // name.
            assertEquals(List.of("1/1|not connect", "1/1|not connect", "1/2|not connect", "1/2|not connect"),
                    filas(base.infraestructura, "SELECT NOMBRE_INTERFACE_ELEMENTO, ESTADO FROM INFO_INTERFACE_ELEMENTO ORDER BY 1"));
        }
    }

    @Test
    void obtenerRadiosMigratesActiveRadios() throws Exception {
        try (BaseDePrueba base = new BaseDePrueba(); Connection dslams = inventario(base)) {
            cantones(base);

            // The radios table lives in the same inventory base as dslams, so the same connection
            // is passed.
            Syvalin.obtenerRadios(dslams, base.infraestructura, base.general);

            // radio-loja is rejected because no canton matches its city.
            assertEquals(List.of("radio-loja"), Syvalin.noMigrados);
            // No radio type, brand or model is seeded, yet the rows show RADIO, UBIQUITI and
            // NANOSTATION, so the call creates them with upper-cased source names.
            // radio-sin-marca's null marca still shows UBIQUITI because it shares the NANOSTATION
            // model created for radio-gye.
            assertEquals(List.of("radio-gye|NANOSTATION|RADIO|UBIQUITI|10.3.0.1|101", "radio-sin-marca|NANOSTATION|RADIO|UBIQUITI|10.3.0.3|101"),
                    filas(base.infraestructura, ELEMENTOS));
        }
    }

    /** DSLAMs dslam-a, dslam-b and dslam-c of the DSLAM type. */
    static void dslams(BaseDePrueba base) throws Exception {
        // The model has no brand and the elements have no IP; obtenerPops only has to find these
        // DSLAMs by name.
        sql(base.infraestructura,
                "INSERT INTO ADMI_TIPO_ELEMENTO (ID_TIPO_ELEMENTO, NOMBRE_TIPO_ELEMENTO, ESTADO) VALUES (100, 'DSLAM', 'Activo')",
                "INSERT INTO ADMI_MODELO_ELEMENTO (ID_MODELO_ELEMENTO, TIPO_ELEMENTO_ID, NOMBRE_MODELO_ELEMENTO, ESTADO) VALUES (100, 100, 'MXK', 'Activo')",
                "INSERT INTO INFO_ELEMENTO (ID_ELEMENTO, MODELO_ELEMENTO_ID, NOMBRE_ELEMENTO, ESTADO) VALUES (100, 100, 'dslam-a', 'Activo')",
                "INSERT INTO INFO_ELEMENTO (ID_ELEMENTO, MODELO_ELEMENTO_ID, NOMBRE_ELEMENTO, ESTADO) VALUES (101, 100, 'dslam-b', 'Activo')",
                "INSERT INTO INFO_ELEMENTO (ID_ELEMENTO, MODELO_ELEMENTO_ID, NOMBRE_ELEMENTO, ESTADO) VALUES (102, 100, 'dslam-c', 'Activo')");
    }

    @Test
    void obtenerPopsCreatesEachPopOnceAndLinksItsDslams() throws Exception {
        try (BaseDePrueba base = new BaseDePrueba()) {
            cantones(base);
            dslams(base);
            // dslam-x does not exist in INFO_ELEMENTO, and Loja has no canton. POP-CENTRO appears
            // twice, once for each of its DSLAMs.
            sql(base.infraestructura,
                    "INSERT INTO TMP_INFO_ELEMENTO_POP (NOMBRE_DSLAM, NOMBRE_POP, CIUDAD) VALUES ('dslam-a', 'POP-CENTRO', 'Guayaquil')",
                    "INSERT INTO TMP_INFO_ELEMENTO_POP (NOMBRE_DSLAM, NOMBRE_POP, CIUDAD) VALUES ('dslam-b', 'POP-CENTRO', 'Guayaquil')",
                    "INSERT INTO TMP_INFO_ELEMENTO_POP (NOMBRE_DSLAM, NOMBRE_POP, CIUDAD) VALUES ('dslam-x', 'POP-NORTE', 'Guayaquil')",
                    "INSERT INTO TMP_INFO_ELEMENTO_POP (NOMBRE_DSLAM, NOMBRE_POP, CIUDAD) VALUES ('dslam-c', 'POP-SUR', 'Loja')");
            // Each counter is incremented before use. idElemento 200 makes the POP element 201,
            // and idRelacionElemento 0 numbers the two relations 1 and 2.
            Syvalin.idElemento = 200;
            Syvalin.idUbicacion = 0;
            Syvalin.idEmpresaElemento = 0;
            Syvalin.idEmpresaElementoUbica = 0;
            Syvalin.idHistorialElemento = 0;
            Syvalin.idRelacionElemento = 0;

            Syvalin.obtenerPops(base.infraestructura, base.general);

            // The rejected names are POP names, not DSLAM names. POP-NORTE fails because its only
            // DSLAM, dslam-x, is missing, and POP-SUR because Loja has no canton.
            assertEquals(List.of("POP-NORTE", "POP-SUR"), Syvalin.noMigrados);
            // POP-CENTRO is created once despite its two staging rows, with a GENERICO model and
            // brand, type POP and parish 101.
            assertEquals(List.of("201|POP-CENTRO|GENERICO|POP|GENERICO|101"), filas(base.infraestructura,
                    "SELECT E.ID_ELEMENTO, E.NOMBRE_ELEMENTO, M.NOMBRE_MODELO_ELEMENTO, T.NOMBRE_TIPO_ELEMENTO, R.NOMBRE_MARCA_ELEMENTO, U.PARROQUIA_ID"
                    + " FROM INFO_ELEMENTO E, ADMI_MODELO_ELEMENTO M, ADMI_TIPO_ELEMENTO T, ADMI_MARCA_ELEMENTO R, INFO_EMPRESA_ELEMENTO_UBICA EU, INFO_UBICACION U"
                    + " WHERE E.MODELO_ELEMENTO_ID = M.ID_MODELO_ELEMENTO AND M.TIPO_ELEMENTO_ID = T.ID_TIPO_ELEMENTO AND M.MARCA_ELEMENTO_ID = R.ID_MARCA_ELEMENTO"
                    + " AND EU.ELEMENTO_ID = E.ID_ELEMENTO AND EU.UBICACION_ID = U.ID_UBICACION"));
            // Side A is always the POP 201, and side B is each of its DSLAMs, 100 and 101.
            assertEquals(List.of("1|201|100|CONTIENE", "2|201|101|CONTIENE"), filas(base.infraestructura,
                    "SELECT ID_RELACION_ELEMENTO, ELEMENTO_ID_A, ELEMENTO_ID_B, TIPO_RELACION FROM INFO_RELACION_ELEMENTO ORDER BY 1"));
        }
    }

    @Test
    void obtenerDslamsPopsCreatesTheElementsAndTheirPop() throws Exception {
        try (BaseDePrueba base = new BaseDePrueba()) {
            cantones(base);
            // The three types must exist beforehand. Staging rows are positional; both name
            // POP-ESTE, and the caja row has a null IP.
            sql(base.infraestructura,
                    "INSERT INTO ADMI_TIPO_ELEMENTO (ID_TIPO_ELEMENTO, NOMBRE_TIPO_ELEMENTO, ESTADO) VALUES (100, 'DSLAM', 'Activo')",
                    "INSERT INTO ADMI_TIPO_ELEMENTO (ID_TIPO_ELEMENTO, NOMBRE_TIPO_ELEMENTO, ESTADO) VALUES (101, 'CAJA DISPERSION', 'Activo')",
                    "INSERT INTO ADMI_TIPO_ELEMENTO (ID_TIPO_ELEMENTO, NOMBRE_TIPO_ELEMENTO, ESTADO) VALUES (102, 'POP', 'Activo')",
                    "INSERT INTO TMP_INFO_ELEMENTO VALUES ('dslam-n1', '10.4.0.1', 'POP-ESTE', 'Zhone', 'MXK', 'J1', 'Guayaquil', 'Tarqui', -79.9, -2.1, 'DSLAM')",
                    "INSERT INTO TMP_INFO_ELEMENTO VALUES ('caja-1', null, 'POP-ESTE', 'Generica', 'C8', 'J1', 'Guayaquil', 'Tarqui', -79.8, -2.2, 'CAJA DISPERSION')");

            Syvalin.obtenerDslamsPops(base.infraestructura, base.general);

            // Ordered by id, the POP sits between its two contained elements. It is created while
            // the first row is processed, after dslam-n1, and is reused for caja-1. MXK and C8
            // come from the rows, the POP gets GENERICO, and the parish name Tarqui finds TARQUI,
            // which is 101.
            assertEquals(List.of("dslam-n1|MXK|DSLAM|101", "POP-ESTE|GENERICO|POP|101", "caja-1|C8|CAJA DISPERSION|101"), filas(base.infraestructura,
                    "SELECT E.NOMBRE_ELEMENTO, M.NOMBRE_MODELO_ELEMENTO, T.NOMBRE_TIPO_ELEMENTO, U.PARROQUIA_ID"
                    + " FROM INFO_ELEMENTO E, ADMI_MODELO_ELEMENTO M, ADMI_TIPO_ELEMENTO T, INFO_EMPRESA_ELEMENTO_UBICA EU, INFO_UBICACION U"
                    + " WHERE E.MODELO_ELEMENTO_ID = M.ID_MODELO_ELEMENTO AND M.TIPO_ELEMENTO_ID = T.ID_TIPO_ELEMENTO"
                    + " AND EU.ELEMENTO_ID = E.ID_ELEMENTO AND EU.UBICACION_ID = U.ID_UBICACION ORDER BY E.ID_ELEMENTO"));
            // caja-1 had a null IP and so gets no INFO_IP row.
            assertEquals(List.of("dslam-n1|10.4.0.1"), filas(base.infraestructura,
                    "SELECT E.NOMBRE_ELEMENTO, I.IP FROM INFO_ELEMENTO E, INFO_IP I WHERE I.ELEMENTO_ID = E.ID_ELEMENTO"));
            // The observation is 'POP CONTIENE ' followed by the type name of the contained
            // element.
            assertEquals(List.of("POP-ESTE|dslam-n1|POP CONTIENE DSLAM", "POP-ESTE|caja-1|POP CONTIENE CAJA DISPERSION"), filas(base.infraestructura,
                    "SELECT A.NOMBRE_ELEMENTO, B.NOMBRE_ELEMENTO, R.OBSERVACION FROM INFO_RELACION_ELEMENTO R, INFO_ELEMENTO A, INFO_ELEMENTO B"
                    + " WHERE R.ELEMENTO_ID_A = A.ID_ELEMENTO AND R.ELEMENTO_ID_B = B.ID_ELEMENTO ORDER BY R.ID_RELACION_ELEMENTO"));
        }
    }

    @Test
    void crearSecuenciasStartsEachSequenceAboveTheMigratedIds() throws Exception {
        try (BaseDePrueba base = new BaseDePrueba()) {
            // Dropping all eight sequences first makes crearSecuencias create each one, so its
            // starting value comes from the counters set below.
            for (String secuencia : new String[]{"RELACION_ELEMENTO", "INTERFACE_ELEMENTO", "HISTORIAL_ELEMENTO", "IP",
                    "EMPRESA_ELEMENTO", "EMPRESA_ELEMENTO_UBI", "ELEMENTO", "UBICACION"}) {
                sql(base.infraestructura, "DROP SEQUENCE SEQ_INFO_" + secuencia);
            }
            // Each sequence is expected to start one above its counter: idElemento 500 gives 501,
            // and idIpElemento 40 gives 41.
            Syvalin.idElemento = 500;
            Syvalin.idIpElemento = 40;

            Syvalin.crearSecuencias(base.infraestructura, base.comercial);

            assertEquals(501, Syvalin.obtenerSecuencia(base.infraestructura, "SEQ_INFO_ELEMENTO", "INFO_ELEMENTO"));
            assertEquals(41, Syvalin.obtenerSecuencia(base.infraestructura, "SEQ_INFO_IP", "INFO_IP"));
        }
    }
}

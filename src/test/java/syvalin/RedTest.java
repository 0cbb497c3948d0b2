/*
 * Tests the actions that log in to DSLAMs over telnet or SSH and mail a report. Before each test,
 * iniciar opens a fresh BaseDePrueba, picks three free local ports and starts a mail server that
 * saves each received message as a file. equipo then starts devices from properties files.
 * ejecutar passes the ports to the program as system properties, so its connections and mail reach
 * these local servers. Reports are read back from REPORTES and mails from the saved files, and
 * detener closes everything after each test.
 */
package syvalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static syvalin.BaseDePrueba.filas;
import static syvalin.BaseDePrueba.sql;

import correo.ServidorCorreo;
import dslam.DslamSsh;
import dslam.DslamTelnet;
import java.io.Closeable;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import javax.mail.BodyPart;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The actions that log in to DSLAMs or mail a report, against the stand-in devices and mail server of stubs/. */
class RedTest {

    /**
     * The program writes its CSV reports here and reads the OG files from here. The path is fixed,
     * so iniciar creates it.
     */
    static final Path REPORTES = Path.of("/home/telcos/src/empresa/tecnicoBundle/batch");

    BaseDePrueba base;
    int puertoTelnet;
    int puertoSsh;
    int puertoCorreo;
    /**
     * Everything started for the current test, closed in detener.
     */
    final List<Closeable> equipos = new ArrayList<>();

    static int puertoLibre() throws Exception {
        // Binding port 0 lets the operating system pick a free port. The socket is closed at once
        // so that a server started later can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @BeforeEach
    void iniciar() throws Exception {
        base = new BaseDePrueba();
        puertoTelnet = puertoLibre();
        puertoSsh = puertoLibre();
        puertoCorreo = puertoLibre();
        // Each received message is saved as correo-N.eml in this folder, which correos reads back.
        equipos.add(new ServidorCorreo(puertoCorreo, base.carpeta.resolve("correos")));
        Files.createDirectories(REPORTES);
    }

    @AfterEach
    void detener() throws Exception {
        // The devices and the mail server are closed before the base whose folder holds their
        // files.
        for (Closeable equipo : equipos) {
            equipo.close();
        }
        base.close();
    }

    /** Starts a stand-in device from the given device-file lines. */
    void equipo(String nombre, String... lineas) throws Exception {
        Path archivo = base.carpeta.resolve(nombre + ".properties");
        Files.write(archivo, List.of(lineas));
        // The modelo in the device file selects the protocol: models starting with A20 are served
        // over SSH, all others over telnet. Every device of one protocol gets the same port
        // number. The program reaches each device by the element IP recorded in the base, which
        // the tests set to the direccion in the file.
        String modelo = new dslam.Dispositivo(archivo).modelo;
        equipos.add(modelo.startsWith("A20") ? new DslamSsh(archivo, puertoSsh) : new DslamTelnet(archivo, puertoTelnet));
    }

    String ejecutar(String... argumentos) throws Exception {
        // mail.smtp.host and mail.smtp.port are the standard JavaMail settings, here pointed at
        // the local mail server.
        return base.ejecutar(List.of("-Dtelnet.puerto=" + puertoTelnet, "-Dssh.puerto=" + puertoSsh,
                "-Dmail.smtp.host=127.0.0.1", "-Dmail.smtp.port=" + puertoCorreo), argumentos);
    }

    List<MimeMessage> correos() throws Exception {
        List<MimeMessage> correos = new ArrayList<>();
        Path carpeta = base.carpeta.resolve("correos");
        // Files are numbered from 1, so the loop stops at the first missing number and returns the
        // messages in the order they were saved.
        for (int i = 1; Files.exists(carpeta.resolve("correo-" + i + ".eml")); i++) {
            try (InputStream entrada = Files.newInputStream(carpeta.resolve("correo-" + i + ".eml"))) {
                correos.add(new MimeMessage(Session.getInstance(new Properties()), entrada));
            }
        }
        return correos;
    }

    /** A DSLAM model with its preferred protocol and access user. */
    void modelo(int id, String nombre, String protocolo) throws Exception {
        // Protocol id 101 is the SSH row and 100 the TELNET row that the test seeds in
        // ADMI_PROTOCOLO. User access 100 is the seeded admin.
        sql(base.infraestructura,
                "INSERT INTO ADMI_MODELO_ELEMENTO (ID_MODELO_ELEMENTO, TIPO_ELEMENTO_ID, NOMBRE_MODELO_ELEMENTO, ESTADO) VALUES (" + id + ", 100, '" + nombre + "', 'Activo')",
                "INSERT INTO ADMI_MODELO_PROTOCOLO (MODELO_ELEMENTO_ID, PROTOCOLO_ID, ES_PREFERIDO) VALUES (" + id + ", " + (protocolo.equals("SSH") ? 101 : 100) + ", 'SI')",
                "INSERT INTO ADMI_MODELO_USUARIO_ACCESO (MODELO_ELEMENTO_ID, USUARIO_ACCESO_ID, ES_PREFERENCIA) VALUES (" + id + ", 100, 'SI')");
    }

    /** An active DSLAM with its IP and ports, each port numbered from the element id. */
    void elemento(int id, int modelo, String nombre, String ip, String... puertos) throws Exception {
        sql(base.infraestructura,
                "INSERT INTO INFO_ELEMENTO (ID_ELEMENTO, MODELO_ELEMENTO_ID, NOMBRE_ELEMENTO, ESTADO) VALUES (" + id + ", " + modelo + ", '" + nombre + "', 'Activo')",
                "INSERT INTO INFO_IP (ID_IP, ELEMENTO_ID, IP, ESTADO) VALUES (" + id + ", " + id + ", '" + ip + "', 'Activo')");
        // Interface ids are id*10+i. For example, element 10 with ports 1/1, 1/2 and 2/3 gets 100,
        // 101 and 102, the numbers later passed to servicio.
        for (int i = 0; i < puertos.length; i++) {
            sql(base.infraestructura, "INSERT INTO INFO_INTERFACE_ELEMENTO (ID_INTERFACE_ELEMENTO, ELEMENTO_ID, NOMBRE_INTERFACE_ELEMENTO, ESTADO)"
                    + " VALUES (" + (id * 10 + i) + ", " + id + ", '" + puertos[i] + "', 'connected')");
        }
    }

    /** An active service of the login on the DSLAM interface. */
    void servicio(int interfaz, String login) throws Exception {
        // One number serves as punto, service, technical service and interface id, so
        // servicio(101, ...) puts that login on interface 101.
        sql(base.comercial,
                "INSERT INTO INFO_PUNTO (ID_PUNTO, LOGIN, ESTADO) VALUES (" + interfaz + ", '" + login + "', 'Activo')",
                "INSERT INTO INFO_SERVICIO (ID_SERVICIO, PUNTO_ID, ESTADO) VALUES (" + interfaz + ", " + interfaz + ", 'Activo')",
                "INSERT INTO INFO_SERVICIO_TECNICO (ID_SERVICIO_TECNICO, SERVICIO_ID, INTERFACE_ELEMENTO_ID) VALUES (" + interfaz + ", " + interfaz + ", " + interfaz + ")");
    }

    List<String> reporte() throws Exception {
        // The program's row order is not part of the expectation, so every line but the header is
        // sorted in place through the subList view.
        List<String> lineas = new ArrayList<>(Files.readAllLines(REPORTES.resolve("reporteSincronizacion.csv")));
        Collections.sort(lineas.subList(1, lineas.size()));
        return lineas;
    }

    @Test
    void sincronizacionRedComparesEachPortLoginWithTheCommercialBase() throws Exception {
        sql(base.infraestructura,
                "INSERT INTO ADMI_TIPO_ELEMENTO (ID_TIPO_ELEMENTO, NOMBRE_TIPO_ELEMENTO, ESTADO) VALUES (100, 'DSLAM', 'Activo')",
                "INSERT INTO ADMI_PROTOCOLO (ID_PROTOCOLO, NOMBRE_PROTOCOLO) VALUES (100, 'TELNET')",
                "INSERT INTO ADMI_PROTOCOLO (ID_PROTOCOLO, NOMBRE_PROTOCOLO) VALUES (101, 'SSH')",
                "INSERT INTO ADMI_USUARIO_ACCESO (ID_USUARIO_ACCESO, NOMBRE_USUARIO_ACCESO) VALUES (100, 'admin')");
        // A2024 is the only SSH model; every other model is served by a telnet device.
        modelo(100, "7224", "TELNET");
        modelo(101, "MEA1", "TELNET");
        modelo(102, "A2024", "SSH");
        modelo(103, "6524", "TELNET");
        modelo(104, "R1-24", "TELNET");
        elemento(10, 100, "dslam-7224", "127.0.0.2", "1/1", "1/2", "2/3");
        elemento(11, 101, "dslam-mea", "127.0.0.3", "0/1");
        elemento(12, 102, "dslam-a20", "127.0.0.4", "1", "2");
        elemento(13, 103, "dslam-6524", "127.0.0.5", "7", "8");
        elemento(14, 104, "dslam-r1", "127.0.0.6", "2/1", "1/1");
        // No device is started at dslam-caido's address, so its port with cliente8 is expected to
        // give no report row.
        elemento(15, 100, "dslam-caido", "127.0.0.9", "1/1");
        servicio(100, "cliente1");
        servicio(101, "cliente2");
        servicio(110, "cliente3");
        servicio(120, "cliente4");
        servicio(121, "cliente5");
        servicio(130, "cliente6");
        servicio(140, "cliente7");
        servicio(150, "cliente8");
        // Each puerto line gives a device port and the login on it. otro2 and otro5 differ from
        // the logins recorded for those ports, which gives the two NO COINCIDE rows.
        equipo("7224", "modelo=7224", "direccion=127.0.0.2", "prompt=DSLAM-7224", "puerto.1/1=cliente1", "puerto.1/2=otro2", "puerto.12/3=karen.vela");
        equipo("mea", "modelo=MEA1", "direccion=127.0.0.3", "prompt=DSLAM-MEA", "puerto.0/1=cliente3");
        equipo("a20", "modelo=A2024", "direccion=127.0.0.4", "prompt=DSLAM-A20", "puerto.1=cliente4", "puerto.2=otro5");
        equipo("6524", "modelo=6524", "direccion=127.0.0.5", "prompt=DSLAM-6524", "puerto.7=cliente6");
        equipo("r1", "modelo=R1-24", "direccion=127.0.0.6", "prompt=DSLAM-R1", "puerto.2/1=cliente7", "puerto.1/10=otro9");

        // Ports 2/3 and 1/1, free on the device and in the base, give no row: the lines of 12/3 and 1/10 are not theirs.
        ejecutar("sincronizacionRed", "reporte", "x", "x", "x", "0");

        // dslam-caido is absent. The free port 8 of 6524 is reported with none on both sides,
        // unlike the free ports of 7224 and R1-24.
        assertEquals(List.of("ELEMENTO,MODELO,IP,PUERTO,LOGIN BACKBONE,LOGIN SISTEMA,RESULTADO",
                "dslam-6524,6524,127.0.0.5,7,cliente6,cliente6,COINCIDE",
                "dslam-6524,6524,127.0.0.5,8,none,none,COINCIDE",
                "dslam-7224,7224,127.0.0.2,1/1,cliente1,cliente1,COINCIDE",
                "dslam-7224,7224,127.0.0.2,1/2,otro2,cliente2,NO COINCIDE",
                "dslam-a20,A2024,127.0.0.4,1,cliente4,cliente4,COINCIDE",
                "dslam-a20,A2024,127.0.0.4,2,otro5,cliente5,NO COINCIDE",
                "dslam-mea,MEA1,127.0.0.3,0/1,cliente3,cliente3,COINCIDE",
                "dslam-r1,R1-24,127.0.0.6,2/1,cliente7,cliente7,COINCIDE"), reporte());
        // The report travels as body part 1 and carries the same rows as the file.
        MimeMessage correo = correos().get(0);
        assertEquals("Reporte de Sincronizacion", correo.getSubject());
        Multipart partes = (Multipart) correo.getContent();
        assertEquals("reporteSincronizacion.csv", partes.getBodyPart(1).getFileName());
        assertTrue(new String(partes.getBodyPart(1).getInputStream().readAllBytes()).contains("dslam-7224,7224,127.0.0.2,1/2,otro2,cliente2,NO COINCIDE"));

        // The actualizar mode runs the same comparison and mails again.
        ejecutar("sincronizacionRed", "actualizar", "x", "x", "x", "0");

        List<String> actualizar = reporte();
        // The header plus six rows remain: the two NO COINCIDE rows of the first run no longer
        // appear, and a second mail is saved.
        assertEquals(7, actualizar.size(), actualizar.toString());
        assertTrue(actualizar.stream().noneMatch(linea -> linea.endsWith("NO COINCIDE")), actualizar.toString());
        assertEquals(2, correos().size());
    }

    /** DSLAM models A2024, A2048, MEA1 and MEA3 and one element of each, with their IPs. */
    void dslamsConPerfiles(String ipA2024, String ipMea1) throws Exception {
        // Four DSLAM models, two per family: A2024 and A2048, MEA1 and MEA3. The caller chooses
        // the IPs of the A2024 and MEA1 elements.
        sql(base.infraestructura,
                "INSERT INTO ADMI_TIPO_ELEMENTO (ID_TIPO_ELEMENTO, NOMBRE_TIPO_ELEMENTO, ESTADO) VALUES (100, 'DSLAM', 'Activo')",
                "INSERT INTO ADMI_MODELO_ELEMENTO (ID_MODELO_ELEMENTO, TIPO_ELEMENTO_ID, NOMBRE_MODELO_ELEMENTO, ESTADO) VALUES (100, 100, 'A2024', 'Activo')",
                "INSERT INTO ADMI_MODELO_ELEMENTO (ID_MODELO_ELEMENTO, TIPO_ELEMENTO_ID, NOMBRE_MODELO_ELEMENTO, ESTADO) VALUES (101, 100, 'A2048', 'Activo')",
                "INSERT INTO ADMI_MODELO_ELEMENTO (ID_MODELO_ELEMENTO, TIPO_ELEMENTO_ID, NOMBRE_MODELO_ELEMENTO, ESTADO) VALUES (102, 100, 'MEA1', 'Activo')",
                "INSERT INTO ADMI_MODELO_ELEMENTO (ID_MODELO_ELEMENTO, TIPO_ELEMENTO_ID, NOMBRE_MODELO_ELEMENTO, ESTADO) VALUES (103, 100, 'MEA3', 'Activo')");
        elemento(20, 100, "dslam-a2024", ipA2024);
        elemento(21, 101, "dslam-a2048", "127.0.0.9");
        elemento(22, 102, "dslam-mea1", ipMea1);
        elemento(23, 103, "dslam-mea3", "127.0.0.10");
    }

    /**
     * Joins each PERFIL detail with its CAPACIDAD2 and CAPACIDAD1 characteristics, whose names are
     * read from the commercial schema. Columns are element, value, description, CAPACIDAD2 and
     * CAPACIDAD1, ordered by element and then value.
     */
    static final String PERFILES = "SELECT D.ELEMENTO_ID, D.DETALLE_VALOR, D.DETALLE_DESCRIPCION, C2.DESCRIPCION_CARACTERISTICA, C1.DESCRIPCION_CARACTERISTICA"
            + " FROM INFO_DETALLE_ELEMENTO D, INFO_DETALLE_CARACTERISTICA C2, INFO_DETALLE_CARACTERISTICA C1, DB_COMERCIAL.ADMI_CARACTERISTICA A2, DB_COMERCIAL.ADMI_CARACTERISTICA A1"
            + " WHERE D.DETALLE_NOMBRE = 'PERFIL' AND C2.DETALLE_ELEMENTO_ID = D.ID_DETALLE_ELEMENTO AND C1.DETALLE_ELEMENTO_ID = D.ID_DETALLE_ELEMENTO"
            + " AND C2.CARACTERISTICA_ID = A2.ID_CARACTERISTICA AND A2.DESCRIPCION_CARACTERISTICA = 'CAPACIDAD2'"
            + " AND C1.CARACTERISTICA_ID = A1.ID_CARACTERISTICA AND A1.DESCRIPCION_CARACTERISTICA = 'CAPACIDAD1' ORDER BY 1, 2";

    @Test
    void actualizarPerfilesRecordsTheProfilesOfBothFixedDslamsOnEveryElementOfTheirModels() throws Exception {
        // Both devices answer only at the -Ddispositivos.host address, not at the element IPs
        // passed here.
        dslamsConPerfiles("172.30.254.151", "172.30.254.2");
        equipo("a20", "modelo=A2024", "direccion=127.0.0.1", "prompt=DSLAM-A20", "perfil.3=d2048u512", "perfil.4=bloqueado");
        equipo("mea", "modelo=MEA1", "direccion=127.0.0.1", "prompt=DSLAM-MEA", "perfil.1=d4096u768", "perfil.2=d8192u1024");

        String salida = base.ejecutar(List.of("-Ddispositivos.host=127.0.0.1", "-Dtelnet.puerto=" + puertoTelnet, "-Dssh.puerto=" + puertoSsh),
                "actualizarPerfiles", "x", "x", "x", "x", "0");

        // The program prints a JSON object with an empty mensaje and an empty status.
        assertTrue(salida.contains("{\"mensaje\":\"\",\"status\":\"\"}"), salida);
        // Profiles read from the A2024 device are written to both A20 elements, 20 and 21, and
        // those read from MEA1 to both MEA elements, 22 and 23. For A20 the value is the profile
        // number and the description its name; for MEA the name fills both. d2048u512 yields
        // CAPACIDAD2 2048 and CAPACIDAD1 512. bloqueado has no numbers, so its name repeats in
        // both.
        assertEquals(List.of(
                "20|3|d2048u512|2048|512", "20|4|bloqueado|bloqueado|bloqueado",
                "21|3|d2048u512|2048|512", "21|4|bloqueado|bloqueado|bloqueado",
                "22|d4096u768|d4096u768|4096|768", "22|d8192u1024|d8192u1024|8192|1024",
                "23|d4096u768|d4096u768|4096|768", "23|d8192u1024|d8192u1024|8192|1024"), filas(base.infraestructura, PERFILES));
    }

    @Test
    void actualizarPerfilesA20RecordsTheProfilesOfThatDslamAndNotifies() throws Exception {
        dslamsConPerfiles("127.0.0.4", "127.0.0.3");
        equipo("a20", "modelo=A2024", "direccion=127.0.0.4", "prompt=DSLAM-A20", "perfil.3=d2048u512", "perfil.4=d4096u768");

        ejecutar("actualizarPerfilesA20", "127.0.0.4", "x", "x", "x", "0");
        // The second call targets dslam-a2048's address, where no device answers.
        ejecutar("actualizarPerfilesA20", "127.0.0.9", "x", "x", "x", "0");

        // Only element 20 gets profiles, yet each of the two calls sends its notification mail.
        assertEquals(List.of("20|3|d2048u512|2048|512", "20|4|d4096u768|4096|768"), filas(base.infraestructura, PERFILES));
        List<MimeMessage> correos = correos();
        assertEquals(2, correos.size());
        assertEquals("NUEVO DSLAM A20 127.0.0.4", correos.get(0).getSubject());
        assertTrue(correos.get(0).getContent().toString().contains("se ingreso un nuevo dslam"));
        assertEquals("NUEVO DSLAM A20 127.0.0.9", correos.get(1).getSubject());
    }

    @Test
    void actualizarPerfilesMeaRecordsTheProfilesOfThatDslamAndNotifies() throws Exception {
        dslamsConPerfiles("127.0.0.4", "127.0.0.3");
        equipo("mea", "modelo=MEA1", "direccion=127.0.0.3", "prompt=DSLAM-MEA", "perfil.1=d4096u768", "perfil.2=d8192u1024");

        ejecutar("actualizarPerfilesMEA", "127.0.0.3", "x", "x", "x", "0");
        // No device is started at dslam-mea3's address.
        String caido = ejecutar("actualizarPerfilesMEA", "127.0.0.10", "x", "x", "x", "0");

        // Unlike the A20 action, the unreachable MEA call prints Connection refused, records
        // nothing and sends no mail.
        assertTrue(caido.contains("Connection refused"), caido);
        assertEquals(List.of("22|d4096u768|d4096u768|4096|768", "22|d8192u1024|d8192u1024|8192|1024"), filas(base.infraestructura, PERFILES));
        List<MimeMessage> correos = correos();
        assertEquals(1, correos.size());
        assertEquals("NUEVO DSLAM MEA 127.0.0.3", correos.get(0).getSubject());
        assertTrue(correos.get(0).getContent().toString().contains("LISTADO DE LOGINS QUE SE CANCELARON"));
    }

    /** Logins cli01 and cli02 on ports eth3 and eth4 of DSLAM1, both recorded on eth3, and the OG file of both plus one without punto. */
    void reporteOg(String archivo) throws Exception {
        // Builds on MigracionTest.red. The medium id changes to 3, a second port eth4 and the
        // login cli02 are added, and both technical services point at eth3.
        MigracionTest.red(base);
        sql(base.infraestructura,
                "UPDATE ADMI_TIPO_MEDIO SET ID_TIPO_MEDIO = 3",
                "INSERT INTO INFO_INTERFACE_ELEMENTO (ID_INTERFACE_ELEMENTO, ELEMENTO_ID, NOMBRE_INTERFACE_ELEMENTO, ESTADO) VALUES (101, 100, 'eth4', 'connected')");
        sql(base.comercial,
                "INSERT INTO INFO_PUNTO (ID_PUNTO, LOGIN, ESTADO) VALUES (101, 'cli02', 'Activo')",
                "INSERT INTO INFO_SERVICIO (ID_SERVICIO, PUNTO_ID, PLAN_ID, ESTADO) VALUES (101, 101, 100, 'Activo')",
                "INSERT INTO INFO_SERVICIO_TECNICO (ID_SERVICIO_TECNICO, SERVICIO_ID, INTERFACE_ELEMENTO_ID) VALUES (100, 100, 100)",
                "INSERT INTO INFO_SERVICIO_TECNICO (ID_SERVICIO_TECNICO, SERVICIO_ID, INTERFACE_ELEMENTO_ID) VALUES (101, 101, 100)");
        // Each file row names the login and, in its sixth column, the port number; the login nadie
        // has no punto.
        Files.writeString(REPORTES.resolve(archivo + ".csv"), "\"tipo\",\"login\",\"nodo\"\n"
                + "\"ADSL\",\"cli01\",\"TARQUI\",\"plan\",\"DSLAM1-10.0.0.1\",\"3\"\n"
                + "\"ADSL\",\"cli02\",\"TARQUI\",\"plan\",\"DSLAM1-10.0.0.1\",\"4\"\n"
                + "\"ADSL\",\"nadie\",\"TARQUI\",\"plan\",\"DSLAM1-10.0.0.1\",\"3\"\n");
        // An older reporteSincronizacion.csv exists beforehand, but the checks expect the mail to
        // attach the OG report instead.
        Files.writeString(REPORTES.resolve("reporteSincronizacion.csv"), "reporte anterior\n");
    }

    void verificarReporteOg() throws Exception {
        // The file's port number is shown with the port name's prefix, as eth3 and eth4. cli02 is
        // recorded on eth3 but the file says 4, hence NO COINCIDE, and nadie yields no row.
        assertEquals(List.of("ELEMENTO, IP, PUERTO TELCOS, PUERTO OG, LOGIN, ESTADO, RESULTADO",
                "DSLAM1,10.0.0.1,eth3,eth3,cli01,Activo,COINCIDE",
                "DSLAM1,10.0.0.1,eth3,eth4,cli02,Activo,NO COINCIDE"), Files.readAllLines(REPORTES.resolve("reporteSincronizacionOgAgencias.csv")));
        MimeMessage correo = correos().get(0);
        assertEquals("Reporte de Sincronizacion", correo.getSubject());
        BodyPart adjunto = ((Multipart) correo.getContent()).getBodyPart(1);
        assertEquals("reporteSincronizacionOgAgencias.csv", adjunto.getFileName());
        // The attachment must match the report file line for line.
        assertEquals(Files.readAllLines(REPORTES.resolve("reporteSincronizacionOgAgencias.csv")), new String(adjunto.getInputStream().readAllBytes()).lines().toList());
    }

    @Test
    void reporteTelcosContraOgAgenciasComparesTheFilePortsAndMails() throws Exception {
        // The two actions read differently named files from REPORTES and must produce the same
        // report.
        reporteOg("INFO_TECNICA20130804");

        ejecutar("reporteTelcosContraOgAgencias", "x", "x", "x", "x", "0");

        verificarReporteOg();
    }

    @Test
    void reporteTelcosContraOgUnificadoComparesTheFilePortsAndMails() throws Exception {
        reporteOg("1INFO_TECNICA20130409");

        ejecutar("reporteTelcosContraOgUnificado", "x", "x", "x", "x", "0");

        verificarReporteOg();
    }
}

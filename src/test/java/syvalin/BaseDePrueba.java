/*
 * Gives each test its own H2 database file in a new temporary folder, run in Oracle mode and built
 * from sql/esquema.sql. It writes a conexion.properties there that points the three bases at the
 * DB_INFRAESTRUCTURA, DB_COMERCIAL and DB_GENERAL schemas. ejecutar starts the program as a child
 * JVM in that folder, so the program reads and writes the same data the test checks through its
 * three open connections. close closes those connections and deletes the folder.
 */
package syvalin;

import ConexionBD.ConexionBD_2;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A fresh H2 database made from sql/esquema.sql in a folder of its own, with the
 * conexion.properties that main reads from its working directory.
 */
public class BaseDePrueba implements AutoCloseable {

    public final Path carpeta;
    public final Connection infraestructura;
    public final Connection comercial;
    public final Connection general;

    public BaseDePrueba() throws Exception {
        carpeta = Files.createTempDirectory("syvalin");
        // AUTO_SERVER=TRUE lets the test's connections and the child JVM open the same file at
        // once. ejecutar tells the child to bind that server to the loopback address.
        String url = "jdbc:h2:" + carpeta.resolve("syvalin") + ";MODE=Oracle;AUTO_SERVER=TRUE";
        try (Connection con = conectar(url); Statement st = con.createStatement()) {
            // The script path is resolved against the test's own working directory, not the
            // temporary folder.
            st.execute("RUNSCRIPT FROM '" + new File("sql/esquema.sql").getAbsolutePath() + "'");
        }
        StringBuilder propiedades = new StringBuilder();
        for (String base : new String[]{"infraestructura", "comercial", "general"}) {
            // Backslashes become forward slashes because Properties.load reads a backslash as an
            // escape. Each base gets its url with ";SCHEMA=DB_" plus its upper-cased name, user sa
            // and an empty password.
            propiedades.append(base).append(".url=").append(url.replace("\\", "/"))
                    .append(";SCHEMA=DB_").append(base.toUpperCase()).append("\n")
                    .append(base).append(".usuario=sa\n").append(base).append(".clave=\n");
        }
        Files.writeString(carpeta.resolve("conexion.properties"), propiedades);
        infraestructura = conectar(url + ";SCHEMA=DB_INFRAESTRUCTURA");
        comercial = conectar(url + ";SCHEMA=DB_COMERCIAL");
        general = conectar(url + ";SCHEMA=DB_GENERAL");
    }

    public static Connection conectar(String url) throws SQLException {
        // Goes through the same helper the program uses to connect.
        return ConexionBD_2.obtenerConexionBaseOracle(new String[]{url, "sa", ""});
    }

    /** Runs each statement on the connection. */
    public static void sql(Connection con, String... sentencias) throws SQLException {
        // Statements run in order on one Statement. The first failure throws, and the statements
        // after it are not run.
        try (Statement st = con.createStatement()) {
            for (String s : sentencias) {
                st.execute(s);
            }
        }
    }

    /** Rows of the query, each as its columns joined by "|". */
    public static List<String> filas(Connection con, String consulta) throws SQLException {
        List<String> filas = new ArrayList<>();
        try (Statement st = con.createStatement(); ResultSet rs = st.executeQuery(consulta)) {
            int columnas = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                StringBuilder fila = new StringBuilder();
                for (int i = 1; i <= columnas; i++) {
                    // getString returns null for SQL NULL, and the builder appends that as the
                    // text "null".
                    fila.append(i > 1 ? "|" : "").append(rs.getString(i));
                }
                filas.add(fila.toString());
            }
        }
        return filas;
    }

    /** Runs main in a child JVM in this database's folder and returns what it printed. */
    public String ejecutar(List<String> propiedades, String... argumentos) throws IOException, InterruptedException {
        List<String> comando = new ArrayList<>();
        // Uses the test's own Java installation and classpath, so the child sees the compiled
        // classes and the H2 driver.
        comando.add(Path.of(System.getProperty("java.home"), "bin", "java").toString());
        comando.add("-Dh2.bindAddress=127.0.0.1");
        comando.addAll(propiedades);
        comando.add("-cp");
        comando.add(System.getProperty("java.class.path"));
        comando.add("syvalin.Syvalin");
        comando.addAll(List.of(argumentos));
        // The working directory is the temporary folder, so the program finds conexion.properties
        // there. Standard error is merged into the returned text.
        Process proceso = new ProcessBuilder(comando).directory(carpeta.toFile()).redirectErrorStream(true).start();
        // readAllBytes blocks until the child closes its output, normally when it exits, so the
        // five-minute wait only bounds the time after that.
        byte[] salida = proceso.getInputStream().readAllBytes();
        if (!proceso.waitFor(5, TimeUnit.MINUTES)) {
            proceso.destroyForcibly();
        }
        return new String(salida, StandardCharsets.UTF_8);
    }

    public String ejecutar(String... argumentos) throws IOException, InterruptedException {
        return ejecutar(List.of(), argumentos);
    }

    @Override
    public void close() throws SQLException, IOException {
        infraestructura.close();
        comercial.close();
        general.close();
        try (var archivos = Files.walk(carpeta)) {
            // Reverse order deletes each file before its folder. The result of delete is ignored.
            archivos.sorted(Comparator.reverseOrder()).forEach(archivo -> archivo.toFile().delete());
        }
    }
}

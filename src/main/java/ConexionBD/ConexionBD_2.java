package ConexionBD;

import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Datos de conexion de las bases Infraestructura, Comercial y General. Cada base se lee de
 * conexion.properties, en el directorio de trabajo, como BASE.url, BASE.usuario y BASE.clave.
 */
public class ConexionBD_2 {

    public static String[] obtenerDatosConexionInfraestructura() throws IOException {
        return obtenerDatosConexion("infraestructura");
    }

    public static String[] obtenerDatosConexionComercial() throws IOException {
        return obtenerDatosConexion("comercial");
    }

    public static String[] obtenerDatosConexionGeneral() throws IOException {
        return obtenerDatosConexion("general");
    }

    /**
     * Devuelve url, usuario y clave de la base.
     */
    private static String[] obtenerDatosConexion(String base) throws IOException {
        Properties propiedades = new Properties();
        try (FileInputStream archivo = new FileInputStream("conexion.properties")) {
            propiedades.load(archivo);
        }
        return new String[]{propiedades.getProperty(base + ".url"),
            propiedades.getProperty(base + ".usuario"), propiedades.getProperty(base + ".clave")};
    }

    public static Connection obtenerConexionBaseOracle(String[] datos) throws SQLException {
        return DriverManager.getConnection(datos[0], datos[1], datos[2]);
    }
}

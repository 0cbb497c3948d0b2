/*
 * Stand-in DSLAM: a device file read by the stand-in devices DslamTelnet and DslamSsh. It is not
 * a real device; it holds only what Syvalin asks a DSLAM for.
 *
 * The device file is a properties file:
 *   modelo=7224                  6524, 7224, R1..., MEA... (Telnet) or A20... (SSH)
 *   direccion=127.0.0.2          loopback address the device listens on
 *   prompt=DSLAM-7224            prompt text, without the trailing >, # or $
 *   puerto.1/1=cliente1          login configured on each port
 *   perfil.3=d2048u512           profiles: number and name d<down>u<up>
 */
package dslam;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class Dispositivo {

    public final String modelo;
    public final String direccion;
    public final String prompt;
    public final Map<String, String> puertos = new TreeMap<>();
    public final Map<String, String> perfiles = new TreeMap<>();

    public Dispositivo(Path archivo) throws IOException {
        Properties propiedades = new Properties();
        try (Reader lector = Files.newBufferedReader(archivo, StandardCharsets.UTF_8)) {
            propiedades.load(lector);
        }
        modelo = propiedades.getProperty("modelo");
        direccion = propiedades.getProperty("direccion", "127.0.0.1");
        prompt = propiedades.getProperty("prompt", modelo);
        for (String clave : propiedades.stringPropertyNames()) {
            if (clave.startsWith("puerto.")) {
                puertos.put(clave.substring("puerto.".length()), propiedades.getProperty(clave));
            } else if (clave.startsWith("perfil.")) {
                perfiles.put(clave.substring("perfil.".length()), propiedades.getProperty(clave));
            }
        }
    }

    /** The login on a port, "none" when the port is free. */
    public String login(String puerto) {
        return puertos.getOrDefault(puerto, "none");
    }
}

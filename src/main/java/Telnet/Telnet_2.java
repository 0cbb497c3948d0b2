package Telnet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.net.telnet.TelnetClient;

/**
 * Sesion Telnet con un equipo. Se conecta a la IP del equipo en el puerto 23; las propiedades del
 * sistema dispositivos.host y telnet.puerto los reemplazan.
 */
public class Telnet_2 {

    /** Prompt del modo privilegiado que fijan las sesiones que lo cambian. */
    public static String promptPrivilegios = "#";

    private static final int ESPERA_MS = 30000;

    private final String ip;
    private final String usuario;
    private final String clave;
    private TelnetClient telnet;
    private InputStream entrada;
    private OutputStream salida;

    public Telnet_2(String ip, String usuario, String clave) {
        this.ip = ip;
        this.usuario = usuario;
        this.clave = clave;
    }

    /**
     * Ingresa con usuario y clave, espera el prompt y, si hay comando de privilegio, lo envia
     * (respondiendo con la clave si el equipo la pide) y espera el prompt privilegiado.
     */
    public void connect(String prompt, String promptPrivilegiado, String comandoPrivilegio, String modelo) throws IOException {
        telnet = new TelnetClient();
        telnet.setConnectTimeout(ESPERA_MS);
        telnet.connect(System.getProperty("dispositivos.host", ip), Integer.getInteger("telnet.puerto", 23));
        telnet.setSoTimeout(ESPERA_MS);
        entrada = telnet.getInputStream();
        salida = telnet.getOutputStream();

        leerHastaAlguno("ogin:", "sername:");
        escribir(usuario);
        readUntil("assword:");
        escribir(clave);
        readUntil(prompt);
        if (!comandoPrivilegio.isEmpty()) {
            escribir(comandoPrivilegio);
            if (leerHastaAlguno("assword:", promptPrivilegiado).endsWith("assword:")) {
                escribir(clave);
                readUntil(promptPrivilegiado);
            }
        }
    }

    /** Envia una linea al equipo. */
    public void escribir(String texto) throws IOException {
        salida.write((texto + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
        salida.flush();
    }

    /** Devuelve lo recibido hasta el patron, incluido. */
    public String readUntil(String patron) throws IOException {
        return leerHastaAlguno(patron);
    }

    private String leerHastaAlguno(String... patrones) throws IOException {
        StringBuilder leido = new StringBuilder();
        int caracter;
        while ((caracter = entrada.read()) != -1) {
            leido.append((char) caracter);
            for (String patron : patrones) {
                if (leido.toString().endsWith(patron)) {
                    return leido.toString();
                }
            }
        }
        throw new IOException("el equipo " + ip + " cerro la sesion antes de: " + patrones[0]);
    }

    public void desconectar() throws IOException {
        if (telnet != null && telnet.isConnected()) {
            telnet.disconnect();
        }
    }
}

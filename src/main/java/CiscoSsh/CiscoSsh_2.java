package CiscoSsh;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import com.jcraft.jsch.ChannelShell;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;

/**
 * Sesion SSH (canal shell) con un equipo. Se conecta a la IP del equipo en el puerto 22; las
 * propiedades del sistema dispositivos.host y ssh.puerto los reemplazan. Una sesion que no se pudo
 * abrir queda desconectada: escribir no envia nada y leerHasta devuelve "".
 */
public class CiscoSsh_2 {

    private static final int ESPERA_MS = 30000;
    private static final int SILENCIO_PROMPT_MS = 500;

    private final String ip;
    private Session sesion;
    private ChannelShell canal;
    private InputStream entrada;
    private OutputStream salida;
    private String prompt = "#";

    public CiscoSsh_2(String ip) {
        this.ip = ip;
    }

    /**
     * Abre la sesion y lee lo que el equipo envia al ingresar; su ultima linea es el prompt.
     */
    public void conectar(String usuario, String clave) {
        try {
            sesion = new JSch().getSession(usuario, System.getProperty("dispositivos.host", ip), Integer.getInteger("ssh.puerto", 22));
            sesion.setPassword(clave);
            sesion.setConfig("StrictHostKeyChecking", "no");
            sesion.setDaemonThread(true);
            sesion.connect(ESPERA_MS);
            canal = (ChannelShell) sesion.openChannel("shell");
            entrada = canal.getInputStream();
            salida = canal.getOutputStream();
            canal.connect(ESPERA_MS);
            String bienvenida = leer(null, SILENCIO_PROMPT_MS).replace("\r", "").trim();
            prompt = bienvenida.substring(bienvenida.lastIndexOf('\n') + 1).trim();
        } catch (Exception e) {
            System.out.println("no se pudo conectar a " + ip + ": " + e);
            desconectar();
        }
    }

    public boolean estaConectado() {
        return canal != null && canal.isConnected();
    }

    public void escribir(String comando) {
        if (!estaConectado()) {
            return;
        }
        try {
            salida.write((comando + "\n").getBytes(StandardCharsets.ISO_8859_1));
            salida.flush();
        } catch (IOException e) {
            System.out.println("no se pudo escribir en " + ip + ": " + e);
        }
    }

    /**
     * Devuelve lo recibido hasta el patron, con el patron si incluirPatron, o lo recibido hasta
     * que el equipo calla por 30 segundos.
     */
    public String leerHasta(String patron, boolean incluirPatron) {
        if (!estaConectado()) {
            return "";
        }
        String leido = leer(patron, ESPERA_MS);
        if (!incluirPatron && leido.endsWith(patron)) {
            leido = leido.substring(0, leido.length() - patron.length());
        }
        return leido;
    }

    public String obtenerPrompt() {
        return prompt;
    }

    public void desconectar() {
        if (canal != null) {
            canal.disconnect();
        }
        if (sesion != null) {
            sesion.disconnect();
        }
    }

    /** Lee hasta el patron (si no es null) o hasta silencioMs sin datos. */
    private String leer(String patron, int silencioMs) {
        StringBuilder leido = new StringBuilder();
        long ultimoDato = System.currentTimeMillis();
        try {
            while (System.currentTimeMillis() - ultimoDato < silencioMs) {
                if (entrada.available() > 0) {
                    leido.append((char) entrada.read());
                    ultimoDato = System.currentTimeMillis();
                    if (patron != null && leido.toString().endsWith(patron)) {
                        break;
                    }
                } else if (canal.isClosed()) {
                    break;
                } else {
                    Thread.sleep(10);
                }
            }
        } catch (IOException | InterruptedException e) {
            System.out.println("no se pudo leer de " + ip + ": " + e);
        }
        return leido.toString();
    }
}

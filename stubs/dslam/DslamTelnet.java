/*
 * Stand-in DSLAM reached over Telnet, for runs and tests on this machine. It is not a DSLAM: it
 * answers, from its device file (see Dispositivo), the few commands Syvalin sends to the models
 * 6524, 7224, R1 and MEA, and accepts any user and password.
 *
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=dslam.DslamTelnet
 *        -Dtelnet.puerto=2323 -Dexec.args="stubs/dispositivos/dslam-7224.properties ..."
 */
package dslam;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;

public class DslamTelnet implements Closeable {

    private final Dispositivo dispositivo;
    private final ServerSocket servidor;

    public DslamTelnet(Path archivo, int puerto) throws IOException {
        dispositivo = new Dispositivo(archivo);
        servidor = new ServerSocket(puerto, 50, InetAddress.getByName(dispositivo.direccion));
        Thread aceptador = new Thread(this::aceptar, "telnet-" + dispositivo.direccion);
        aceptador.setDaemon(true);
        aceptador.start();
    }

    private void aceptar() {
        while (!servidor.isClosed()) {
            try {
                Socket cliente = servidor.accept();
                Thread sesion = new Thread(() -> atender(cliente), "sesion-" + dispositivo.direccion);
                sesion.setDaemon(true);
                sesion.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void atender(Socket cliente) {
        try (cliente) {
            InputStream entrada = cliente.getInputStream();
            OutputStream salida = cliente.getOutputStream();
            enviar(salida, "Username: ");
            leerLinea(entrada);
            enviar(salida, "Password: ");
            leerLinea(entrada);
            String actual = dispositivo.prompt + (dispositivo.modelo.contains("MEA") ? "#" : ">");
            enviar(salida, "\r\n" + actual);
            String linea;
            while ((linea = leerLinea(entrada)) != null) {
                String comando = linea.trim();
                if (comando.equals("enable")) {
                    enviar(salida, "Password: ");
                    // The enable password, like the pm password further on, is read and ignored,
                    // so any text reaches the privileged prompt, where a real DSLAM would check
                    // it.
                    leerLinea(entrada);
                    actual = dispositivo.prompt + "#";
                    enviar(salida, actual);
                } else if (comando.equals("pm")) {
                    enviar(salida, "Enter Privileged Command Mode Password : ");
                    leerLinea(entrada);
                    actual = "$";
                    enviar(salida, "\r\n" + actual);
                } else if (comando.startsWith("pu ")) {
                    enviar(salida, "\r\nLogin : " + dispositivo.login(comando.substring(3)) + "\r\n" + actual);
                } else if (comando.equals("sh runn") || comando.equals("sh running-config")) {
                    StringBuilder configuracion = new StringBuilder("\r\nhostname " + dispositivo.prompt + "\r\n");
                    for (Map.Entry<String, String> puerto : dispositivo.puertos.entrySet()) {
                        configuracion.append("port adsl ").append(puerto.getKey()).append(" name ").append(puerto.getValue()).append("\r\n");
                    }
                    enviar(salida, configuracion + actual);
                } else if (comando.startsWith("show running-config ")) {
                    String puerto = comando.substring("show running-config ".length());
                    enviar(salida, "\r\ninterface " + puerto + "\r\n description \"" + dispositivo.login(puerto) + "\"\r\n" + actual);
                } else if (comando.equals("show running-config")) {
                    StringBuilder configuracion = new StringBuilder("\r\n");
                    for (String perfil : dispositivo.perfiles.values()) {
                        configuracion.append("dsl profile ").append(perfil).append(" adsl2plus\r\n");
                    }
                    enviar(salida, configuracion + actual);
                } else if (comando.equals("quit")) {
                    enviar(salida, "\r\nDo you really want to quit? (y/n)");
                    leerLinea(entrada);
                    return;
                } else if (comando.equals("exit")) {
                    enviar(salida, "\r\n" + actual);
                    return;
                } else if (comando.isEmpty() || comando.equals("home") || comando.equals("chips")) {
                    enviar(salida, "\r\n" + actual);
                } else {
                    enviar(salida, "\r\n% Unknown command\r\n" + actual);
                }
            }
        } catch (IOException e) {
            System.out.println("telnet " + dispositivo.direccion + ": " + e);
        }
    }

    private static void enviar(OutputStream salida, String texto) throws IOException {
        salida.write(texto.getBytes(StandardCharsets.ISO_8859_1));
        salida.flush();
    }

    /** One line without its line end, skipping Telnet option negotiation; null at the end. */
    private static String leerLinea(InputStream entrada) throws IOException {
        StringBuilder linea = new StringBuilder();
        int caracter;
        while ((caracter = entrada.read()) != -1) {
            // Only the three-byte WILL, WONT, DO and DONT sequences are skipped, and none of them
            // gets a reply; a Telnet server that follows the protocol answers them and also
            // handles subnegotiation, whose bytes this loop would keep in the line.
            if (caracter == 255) {
                int orden = entrada.read();
                if (orden >= 251 && orden <= 254) {
                    entrada.read();
                }
            } else if (caracter == '\n') {
                return linea.toString();
            } else if (caracter != '\r') {
                linea.append((char) caracter);
            }
        }
        return linea.length() > 0 ? linea.toString() : null;
    }

    @Override
    public void close() throws IOException {
        servidor.close();
    }

    public static void main(String[] args) throws Exception {
        int puerto = Integer.getInteger("telnet.puerto", 23);
        for (String archivo : args) {
            DslamTelnet dslam = new DslamTelnet(Path.of(archivo), puerto);
            System.out.println(dslam.dispositivo.modelo + " escuchando en " + dslam.dispositivo.direccion + ":" + puerto);
        }
        Thread.currentThread().join();
    }
}

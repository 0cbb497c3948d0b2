/*
 * Stand-in DSLAM reached over SSH (models A20...), for runs and tests on this machine. It is not
 * a DSLAM: an Apache MINA SSHD server whose shell answers, from its device file (see
 * Dispositivo), the commands Syvalin sends, and accepts any user and password.
 *
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=dslam.DslamSsh
 *        -Dssh.puerto=2222 -Dexec.args="stubs/dispositivos/dslam-a2024.properties"
 */
package dslam;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;

import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;

public class DslamSsh implements Closeable {

    private final Dispositivo dispositivo;
    private final SshServer servidor;

    public DslamSsh(Path archivo, int puerto) throws IOException {
        dispositivo = new Dispositivo(archivo);
        servidor = SshServer.setUpDefaultServer();
        servidor.setHost(dispositivo.direccion);
        servidor.setPort(puerto);
        servidor.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        servidor.setPasswordAuthenticator((usuario, clave, sesion) -> true);
        servidor.setShellFactory(canal -> new Consola());
        servidor.start();
    }

    /** The device's shell: one command a line, each answer ended by the prompt. */
    private class Consola implements Command {

        private InputStream entrada;
        private OutputStream salida;
        private ExitCallback salir;

        @Override
        public void setInputStream(InputStream entrada) {
            this.entrada = entrada;
        }

        @Override
        public void setOutputStream(OutputStream salida) {
            this.salida = salida;
        }

        @Override
        public void setErrorStream(OutputStream error) {
        }

        @Override
        public void setExitCallback(ExitCallback salir) {
            this.salir = salir;
        }

        @Override
        public void start(ChannelSession canal, Environment entorno) {
            Thread hilo = new Thread(this::atender, "ssh-" + dispositivo.direccion);
            hilo.setDaemon(true);
            hilo.start();
        }

        private void atender() {
            String prompt = dispositivo.prompt + "#";
            try {
                BufferedReader lector = new BufferedReader(new InputStreamReader(entrada, StandardCharsets.ISO_8859_1));
                enviar("Welcome to " + dispositivo.prompt + "\r\n" + prompt);
                String linea;
                while ((linea = lector.readLine()) != null) {
                    String comando = linea.trim();
                    if (comando.startsWith("show interface ") && comando.endsWith(" adsl line information")) {
                        String puerto = comando.substring("show interface ".length(), comando.length() - " adsl line information".length());
                        // Every port answers Line State up here, a fixed value regardless of the
                        // port, whereas a real DSLAM reports each line's actual state.
                        enviar("\r\nPort ID : " + dispositivo.login(puerto) + "\r\nLine State : up\r\n" + prompt);
                    } else if (comando.equals("show runningcfg")) {
                        StringBuilder configuracion = new StringBuilder("\r\n");
                        for (Map.Entry<String, String> perfil : dispositivo.perfiles.entrySet()) {
                            configuracion.append("profile service adsl ").append(perfil.getKey()).append(" \"").append(perfil.getValue()).append("\"\r\n")
                                    .append(" name \"").append(perfil.getValue()).append("\"\r\n");
                        }
                        enviar(configuracion + prompt);
                    } else if (comando.equals("exit")) {
                        break;
                    } else if (!comando.isEmpty()) {
                        // Only the port query, show runningcfg and exit are recognised, so any
                        // other non-empty command gets this same reply, whereas a real DSLAM
                        // carries out the other commands it supports.
                        enviar("\r\n% Unknown command\r\n" + prompt);
                    } else {
                        enviar("\r\n" + prompt);
                    }
                }
            } catch (IOException e) {
                System.out.println("ssh " + dispositivo.direccion + ": " + e);
            }
            salir.onExit(0);
        }

        private void enviar(String texto) throws IOException {
            salida.write(texto.getBytes(StandardCharsets.ISO_8859_1));
            salida.flush();
        }

        @Override
        public void destroy(ChannelSession canal) {
        }
    }

    @Override
    public void close() throws IOException {
        servidor.stop(true);
    }

    public static void main(String[] args) throws Exception {
        int puerto = Integer.getInteger("ssh.puerto", 22);
        for (String archivo : args) {
            DslamSsh dslam = new DslamSsh(Path.of(archivo), puerto);
            System.out.println(dslam.dispositivo.modelo + " escuchando en " + dslam.dispositivo.direccion + ":" + puerto);
        }
        Thread.currentThread().join();
    }
}

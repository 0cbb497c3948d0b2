/*
 * Stand-in mail server for runs and tests on this machine: a SubEthaSMTP server on 127.0.0.1
 * that accepts any login and saves each message it receives as correo-N.eml in a folder,
 * printing one line a message. It delivers nothing.
 *
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=correo.ServidorCorreo
 *        -Dexec.args="2525 correos"
 * and run Syvalin with -Dmail.smtp.host=127.0.0.1 -Dmail.smtp.port=2525.
 */
package correo;

import java.io.Closeable;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import org.subethamail.smtp.auth.EasyAuthenticationHandlerFactory;
import org.subethamail.smtp.server.SMTPServer;

public class ServidorCorreo implements Closeable {

    private final SMTPServer servidor;

    public ServidorCorreo(int puerto, Path carpeta) throws IOException {
        Files.createDirectories(carpeta);
        AtomicInteger recibidos = new AtomicInteger();
        servidor = SMTPServer.port(puerto)
                .bindAddress(InetAddress.getLoopbackAddress())
                .authenticationHandlerFactory(new EasyAuthenticationHandlerFactory((usuario, clave, contexto) -> { }))
                .messageHandler((contexto, de, para, datos) -> {
                    Path archivo = carpeta.resolve("correo-" + recibidos.incrementAndGet() + ".eml");
                    try {
                        Files.write(archivo, datos);
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                    System.out.println("correo recibido de " + de + " para " + para + ": " + archivo);
                })
                .build();
        servidor.start();
    }

    @Override
    public void close() {
        servidor.stop();
    }

    public static void main(String[] args) throws Exception {
        new ServidorCorreo(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("servidor de correo en 127.0.0.1:" + args[0] + ", correos en " + args[1]);
        Thread.currentThread().join();
    }
}

/*
 * Builds one plain-text email and sends it over authenticated SMTP with STARTTLS. The title from
 * construction becomes the subject and the date becomes the sent date. The lines passed in form
 * the body, one per line. Sender, recipient and login are fixed in the code, while the
 * mail.smtp.host and mail.smtp.port system properties can override host and port.
 */
package syvalin;

import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Envia una notificacion por correo, con el mismo remitente, destinatario y servidor que el
 * reporte de sincronizacion.
 */
public class NotificadorCorreo {

    private final Date fecha;
    private final String titulo;

    public NotificadorCorreo(Date fecha, String titulo) {
        this.fecha = fecha;
        this.titulo = titulo;
    }

    /**
     * Envia un correo con el titulo como asunto y las lineas como cuerpo.
     */
    public void enviarNotificacionesSMTP(ArrayList<String> lineas) throws Exception {
        Properties props = new Properties();
        props.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtp.empresa.example"));
        props.setProperty("mail.smtp.starttls.enable", "true");
        props.setProperty("mail.smtp.port", System.getProperty("mail.smtp.port", "587"));
        props.setProperty("mail.smtp.user", "usuario@empresa.example");
        props.setProperty("mail.smtp.auth", "true");

        // A new session is made per call and no authenticator is passed, because the credentials
        // go straight to Transport.connect below.
        Session session = Session.getInstance(props, null);

        StringBuilder cuerpo = new StringBuilder();
        // Each line gets a trailing newline, so an empty list sends an empty body.
        for (String linea : lineas) {
            cuerpo.append(linea).append("\n");
        }

        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress("usuario@empresa.example"));
        message.addRecipient(Message.RecipientType.TO, new InternetAddress("reportes@empresa.example"));
        message.setSubject(titulo);
        message.setSentDate(fecha);
        message.setText(cuerpo.toString());

        // Any failure to connect or send reaches the caller as an exception.
        Transport t = session.getTransport("smtp");
        t.connect("usuario@empresa.example", "<PASSWORD>");
        t.sendMessage(message, message.getAllRecipients());
        t.close();
    }
}

package syvalin;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class Syvalin
{
    /**
     * This list is shared by every run in the process and is never cleared here. Each verification
     * appends its own header line and rows after whatever is already in the list.
     */
    public static ArrayList reporteSincronizacion = new ArrayList();

    /**
     * Checks each row of the CSV named by accion against the commercial and infrastructure data.
     * Each row ends with a line in reporteSincronizacion saying whether the port recorded for the
     * service matches the port in the file. Then the report is written to disk and mailed. Within
     * a row, idPunto == 0 means the row has been rejected, and mensaje collects the reasons.
     */
    public static void verificarServiciosEnOg(String accion, Connection conComercial, Connection conInfraestructura) throws Exception
    {
        /*
         * VAMOS A COMPARAR POR LOGIN TODOS LOS DATOS DE LOS SERVICIOS DE LA OG 
         */
        ArrayList file = leerArchivoOG("/home/telcos/src/empresa/tecnicoBundle/batch/" + accion + ".csv");
        ArrayList listaDatos = obtenerListadoDatosLimpios(file);

        reporteSincronizacion.add("ELEMENTO, IP, PUERTO TELCOS, PUERTO OG, LOGIN, ESTADO, RESULTADO");
        for(int i = 0; i < listaDatos.size(); i++)
        {
            String[] datos = (String[]) (String[]) listaDatos.get(i);

            int idPunto = 0;
            int idServicio = 0;
            int idPlan = 0;
            int idProducto = 0;
            int idElementoDslam = 0;
            int idInterfaceDslam = 0;
            int idModeloDslam = 0;
            String login = "";
            int flag = 0;

            String mensaje = "";

            String interfaceOg = "";
            String interfaceApp = "";
            String estado = "";
            String estadoServicio = "";
            int ultimaMilla = 0;

            int idInterfaceModeloDslam = 0;

            String nombreDslam = "";
            String ipDslam = "";

            // Columns are handled strictly in index order, and later columns depend on earlier
            // ones. Column 1 sets idPunto and idServicio. Column 4 needs idPunto and sets the
            // element, model, flag and ultimaMilla. Column 5 needs all of these. If a row has
            // fewer columns, the later steps never run and their values stay at 0 or "".
            for(int j = 0; j < datos.length; j++)
            {
                switch (j)
                {
                    case 0:
                    {
                        System.out.println("tipo:" + datos[j]);
                        break;
                    }
                    case 1://db_comercial logins
                    {
                        PreparedStatement stmt6 = null;
                        ResultSet rset6 = null;

                        System.out.println("login:" + datos[j]);
                        login = datos[j].trim();

                        //obtener datos del servicio
                        String sql = "SELECT PUNTO.ID_PUNTO as idPunto, PUNTO.ESTADO as estado "
                                    + "FROM INFO_SERVICIO SERVICIO, INFO_PUNTO PUNTO "
                                    + "WHERE SERVICIO.PUNTO_ID = PUNTO.ID_PUNTO "
                                    + "AND PUNTO.LOGIN = ?";

                        stmt6 = conComercial.prepareStatement(sql);
                        stmt6.setString(1, login);
                        rset6 = stmt6.executeQuery();

                        // Only the first row is used. If the login is not found, idPunto stays 0
                        // and the later columns are skipped.
                        if(rset6.next())
                        {
                            idPunto = rset6.getInt("idPunto");
                            estado = rset6.getString("estado");
                        }
                        stmt6.close();
                        rset6.close();

                        if(idPunto == 0)
                        {
                            mensaje = mensaje + ", NO EXISTE PUNTO/SERVICIO EN TELCOS";
                            System.out.println("" + mensaje);
                        }

                        // tmp keeps the found punto, because the product loop below sets idPunto
                        // to 0 for every plan item that is not a link. idPunto is restored only
                        // when some item yields a product.
                        int tmp = idPunto;
                        int ban = -1;
                        if(idPunto != 0)
                        {

                            sql = "select ID_SERVICIO as idServicio, PLAN_ID as idPlan, ESTADO AS ESTADO "
                                +"from DB_COMERCIAL.INFO_SERVICIO "
                                +"where PUNTO_ID='"+idPunto+"' ";
                            stmt6 = conComercial.prepareStatement(sql);
                            rset6 = stmt6.executeQuery();

                            // Walks every service of the punto until one has a plan item with a
                            // product. ban == 0 ends the walk, and mensaje is cleared so that
                            // rejections from earlier services are dropped. If nothing matches,
                            // idServicio, idPlan and estadoServicio keep the values of the last
                            // service read, while idPunto stays 0.
                            while(rset6.next())
                            {
                                idServicio = rset6.getInt("idServicio");
                                idPlan = rset6.getInt("idPlan");
                                estadoServicio = rset6.getString("ESTADO");

                                System.out.println("idServicio:" + idServicio);
                                System.out.println("idPlan:" + idPlan);
                                // obtener el producto del servicio
                                String sql9 = "SELECT ID_ITEM FROM INFO_PLAN_DET WHERE PLAN_ID='" + idPlan + "'";

                                PreparedStatement stmt9 = conComercial.prepareStatement(sql9);
                                ResultSet rset9 = stmt9.executeQuery();
                                while (rset9.next())
                                {
                                    int idPlanDet = rset9.getInt("ID_ITEM");
                                    System.out.println("idPlanDet:" + idPlanDet);
                                    
                                    if(idServicio == 0)
                                    {
                                        idPunto = 0;
                                        mensaje = mensaje + ",NO EXISTE SERVICIO";
                                        break;
                                    }

                                    idProducto = obtenerProductoPorPlan(conComercial, idPlanDet, "ID_ITEM");
                                    if(idProducto != 0)
                                    {
                                        idPunto = tmp;
                                        ban = 0;
                                        break;
                                    }
                                    else
                                    {
                                        idPunto = 0;
                                        mensaje = mensaje + ",PRODUCTO NO ES ENLACE";
                                        System.out.println("===");
                                    }
                                }
                                rset9.close();
                                stmt9.close();
                                if(ban == 0)
                                {
                                    mensaje = "";
                                    break;
                                }

                            }
                            stmt6.close();
                            rset6.close();
                        }

                        // idServicio is still 0 only when the login has no punto or the punto has
                        // no services.
                        if(idServicio == 0)
                        {
                            idPunto = 0;
                            mensaje = mensaje + ",NO EXISTE SERVICIO";
                        }

                        System.out.println("idPunto:" + idPunto);
                        System.out.println("idServicio:" + idServicio);
                        System.out.println("idPlan:" + idPlan);
                        System.out.println("idProducto:" + idProducto);
                        break;
                    }

                    case 2: //Parroquia
                    {
                        System.out.println("parroquia:" + datos[j] + ".");
                        break;
                    }

                    case 3: //Plan
                    {
                        System.out.println("plan:" + datos[j]);
                        break;
                    }

                    case 4: // dslam
                    {
                        System.out.println("dslam:" + datos[j]);
                        if(idPunto != 0)
                        {
                            if(!datos[j].equalsIgnoreCase(""))
                            {
                                if(datos[j].contains("-"))
                                {
                                    String[] elemento = datos[j].split("-");

                                    nombreDslam = elemento[0].trim();
                                    ipDslam = elemento[1].trim();

                                    String sql = "select ELEMENTO_ID as idElemento from DB_INFRAESTRUCTURA.INFO_IP "
                                            + "where IP like ? "
                                            + "and estado='Activo'";
                                    PreparedStatement stmt3 = conInfraestructura.prepareStatement(sql);
                                    // This is a prefix match. The element of the first active IP
                                    // row that starts with this text is used. If no row matches,
                                    // idElementoDslam stays 0 and the lookups below run with 0.
                                    stmt3.setString(1, ipDslam + "%");
                                    ResultSet rset3 = stmt3.executeQuery();
                                    if(rset3.next())
                                    {
                                        idElementoDslam = rset3.getInt("idElemento");
                                    }
                                    rset3.close();
                                    stmt3.close();


                                    int tipoElementoId=0;


                                    //Verificar Ultima Milla
                                    sql = "select MODELO_ELEMENTO_ID as idModeloElemento from DB_INFRAESTRUCTURA.INFO_ELEMENTO "
                                        +"where ID_ELEMENTO='"+idElementoDslam+"' ";

                                    stmt3 = conInfraestructura.prepareStatement(sql);
                                    rset3 = stmt3.executeQuery();
                                    if(rset3.next())
                                    {
                                        idModeloDslam = rset3.getInt("idModeloElemento");
                                    }
                                    rset3.close();
                                    stmt3.close();

                                        sql = "select TIPO_ELEMENTO_ID as tipoElementoId from DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO "
                                            +"where ID_MODELO_ELEMENTO='"+idModeloDslam+"' ";

                                        stmt3 = conInfraestructura.prepareStatement(sql);
                                        rset3 = stmt3.executeQuery();
                                        if(rset3.next())
                                        {
                                           tipoElementoId = rset3.getInt("tipoElementoId");
                                        }
                                        rset3.close();
                                        stmt3.close();

                                        int idTipoElementoR = obtenerIdTipoElemento(conInfraestructura, "RADIO");
                                        int idTipoElementoD = obtenerIdTipoElemento(conInfraestructura, "DSLAM");

                                        // The element type decides how the port is found. For a
                                        // radio, the element's first interface is taken and flag =
                                        // 1, so an empty port column is accepted. For a DSLAM, the
                                        // port must come from column 5. Any other type rejects the
                                        // row.
                                        if(idTipoElementoR == tipoElementoId)
                                        {
                                            System.out.println("Elemento es Radio");
                                            ultimaMilla = obtenerTipoMedio(conInfraestructura, "Radio");
                                            sql = "select ID_INTERFACE_ELEMENTO as idInterface from DB_INFRAESTRUCTURA.INFO_INTERFACE_ELEMENTO "
                                                + "where ELEMENTO_ID='"+idElementoDslam+"' ";
                                            System.out.println("" + sql);
                                            stmt3 = conInfraestructura.prepareStatement(sql);
                                            rset3 = stmt3.executeQuery();
                                            if(rset3.next())
                                            {
                                                idInterfaceDslam = rset3.getInt("idInterface");
                                            }
                                            stmt3.close();
                                            rset3.close();
                                            flag = 1;
                                        }
                                        else if(idTipoElementoD == tipoElementoId)
                                        {
                                            System.out.println("Elemento es Dslam");
                                            ultimaMilla = obtenerTipoMedio(conInfraestructura, "Cobre");
                                        }
                                        else
                                        {
                                            idPunto = 0;
                                            mensaje = mensaje + ",ELEMENTO ERRONEO POR ULTIMA MILLA";
                                        }

                                    idInterfaceModeloDslam = obtenerIdModeloInterface(conInfraestructura, idModeloDslam);
                                }

                                System.out.println("nombreDslam:" + nombreDslam);
                                System.out.println("ipDslam:" + ipDslam);
                                System.out.println("idElementoDslam:" + idElementoDslam);
                            }
                            else
                            {
                                idPunto = 0;
                                mensaje = mensaje + ", NO HAY ELEMENTO";
                            }
                        }
                        break;
                    }
                    case 5: // puerto
                    {
                        System.out.println("puerto:" + datos[j]);

                        if(idPunto != 0)
                        {
                            if(!datos[j].equalsIgnoreCase(""))
                            {
                                // The model's interface format is read up to its first "?" and
                                // used as a prefix for the port number. For example, format
                                // "ATM0/?" with port "5" gives "ATM0/5". The "?" is escaped
                                // because split takes a regex. A format made only of "?" splits to
                                // an empty array, and then the bare port is used.
                                String formato = obtenerFormatoModeloInterface(conInfraestructura, idModeloDslam);
                                String[] formatoReal = formato.split("\\?");
                                String nombreInterface = "";

                                if(formatoReal.length > 0)
                                {
                                    nombreInterface = formatoReal[0]+""+datos[j].trim();
                                }
                                else
                                {
                                    nombreInterface = ""+datos[j].trim();
                                }

                                    String sql1 = "select ID_INTERFACE_ELEMENTO as idInterface from DB_INFRAESTRUCTURA.INFO_INTERFACE_ELEMENTO "
                                                + "where NOMBRE_INTERFACE_ELEMENTO = ? "
                                                + "and ELEMENTO_ID='"+idElementoDslam+"' ";
                                    System.out.println("" + sql1);
                                    PreparedStatement stmt61 = conInfraestructura.prepareStatement(sql1);
                                    stmt61.setString(1, nombreInterface);
                                    ResultSet rset61 = stmt61.executeQuery();

                                    if(rset61.next())
                                    {
                                        idInterfaceDslam = rset61.getInt("idInterface");
                                    }
                                    stmt61.close();
                                    rset61.close();
                                    // interfaceOg is set even when the name is not found on the
                                    // element, so the report still shows the name built from the
                                    // file.
                                    interfaceOg = nombreInterface;
                                    if(idInterfaceDslam == 0)
                                    {
                                        idPunto = 0;
                                        mensaje = mensaje + ",ELEMENTO NO TIENE PUERTO";
                                    }
                                System.out.println("idInterface:" + idInterfaceDslam);
                            }
                            else if(flag == 0)
                            {
                                idPunto = 0;
                                mensaje = mensaje + ",ELEMENTO NO TIENE PUERTO";
                            }
                        }
                        break;
                    }
                    default:
                    {
                        break;
                    }
                }
            }

            // Cancelled services are left out of the report. estadoServicio is "" when no service
            // was found, and that passes this check.
            if(!estadoServicio.equalsIgnoreCase("Cancel") && !estadoServicio.equalsIgnoreCase("Cancelado"))
            {
                // Only rows whose ultimaMilla is 3 are compared. ultimaMilla stays 0 when column 4
                // was skipped or the element type was unknown. idPunto and mensaje are not
                // consulted from here on.
                if(ultimaMilla == 3)
                {
                    /*
                     *  VALIDAR PUERTOS
                     */
                    //obtener el servicio tecnico
                    int idServTec = 0;
                    String sql = "SELECT TECNICO.ID_SERVICIO_TECNICO AS ID "
                                + "FROM INFO_SERVICIO SERVICIO, INFO_SERVICIO_TECNICO TECNICO "
                                + "WHERE SERVICIO.ID_SERVICIO = TECNICO.SERVICIO_ID "
                                + "AND SERVICIO.ID_SERVICIO = '" + idServicio + "'";
                    System.out.println(sql);
                    PreparedStatement stmt2 = conComercial.prepareStatement(sql);
                    ResultSet rset2 = stmt2.executeQuery();
                    if(rset2.next())
                    {
                        idServTec = rset2.getInt("ID");
                    }
                    stmt2.close();
                    rset2.close();

                    int idHisto = 0;
                    // A service whose history contains "Se activo el puerto nuevo" is not
                    // compared.
                    String sql2 = "SELECT ID_SERVICIO_HISTORIAL FROM INFO_SERVICIO_HISTORIAL "
                            + "WHERE SERVICIO_ID='" + idServicio + "' "
                            + "AND OBSERVACION LIKE '%Se activo el puerto nuevo%'";
                    System.out.println(sql);
                    PreparedStatement stmt1 = conComercial.prepareStatement(sql2);
                    ResultSet rset1 = stmt1.executeQuery();
                    if(rset1.next())
                    {
                        idHisto = rset1.getInt("ID_SERVICIO_HISTORIAL");
                    }
                    stmt1.close();
                    rset1.close();

                    if(idHisto == 0)
                    {
                        if(idServTec != 0)
                        {
                            int idInterfaceApp = 0;
                            sql = "SELECT INTERFACE_ELEMENTO_ID FROM INFO_SERVICIO_TECNICO WHERE ID_SERVICIO_TECNICO = '" + idServTec + "'";
                            System.out.println(sql);
                            PreparedStatement stmt = conComercial.prepareStatement(sql);
                            ResultSet rset = stmt.executeQuery();
                            if(rset.next())
                            {
                                idInterfaceApp = rset.getInt("INTERFACE_ELEMENTO_ID");
                            }
                            stmt.close();
                            rset.close();

                            interfaceApp = getNombreInterfacePorId(idInterfaceApp, conInfraestructura);

                            // The comparison ignores case. The values go in the same order as the
                            // header columns.
                            if(interfaceApp.equalsIgnoreCase(interfaceOg))
                            {
                                reporteSincronizacion.add(nombreDslam + "," + ipDslam + "," + interfaceApp + "," + interfaceOg + "," + login + "," + estadoServicio + "," + "COINCIDE");
                            }
                            else
                            {
                                reporteSincronizacion.add(nombreDslam + "," + ipDslam + "," + interfaceApp + "," + interfaceOg + "," + login + "," + estadoServicio + "," + "NO COINCIDE");
                            }
                        }
                    }
                }
            }
        }
        generarArchivoReporteSincronizacion("/home/telcos/src/empresa/tecnicoBundle/batch/reporteSincronizacionOgAgencias.csv", reporteSincronizacion);
        enviarMail();
    }

    /**
     * Overwrites rutaDestino with one line per element, using toString(). Write or close failures
     * are printed and not rethrown, so the caller goes on to mail whatever file exists.
     */
    public static void generarArchivoReporteSincronizacion(String rutaDestino, ArrayList file) throws Exception
    {
        FileWriter fichero = null;
        PrintWriter pw = null;

        try
        {
            fichero = new FileWriter(rutaDestino);
            pw = new PrintWriter(fichero);

            for(int i = 0; i < file.size(); i++)
            {
                pw.println(file.get(i).toString());
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if(null != fichero)
                {
                    fichero.close();
                }
            }
            catch(Exception e2)
            {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Sends the fixed report file as an attachment. Any failure, including a missing file, is
     * printed and swallowed. Session.getDefaultInstance returns the process-wide default session,
     * so these properties take effect only if no default session was created earlier.
     */
    public static void enviarMail() throws Exception
    {
        try
        {
            Properties props = new Properties();
            props.put("mail.smtp.host", "smtp.empresa.example");
            props.setProperty("mail.smtp.starttls.enable", "true");
            props.setProperty("mail.smtp.port", "587");
            props.setProperty("mail.smtp.user", "usuario@empresa.example");
            props.setProperty("mail.smtp.auth", "true");

            Session session = Session.getDefaultInstance(props, null);

            //Agregamos el texto
            BodyPart texto = new MimeBodyPart();
            texto.setText("Reporte de Sincronizacion de la Red de TTCO");

            //Agregamos el archivo adjunto
            BodyPart adjunto = new MimeBodyPart();
            adjunto.setDataHandler(new DataHandler(new FileDataSource("/home/telcos/src/empresa/tecnicoBundle/batch/reporteSincronizacion.csv")));
                    adjunto.setFileName("reporteSincronizacion.csv");

            //Preparamos el contenido del mensaje
            MimeMultipart multiParte = new MimeMultipart();
            multiParte.addBodyPart(texto);
            multiParte.addBodyPart(adjunto);

            //Preparamos el mensaje.
            MimeMessage message = new MimeMessage(session);
            message.setFrom(new InternetAddress("usuario@empresa.example"));
            message.addRecipient(Message.RecipientType.TO, new InternetAddress("reportes@empresa.example"));
            message.setSubject("Reporte de Sincronizacion");
            message.setContent(multiParte);

            //enviamos el correo.
            Transport t = session.getTransport("smtp");
            t.connect("usuario@empresa.example", "<PASSWORD>");
            t.sendMessage(message, message.getAllRecipients());
            t.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Gathers each element's IP, interfaces, model, user and protocol on this thread, then hands
     * the device work to a pool built with 300. Both connections are passed to every task. The
     * report is written and mailed only after esperarEjecucionThreads returns.
     */
    public static void verificarServiciosEnElementos(String accion, Connection conComercial, Connection conInfraestructura) throws Exception
    {
        ArrayList elementos = getTodosElementosDslam(conInfraestructura);

        reporteSincronizacion.add("ELEMENTO,MODELO,IP,PUERTO,LOGIN BACKBONE,LOGIN SISTEMA,RESULTADO");
        ThreadPoolExec tp = new ThreadPoolExec(300);
        for(int i = 0; i < elementos.size(); i++)
        {
            // Each entry is expected to print as an integer id. Any other text makes parseInt
            // throw and ends the whole run.
            int elementoId = Integer.parseInt(elementos.get(i).toString());

            System.out.println("elemento id:" + elementoId);
            System.out.println("obteniendo ip del elemento...");
            String ip = obtenerIpElemento(conInfraestructura, elementoId);
            System.out.println("ip:" + ip);

            System.out.println("obteniendo interfaces del elemento");
            ArrayList interfaces = getInterfacesElemento(conInfraestructura, elementoId);

            System.out.println("obteniendo modelo");
            int modeloId = obtenerIdModeloPorElemento(conInfraestructura, elementoId);
            String modelo = getNombreModeloPorId(modeloId, conInfraestructura);
            System.out.println("modelo:" + modelo);

            System.out.println("obteniendo usuario");
            String usuario = getUsuarioPorModelo(modeloId, conInfraestructura);
            System.out.println("usuario:" + usuario);

            System.out.println("obteniendo protocolo");
            String tipoConexion = getProtocoloPorModelo(modeloId, conInfraestructura);
            System.out.println("protocolo:" + tipoConexion);
            tp.ejecutarEnPool(new ConexionDispositivo1(tipoConexion, modelo, ip, usuario, interfaces, accion, conInfraestructura, conComercial));
        }
        tp.esperarEjecucionThreads();
        generarArchivoReporteSincronizacion("/home/telcos/src/empresa/tecnicoBundle/batch/reporteSincronizacion.csv",reporteSincronizacion);
        enviarMail();
    }

    /**
     * Services on the plan named "ALOJAMIENTO DOMINIO 512" are set to "Cancel" when their punto is
     * "Cancelado". The state is updated before the history entry is written. Services whose punto
     * is in any other state are left unchanged.
     */
    public static void actualizarServiciosIpPublica(Connection conComercial, Connection conInfraestructura) throws Exception
    {
        System.out.println("actualizar servicios de ip publica");
        int planC = getPlanPorNombre("ALOJAMIENTO DOMINIO 512", conComercial);
        String sql = "SELECT * FROM INFO_SERVICIO WHERE PLAN_ID='" + planC + "'";
        ArrayList servicios = getServiciosPersonalizado(sql, conComercial);

        for(int i = 0; i < servicios.size(); i++)
        {
            int servicioId = Integer.parseInt(servicios.get(i).toString());
            int puntoId = getPuntoPorServicio(servicioId, conComercial);
            String estadoPunto = getEstadoDelPunto(puntoId, conComercial);

            // si el punto esta cancelado se cancela tambien el servicio
            if(estadoPunto.equalsIgnoreCase("Cancelado"))
            {
                System.out.println("actualizar estado servicio");
                actualizarEstadoServicio(servicioId, "Cancel", conComercial);
                System.out.println("historial servicios");
                grabarHistorialServicio(servicioId, "Cancel", conComercial);
            }
        }
    }

    /**
     * For every service, records the client-side CPE element and interface against its technical
     * service. Services with no client data are handled by state. Those not "Activo" or "In-Corte"
     * are only listed at the end as not migrated. Active ones look up the CPE by the service
     * login.
     */
    public static void actualizarServicioTecnicoCliente(Connection conComercial, Connection conInfraestructura) throws Exception
    {
        ArrayList noMigrados = new ArrayList();
        System.out.println("obtener servicios");
        ArrayList servicios = getTodosServicios(conComercial);

        for(int i = 0; i < servicios.size(); i++)
        {
            System.out.println("**********************************************************");
            int servicioId = Integer.parseInt(servicios.get(i).toString());

            System.out.println("obtener datos tecnicos del servicio");
            ArrayList info = getDatosTecnicosPorServicio(servicioId, conComercial);
            // Positions in info are fixed: 0 is the element, 1 is the interface and 2 is the
            // last-mile id. Each must print as an integer, or parseInt throws and stops the loop.
            int elementoId = Integer.parseInt(info.get(0).toString());
            int interfaceId = Integer.parseInt(info.get(1).toString());
            int ultimaMillaId = Integer.parseInt(info.get(2).toString());

            System.out.println("obtener Datos tecnicos cliente");
            ArrayList data = getDatosTecnicosCliente(servicioId, interfaceId, conComercial, conInfraestructura);

            // When data is null, the CPE cannot be taken from the client technical data, and the
            // branch below tries other means.
            if(data != null)
            {
                int elementoCpe = Integer.parseInt(data.get(0).toString());
                int interfaceCpe = Integer.parseInt(data.get(1).toString());

                System.out.println("obtener idServicioTecnico");
                int servicioTecnicoId = getServicioTecnico(servicioId, elementoId, interfaceId, ultimaMillaId, conComercial);

                System.out.println("grabar data tecnica cliente");
                grabarServicioTecnicoCliente(servicioTecnicoId, servicioId, elementoCpe, interfaceCpe, conComercial);
            }
            else
            {
                String estado = getEstadoDelServicio(servicioId, conComercial);

                if(!estado.equalsIgnoreCase("Activo") && !estado.equalsIgnoreCase("In-Corte"))
                {
                    System.out.println("idServicio:" + servicioId);
                    noMigrados.add(servicioId + "," + estado);
                }
                else
                {
                    System.out.println("servicios Activos con Ips repetidas");
                    // el elemento cpe se busca por el login del servicio
                    System.out.println("buscar elemento cpe por login");
                    String login = getLoginPorServicio(servicioId, conComercial);
                    int elementoCpe = getElementoPorNombre(conInfraestructura, login);
                    int interfaceCpe = obtenerInterfacesCpe(conInfraestructura, elementoCpe);

                    System.out.println("obtener idServicioTecnico");
                    int servicioTecnicoId = getServicioTecnico(servicioId, elementoId, interfaceId, ultimaMillaId, conComercial);

                    System.out.println("grabar data tecnica cliente");
                    grabarServicioTecnicoCliente(servicioTecnicoId, servicioId, elementoCpe, interfaceCpe, conComercial);
                }
            }
            System.out.println("**********************************************************");
        }

        System.out.println("NO MIGRADOS");
        for(int i = 0; i < noMigrados.size(); i++)
        {
            System.out.println(noMigrados.get(i).toString());
        }
    }

}

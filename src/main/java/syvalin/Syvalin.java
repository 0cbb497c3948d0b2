package syvalin;

import ConexionBD.ConexionBD_2;
import CryptoAES.CriptoAES;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import org.json.simple.JSONObject;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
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
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.TimeZone;
import CiscoSsh.CiscoSsh_2;
import Telnet.Telnet_2;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.regex.Pattern;

public class Syvalin {

    //Variables para la migracion del og 
    /**
     * These static fields hold only the most recently drawn ID for each table. Every row and every
     * POP creation overwrites them, so after a row they describe the last insert made, not a
     * particular element.
     * crearSecuencias starts each database sequence one above these values, so they must hold the
     * highest id already used before it runs.
     */
    public static int idElemento = 0;
    public static int idIpElemento = 0;
    public static int idUbicacion = 0;
    public static int idEmpresaElemento = 0;
    public static int idEmpresaElementoUbica = 0;
    public static int idHistorialElemento = 0;
    /**
     * Holds the id of the last interface row inserted by crearInterfacesElementos. It is shared by
     * all callers and keeps its previous value when a call inserts nothing.
     */
    public static int idInterfaceElemento = 0;
    public static int idDetalleInterface = 0;
    public static int idRelacionElemento = 0;
    public static ArrayList noMigrados = new ArrayList<>();
    /**
     * These lists are shared by every ConexionDispositivo: IPs reached, IPs that failed, and
     * report rows of the form nombre,modelo,ip,puerto,loginElemento,loginBase,COINCIDE or NO
     * COINCIDE. Entries are only ever added here, never removed.
     */
    public static ArrayList elementosVisitados = new ArrayList<>();
    public static ArrayList elementosNoVisitados = new ArrayList<>();
    public static ArrayList reporteSincronizacion = new ArrayList<>();
    public static final int MAX_THREAD = 300;

    public static void main(String[] args) throws Exception {

        Date horaInicio = new Date();
        
        
        // All six arguments are read whatever the action, so every call needs six values. args[5]
        // must parse as an int even when the action does not use it, or main fails before any
        // connection is opened.
        String accion = args[0];
        String nombreCpe = args[1];
        String ipCpe = args[2];
        String modeloCpe = args[3];
        String serieCpe = args[4];
        int idServicio = Integer.parseInt(args[5]);
        
        JSONObject jsonRespuesta = new JSONObject();
        String mensaje = "";
        String resultado = "";

        System.out.println("Conectandose a la base Infraestructura...\n");
        Connection conInfraestructura = ConexionBD_2.obtenerConexionBaseOracle(ConexionBD_2.obtenerDatosConexionInfraestructura());
        System.out.println("Conexion exitosa...\n");

        System.out.println("Conectandose a la base Comercial...\n");
        Connection conComercial = ConexionBD_2.obtenerConexionBaseOracle(ConexionBD_2.obtenerDatosConexionComercial());
        System.out.println("Conexion exitosa...\n");

        System.out.println("Conectandose a la base General...\n");
        Connection conGeneral = ConexionBD_2.obtenerConexionBaseOracle(ConexionBD_2.obtenerDatosConexionGeneral());
        System.out.println("Conexion exitosa...\n");

        System.out.println("Conectandose a la base Naf...\n");
        Connection conNaf = null;
        System.out.println("Conexion exitosa...\n");

        try {
            // With auto-commit off, an action's writes stay pending until the commits after the
            // dispatch. The Naf connection is never opened, so it takes no part in this.
            conInfraestructura.setAutoCommit(false);
            conComercial.setAutoCommit(false);
            conGeneral.setAutoCommit(false);

            if (accion.equalsIgnoreCase("migracion")) {

                System.out.println("EMPIEZA MIGRACION OG");
                obtenerInfoOg(conInfraestructura, conComercial, conGeneral);
                System.out.println("finalizo migracion og");
                
                
                System.out.println("NO MIGRADOS");
                for (int i = 0; i < noMigrados.size(); i++) {
                    System.out.println("" + noMigrados.get(i).toString());
                }

            } else if (accion.equalsIgnoreCase("sincronizacionRed")) {
                verificarServiciosEnElementos(nombreCpe, conComercial, conInfraestructura);
            } else if (accion.equalsIgnoreCase("reporteTelcosContraOgAgencias")) {
                verificarServiciosEnOg("INFO_TECNICA20130804", conComercial, conInfraestructura);
            } else if (accion.equalsIgnoreCase("reporteTelcosContraOgUnificado")) {
                verificarServiciosEnOg("1INFO_TECNICA20130409", conComercial, conInfraestructura);
            } else if (accion.equalsIgnoreCase("actualizarPerfiles")) {
                System.out.println("MIGRACION PERFILES A20");

                // These two DSLAM IPs are fixed for "actualizarPerfiles". The A20 and MEA variants
                // below take the IP from args[1] instead.
                int ele = obtenerIdElementoPorIp(conInfraestructura, "172.30.254.151");
                obtenerInfoPerfilesDslam(conInfraestructura, conComercial, ele);

                System.out.println("MIGRACION PERFILES MEA");


                ele = obtenerIdElementoPorIp(conInfraestructura, "172.30.254.2");
                obtenerInfoPerfilesDslamMea(conInfraestructura, conComercial, ele);

            } else if (accion.equalsIgnoreCase("actualizarPerfilesA20")) {

                System.out.println("MIGRACION PERFILES A20");

                // For the per-DSLAM profile actions, args[1] (nombreCpe) carries the element IP,
                // not a CPE name.
                System.out.println("ip:" + nombreCpe);
                int ele = obtenerIdElementoPorIp(conInfraestructura, nombreCpe);
                obtenerInfoPerfilesDslamVisionnet(conInfraestructura, conComercial, ele);

                // The mail is sent with null lists, so it holds only the section headers under
                // this title.
                enviarMensaje("NUEVO DSLAM A20 " + nombreCpe, null, null, null);

            } else if (accion.equalsIgnoreCase("actualizarPerfilesMEA")) {

                System.out.println("MIGRACION PERFILES MEA");

                int ele = obtenerIdElementoPorIp(conInfraestructura, nombreCpe);
                obtenerInfoPerfilesDslamIskratel(conInfraestructura, conComercial, ele);

                enviarMensaje("NUEVO DSLAM MEA " + nombreCpe, null, null, null);

            } else if (accion.equalsIgnoreCase("actualizarCapacidades")) {
                obtenerValoresPlanPorServicio(conComercial, conInfraestructura);
            } else if (accion.equalsIgnoreCase("actualizarServiciosIpPublica")) {

                actualizarServiciosIpPublica(conComercial, conInfraestructura);

            } else if (accion.equalsIgnoreCase("migrarDominios")) {

                migrarDominios(conComercial);

            } else if (accion.equalsIgnoreCase("migrarCorreos")) {

                migrarCorreos(conComercial);

            } else if (accion.equalsIgnoreCase("actualizarEstadoElementos")) {

                ArrayList elementos = getTodosElementos(conInfraestructura);
                for (int i = 0; i < elementos.size(); i++) {

                    int elementoId = Integer.parseInt(elementos.get(i).toString());
                    int historialId = getMaxHistorialElemento(elementoId, conInfraestructura);
                    String estadoHistorial = getEstadoHistorial(historialId, conInfraestructura);

                    System.out.println("actualizar registro en la info_elemento");

                    // "Modificado" is written to the element as "Activo". Every other history
                    // state is copied as it is.
                    if (estadoHistorial.equalsIgnoreCase("Modificado")) {
                        estadoHistorial = "Activo";
                    }
                    actualizarEstadoElemento(estadoHistorial, elementoId, conInfraestructura);
                }

            } else if (accion.equalsIgnoreCase("actualizarServicioTecnicoElemento")) {

                System.out.println("obtener servicios");
                ArrayList servicios = getTodosServicios(conComercial);

                for (int i = 0; i < servicios.size(); i++) {

                    System.out.println("**********************************************************");

                    int servicioId = Integer.parseInt(servicios.get(i).toString());

                    System.out.println("obtener datos tecnicos del servicio");
                    ArrayList info = getDatosTecnicosPorServicio(servicioId, conComercial);

                    // The technical data list must have at least three numeric entries: element,
                    // interface and last mile, in that order.
                    int elementoId = Integer.parseInt(info.get(0).toString());
                    int interfaceId = Integer.parseInt(info.get(1).toString());
                    int ultimaMillaId = Integer.parseInt(info.get(2).toString());

                    System.out.println("grabar datos tecnicos");
                    grabarServicioTecnico(servicioId, elementoId, interfaceId, ultimaMillaId, conComercial);
                    System.out.println("**********************************************************");

                }

            } else if (accion.equalsIgnoreCase("actualizarServicioTecnicoCliente")) {
                actualizarServicioTecnicoCliente(conComercial, conInfraestructura);
            } else if (accion.equalsIgnoreCase("actualizarIpElemento")) {

                ArrayList elementos = getTodosElementos(conInfraestructura);
                for (int i = 0; i < elementos.size(); i++) {

                    int elementoId = Integer.parseInt(elementos.get(i).toString());
                    int historialId = getMaxHistorialElemento(elementoId, conInfraestructura);
                    String estadoHistorial = getEstadoHistorial(historialId, conInfraestructura);
                    // This uses the same state mapping as "actualizarEstadoElementos", but the
                    // result is applied to the element's IP records.
                    if (estadoHistorial.equalsIgnoreCase("Modificado")) {
                        estadoHistorial = "Activo";
                    }
                    System.out.println("actualizar registro en la info_IP");
                    actualizarEstadoIpElemento(estadoHistorial, elementoId, conInfraestructura);
                }

            } else if (accion.equalsIgnoreCase("decodificarClave")) {

                // The service id comes from args[5]. Only this action and "codificarClave" fill
                // status and result for the JSON output.
                String clave = getClaveDeCorreo(idServicio, conComercial);
                String claveDecod = CriptoAES.decodificar(clave);

                mensaje = "OK";
                resultado = claveDecod;

            } else if (accion.equalsIgnoreCase("codificarClave")) {

                // args[4] (serieCpe) carries the plain key to encode for this action.
                String clave = serieCpe;
                String claveCod = CriptoAES.codificar(clave);

                mensaje = "OK";
                resultado = claveCod;

            } else if (accion.equalsIgnoreCase("actualizarPuertos")) {

                actualizarPuertos(conComercial, conInfraestructura);

            }
            else if (accion.equalsIgnoreCase("moverIpElemento")) 
            {
                moverIpElemento(conComercial, conInfraestructura);

            }
            else if (accion.equalsIgnoreCase("moverIpPublica")) 
            {
                moverIpPublica(conComercial, conInfraestructura);
            }
            else if (accion.equalsIgnoreCase("generarEnlaces")) 
            {
                generarEnlaces(conComercial, conInfraestructura);
            }
            else if (accion.equalsIgnoreCase("reporteReactivados")) 
            {
                reporteReactivados(conComercial, conInfraestructura);
            }
            else if (accion.equalsIgnoreCase("ingresarCpe")) 
            {
                ingresarCpe(conInfraestructura, conComercial, conGeneral, nombreCpe, ipCpe, modeloCpe, serieCpe, idServicio);
            }

            // Each base commits on its own, in this order. An exception between two commits leaves
            // the earlier bases already committed.
            conGeneral.commit();
            conComercial.commit();
            conInfraestructura.commit();

            conComercial.close();
            conInfraestructura.close();
            conGeneral.close();


            System.out.println("Hora Inicio: " + horaInicio);
            System.out.println("Hora Fin: " + new Date());

            // For actions other than the two key actions, both fields are empty strings.
            jsonRespuesta.put("status", mensaje);
            jsonRespuesta.put("mensaje", resultado);
            System.out.println(jsonRespuesta.toJSONString());

            // The JSON line is printed only on this path. An exception skips it, the trace goes
            // to stdout between the "+" lines, and the run exits with status 1.
            System.exit(0);
        } catch (Exception e) {
            System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++");
            e.printStackTrace();
            System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++");

            conComercial.close();
            conInfraestructura.close();
            conGeneral.close();
            System.exit(1);
        }

    }

    /**
     * A null list only drops its entries. Its header lines are still added, so the mail always has
     * the same three sections.
     */
    public static void enviarMensaje(String titulo, ArrayList<String> mensajeActivo, ArrayList<String> mensajeNoActivos, ArrayList<String> param) throws Exception {
        ArrayList<String> lineasMensaje = new ArrayList<>();

        lineasMensaje.add("se ingreso un nuevo dslam");

        lineasMensaje.add("--------------------------------\n");
        lineasMensaje.add("LISTADO DE LOGINS QUE SE CANCELARON\n");
        if (mensajeActivo != null) {
            lineasMensaje.addAll(mensajeActivo);
        }

        lineasMensaje.add("\n\n");
        lineasMensaje.add("--------------------------------\n");
        lineasMensaje.add("LISTADO DE LOGINS QUE NO SE CANCELARON\n");
        if (mensajeNoActivos != null) {
            lineasMensaje.addAll(mensajeNoActivos);
        }

        lineasMensaje.add("\n\n");
        lineasMensaje.add("--------------------------------\n");
        lineasMensaje.add("TELCOS+ \n");

        NotificadorCorreo nc = new NotificadorCorreo(new Date(), titulo);
        nc.enviarNotificacionesSMTP(lineasMensaje);
    }

    /**
     * Lists services whose history shows a change to "Activo" from a state other than cut, test,
     * temporary or already active. The output is CSV with a header line.
     */
    public static void reporteReactivados(Connection conComercial, Connection conInfraestructura) throws Exception {

        ArrayList servicios = getServiciosActivos(conComercial);
        ArrayList listado = new ArrayList<>();
        listado.add("LOGIN,ESTADO ANTERIOR,ESTADO ACTUAL,FECHA GENERO ERROR");
        for (int i = 0; i < servicios.size(); i++) {

            int idServicio = Integer.parseInt(servicios.get(i).toString());
            System.out.println("login:"+getLoginPorServicio(idServicio,conComercial));
            ArrayList listadoHistorial = getHistorialServicioFecha(idServicio, conComercial);
            for (int j = 0; j < listadoHistorial.size(); j++) {
                
                // Each history entry is expected as pipe-separated fields: index 1 is the creation
                // date and index 2 is the state. The pipe is escaped because split takes a regex.
                String[] hist = listadoHistorial.get(j).toString().split("\\|");
                String estadoHistorial = hist[2];
                String feCreacion=hist[1];
                System.out.println("estado Historial:"+estadoHistorial);
                // j != 0 because the first entry has no predecessor. The entry before it is taken
                // as the prior state, so this depends on the order returned by
                // getHistorialServicioFecha.
                if(estadoHistorial.equalsIgnoreCase("Activo") && j != 0)
                {
                    int tmp=j-1;
                    String[] histAnterior = listadoHistorial.get(tmp).toString().split("\\|");
                    String estadoAnterior = histAnterior[2];
                    
                    // The first two states are compared ignoring case and the other four exactly.
                    // "EnPruebas" and "En Pruebas" are both listed.
                    if(!estadoAnterior.equalsIgnoreCase("In-Corte") 
                            && !estadoAnterior.equalsIgnoreCase("In-Corte-SinEje")
                            && !estadoAnterior.equals("Activo")
                            && !estadoAnterior.equals("EnPruebas")
                            && !estadoAnterior.equals("En Pruebas")
                            && !estadoAnterior.equals("In-Temp"))
                    {
                        System.out.println("al listado....");
                         listado.add(getLoginPorServicio(idServicio, conComercial)+","+estadoAnterior+","+estadoHistorial+","+feCreacion);
                         // At most one line per service: the first qualifying reactivation in
                         // history order.
                         break;
                    }
                }
                
            }
        }
        
        System.out.println("\n\n\n***********************************");
        for (int i = 0; i < listado.size(); i++) {
            System.out.println(listado.get(i).toString());
            
        }
    }

    /**
     * Crea el enlace entre la interface del elemento y la interface del
     * cliente de los servicios que aun no lo tienen.
     *
     * @param conComercial
     * @param conInfraestructura
     * @throws Exception
     */
    public static void generarEnlaces(Connection conComercial, Connection conInfraestructura) throws Exception {

        System.out.println("obtener servicios activos");
        ArrayList servicios = getServicios(conComercial);
        int cont = 0;
        for (int i = 0; i < servicios.size(); i++) {

            int servicio = Integer.parseInt(servicios.get(i).toString());

            int interfaceElementoId = getInterfaceElementoId(servicio, conComercial);
            // A value of 0 means the service has no element interface. Such services are skipped.
            if (interfaceElementoId != 0) {

                int enlaceId = getEnlaceId(interfaceElementoId, conInfraestructura);

                // An enlace id of 0 means no link exists yet. Only then is one created, so
                // services that already have a link are left untouched.
                if (enlaceId == 0) {

                    System.out.println("no existe enlace...");
                    System.out.println("servicio id:" + servicio);
                    
                    // The service state is only printed. It does not decide whether the link is
                    // created.
                    String estadoServicio=getEstadoDelServicio(servicio,conComercial);
                    System.out.println("estado servicio:"+estadoServicio);
                    
                    int interfaceElementoClienteId = getInterfaceElementoClienteId(servicio, conComercial);

                    System.out.println("interfaceClienteId:" + interfaceElementoClienteId);

                    // Without a client interface no link can be made, and the service is not
                    // counted.
                    if (interfaceElementoClienteId != 0) {
                        cont++;
                        System.out.println("generando enlace");
                        grabarEnlace(interfaceElementoId, interfaceElementoClienteId, conInfraestructura);
                        System.out.println("enlace creado");
                        System.out.println("-----------------------------------------------------------------------");

                    }
                }
            }
        }
        // cont counts only the services for which a link was actually created in this run.
        System.out.println("existen " + cont + " servicios sin enlaces");
    }
    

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
            String[] datos = (String[]) listaDatos.get(i);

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
                            if(ban != 0)
                            {
                                idPunto = 0;
                            }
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
        enviarMail("/home/telcos/src/empresa/tecnicoBundle/batch/reporteSincronizacionOgAgencias.csv");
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
     * Sends the report file at ruta as an attachment, under its own name. Any failure, including a missing file, is
     * printed and swallowed. Session.getDefaultInstance returns the process-wide default session,
     * so these properties take effect only if no default session was created earlier.
     */
    public static void enviarMail(String ruta) throws Exception
    {
        try
        {
            Properties props = new Properties();
            props.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtp.empresa.example"));
            props.setProperty("mail.smtp.starttls.enable", "true");
            props.setProperty("mail.smtp.port", System.getProperty("mail.smtp.port", "587"));
            props.setProperty("mail.smtp.user", "usuario@empresa.example");
            props.setProperty("mail.smtp.auth", "true");

            Session session = Session.getDefaultInstance(props, null);

            //Agregamos el texto
            BodyPart texto = new MimeBodyPart();
            texto.setText("Reporte de Sincronizacion de la Red de TTCO");

            //Agregamos el archivo adjunto
            BodyPart adjunto = new MimeBodyPart();
            adjunto.setDataHandler(new DataHandler(new FileDataSource(ruta)));
            adjunto.setFileName(new File(ruta).getName());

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
     * the device work to a pool built with MAX_THREAD. Both connections are passed to every task. The
     * report is written and mailed only after esperarEjecucionThreads returns.
     */
    public static void verificarServiciosEnElementos(String accion, Connection conComercial, Connection conInfraestructura) throws Exception
    {
        ArrayList elementos = getTodosElementosDslam(conInfraestructura);

        reporteSincronizacion.add("ELEMENTO,MODELO,IP,PUERTO,LOGIN BACKBONE,LOGIN SISTEMA,RESULTADO");
        ThreadPoolExec tp = new ThreadPoolExec(MAX_THREAD);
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
            tp.ejecutarEnPool(new ConexionDispositivo(tipoConexion, modelo, ip, usuario, interfaces, accion, conInfraestructura, conComercial));
        }
        tp.esperarEjecucionThreads();
        generarArchivoReporteSincronizacion("/home/telcos/src/empresa/tecnicoBundle/batch/reporteSincronizacion.csv",reporteSincronizacion);
        enviarMail("/home/telcos/src/empresa/tecnicoBundle/batch/reporteSincronizacion.csv");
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


	public static void actualizarPuertos(Connection conComercial, Connection conInfraestructura) throws Exception {
		/**
		 * VOLCADO DE INFO_ELEMENTO
		 * comprobar que cantidades de INTERFACE_ELEMENTO y cantidad de
		 * INTERFACES_ELEMENTO_MODELO sean iguales y que los nombres esten dentro del
		 * formato de INTERFACE_ELEMENTO_MODELO; se renombran, crean o marcan como
		 * eliminadas las interfaces segun corresponda
		 **/
		System.out.println("obteniendo todos los elementos");
		ArrayList elementos = getTodosElementosDslam(conInfraestructura);
		for (int i = 0; i < elementos.size(); i++) {
			int elementoId = Integer.parseInt(elementos.get(i).toString());
			System.out.println("elemento:" + elementoId);
			System.out.println("obteniendo el modelo");
			int modelo = obtenerIdModeloPorElemento(conInfraestructura, elementoId);
			System.out.println("modelo:" + modelo);
			System.out.println("obteniendo interface modelo");
			ArrayList interfaceModelo = getInterfaceModeloPorModelo(modelo, conInfraestructura);
			// The model row must hold at least three entries. Index 1 is the interface count and
			// index 2 the name format.
			int cantidadInterfaces = Integer.parseInt(interfaceModelo.get(1).toString());
			String formatoInterface = interfaceModelo.get(2).toString();
			System.out.println("cantidad:" + cantidadInterfaces);
			System.out.println("formato:" + formatoInterface);
			System.out.println("obteniendo las interfaces");
			ArrayList interfaces = getInterfacesElemento(conInfraestructura, elementoId);
			// Interfaces are matched to model names purely by their position in the list, so the
			// order returned by getInterfacesElemento decides which record receives which name.
			if (interfaces.size() == cantidadInterfaces) {
				System.out.println("cantidades iguales");
				System.out.println("actualizando puertos...");
				for (int j = 0; j < cantidadInterfaces; j++) {
					String nombreInterfaceAprox = "";
					if (formatoInterface.equalsIgnoreCase("?"))
						nombreInterfaceAprox = (j + 1) + "";
					else {
						// Only the text before the first "?" is kept, and the position is
						// appended. A format "Gi0/?" gives "Gi0/1", "Gi0/2", and so on, and
						// anything after the "?" is dropped. A format of exactly "?" yields bare
						// numbers.
						String[] format = formatoInterface.split("\\?");
						nombreInterfaceAprox = format[0] + "" + (j + 1);
					}
					int interfaceId = Integer.parseInt(interfaces.get(j).toString());
					String nombreInterfaceBD = getNombreInterfacePorId(interfaceId, conInfraestructura);
					// The comparison ignores case, so a stored "GI0/1" counts as matching "Gi0/1"
					// and is left untouched.
					if (!nombreInterfaceAprox.equalsIgnoreCase(nombreInterfaceBD)) {
						System.out.println("nombre:" + nombreInterfaceAprox);
						// An empty third argument is passed on renames, unlike the "deleted"
						// marker used for surplus interfaces.
						actualizarInterfaceElemento(interfaceId, nombreInterfaceAprox, "", conInfraestructura);
					} else
						System.out.println("Son iguales");
				}
			} else if (interfaces.size() < cantidadInterfaces) {
				System.out.println("cantidad de interfaces > cantidad del modelo");
				System.out.println("actualizando puertos...");
				for (int j = 0; j < interfaces.size(); j++) {
					String nombreInterfaceAprox = "";
					if (formatoInterface.equalsIgnoreCase("?"))
						nombreInterfaceAprox = (j + 1) + "";
					else {
						String[] format = formatoInterface.split("\\?");
						nombreInterfaceAprox = format[0] + "" + (j + 1);
					}
					int interfaceId = Integer.parseInt(interfaces.get(j).toString());
					String nombreInterfaceBD = getNombreInterfacePorId(interfaceId, conInfraestructura);
					if (!nombreInterfaceAprox.equalsIgnoreCase(nombreInterfaceBD)) {
						System.out.println("nombre:" + nombreInterfaceAprox);
						actualizarInterfaceElemento(interfaceId, nombreInterfaceAprox, "", conInfraestructura);
					} else
						System.out.println("Son iguales");
				}
				System.out.println("grabando nuevos puertos");
				// Missing positions continue the numbering. With 3 existing interfaces and 5 in
				// the model, positions 4 and 5 are created in the "not connected" state.
				for (int j = interfaces.size(); j < cantidadInterfaces; j++) {
					String nombreInterfaceAprox = "";
					if (formatoInterface.equalsIgnoreCase("?"))
						nombreInterfaceAprox = (j + 1) + "";
					else {
						String[] format = formatoInterface.split("\\?");
						nombreInterfaceAprox = format[0] + "" + (j + 1);
					}
					System.out.println("nombre:" + nombreInterfaceAprox);
					grabarInterfaceElemento(elementoId, nombreInterfaceAprox, "not connected", conInfraestructura);
				}
			} else if (interfaces.size() > cantidadInterfaces) {
				System.out.println("cantidad de interfaces < cantidad del modelo");
				System.out.println("actualizando puertos...");
				for (int j = 0; j < cantidadInterfaces; j++) {
					String nombreInterfaceAprox = "";
					if (formatoInterface.equalsIgnoreCase("?"))
						nombreInterfaceAprox = (j + 1) + "";
					else {
						String[] format = formatoInterface.split("\\?");
						nombreInterfaceAprox = format[0] + "" + (j + 1);
					}
					int interfaceId = Integer.parseInt(interfaces.get(j).toString());
					String nombreInterfaceBD = getNombreInterfacePorId(interfaceId, conInfraestructura);
					if (!nombreInterfaceAprox.equalsIgnoreCase(nombreInterfaceBD)) {
						System.out.println("nombre:" + nombreInterfaceAprox);
						actualizarInterfaceElemento(interfaceId, nombreInterfaceAprox, "", conInfraestructura);
					} else
						System.out.println("Son iguales");
				}
				System.out.println("eliminando puertos sobrantes");
				// Surplus records beyond the model count are not removed. Each gets the name for
				// its position and the "deleted" state, so with 5 stored and a model of 3, the
				// fourth and fifth are marked.
				for (int j = cantidadInterfaces; j < interfaces.size(); j++) {
					String nombreInterfaceAprox = "";
					if (formatoInterface.equalsIgnoreCase("?"))
						nombreInterfaceAprox = (j + 1) + "";
					else {
						String[] format = formatoInterface.split("\\?");
						nombreInterfaceAprox = format[0] + "" + (j + 1);
					}
					System.out.println("nombre:" + nombreInterfaceAprox);
					int interfaceId = Integer.parseInt(interfaces.get(j).toString());
					actualizarInterfaceElemento(interfaceId, nombreInterfaceAprox, "deleted", conInfraestructura);
				}
			}
			System.out.println("--------------------------------------------------------------------");
		}
	}

	public static void moverIpElemento(Connection conComercial, Connection conInfraestructura) throws Exception {
		/**
		 * VOLCADO DE IP_ELEMENTO
		 * El estado de la IP se toma del estado del elemento
		 **/
		ArrayList elementos = getTodosElementos(conInfraestructura);
		for (int i = 0; i < elementos.size(); i++) {
			int elementoId = Integer.parseInt(elementos.get(i).toString());
			// Every IP of an element gets the element's own state rather than one stored with the
			// IP.
			String estadoElemento = getEstadoElemento(elementoId, conInfraestructura);
			ArrayList ips = getIpsPorElemento(elementoId, conInfraestructura);
			for (int j = 0; j < ips.size(); j++) {
				String ip = ips.get(j).toString();
				// Creator, creator IP and creation date are looked up per element and address
				// pair.
				String usr = getUsuarioCreacionIp(elementoId, ip, conInfraestructura);
				String ipC = getIpCreacionIp(elementoId, ip, conInfraestructura);
				Date feC = getFechaCreacionIp(elementoId, ip, conInfraestructura);
				grabarInfoIp(ip, elementoId, estadoElemento, usr, ipC, feC, conInfraestructura);
			}
		}
	}

	/**
	 * Moves monitoring, WAN and public IPs, stored as service characteristics in the commercial
	 * database, into technical service info in the infrastructure database. The source rows are
	 * removed once copied.
	 */
	public static void moverIpPublica(Connection conComercial, Connection conInfraestructura) throws Exception {

		System.out.println("obteniendo todos los servicios");
		ArrayList servicios = getTodosServicios(conComercial);
		for (int i = 0; i < servicios.size(); i++) {
			System.out.println("tamano:" + servicios.size());
			System.out.println("buscando servicios:" + i);
			int servicioId = Integer.parseInt(servicios.get(i).toString());
			System.out.println("servicio id:" + servicioId);
			// obtener el producto
			int productoId = getProductoPorNombre("INTERNET DEDICADO", conComercial);
			System.out.println("obteniendo los servicios prod caract del servicio");
			ArrayList serviciosProdCaract = getTodosServicioProdCaractPorServicio(servicioId, conComercial);
			System.out.println("tamanio de la lista:" + serviciosProdCaract.size());
			for (int j = 0; j < serviciosProdCaract.size(); j++) {
				System.out.println("j:" + j);
				int spcId = Integer.parseInt(serviciosProdCaract.get(j).toString());
				System.out.println("leyendo lista de servicios prod caract");
				System.out.println("spcId:" + spcId);
				ArrayList datos = getDatosPorServicioProdCaract(spcId, conComercial);

				/**
				 * -------------------------------------------------------------------------------
				 * - ip monitoreo 
				 */
				int pcId = 0;
				String valor = "";
				// An empty result leaves pcId at 0 and skips the record entirely. A null at index
				// 1 leaves valor as "".
				if (!datos.isEmpty()) {
					pcId = Integer.parseInt(datos.get(0).toString());
					if (datos.get(1) != null)
						valor = datos.get(1).toString();
					int caract1 = obtenerIdCaracteristica("IP MONITOREO", conComercial);
					int prodCaract1 = obtenerIdProductoCaracteristica(caract1, productoId, conComercial);
					// The record is classified by comparing its product characteristic with the
					// ids for IP MONITOREO, IP WAN and IP PUBLICA of the INTERNET DEDICADO
					// product. A record that matches none of them is left in place.
					if (prodCaract1 == pcId) {
						System.out.println("ip monitoreo");
						// obtener mascara monitoreo
						int caract11 = obtenerIdCaracteristica("MASCARA MONITOREO", conComercial);
						int prodCaract11 = obtenerIdProductoCaracteristica(caract11, productoId, conComercial);
						String mask = getServicioProdCaract(servicioId, prodCaract11, conComercial);
						int spcMaskId = getServicioProdCaractId(servicioId, prodCaract11, conComercial);
						if (mask == null)
							mask = "255.255.255.0";
						else {
							if (mask.contains(" ")) {
								String[] gate = mask.split(" ");
								mask = gate[0];
							}
							mask = mask.trim();
						}
						System.out.println("mascara:" + mask);
						// obtener gateway monitoreo
						int caract12 = obtenerIdCaracteristica("GATEWAY MONITOREO", conComercial);
						int prodCaract12 = obtenerIdProductoCaracteristica(caract12, productoId, conComercial);
						String gw = getServicioProdCaract(servicioId, prodCaract12, conComercial);
						// A missing gateway is stored as an empty string, not as a default
						// address.
						if (gw == null)
							gw = "";
						else {
							if (gw.contains(" ")) {
								String[] gate = gw.split(" ");
								gw = gate[0];
							}
							gw = gw.trim();
						}
						int spcGwId = getServicioProdCaractId(servicioId, prodCaract12, conComercial);
						System.out.println("gateway:" + gw);
						// obtener estado - usuario - ip creacion - fecha creacion
						String estado = getEstadoServicioProdCaract(servicioId, prodCaract1, conComercial);
						String usr = getUsrCreacionServicioProdCaract(servicioId, prodCaract1, conComercial);
						if (usr == null)
							usr = "root";
						// Migrated records always carry the creator IP 0.0.0.0. A missing user
						// becomes "root" and a missing date the current time.
						String ipC = "0.0.0.0";
						Date feC = getFechaServicioProdCaract(servicioId, prodCaract1, conComercial);
						if (feC == null)
							feC = new Date();
						System.out.println("valor:" + valor);
						// grabar la informacion en INFO_SERVICIO_TECNICO
						System.out.println("grabar info ip");
						// The monitoring IP is written under the internet service itself; no point
						// lookup is made for it.
						grabarInfoIpServicio(valor, mask, gw, estado, usr, ipC, feC, "MONITOREO", "IPV4", servicioId,
								conInfraestructura);
						// eliminar registros
						System.out.println("eliminar registros");
						// The IP, mask and gateway rows are deleted only after the write, so their
						// values have been read before the source rows go away.
						eliminarRegistroServicioProdCaract(spcId, conComercial);
						System.out.println("eliminar registro ip");
						eliminarRegistroServicioProdCaract(spcMaskId, conComercial);
						System.out.println("eliminar registro mask");
						eliminarRegistroServicioProdCaract(spcGwId, conComercial);
						System.out.println("eliminar registro gw");
					}
					/**
					 * -------------------------------------------------------------------------------
					 * - ip wan
					 */
					int caract2 = obtenerIdCaracteristica("IP WAN", conComercial);
					int prodCaract2 = obtenerIdProductoCaracteristica(caract2, productoId, conComercial);
					if (prodCaract2 == pcId) {
						System.out.println("ip wan");
						// obtener mascara wan
						int caract21 = obtenerIdCaracteristica("MASCARA WAN", conComercial);
						int prodCaract21 = obtenerIdProductoCaracteristica(caract21, productoId, conComercial);
						String mask = getServicioProdCaract(servicioId, prodCaract21, conComercial);
						int spcMaskId = getServicioProdCaractId(servicioId, prodCaract21, conComercial);
						if (mask == null)
							mask = "255.255.255.0";
						else {
							if (mask.contains(" ")) {
								String[] gate = mask.split(" ");
								mask = gate[0];
							}
							mask = mask.trim();
						}
						System.out.println("mascara:" + mask);
						// obtener gateway wan
						int caract22 = obtenerIdCaracteristica("GATEWAY WAN", conComercial);
						int prodCaract22 = obtenerIdProductoCaracteristica(caract22, productoId, conComercial);
						String gw = getServicioProdCaract(servicioId, prodCaract22, conComercial);
						if (gw == null)
							gw = "";
						else {
							if (gw.contains(" ")) {
								String[] gate = gw.split(" ");
								gw = gate[0];
							}
							gw = gw.trim();
						}
						int spcGwId = getServicioProdCaractId(servicioId, prodCaract22, conComercial);
						System.out.println("gateway:" + gw);
						// obtener estado - usuario - ip creacion - fecha creacion
						String estado = getEstadoServicioProdCaract(servicioId, prodCaract2, conComercial);
						String usr = getUsrCreacionServicioProdCaract(servicioId, prodCaract2, conComercial);
						if (usr == null)
							usr = "root";
						String ipC = "0.0.0.0";
						Date feC = getFechaServicioProdCaract(servicioId, prodCaract2, conComercial);
						if (feC == null)
							feC = new Date();
						System.out.println("valor:" + valor);
						// grabar la informacion en INFO_SERVICIO_TECNICO
						System.out.println("grabar info ip");
						grabarInfoIpServicio(valor, mask, gw, estado, usr, ipC, feC, "WAN", "IPV4", servicioId,
								conInfraestructura);
						// eliminar registros
						System.out.println("eliminar registros");
						eliminarRegistroServicioProdCaract(spcId, conComercial);
						System.out.println("eliminar registro ip");
						eliminarRegistroServicioProdCaract(spcMaskId, conComercial);
						System.out.println("eliminar registro mask");
						eliminarRegistroServicioProdCaract(spcGwId, conComercial);
						System.out.println("eliminar registro gw");
					}
					/**
					 * -------------------------------------------------------------------------------
					 * - ip publica
					 */
					int caract3 = obtenerIdCaracteristica("IP PUBLICA", conComercial);
					int prodCaract3 = obtenerIdProductoCaracteristica(caract3, productoId, conComercial);
					if (prodCaract3 == pcId) {
						System.out.println("ip publica");
						// obtener mascara publica
						int caract31 = obtenerIdCaracteristica("MASCARA PUBLICA", conComercial);
						int prodCaract31 = obtenerIdProductoCaracteristica(caract31, productoId, conComercial);
						String mask = getServicioProdCaract(servicioId, prodCaract31, conComercial);
						int spcMaskId = getServicioProdCaractId(servicioId, prodCaract31, conComercial);
						if (mask == null)
							mask = "255.255.255.0";
						else {
							if (mask.contains(" ")) {
								String[] gate = mask.split(" ");
								mask = gate[0];
							}
							mask = mask.trim();
						}
						System.out.println("mascara:" + mask);
						// obtener gateway publica
						int caract32 = obtenerIdCaracteristica("GATEWAY PUBLICA", conComercial);
						int prodCaract32 = obtenerIdProductoCaracteristica(caract32, productoId, conComercial);
						String gw = getServicioProdCaract(servicioId, prodCaract32, conComercial);
						if (gw == null)
							gw = "";
						else {
							if (gw.contains(" ")) {
								String[] gate = gw.split(" ");
								gw = gate[0];
							}
							gw = gw.trim();
						}
						int spcGwId = getServicioProdCaractId(servicioId, prodCaract32, conComercial);
						System.out.println("gateway:" + gw);
						// obtener estado - usuario - ip creacion - fecha creacion
						String estado = getEstadoServicioProdCaract(servicioId, prodCaract3, conComercial);
						System.out.println("estado:" + estado);
						String usr = getUsrCreacionServicioProdCaract(servicioId, prodCaract3, conComercial);
						if (usr == null)
							usr = "root";
						System.out.println("usr:" + usr);
						String ipC = "0.0.0.0";
						Date feC = getFechaServicioProdCaract(servicioId, prodCaract3, conComercial);
						if (feC == null)
							feC = new Date();

						int flag = 0;
						// obtener el punto
						System.out.println("obtener punto por servicio");
						int puntoId = getPuntoPorServicio(servicioId, conComercial);
						System.out.println("punto id:" + puntoId);
						// obtener los servicios del punto
						System.out.println("obteniendo los servicios del punto");
						ArrayList serviciosPorPunto = getServiciosPorPunto(puntoId, conComercial);
						System.out.println("tamano servicios por punto:" + serviciosPorPunto.size());
						for (int z = 0; z < serviciosPorPunto.size(); z++) {
							System.out.println("revisando los servicios");
							int servicioId1 = Integer.parseInt(serviciosPorPunto.get(z).toString());
							// obtener el plan_cab
							int planCabId1 = getPlanCabPorServicio(servicioId1, conComercial);
							// obtener producto
							int productoId1 = getProductoPorPlanCab(planCabId1, conComercial);
							String producto = getNombreProducto(productoId1, conComercial);
							System.out.println("producto:" + producto);
							// si el producto es IP grabar la informacion
							if (producto.equalsIgnoreCase("IP")) {
								flag = 1;
								// grabar la informacion
								System.out.println("servicio existe - se agrega el valor en la INFO_SERVICIO_TECNICO");
								System.out.println("valor:" + valor);
								// grabar la informacion en INFO_SERVICIO_TECNICO
								System.out.println("grabar info ip");
								grabarInfoIpServicio(valor, mask, gw, estado, usr, ipC, feC, "PUBLICA", "IPV4",
										servicioId1, conInfraestructura);
								System.out.println("info ip grabada");
							}
						}
						// With no IP service on the point, a work order and a new "IP PUBLICA"
						// service are created, and the info is stored under that new service.
						if (flag == 0) {
							System.out.println("servicio no existe...");
							String empresaId = "09";
							// obtener la oficina
							System.out.println("obteniendo personaEmpresaRolId");
							int personaEmpresaRolId = getPersonaEmpresaRolPorPunto(puntoId, conComercial);
							System.out.println("obteniendo la oficina");
							int oficinaId = getOficinaPorPersonaEmpresaRol(personaEmpresaRolId, conComercial);
							System.out.println("oficina id:" + oficinaId);
							// obtener el numero de orden
							System.out.println("obteniendo la numeracion");
							ArrayList numeracion = getNumeracion(empresaId, oficinaId, "ORD", conComercial);
							// Index 2 holds the last used sequence, and indexes 0 and 1 are the
							// prefixes. With "A", "B" and 41 stored, the order number is "A-B-42",
							// and 42 is saved back before the order is created.
							int secuencia = Integer.parseInt(numeracion.get(2).toString());
							System.out.println("secuencia actual:" + secuencia);
							secuencia++;
							System.out.println("secuencia nueva:" + secuencia);
							// generando numero de orden de trabajo
							String numeroOrdenTrabajo = numeracion.get(0).toString() + "-"
									+ numeracion.get(1).toString() + "-" + secuencia;
							System.out.println("numero orden trabajo:" + numeroOrdenTrabajo);
							// grabando la nueva secuencia
							actualizarNumeracion(secuencia, empresaId, "ORD", oficinaId, conComercial);
							// crear la orden de trabajo
							int ordenTrabajoId = grabarOrdenTrabajo(numeroOrdenTrabajo, puntoId, "N", oficinaId,
									conComercial);
							System.out.println("ordenTrabajoId:" + ordenTrabajoId);
							// obtener el plan
							int planCabId1 = getPlanPorNombre("IP PUBLICA", conComercial);
							// obtener el precio del plan
							float precio = getPrecioPorPlan(planCabId1, conComercial);
							// grabar servicio
							int servicioId1 = grabarServicio(puntoId, planCabId1, ordenTrabajoId, "N", 1, precio,
									"Activo", "N", "Servicio creado automaticamente por migracion de ip publica",
									conComercial);
							System.out.println("servicio id nuevo:" + servicioId1);
							// grabar la informacion
							System.out.println("valor:" + valor);
							// grabar la informacion en INFO_SERVICIO_TECNICO
							System.out.println("grabar info ip");
							grabarInfoIpServicio(valor, mask, gw, estado, usr, ipC, feC, "PUBLICA", "IPV4",
									servicioId1, conInfraestructura);
							System.out.println("info ip grabada");
							// grabar info de historial
							System.out.println("grabar info historial");
							grabarHistorialServicio(servicioId1, "Activo", conComercial);

						}

						// eliminar registros
						System.out.println("eliminar registros");
						// These deletions run whether the info went to an existing IP service or
						// to a newly created one.
						eliminarRegistroServicioProdCaract(spcId, conComercial);
						System.out.println("eliminar registro ip");
						eliminarRegistroServicioProdCaract(spcMaskId, conComercial);
						System.out.println("eliminar registro mask");
						eliminarRegistroServicioProdCaract(spcGwId, conComercial);
						System.out.println("eliminar registro gw");

					}
				}
			}
			System.out.println("--------------------------------------------------------------------");
		}
	}

    public static void migrarCorreos(Connection conComercial) throws Exception {
        //ruta archivo
        ArrayList correosArchivo = leerArchivo("/home/usuario/src/proyecto/tecnicoBundle/batch/correos.csv");
        ArrayList correos = obtenerListadoDatosLimpiosHistorial(correosArchivo);
        ArrayList noMigrados = new ArrayList();
        int caract1 = obtenerIdCaracteristica("USUARIO", conComercial);
        int caract2 = obtenerIdCaracteristica("CLAVE", conComercial);
        // An exception in any step ends the whole run; rows after the failing one are not
        // processed and the not-migrated list is never printed.
        for (int i = 0; i < correos.size(); i++) {
            System.out.println("**********************************************************");
            // Each cleaned row must have at least four fields (email, password, observation,
            // login), or the indexing below throws.
            String[] datos = (String[]) correos.get(i);
            String correo = datos[0].trim();
            String clave = datos[1].trim();
            String obs = datos[2];
            String login = datos[3].trim();
            int flag1 = 0;
            int puntoId = getPuntoPorLogin(login, conComercial);
            System.out.println("puntoId:" + puntoId);
            // correo sin dominio: se completa segun el canton del punto
            if (correo.contains("@") == false) {
                if (correo.contains(" ")) {
                    // Only a value of 1 is ever assigned here, so among the report branches below
                    // only puntoId 0 and "tiene espacios el correo" can be reached.
                    flag1 = 1;
                } else {
                    int sectorId = getSectorPorPunto(puntoId, conComercial);
                    String canton = getNombreCantonPorSector(sectorId, conComercial);
                    // Only GUAYAQUIL gets its own suffix; QUITO and every other canton get the
                    // same one, so the row is never rejected for its canton.
                    if (canton.equalsIgnoreCase("GUAYAQUIL")) {
                        correo = correo + "@mail-net.example";
                    } else if (canton.equalsIgnoreCase("QUITO")) {
                        correo = correo + "@mail-com.example";
                    } else {
                        correo = correo + "@mail-com.example";

                    }
                }
            }
            System.out.println("correo:" + correo);
            // The clear password is masked so it never reaches the console; it is used only by
            // CriptoAES.codificar below.
            System.out.println("clave:****");
            System.out.println("obs:" + obs);
            System.out.println("login:" + login);
            // A puntoId of 0 means no point was found for the login; such rows, and emails with
            // spaces, are only reported, never written.
            if (puntoId != 0 && flag1 == 0) {
                System.out.println("cargando servicios por punto");
                ArrayList servicios = getServiciosPorPunto(puntoId, conComercial);
                int flag = 0;
                for (int j = 0; j < servicios.size(); j++) {
                    System.out.println("revisando los servicios");
                    // Service ids are parsed from their text form; a non-numeric entry throws
                    // NumberFormatException and stops the run.
                    int servicioId = Integer.parseInt(servicios.get(j).toString());
                    int planCabId = getPlanCabPorServicio(servicioId, conComercial);
                    int productoId = getProductoPorPlanCab(planCabId, conComercial);
                    String producto = getNombreProducto(productoId, conComercial);
                    System.out.println("producto:" + producto);
                    // The loop does not stop at the first match: every CORREO service of the point
                    // gets its own email and password rows.
                    if (producto.equalsIgnoreCase("CORREO")) {
                        System.out.println("servicio existe - se agrega el valor en la info_servicio_prod_caract");
                        int prodCaract1 = obtenerIdProductoCaracteristica(caract1, productoId, conComercial);
                        int prodCaract2 = obtenerIdProductoCaracteristica(caract2, productoId, conComercial);
                        int spc1 = grabarServicioProdCaractNuevo(correo, servicioId, prodCaract1, conComercial);
                        System.out.println("id spc mail:" + spc1);
                        String claveEncriptada = CriptoAES.codificar(clave);
                        // The password row points at the email row through spc1, so the email row
                        // must be saved first to get its id. getClaveDeCorreo later finds the
                        // password by that reference.
                        grabarServicioProdCaractRef(claveEncriptada, servicioId, prodCaract2, spc1, conComercial);
                        flag = 1;
                    }
                }
                // No matching service was found, so a work order, a service on the fixed plan, its
                // characteristic rows and an "Activo" history entry are created in that order.
                if (flag == 0) {
                    System.out.println("servicio no existe...");
                    String empresaId = "09";
                    System.out.println("obteniendo personaEmpresaRolId");
                    int personaEmpresaRolId = getPersonaEmpresaRolPorPunto(puntoId, conComercial);
                    System.out.println("obteniendo la oficina");
                    int oficinaId = getOficinaPorPersonaEmpresaRol(personaEmpresaRolId, conComercial);
                    System.out.println("oficina id:" + oficinaId);
                    System.out.println("obteniendo la numeracion");
                    ArrayList numeracion = getNumeracion(empresaId, oficinaId, "ORD", conComercial);
                    int secuencia = Integer.parseInt(numeracion.get(2).toString());
                    System.out.println("secuencia actual:" + secuencia);
                    // The number is read, incremented and stored in separate steps, so each new
                    // work order advances the counter by exactly one.
                    secuencia++;
                    System.out.println("secuencia nueva:" + secuencia);
                    String numeroOrdenTrabajo = numeracion.get(0).toString() + "-" + numeracion.get(1).toString() + "-" + secuencia;
                    System.out.println("numero orden trabajo:" + numeroOrdenTrabajo);
                    // The counter is written back before the work order is inserted. Example:
                    // numeracion holding prefix parts P1 and P2 and counter 41 gives order number
                    // "P1-P2-42", and 42 is stored.
                    actualizarNumeracion(secuencia, empresaId, "ORD", oficinaId, conComercial);
                    int ordenTrabajoId = grabarOrdenTrabajo(numeroOrdenTrabajo, puntoId, "N", oficinaId, conComercial);
                    System.out.println("ordenTrabajoId:" + ordenTrabajoId);
                    int planCabId = getPlanPorNombre("CUENTA DE CORREO 40 MB", conComercial);
                    float precio = getPrecioPorPlan(planCabId, conComercial);
                    // The file's observation is kept and the migration note is appended after a
                    // line break.
                    int servicioId = grabarServicio(puntoId, planCabId, ordenTrabajoId, "N", 1, precio, "Activo", "N", obs + " \n Servicio creado automaticamente por migracion de correo", conComercial);
                    System.out.println("servicio id nuevo:" + servicioId);
                    int productoId = getProductoPorPlanCab(planCabId, conComercial);
                    int prodCaract1 = obtenerIdProductoCaracteristica(caract1, productoId, conComercial);
                    int prodCaract2 = obtenerIdProductoCaracteristica(caract2, productoId, conComercial);
                    int spc1 = grabarServicioProdCaractNuevo(correo, servicioId, prodCaract1, conComercial);
                    System.out.println("id spc mail:" + spc1);
                    String claveEncriptada = CriptoAES.codificar(clave);
                    grabarServicioProdCaractRef(claveEncriptada, servicioId, prodCaract2, spc1, conComercial);
                    grabarHistorialServicio(servicioId, "Activo", conComercial);
                }
            } else if (puntoId == 0) {
                // Not-migrated entries are "login,email,reason" lines; the email is the one after
                // domain completion.
                noMigrados.add(login + "," + correo + "," + "no existe punto");
            } else if (flag1 == 1) {
                noMigrados.add(login + "," + correo + "," + "tiene espacios el correo");
            } else if (flag1 == 2) {
                noMigrados.add(login + "," + correo + "," + "no esta en Guayaquil o Quito");
            }
            System.out.println("**********************************************************");
        }
        System.out.println("NO MIGRADOS");
        for (int i = 0; i < noMigrados.size(); i++) {
            System.out.println(noMigrados.get(i).toString());
        }
    }

    public static void migrarDominios(Connection conComercial) throws Exception {
        //ruta archivo
        ArrayList dominiosArchivo = leerArchivo("/home/usuario/src/proyecto/tecnicoBundle/batch/dominios.csv");
        ArrayList dominios = obtenerListadoDatosLimpiosHistorial(dominiosArchivo);
        ArrayList noMigrados = new ArrayList();
        int caract = obtenerIdCaracteristica("DOMINIO", conComercial);
        for (int i = 0; i < dominios.size(); i++) {
            System.out.println("**********************************************************");
            // Rows need at least two fields (domain, login); unlike the email migration, values
            // are used without trimming.
            String[] datos = (String[]) dominios.get(i);
            String dominio = datos[0];
            String login = datos[1];
            System.out.println("dominio:" + dominio);
            System.out.println("login:" + login);
            int puntoId = getPuntoPorLogin(login, conComercial);
            System.out.println("puntoId:" + puntoId);
            if (puntoId != 0) {
                System.out.println("cargando servicios por punto");
                ArrayList servicios = getServiciosPorPunto(puntoId, conComercial);
                int flag = 0;
                for (int j = 0; j < servicios.size(); j++) {
                    System.out.println("revisando los servicios");
                    int servicioId = Integer.parseInt(servicios.get(j).toString());
                    int planCabId = getPlanCabPorServicio(servicioId, conComercial);
                    int productoId = getProductoPorPlanCab(planCabId, conComercial);
                    String producto = getNombreProducto(productoId, conComercial);
                    System.out.println("producto:" + producto);
                    // Both DOMINIO and HOSTING services count as a match, and each matching
                    // service gets the domain value.
                    if (producto.equalsIgnoreCase("DOMINIO") || producto.equalsIgnoreCase("HOSTING")) {
                        System.out.println("servicio existe - se agrega el valor en la info_servicio_prod_caract");
                        int prodCaract = obtenerIdProductoCaracteristica(caract, productoId, conComercial);
                        grabarServicioProdCaract(dominio, servicioId, prodCaract, conComercial);
                        flag = 1;
                    }
                }
                if (flag == 0) {
                    System.out.println("servicio no existe...");
                    String empresaId = "09";
                    System.out.println("obteniendo personaEmpresaRolId");
                    int personaEmpresaRolId = getPersonaEmpresaRolPorPunto(puntoId, conComercial);
                    System.out.println("obteniendo la oficina");
                    int oficinaId = getOficinaPorPersonaEmpresaRol(personaEmpresaRolId, conComercial);
                    System.out.println("oficina id:" + oficinaId);
                    System.out.println("obteniendo la numeracion");
                    ArrayList numeracion = getNumeracion(empresaId, oficinaId, "ORD", conComercial);
                    int secuencia = Integer.parseInt(numeracion.get(2).toString());
                    System.out.println("secuencia actual:" + secuencia);
                    secuencia++;
                    System.out.println("secuencia nueva:" + secuencia);
                    String numeroOrdenTrabajo = numeracion.get(0).toString() + "-" + numeracion.get(1).toString() + "-" + secuencia;
                    System.out.println("numero orden trabajo:" + numeroOrdenTrabajo);
                    actualizarNumeracion(secuencia, empresaId, "ORD", oficinaId, conComercial);
                    int ordenTrabajoId = grabarOrdenTrabajo(numeroOrdenTrabajo, puntoId, "N", oficinaId, conComercial);
                    System.out.println("ordenTrabajoId:" + ordenTrabajoId);
                    int planCabId = getPlanPorNombre("ALOJAMIENTO DOMINIO 512", conComercial);
                    float precio = getPrecioPorPlan(planCabId, conComercial);
                    int servicioId = grabarServicio(puntoId, planCabId, ordenTrabajoId, "N", 1, precio, "Activo", "N", "Servicio creado automaticamente por migracion de dominio", conComercial);
                    System.out.println("servicio id nuevo:" + servicioId);
                    int productoId = getProductoPorPlanCab(planCabId, conComercial);
                    int prodCaract = obtenerIdProductoCaracteristica(caract, productoId, conComercial);
                    grabarServicioProdCaract(dominio, servicioId, prodCaract, conComercial);
                    grabarHistorialServicio(servicioId, "Activo", conComercial);
                }
            } else {
                // Only the login is kept here; the list is printed numbered from 1.
                noMigrados.add(login);
            }
            System.out.println("**********************************************************");
        }
        System.out.println("NO MIGRADOS");
        for (int i = 0; i < noMigrados.size(); i++) {
            System.out.println((i + 1) + ":" + noMigrados.get(i).toString());
        }
    }

    public static void grabarEnlace(int interfaceIniId, int interfaceFinId, Connection conInfraestructura) throws Exception {
        // The id comes from the sequence and is inserted explicitly rather than generated by the
        // insert.
        int enlaceId = obtenerSecuencia(conInfraestructura, "SEQ_INFO_ENLACE", "INFO_ENLACE");
        PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_ENLACE"
                + "(ID_ENLACE, "
                + "INTERFACE_ELEMENTO_INI_ID, "
                + "INTERFACE_ELEMENTO_FIN_ID, "
                + "TIPO_MEDIO_ID, "
                + "TIPO_ENLACE, "
                + "ESTADO, "
                + "USR_CREACION, "
                + "IP_CREACION, "
                + "FE_CREACION) "
                + "VALUES(?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
        pstm.setInt(1, enlaceId);
        pstm.setInt(2, interfaceIniId);
        pstm.setInt(3, interfaceFinId);
        pstm.setInt(4, 3);
        pstm.setString(5, "PRINCIPAL");
        pstm.setString(6, "Activo");
        pstm.setString(7, "root");
        pstm.setString(8, "0.0.0.0");
        Date fecha = new Date();
        // The calendar's fixed GMT-5 offset, with no daylight saving, is used by the driver to
        // convert the timestamp when storing it.
        pstm.setTimestamp(9, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
        pstm.execute();
        pstm.close();
    }

    public static int getEnlaceId(int interfaceIni, Connection conInfraestructura) throws Exception {
        // Returns 0 when no link starts at the interface, and only the first row's id when several
        // do.
        int info = 0;
        String sql = "SELECT ID_ENLACE FROM INFO_ENLACE WHERE INTERFACE_ELEMENTO_INI_ID='" + interfaceIni + "'";
        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        if (rset.next()) {
            info = rset.getInt("ID_ENLACE");
        }
        rset.close();
        stmt.close();
        return info;
    }

    public static int getInterfaceElementoId(int servicioId, Connection conComercial) throws Exception {
        // Returns 0 when the service has no technical row.
        int info = 0;
        String sql = "SELECT INTERFACE_ELEMENTO_ID FROM INFO_SERVICIO_TECNICO WHERE SERVICIO_ID='" + servicioId + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        if (rset.next()) {
            info = rset.getInt("INTERFACE_ELEMENTO_ID");
        }
        rset.close();
        stmt.close();
        return info;
    }

    public static int getInterfaceElementoClienteId(int servicioId, Connection conComercial) throws Exception {
        // Returns 0 when the service has no technical row.
        int info = 0;
        String sql = "SELECT INTERFACE_ELEMENTO_CLIENTE_ID FROM INFO_SERVICIO_TECNICO WHERE SERVICIO_ID='" + servicioId + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        if (rset.next()) {
            info = rset.getInt("INTERFACE_ELEMENTO_CLIENTE_ID");
        }
        rset.close();
        stmt.close();
        return info;
    }

    public static int getProductoPorServicio(int servicioId, Connection conComercial) throws Exception {
        // Returns 0 when the service does not exist.
        int info = 0;
        String sql = "SELECT PRODUCTO_ID FROM INFO_SERVICIO WHERE ID_SERVICIO='" + servicioId + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        if (rset.next()) {
            info = rset.getInt("PRODUCTO_ID");
        }
        rset.close();
        stmt.close();
        return info;
    }

    public static void eliminarRegistroServicioProdCaract(int spcId, Connection conComercial) throws Exception {
        // Removes a single characteristic row by id; rows that reference it, such as a password
        // row, are not deleted here.
        PreparedStatement pstm = conComercial.prepareStatement("DELETE FROM INFO_SERVICIO_PROD_CARACT WHERE ID_SERVICIO_PROD_CARACT='" + spcId + "'", Statement.RETURN_GENERATED_KEYS);
        pstm.executeUpdate();
        pstm.close();
    }

    public static String getEstadoServicioProdCaract(int servicioId, int prodCaractId, Connection conComercial) throws Exception {
        // Returns "" when no row matches; with several matching rows only the first one's state is
        // returned.
        String info = "";
        String sql = "SELECT ESTADO FROM INFO_SERVICIO_PROD_CARACT WHERE SERVICIO_ID='" + servicioId + "'" + " AND PRODUCTO_CARACTERISITICA_ID='" + prodCaractId + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        if (rset.next()) {
            info = rset.getString("ESTADO");
        }
        rset.close();
        stmt.close();
        return info;
    }

    public static String getUsrCreacionServicioProdCaract(int servicioId, int prodCaractId, Connection conComercial) throws Exception {
        // Returns "" when no row matches; with several matching rows only the first is used.
        String info = "";
        String sql = "SELECT USR_CREACION FROM INFO_SERVICIO_PROD_CARACT WHERE SERVICIO_ID='" + servicioId + "'" + " AND PRODUCTO_CARACTERISITICA_ID='" + prodCaractId + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        if (rset.next()) {
            info = rset.getString("USR_CREACION");
        }
        rset.close();
        stmt.close();
        return info;
    }

    public static String getIpCreacionServicioProdCaract(int servicioId, int prodCaractId, Connection conComercial) throws Exception {
        // Returns "" when no row matches; with several matching rows only the first is used.
        String info = "";
        String sql = "SELECT IP_CREACION FROM INFO_SERVICIO_PROD_CARACT WHERE SERVICIO_ID='" + servicioId + "'" + " AND PRODUCTO_CARACTERISITICA_ID='" + prodCaractId + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        if (rset.next()) {
            info = rset.getString("IP_CREACION");
        }
        rset.close();
        stmt.close();
        return info;
    }

    public static Date getFechaServicioProdCaract(int servicioId, int prodCaractId, Connection conComercial) throws Exception {
        // Returns null when no row matches. getDate keeps only the date part of FE_CREACION,
        // dropping the time of day.
        Date info = null;
        String sql = "SELECT FE_CREACION FROM INFO_SERVICIO_PROD_CARACT WHERE SERVICIO_ID='" + servicioId + "'" + " AND PRODUCTO_CARACTERISITICA_ID='" + prodCaractId + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        if (rset.next()) {
            info = rset.getDate("FE_CREACION");
        }
        rset.close();
        stmt.close();
        return info;
    }

    public static String getServicioProdCaract(int servicioId, int prodCaractId, Connection conComercial) throws Exception {
        // Returns "" when no row matches; with several matching rows only the first value is
        // returned.
        String info = "";
        String sql = "SELECT VALOR FROM INFO_SERVICIO_PROD_CARACT WHERE SERVICIO_ID='" + servicioId + "'" + " AND PRODUCTO_CARACTERISITICA_ID='" + prodCaractId + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        if (rset.next()) {
            info = rset.getString("VALOR");
        }
        rset.close();
        stmt.close();
        return info;
    }

    public static int getServicioProdCaractId(int servicioId, int prodCaractId, Connection conComercial) throws Exception {
        // Returns 0 when no row matches, which callers can pass on as "no characteristic row".
        int info = 0;
        String sql = "SELECT ID_SERVICIO_PROD_CARACT FROM INFO_SERVICIO_PROD_CARACT WHERE SERVICIO_ID='" + servicioId + "'" + " AND PRODUCTO_CARACTERISITICA_ID='" + prodCaractId + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        if (rset.next()) {
            info = rset.getInt("ID_SERVICIO_PROD_CARACT");
        }
        rset.close();
        stmt.close();
        return info;
    }

    public static String getClaveDeCorreo(int spcId, Connection conComercial) throws Exception {
        String clave = "";
        // Only an active password row linked to the given email row is returned; "" when none
        // exists. The value is returned as stored, without decoding.
        String sql = "SELECT VALOR FROM INFO_SERVICIO_PROD_CARACT WHERE REF_SERVICIO_PROD_CARACT_ID='" + spcId + "'" + " AND ESTADO = 'Activo'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        if (rset.next()) {
            clave = rset.getString("VALOR");
        }
        rset.close();
        stmt.close();
        return clave;
    }

    public static String getLoginPorServicio(int servicioId, Connection conComercial) throws Exception {
        String info = "";
        // Joins service to point to get the login; returns "" when either the service or its point
        // is missing.
        String sql = "SELECT LOGIN FROM INFO_SERVICIO SERVICIO, INFO_PUNTO PUNTO WHERE SERVICIO.PUNTO_ID = PUNTO.ID_PUNTO AND SERVICIO.ID_SERVICIO='" + servicioId + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        if (rset.next()) {
            info = rset.getString("LOGIN");
        }
        rset.close();
        stmt.close();
        return info;
    }    
    
    
  
    /**
     * Obtiene los datos tecnicos del cliente (elemento id e interface id) segun el id del servicio
     * @param servicioId
     * @param interfaceId
     * @param conComercial
     * @param conInfraestructura
     * @return
     * @throws Exception 
     */
    public static ArrayList getDatosTecnicosCliente(int servicioId, int interfaceId, Connection conComercial, Connection conInfraestructura) throws Exception {
        ArrayList info = new ArrayList();
        System.out.println("servicio:"+servicioId);
        System.out.println("obtener producto");
        int planCabId = getPlanCabPorServicio(servicioId, conComercial);
        System.out.println("plan id:"+planCabId);
        int prodId = getProductoPorPlanCab(planCabId, conComercial);
        System.out.println("producto:"+prodId);
        String nombreProd = getNombreProducto(prodId, conComercial);
        // Only products whose name is exactly "INTERNET DEDICADO", ignoring case, go on. Any other
        // product makes the method return null.
        if (!nombreProd.equalsIgnoreCase("INTERNET DEDICADO")) {
            prodId = 0;
        }
        if (prodId != 0) {
            String estado = getEstadoDelServicio(servicioId, conComercial);
            System.out.println("obtener ips publicas del servicio");
            int caract1 = obtenerIdCaracteristica("IP PUBLICA", conComercial);
            int prodCarac1 = obtenerIdProductoCaracteristica(caract1, prodId, conComercial);
            System.out.println("id prod caract:"+prodCarac1);
            ArrayList ipsPub = getServicioProdCaractPorServicio(servicioId, prodCarac1, conComercial);
            int elemento = 0;
            System.out.println("tamanio ip pub:"+ipsPub.size());
            // The first non-null IP that leads to an element gives the result; later IPs are not
            // looked up.
            for (int i = 0; i < ipsPub.size(); i++) {
                // VALOR comes from ResultSet.getString, which gives null for a SQL NULL. Those
                // entries are skipped here.
                if (ipsPub.get(i) != null && elemento == 0) {
                    String ip = ipsPub.get(i).toString();
                    ip = ip.trim();
                    System.out.println("ip pub:"+ip);
                    elemento = obtenerIdElementoPorIp(conInfraestructura, ip);
                    System.out.println("elemento:"+elemento);
                }
            }
            // WAN IPs are tried only when no public IP led to an element. With no "IP PUBLICA"
            // rows, elemento is still 0 and the WAN lookup runs.
            if (elemento == 0) {
                System.out.println("obtener ips wan del servicio");
                int caract2 = obtenerIdCaracteristica("IP WAN", conComercial);
                int prodCarac2 = obtenerIdProductoCaracteristica(caract2, prodId, conComercial);
                System.out.println("id prod caract2:"+prodCarac2);
                ArrayList ipsWan = getServicioProdCaractPorServicio(servicioId, prodCarac2, conComercial);
                System.out.println("tamanio ip wan:"+ipsWan.size());
                for (int i = 0; i < ipsWan.size(); i++) {
                    if (ipsWan.get(i) != null && elemento == 0) {
                        String ip = ipsWan.get(i).toString();
                        ip = ip.trim();
                        System.out.println("ip wan:"+ip);
                        elemento = obtenerIdElementoPorIp(conInfraestructura, ip);
                        System.out.println("elemento:"+elemento);
                    }
                }
            }
            if (elemento == 0) {
                System.out.println("nada elemento");
               return null;
            }

            int interfaceCpe = 0;
            int enlace = 0;
            System.out.println("obtener la interface del elemento (cpe)");
            interfaceCpe = obtenerInterfacesCpe(conInfraestructura, elemento);
            
            if (interfaceCpe == 0) {
                System.out.println("nada interface");
                return null;
            }
            
            // For an "Activo" service, only active links count. For any other state, a link in any
            // state between the two interfaces is accepted.
            if (estado.equalsIgnoreCase("Activo")) {
                String sql = "SELECT ID_ENLACE FROM INFO_ENLACE WHERE "
                            + "INTERFACE_ELEMENTO_INI_ID='" + interfaceId + "' "
                            + "AND INTERFACE_ELEMENTO_FIN_ID='" + interfaceCpe + "' "
                            + "AND ESTADO='Activo'";
                PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
                ResultSet rset = stmt.executeQuery();
                // If several links match, the last row read wins. Its ID_ENLACE is kept.
                while(rset.next()) {
                    enlace = rset.getInt("ID_ENLACE");
                }
                rset.close();
                stmt.close();
            } else {
                String sql = "SELECT ID_ENLACE FROM INFO_ENLACE WHERE "
                            + "INTERFACE_ELEMENTO_INI_ID='" + interfaceId + "' "
                            + "AND INTERFACE_ELEMENTO_FIN_ID='" + interfaceCpe +"'";
                PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
                ResultSet rset = stmt.executeQuery();
                while(rset.next()) {
                    enlace = rset.getInt("ID_ENLACE");
                }
                rset.close();
                stmt.close();
            }
            
            // A link id of 0 is treated as no link found. This covers both no rows and a NULL
            // ID_ENLACE, which getInt reads as 0.
            if (enlace != 0) {
                info.add(elemento);
                info.add(interfaceCpe);
            } else {
                System.out.println("nada enlace");
                return null;
            }
        } else {
            System.out.println("nada prod");
            return null;
        }
        return info;
    }
    
    /**
     * Permite obtener todos los registros ips q existan con el id del servicio
     * @param servicioId
     * @param prodCaract
     * @param conComercial
     * @return
     * @throws Exception 
     */
    public static ArrayList getServicioProdCaractPorServicio(int servicioId, int prodCaract, Connection conComercial) throws Exception {
        ArrayList servicios = new ArrayList();
        String sql = "SELECT VALOR FROM INFO_SERVICIO_PROD_CARACT WHERE "
                + "SERVICIO_ID='" + servicioId + "' "
                + "AND PRODUCTO_CARACTERISITICA_ID='" + prodCaract + "' "
                + "AND ESTADO='Activo'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while(rset.next()) {
            servicios.add(rset.getString("VALOR"));
        }
        rset.close();
        stmt.close();
        return servicios;
    }
    
    /**
     * Obtiene los ids de todos los registros de caracteristicas del servicio
     * @param servicioId
     * @param conComercial
     * @return
     * @throws Exception 
     */
    public static ArrayList getTodosServicioProdCaractPorServicio(int servicioId, Connection conComercial) throws Exception {
        ArrayList servicios = new ArrayList();
        String sql = "SELECT ID_SERVICIO_PROD_CARACT FROM INFO_SERVICIO_PROD_CARACT WHERE "
                + "SERVICIO_ID='" + servicioId + "' "
                + "ORDER BY ESTADO DESC";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while(rset.next()) {
            servicios.add(rset.getInt("ID_SERVICIO_PROD_CARACT"));
        }
        
        rset.close();
        stmt.close();
        return servicios;
    }
    
    /**
     * Obtiene los datos segun la caracteristica del producto con la informacion como el estado, fecha y valor
     * @param spcId
     * @param conComercial
     * @return
     * @throws Exception 
     */
    public static ArrayList getDatosPorServicioProdCaract(int spcId, Connection conComercial) throws Exception {
        ArrayList servicios = new ArrayList();
        String sql = "SELECT PRODUCTO_CARACTERISITICA_ID, VALOR, ESTADO, FE_CREACION, USR_CREACION, REF_SERVICIO_PROD_CARACT_ID FROM INFO_SERVICIO_PROD_CARACT WHERE "
                + "ID_SERVICIO_PROD_CARACT='" + spcId + "' "
                + "AND ESTADO='Activo'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while(rset.next()) {
            servicios.add(rset.getInt("PRODUCTO_CARACTERISITICA_ID"));
            servicios.add(rset.getString("VALOR"));
            servicios.add(rset.getString("ESTADO"));
            // getDate returns a java.sql.Date, so any time-of-day part of FE_CREACION does not
            // carry into the list.
            servicios.add(rset.getDate("FE_CREACION"));
            servicios.add(rset.getString("USR_CREACION"));
            // A NULL reference id is read as 0.
            servicios.add(rset.getInt("REF_SERVICIO_PROD_CARACT_ID"));
        }
        
        rset.close();
        stmt.close();
        return servicios;
    }
    
    /**
     * Obtiene el id del servicio tecnico con el id del servicio, elemento, interface y ultima milla
     * @param servicioId
     * @param elementoId
     * @param interfaceElementoId
     * @param ultimaMillaId
     * @param conComercial
     * @return
     * @throws Exception 
     */
    public static int getServicioTecnico(int servicioId, int elementoId, int interfaceElementoId, int ultimaMillaId, Connection conComercial) throws Exception {
        int idServTec = 0;
        String sql = "select ID_SERVICIO_TECNICO from DB_COMERCIAL.INFO_SERVICIO_TECNICO "
                + "where SERVICIO_ID='" + servicioId + "' "
                + "and ELEMENTO_ID='" + elementoId + "' "
                + "and INTERFACE_ELEMENTO_ID='" + interfaceElementoId + "' "
                + "and ULTIMA_MILLA_ID='" + ultimaMillaId + "'";
        PreparedStatement stmt2 = conComercial.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();
        if(rset2.next()) {
            idServTec = rset2.getInt("ID_SERVICIO_TECNICO");
        }
        rset2.close();
        stmt2.close();
        return idServTec;
    }
    
    /**
     * Permite almacenar los datos para el elemento, interface y ultima milla enviado el id del servicio
     * @param servicioId
     * @param elementoId
     * @param interfaceElementoId
     * @param ultimaMillaId
     * @param conComercial
     * @return
     * @throws Exception 
     */
    public static int grabarServicioTecnico(int servicioId, int elementoId, int interfaceElementoId, int ultimaMillaId, Connection conComercial) throws Exception {
        int idServTec = 0;
        String sql = "select ID_SERVICIO_TECNICO from DB_COMERCIAL.INFO_SERVICIO_TECNICO "
                + "where SERVICIO_ID='" + servicioId + "' "
                + "and ELEMENTO_ID='" + elementoId + "' "
                + "and INTERFACE_ELEMENTO_ID='" + interfaceElementoId + "' "
                + "and ULTIMA_MILLA_ID='" + ultimaMillaId + "'";
        PreparedStatement stmt2 = conComercial.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();
        if(rset2.next()) {
            idServTec = rset2.getInt("ID_SERVICIO_TECNICO");
        }
        rset2.close();
        stmt2.close();
        
        if (idServTec != 0) {
            PreparedStatement pstm = conComercial.prepareStatement("update INFO_SERVICIO_TECNICO set "
                    + "ELEMENTO_ID='"+elementoId+"', INTERFACE_ELEMENTO_ID='"+interfaceElementoId+"', ULTIMA_MILLA_ID='"+ultimaMillaId+"' "
                    + "where ID_SERVICIO_TECNICO='"+idServTec+"'");
            int rows_updated = pstm.executeUpdate();
            System.out.println("Se actualizo " + rows_updated + " fila");
            pstm.close();
            
            // With auto-commit on, each of these updates commits on its own. A failure partway
            // leaves the earlier ones written.
            PreparedStatement pstm1 = conComercial.prepareStatement("update INFO_SERVICIO_TECNICO set "
                    + "INTERFACE_ELEMENTO_ID='"+interfaceElementoId+"' "
                    + "where ID_SERVICIO_TECNICO='"+idServTec+"'");
            int rows_updated1 = pstm1.executeUpdate();

            System.out.println("Se actualizo " + rows_updated1 + " fila");
            
            pstm1.close();
            
            PreparedStatement pstm2 = conComercial.prepareStatement("update INFO_SERVICIO_TECNICO set "
                                + "ULTIMA_MILLA_ID='" + ultimaMillaId + "' "
                                + "where ID_SERVICIO_TECNICO='" + idServTec + "'");
            int rows_updated2 = pstm2.executeUpdate();

            System.out.println("Se actualizo " + rows_updated2 + " fila");

            pstm2.close();
        } else {
            // The id is taken from the sequence before the insert. That is why servTecId can be
            // returned without reading the row back.
            int servTecId = obtenerSecuencia(conComercial, "SEQ_INFO_SERVICIO_TECNICO", "INFO_SERVICIO_TECNICO");
            PreparedStatement pstm = conComercial.prepareStatement("INSERT INTO DB_COMERCIAL.INFO_SERVICIO_TECNICO("
                                + "ID_SERVICIO_TECNICO, SERVICIO_ID, ELEMENTO_ID, INTERFACE_ELEMENTO_ID, ULTIMA_MILLA_ID"
                                + ") VALUES(?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
            pstm.setInt(1, servTecId);
            pstm.setInt(2, servicioId);
            pstm.setInt(3, elementoId);
            pstm.setInt(4, interfaceElementoId);
            pstm.setInt(5, ultimaMillaId);
            pstm.execute();
            pstm.close();
            idServTec = servTecId;
        }
        return idServTec;
    }
    
    /**
     * Permite almanecer los datos del cliente en el servicio tecnico
     * que se encuentran en la olt de forma automatica
     * @param idServTec
     * @param servicioId
     * @param elementoCpeId
     * @param interfaceElementoCpeId
     * @param conComercial 
     * @throws Exception
     */
    public static void grabarServicioTecnicoCliente(int idServTec, int servicioId, int elementoCpeId, int interfaceElementoCpeId, Connection conComercial) throws Exception {
        PreparedStatement pstm = conComercial.prepareStatement("update INFO_SERVICIO_TECNICO set "
                        + "ELEMENTO_CLIENTE_ID='" + elementoCpeId + "' "
                        + "where ID_SERVICIO_TECNICO='" + idServTec + "'");
        int rows_updated = pstm.executeUpdate();

        System.out.println("Se actualizo " + rows_updated + " fila");

        pstm.close();
        
        PreparedStatement pstm1 = conComercial.prepareStatement("update INFO_SERVICIO_TECNICO set "
                        + "INTERFACE_ELEMENTO_CLIENTE_ID='" + interfaceElementoCpeId + "' "
                        + "where ID_SERVICIO_TECNICO='" + idServTec + "'");
        int rows_updated1 = pstm1.executeUpdate();

        System.out.println("Se actualizo " + rows_updated1 + " fila");

        pstm1.close();
    }
    
    /**
     * Permite almacenar el registro de la ip nueva
     * @param servicioId
     * @param ipId
     * @param conComercial
     * @return
     * @throws Exception 
     */
    public static int grabarServicioTecnicoNuevo(int servicioId, int ipId, Connection conComercial) throws Exception {
        int idServTec = 0;
        String sql = "select ID_SERVICIO_TECNICO from DB_COMERCIAL.INFO_SERVICIO_TECNICO "
                + "where SERVICIO_ID='" + servicioId + "' ";
        PreparedStatement stmt2 = conComercial.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();
        if(rset2.next()) {
            idServTec = rset2.getInt("ID_SERVICIO_TECNICO");
        }
        rset2.close();
        stmt2.close();
        
        if (idServTec != 0) {
            PreparedStatement pstm2 = conComercial.prepareStatement("update INFO_SERVICIO_TECNICO set "
                                + "IP_ID='" + ipId + "' "
                                + "where ID_SERVICIO_TECNICO='" + idServTec + "'");
            int rows_updated2 = pstm2.executeUpdate();

            System.out.println("Se actualizo " + rows_updated2 + " fila");

            pstm2.close();
        } else {
            // When the service has no technical record yet, a new one is created holding only the
            // service and IP ids. The element, interface and last-mile columns are left out of the
            // insert.
            int servTecId = obtenerSecuencia(conComercial, "SEQ_INFO_SERVICIO_TECNICO", "INFO_SERVICIO_TECNICO");
            PreparedStatement pstm = conComercial.prepareStatement("INSERT INTO DB_COMERCIAL.INFO_SERVICIO_TECNICO("
                                + "ID_SERVICIO_TECNICO, SERVICIO_ID, IP_ID"
                                + ") VALUES(?,?,?)", Statement.RETURN_GENERATED_KEYS);
            pstm.setInt(1, servTecId);
            pstm.setInt(2, servicioId);
            pstm.setInt(3, ipId);
            pstm.execute();
            pstm.close();
            idServTec = servTecId;
        }
        return idServTec;
    }
    
    /**
     * Permite almacenar la ip en el servicio tecnico
     * @param servicioId
     * @param ipId
     * @param conComercial
     * @throws Exception
     */
    public static void grabarServicioTecnicoIp(int servicioId, int ipId, Connection conComercial) throws Exception {
        PreparedStatement pstm = conComercial.prepareStatement("update INFO_SERVICIO_TECNICO set "
                        + "IP_ID='" + ipId + "' "
                        + "where SERVICIO_ID='" + servicioId + "'");
        int rows_updated = pstm.executeUpdate();
        System.out.println("Se actualizo " + rows_updated + " fila");
        pstm.close();
    }
    
    /**
     * Permite obtener los datos tecnicos del servicio (elemento id e interface id y ultima milla id)
     * @param servicioId
     * @param conComercial
     * @return
     * @throws Exception 
     */
    public static ArrayList getDatosTecnicosPorServicio(int servicioId, Connection conComercial) throws Exception {
        ArrayList info = new ArrayList();
        String sql = "SELECT  ELEMENTO_ID, INTERFACE_ELEMENTO_ID, ULTIMA_MILLA_ID FROM INFO_SERVICIO WHERE "
                + "ID_SERVICIO='" + servicioId + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while(rset.next()) {
            info.add(rset.getInt("ELEMENTO_ID"));
            info.add(rset.getInt("INTERFACE_ELEMENTO_ID"));
            info.add(rset.getInt("ULTIMA_MILLA_ID"));
        }
        
        rset.close();
        stmt.close();
        return info;
    }
    
    /**
     * Obtiene el sector del punto
     * @param puntoId
     * @param conComercial
     * @return
     * @throws Exception 
     */
    public static int getSectorPorPunto(int puntoId, Connection conComercial) throws Exception {
        int sector = 0;
        String sql = "SELECT SECTOR_ID FROM INFO_PUNTO WHERE ID_PUNTO='" + puntoId + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        if(rset.next()) {
            sector = rset.getInt("SECTOR_ID");
        }
        
        rset.close();
        stmt.close();
        return sector;
    }
    
    /**
     * Obtiene el nombre del canton segun el id del sector
     * @param sectorId
     * @param conComercial
     * @return
     * @throws Exception 
     */
    public static String getNombreCantonPorSector(int sectorId, Connection conComercial) throws Exception {
        String nombre = "";
        String sql = "SELECT CANTON.NOMBRE_CANTON AS NOMBRE FROM "
                + "ADMI_SECTOR SECTOR, "
                + "ADMI_PARROQUIA PARROQUIA, "
                + "ADMI_CANTON CANTON "
                + "WHERE "
                + "SECTOR.PARROQUIA_ID = PARROQUIA.ID_PARROQUIA "
                + "AND PARROQUIA.CANTON_ID = CANTON.ID_CANTON "
                + "AND SECTOR.ID_SECTOR = '" + sectorId +"'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        if(rset.next()) {
            nombre = rset.getString("NOMBRE");
        }
        
        rset.close();
        stmt.close();
        return nombre;
    }
    
    /**
     * Obtiene el plan segun el nombre
     * @param nombrePlan
     * @param conComercial
     * @return
     * @throws Exception 
     */
    public static int getPlanPorNombre(String nombrePlan, Connection conComercial) throws Exception {
        int plan = 0;
        String sql = "SELECT ID_PLAN FROM INFO_PLAN_CAB WHERE NOMBRE_PLAN=? AND EMPRESA_COD='09'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        stmt.setString(1, nombrePlan);
        ResultSet rset = stmt.executeQuery();
        if(rset.next()) {
            plan = rset.getInt("ID_PLAN");
        }
        
        rset.close();
        stmt.close();
        return plan;
    }
    
    /**
     * Obtiene el precio del plan
     * @param planId
     * @param conComercial
     * @return
     * @throws Exception 
     */
    public static float getPrecioPorPlan(int planId, Connection conComercial) throws Exception {
        float precio = 0;
        String sql = "SELECT PRECIO_ITEM FROM INFO_PLAN_DET WHERE PLAN_ID='" + planId + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        if(rset.next()) {
            precio = rset.getFloat("PRECIO_ITEM");
        }
        
        rset.close();
        stmt.close();
        return precio;
    }
    
    /**
     * Crea un nuevo servicio y devuelve su id
     */
     public static int grabarServicio(int puntoId, int planCabId, int ordenTrabajoId, String esVenta, 
                                     int cantidad, float precioVenta, String estado, String tipoOrden, 
                                     String observacion, Connection conComercial) throws Exception {
         
        // The id is reserved from the sequence before the insert and is also the value returned.
        int idServicio = obtenerSecuencia(conComercial, "SEQ_INFO_SERVICIO", "INFO_SERVICIO");

        PreparedStatement pstm = conComercial.prepareStatement("INSERT INTO DB_COMERCIAL.INFO_SERVICIO ("
                + "ID_SERVICIO, PUNTO_ID, PLAN_ID, ORDEN_TRABAJO_ID, ES_VENTA, CANTIDAD, PRECIO_VENTA, ESTADO, "
                + "FE_CREACION, USR_CREACION, IP_CREACION, PUNTO_FACTURACION_ID, TIPO_ORDEN, OBSERVACION) "
                + "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
          
        pstm.setInt(1, idServicio);
        pstm.setInt(2, puntoId);
        pstm.setInt(3, planCabId);
        pstm.setInt(4, ordenTrabajoId);
        pstm.setString(5, esVenta);
        pstm.setInt(6, cantidad);
        pstm.setFloat(7, precioVenta);
        pstm.setString(8, estado);
        Date fecha = new Date();
        // The Calendar makes the driver store the creation time at a fixed GMT-5:00 offset, with
        // no daylight saving. The stored wall-clock time therefore does not depend on the JVM's
        // default time zone.
        pstm.setTimestamp(9, new Timestamp(fecha.getTime()),
                          Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
        // Creator user and IP are fixed values, not taken from any caller.
        pstm.setString(10, "root");
        pstm.setString(11, "0.0.0.0");
        // The billing point is always set to the same point the service belongs to.
        pstm.setInt(12, puntoId);
        pstm.setString(13, tipoOrden);
        pstm.setString(14, observacion);
        pstm.execute();
        pstm.close();
        
        return idServicio;
    }
    
    /**
     * Crea una nueva orden de trabajo y devuelve su id
     */
   public static int grabarOrdenTrabajo(String numeroOrdenTrabajo, int puntoId, String tipoOrden, int oficinaId, Connection conComercial) throws Exception {
        // The id comes from the sequence before the insert, and the order is always created in
        // state "Activo".
        int idOrdenTrabajo = obtenerSecuencia(conComercial, "SEQ_INFO_ORDEN_TRABAJO", "INFO_ORDEN_TRABAJO");
        PreparedStatement pstm = conComercial.prepareStatement("INSERT INTO DB_COMERCIAL.INFO_ORDEN_TRABAJO ("
                                                                + "ID_ORDEN_TRABAJO, NUMERO_ORDEN_TRABAJO, PUNTO_ID, FE_CREACION, USR_CREACION, TIPO_ORDEN, OFICINA_ID, ESTADO"
                                                                + ") VALUES(?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

        pstm.setInt(1, idOrdenTrabajo);
        pstm.setString(2, numeroOrdenTrabajo);
        pstm.setInt(3, puntoId);
        Date fecha = new Date();
        // The creation time is stored at the same fixed GMT-5:00 offset used for services.
        pstm.setTimestamp(4, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
        pstm.setString(5, "root");
        pstm.setString(6, tipoOrden);
        pstm.setInt(7, oficinaId);
        pstm.setString(8, "Activo");
        pstm.execute();
        pstm.close();

        return idOrdenTrabajo;
    }

    /*
     * actualiza numeracion
     * en la tabla ADMI_NUMERACION
     */ 
    public static void actualizarNumeracion(int secuenciaNueva, String empresaId, String codigo, int oficinaId, Connection conComercial ) throws Exception
    {
        // SECUENCIA is set to the value given, not incremented, so the caller computes the next
        // number. Every row matching the three keys receives it.
        String sql = "update ADMI_NUMERACION set SECUENCIA='"+ secuenciaNueva+"' " 
                + "WHERE EMPRESA_ID=? "
                + "AND OFICINA_ID='" + oficinaId + "' "   
                + "AND CODIGO=?";     
        System.out.println("" + sql);
        PreparedStatement pstm = conComercial.prepareStatement(sql);
        pstm.setString(1, empresaId);
        pstm.setString(2, codigo);
        // The count is only printed; 0 rows is not treated as an error.
        int rows_updated = pstm.executeUpdate();
        System.out.println("Se actualizo " + rows_updated + " fila");
        pstm.close();
    }    
    
    
    /*
     * Obtiene datos de numeracion
     */
    public static ArrayList getNumeracion(String empresaId, int oficinaId, String codigo, Connection conComercial) throws Exception
    {
        ArrayList info = new ArrayList();
        String sql = "SELECT  NUMERACION_UNO AS UNO, NUMERACION_DOS AS DOS, SECUENCIA AS SECUENCIA "
    	        + "FROM ADMI_NUMERACION "
    	        + "WHERE EMPRESA_ID=? "
                + "AND OFICINA_ID='" + oficinaId + "' "
                + "AND CODIGO=?";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        stmt.setString(1, empresaId);
        stmt.setString(2, codigo);
        ResultSet rset = stmt.executeQuery();
        while (rset.next())
        {
            // The list is flat, with three entries per matching row in the order UNO, DOS,
            // SECUENCIA (the last as an Integer). One row gives size 3. Two rows give size 6, with
            // the second row at indexes 3 to 5. No row gives an empty list.
            info.add(rset.getString("UNO"));
            info.add(rset.getString("DOS"));
            info.add(rset.getInt("SECUENCIA"));
        }
        rset.close();
        stmt.close();
        return info;
    }
    
    /*
     * Obtiene Oficina por Persona Empresa Rol
     */
    public static int getOficinaPorPersonaEmpresaRol(int personaEmpresaRolId, Connection conComercial) throws Exception
    {
        int idOficina=0;
        String sql = "SELECT OFICINA_ID FROM INFO_PERSONA_EMPRESA_ROL WHERE ID_PERSONA_ROL='" + personaEmpresaRolId + "'";
        System.out.println("sql:" + sql);
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        if (rset.next())
        {
            // 0 means no matching persona empresa rol, or a NULL OFICINA_ID, since getInt reads
            // NULL as 0.
            idOficina = rset.getInt("OFICINA_ID");
        }
        rset.close();
        stmt.close();
        return idOficina;
    }     
    
    
    /*
     * Obtiene el nombre del producto
     */
    public static String getNombreProducto(int idProducto, Connection conComercial) throws Exception
    {
        String nombre="";
        String sql = "SELECT DESCRIPCION_PRODUCTO FROM ADMI_PRODUCTO WHERE ID_PRODUCTO='" + idProducto + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        if (rset.next())
        {
            // Stays "" when no product matches. A NULL description comes back as null, not "".
            nombre = rset.getString("DESCRIPCION_PRODUCTO");
        }
        rset.close();
        stmt.close();
        return nombre;
    }
    
    /*
     * Obtiene el producto por nombre
     */
    public static int getProductoPorNombre(String nombreProd, Connection conComercial) throws Exception
    {
        int info=0;
        String sql = "SELECT ID_PRODUCTO FROM ADMI_PRODUCTO WHERE DESCRIPCION_PRODUCTO=?";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        stmt.setString(1, nombreProd);
        ResultSet rset = stmt.executeQuery();
        // Matches the description exactly. Returns 0 when nothing matches, and the first row when
        // several products share a name.
        if (rset.next())
        {
            info = rset.getInt("ID_PRODUCTO");
        }
        rset.close();
        stmt.close();
        return info;
    }    
    
    /*
     * Obtiene el producto por plan cabecera
     */
    public static int getProductoPorPlanCab(int idPlan, Connection conComercial) throws Exception{
        int idProducto=0;
        String sql = "SELECT PRODUCTO_ID FROM INFO_PLAN_DET WHERE PLAN_ID='" + idPlan + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        // Only the first detail row of the plan is used. A plan with several products yields one
        // of them, and which one is unspecified.
        if (rset.next())
        {
            idProducto = rset.getInt("PRODUCTO_ID");
        }
        rset.close();
        stmt.close();
        return idProducto;
    }
    
    /*
     * Obtiene plan cabecera por servicio
     */
    public static int getPlanCabPorServicio(int idServicio, Connection conComercial) throws Exception{
        int idPlan=0;
        String sql = "SELECT PLAN_ID FROM INFO_SERVICIO WHERE ID_SERVICIO='" + idServicio + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        if (rset.next())
        {
            // 0 when the service does not exist or has a NULL PLAN_ID.
            idPlan = rset.getInt("PLAN_ID");
        }
        rset.close();
        stmt.close();
        return idPlan;
    }    
    
    /*
     * Graba el historial de un servicio
     */
    public static void grabarHistorialServicio (int servicioId, String estado, Connection conComercial) throws Exception{
        // The history ID is obtained before the insert and bound explicitly as the first column.
        int idHistorial = obtenerSecuencia(conComercial, "SEQ_INFO_SERVICIO_HISTORIAL", "INFO_SERVICIO_HISTORIAL");
        PreparedStatement pstm = conComercial.prepareStatement("INSERT INTO DB_COMERCIAL.INFO_SERVICIO_HISTORIAL (ID_SERVICIO_HISTORIAL, SERVICIO_ID, USR_CREACION, FE_CREACION, IP_CREACION, ESTADO, OBSERVACION) VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
        pstm.setInt(1, idHistorial);
        pstm.setInt(2, servicioId);
        // Creator user, IP and observation are fixed values; only servicio and estado vary per
        // call.
        pstm.setString(3, "root");
        java.util.Date fecha = new java.util.Date();    
        // The Calendar fixes the zone the driver uses for this timestamp at GMT-5:00 instead of
        // the JVM default. TimeZone.getTimeZone silently returns GMT for an ID it cannot parse, so
        // keep the GMT-h:mm form.
        pstm.setTimestamp(4, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")) );
                    
        pstm.setString(5, "0.0.0.0");
        pstm.setString(6, estado);
        pstm.setString(7, "Se migro el servicio");
        
        pstm.execute();
        pstm.close();
    }
    
    /*
     * ACTUALIZA HISTORIALDEL SERVICIO
     */
    public static void actualizarHistorialServicio(int idHistorial, Connection conComercial) throws Exception
    {
        // The new state is always 'In-Corte'; the method takes no state argument.
        String sql = "update INFO_SERVICIO_HISTORIAL set ESTADO='In-Corte' where ID_SERVICIO_HISTORIAL='" + idHistorial + "'";     
        System.out.println("" + sql);
        PreparedStatement pstm = conComercial.prepareStatement(sql);
        int rows_updated = pstm.executeUpdate();
        System.out.println("Se actualizo " + rows_updated + " fila");
        pstm.close();
    }       
    
    
    /*
     * Actualiza el estado del servicio
     */
    public static void actualizarEstadoServicio(int servicioId, String estado, Connection conComercial) throws Exception
    {
        String sql = "update INFO_SERVICIO set ESTADO=? "
                + "where ID_SERVICIO='" + servicioId + "'";      
        System.out.println("" + sql);
        PreparedStatement pstm = conComercial.prepareStatement(sql);
        pstm.setString(1, estado);
        // Any estado string is written as given, with no check against known states.
        int rows_updated = pstm.executeUpdate();
        System.out.println("Se actualizo " + rows_updated + " fila");
        pstm.close();
    }      
    
    
    /*
     * Obtiene Servicios y el estado en el historial de los servicios
     */
    public static ArrayList getServicioyHistorialServicio(Connection conComercial) throws Exception
    {
        ArrayList info = new ArrayList();
        String sql = "SELECT SERVICIO.ID_SERVICIO AS IDSERVICIO, SERVICIO.ESTADO AS ESTADOSERVICIO, HISTORIAL.ESTADO AS ESTADOHISTORIAL, PUNTO.LOGIN "
    	        + "FROM INFO_SERVICIO SERVICIO, INFO_SERVICIO_HISTORIAL HISTORIAL, INFO_PUNTO PUNTO "
                + "WHERE SERVICIO.ID_SERVICIO = HISTORIAL.SERVICIO_ID "
                + "AND SERVICIO.ESTADO LIKE 'In%' "
                + "AND SERVICIO.PUNTO_ID=PUNTO.ID_PUNTO";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while (rset.next())
        {
            // Only the service ID is collected, once per joined history row, so a service with
            // three history rows appears three times. Deduplicate before doing per-service work.
            info.add(rset.getInt("IDSERVICIO"));
        }
        rset.close();
        stmt.close();
        return info;
    }      
    
    /*
     * Obtiene el ID del punto por el login
     */
    public static int getPuntoPorLogin(String login, Connection conComercial) throws Exception
    {
        int idPunto=0;
        String sql = "SELECT ID_PUNTO FROM INFO_PUNTO WHERE LOGIN=?";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        stmt.setString(1, login);
        ResultSet rset = stmt.executeQuery();
        if (rset.next())
        {
            // Matches the login exactly; 0 when no punto has it.
            idPunto = rset.getInt("ID_PUNTO");
        }
        rset.close();
        stmt.close();
        return idPunto;
    }    
    
    /*
     * Actualiza el activo fijo del NAF
     */
    public static void actualizarActivoFijoNaf(String serie, int saldo, String estado, Connection conNaf) throws Exception
    {
        // ESTADO is always written as 'IN', and only SALDO comes from the arguments. Every row
        // with the given serial is updated.
        String sql = "update IN_ARTICULOS_INSTALACION set ESTADO='IN', SALDO='" + saldo + "'"     
                + "where NUMERO_SERIE=?";      
        System.out.println("" + sql);
        PreparedStatement pstm = conNaf.prepareStatement(sql);
        pstm.setString(1, serie);
        int rows_updated = pstm.executeUpdate();
        System.out.println("Se actualizo " + rows_updated + " fila");
        pstm.close();
    }    
    
    /*
     * Obtiene estado y saldo del elemento segun el serial en naf
     */
    public static ArrayList getSaldoEstadoPorSerieNaf(String serie, Connection conNaf) throws Exception
    {
        ArrayList info=new ArrayList();
        String sql = "SELECT SALDO, ESTADO FROM IN_ARTICULOS_INSTALACION WHERE NUMERO_SERIE = ?";
        PreparedStatement stmt = conNaf.prepareStatement(sql);
        stmt.setString(1, serie);
        ResultSet rset = stmt.executeQuery();
        if (rset.next())
        {
            // The result is [saldo as Integer, estado as String] from the first row only, or empty
            // when the serial is unknown. A NULL SALDO reads as 0.
            info.add(rset.getInt("SALDO")); 
            info.add(rset.getString("ESTADO"));
        }
        rset.close();
        stmt.close();
        return info;
    }           
    
    /*
     * Actualiza la persona 
     */
    public static void actualizarPersona(int idPersona, Connection conComercial) throws Exception
    {
        // Always sets 'Cancelado'. The persona empresa rol, contract and punto updates work the
        // same way, each as its own statement, and the caller decides their order.
        String sql = "update INFO_PERSONA set ESTADO='Cancelado' where ID_PERSONA='" + idPersona + "'";      
        System.out.println("" + sql);
        PreparedStatement pstm = conComercial.prepareStatement(sql);
        int rows_updated = pstm.executeUpdate();
        System.out.println("Se actualizo " + rows_updated + " fila");
        pstm.close();
    }       
    
    /*
     * Obtiene persona por persona empresa rol
     */
    public static int getPersonaPorPersonaEmpresaRol(int idEmpresaPersonaRol, Connection conComercial) throws Exception
    {
        int idPersona = 0;
        String sql = "SELECT PERSONA_ID FROM INFO_PERSONA_EMPRESA_ROL WHERE ID_PERSONA_ROL='" + idEmpresaPersonaRol + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        // With several matching rows the loop keeps the last one read. There is no ORDER BY, so
        // the database decides which row that is.
        while (rset.next())
        {
            idPersona = rset.getInt("PERSONA_ID");
        }
        rset.close();
        stmt.close();
        return idPersona;
    }    
    
    
    /*
     * Actualiza la persona empresa rol
     */
    public static void actualizarPersonaEmpresaRol(int idPersonaEmpresaRol, Connection conComercial) throws Exception
    {
        String sql = "update INFO_PERSONA_EMPRESA_ROL set ESTADO='Cancelado' where ID_PERSONA_ROL='" + idPersonaEmpresaRol + "'";      
        System.out.println("" + sql);
        PreparedStatement pstm = conComercial.prepareStatement(sql);
        int rows_updated = pstm.executeUpdate();
        System.out.println("Se actualizo " + rows_updated + " fila");
        pstm.close();
    }     
    
    /*
     * Actualiza el contrato a cancelado
     */
    public static void actualizarContrato(int idContrato, Connection conComercial) throws Exception
    {
        String sql = "update INFO_CONTRATO set ESTADO='Cancelado' where ID_CONTRATO='" + idContrato + "'";      
        System.out.println("" + sql);
        PreparedStatement pstm = conComercial.prepareStatement(sql);
        int rows_updated = pstm.executeUpdate();
        System.out.println("Se actualizo " + rows_updated + " fila");
        pstm.close();
    }    
    
    /*
     * Obtiene contrato por persona empresa rol
     */
    public static int getContratoPorPersonaEmpresaRol(int idEmpresaPersonaRol, Connection conComercial) throws Exception
    {
        int idContrato = 0;
        String sql = "SELECT ID_CONTRATO FROM INFO_CONTRATO WHERE PERSONA_EMPRESA_ROL_ID='" + idEmpresaPersonaRol + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        // The same last-row rule applies: if a persona empresa rol has several contracts, the one
        // returned depends on the row order from the database. 0 means none was found.
        while (rset.next())
        {
            idContrato = rset.getInt("ID_CONTRATO");
        }
        rset.close();
        stmt.close();
        return idContrato;
    }        
    
    
    /*
     * Obtiene el punto Persona Empresa Rol
     */
    public static ArrayList getPuntosPorPersonaEmpresaRol(int idEmpresaPersonaRol, Connection conComercial) throws Exception
    {
        ArrayList puntos = new ArrayList();
        String sql = "SELECT ID_PUNTO FROM INFO_PUNTO WHERE PERSONA_EMPRESA_ROL_ID='" + idEmpresaPersonaRol + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while (rset.next())
        {
            // Empty list when the persona empresa rol has no puntos.
            puntos.add(rset.getInt("ID_PUNTO"));
        }
        rset.close();
        stmt.close();
        return puntos;
    }
    
    /*
     * Obtiene persona empresa rol por punto
     */
    public static int getPersonaEmpresaRolPorPunto(int idPunto, Connection conComercial) throws Exception
    {
        int personaEmpresaRolId = 0;
        String sql = "SELECT PERSONA_EMPRESA_ROL_ID FROM INFO_PUNTO WHERE ID_PUNTO='" + idPunto + "'";
        System.out.println("sql:" + sql);
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while (rset.next())
        {
            // Keeps the last row read; 0 when the punto does not exist or its column is NULL.
            personaEmpresaRolId = rset.getInt("PERSONA_EMPRESA_ROL_ID");
        }
        rset.close();
        stmt.close();
        return personaEmpresaRolId;
    }  
    
    /*
     * Obtiene los servicios de un punto
     */
    public static ArrayList getServiciosPorPunto(int idPunto, Connection conComercial) throws Exception
    {
        ArrayList servicios = new ArrayList();
        String sql = "SELECT ID_SERVICIO FROM INFO_SERVICIO WHERE PUNTO_ID='" + idPunto + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while (rset.next())
        {
            // Services in every state are returned, not only active ones.
            servicios.add(rset.getInt("ID_SERVICIO"));
        }
        rset.close();
        stmt.close();
        return servicios;
    }    
    
    /*
     * Obtene el estado de un punto 
     */
    public static String getEstadoDelPunto(int idPunto, Connection conComercial) throws Exception
    {
        String estado="";
        String sql = "SELECT ESTADO FROM INFO_PUNTO WHERE ID_PUNTO='" + idPunto + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while (rset.next())
        {
            // "" when the punto does not exist; null when it exists with a NULL ESTADO.
            estado = rset.getString("ESTADO");
        }
        rset.close();
        stmt.close();
        return estado;
    }       
    
    /*
     * Obtene el estado de un servicio
     */
    public static String getEstadoDelServicio(int idServicio, Connection conComercial) throws Exception
    {
        String estado="";
        String sql = "SELECT ESTADO FROM INFO_SERVICIO WHERE ID_SERVICIO='" + idServicio + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while (rset.next())
        {
            // Same rule as getEstadoDelPunto: "" for no row, null for a NULL ESTADO.
            estado = rset.getString("ESTADO");
        }
        rset.close();
        stmt.close();
        return estado;
    }     
       
    /*
     * Obtiene el punto por el servicio
     */
    public static int getPuntoPorServicio(int idServicio, Connection conComercial) throws Exception
    {
        int idPunto = 0;
        String sql = "SELECT PUNTO_ID FROM INFO_SERVICIO WHERE ID_SERVICIO='" + idServicio + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while (rset.next())
        {
            // Keeps the last row read; 0 when the service does not exist.
            idPunto = rset.getInt("PUNTO_ID");
        }
        rset.close();
        stmt.close();
        return idPunto;
    }
    
    /*
     * Actualiza el punto a cancelado
     */
    public static void actualizarPunto(int idPunto, Connection conComercial) throws Exception
    {
        String sql = "update INFO_PUNTO set ESTADO='Cancelado' where ID_PUNTO='" + idPunto + "'";      
        System.out.println("" + sql);
        PreparedStatement pstm = conComercial.prepareStatement(sql);
        int rows_updated = pstm.executeUpdate();
        System.out.println("Se actualizo " + rows_updated + " fila");
        pstm.close();
    } 
    
    /*
     * Obtiene los servicios de una consulta personalizada
     */
    public static ArrayList getServiciosPersonalizado(String sql, Connection conComercial) throws Exception
    {
        ArrayList servicios = new ArrayList();
        int idServicio=0;
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while (rset.next())
        {
            // The query text runs verbatim with no bound parameters. It must return a column
            // labelled ID_SERVICIO, otherwise getInt throws SQLException.
            idServicio = rset.getInt("ID_SERVICIO");         
            servicios.add(idServicio);
        }
        rset.close();
        stmt.close();
        return servicios;
    } 
    
    /*
     * Obtiene el servicio con ID 41678
     */
    public static ArrayList getTodosServicios(Connection conComercial) throws Exception
    {
       ArrayList servicios = new ArrayList();
        int idServicio=0;
        // Returns a list holding just this ID, or an empty list if that row is absent.
        String sql ="SELECT ID_SERVICIO FROM INFO_SERVICIO WHERE ID_SERVICIO='41678'"; 
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while (rset.next())
        {
            idServicio = rset.getInt("ID_SERVICIO");            
            servicios.add(idServicio);
        }
        rset.close();
        stmt.close();
        return servicios;       
    }
    
    /*
     * Obtiene los servicios en estado ACTIVO
     */
    public static ArrayList getServicios(Connection conComercial) throws Exception
    {
        ArrayList servicios = new ArrayList();
        int idServicio=0;
        // This is the same query as in getServiciosActivos, so both return the same list. A change
        // to the state filter belongs in both.
        String sql ="SELECT ID_SERVICIO FROM INFO_SERVICIO WHERE ESTADO = 'Activo'"; 
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while (rset.next())
        {
            idServicio = rset.getInt("ID_SERVICIO");            
            servicios.add(idServicio);
        }
        rset.close();
        stmt.close();
        return servicios;       
    }    
    
    
    /*
     * Obtiene los servicios en estado ACTIVO
     */
    public static ArrayList getServiciosActivos(Connection conComercial) throws Exception
    {
        ArrayList servicios = new ArrayList();
        int idServicio=0;
        
        String sql = "SELECT ID_SERVICIO FROM INFO_SERVICIO WHERE ESTADO = 'Activo'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while (rset.next())
        {
            idServicio = rset.getInt("ID_SERVICIO");            
            servicios.add(idServicio);
        }
        rset.close();
        stmt.close();
        return servicios;
    }    
    
    /*
     * Obtiene Historiales de un servicio
     */
    public static ArrayList getHistorialServicio(int idServicio, Connection conComercial) throws Exception
    {
        ArrayList historial = new ArrayList();
        String sql = "SELECT ID_SERVICIO_HISTORIAL, FE_CREACION, ESTADO, OBSERVACION FROM INFO_SERVICIO_HISTORIAL "
                + "WHERE SERVICIO_ID='" + idServicio + "' "
                + "ORDER BY FE_CREACION ASC";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while (rset.next())
        {
            int idHistorial = rset.getInt("ID_SERVICIO_HISTORIAL");
            // FE_CREACION is read as text, so its format is the driver's string form of the
            // column, not a fixed pattern.
            String feCreacion = rset.getString("FE_CREACION");  
            String estado = rset.getString("ESTADO");
            String observacion = rset.getString("OBSERVACION");
            // Each entry is one pipe-joined string, e.g. "15|<FE_CREACION text>|Activo|Se migro el
            // servicio". A NULL column appears as the text "null". A pipe inside OBSERVACION adds
            // a field, so split with a limit of 4 if observations may contain one.
            historial.add(idHistorial + "|" + feCreacion + "|" + estado + "|" + observacion);
        }
        rset.close();
        stmt.close();
        return historial;
    }   
    
    /*
     * Obtiene Historial por un servicio por FECHA
     */
    public static ArrayList getHistorialServicioFecha(int idServicio, Connection conComercial) throws Exception
    {
        ArrayList historial = new ArrayList();
        String sql = "SELECT ID_SERVICIO_HISTORIAL, FE_CREACION, ESTADO, OBSERVACION FROM INFO_SERVICIO_HISTORIAL "
                + "WHERE SERVICIO_ID='" + idServicio + "' "
                + "AND FE_CREACION >= \"TO_DATE\" ('01/08/2013', 'dd/mm/yyyy')"
                + "ORDER BY FE_CREACION ASC";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while (rset.next())
        {
            int idHistorial = rset.getInt("ID_SERVICIO_HISTORIAL");
            String feCreacion = rset.getString("FE_CREACION");  
            String estado = rset.getString("ESTADO");
            String observacion = rset.getString("OBSERVACION");
            // Entries have the same format as in getHistorialServicio. Only rows at or after the
            // cutoff written into the query are returned, and that cutoff is not a parameter.
            historial.add(idHistorial + "|" + feCreacion + "|" + estado + "|" + observacion);
        }
        rset.close();
        stmt.close();
        return historial;
    }
    
    /*
     * Elimina Historiales de Servicio
     */
    public static void eliminarHistorialServicio(int idHistorial, Connection conComercial) throws Exception
    {
        PreparedStatement pstm = conComercial.prepareStatement("DELETE FROM INFO_SERVICIO_HISTORIAL WHERE ID_SERVICIO_HISTORIAL='" + idHistorial + "'", Statement.RETURN_GENERATED_KEYS);
        // Deleting an ID that does not exist changes nothing and raises no error.
        pstm.executeUpdate();
        pstm.close();
    }
   


    /**
     * Registra el servicio tecnico de un servicio
     *
     * @param idElemento
     * @param idInterfaceElemento
     * @param idServicio
     * @param idTipoMedio
     * @param idElementoCliente
     * @param idInterfaceCliente
     * @param conComercial
     */
    public static void actualizarServicio(int idElemento, int idInterfaceElemento,
            int idServicio, int idTipoMedio, int idElementoCliente, int idInterfaceCliente, Connection conComercial) throws Exception {

        //obtenemos la secuencia de servicio tecnico
        int servTec = obtenerSecuencia(conComercial, "SEQ_INFO_SERVICIO_TECNICO", "INFO_SERVICIO_TECNICO");

        String sqlStm = "INSERT INTO DB_COMERCIAL.INFO_SERVICIO_TECNICO "
                + "(ID_SERVICIO_TECNICO, SERVICIO_ID, ELEMENTO_ID, INTERFACE_ELEMENTO_ID, ELEMENTO_CLIENTE_ID, INTERFACE_ELEMENTO_CLIENTE_ID, ULTIMA_MILLA_ID)"
                + " VALUES(?,?,?,?,?,?,?)";

        //se prepara el insert
        PreparedStatement pstm = conComercial.prepareStatement(sqlStm, Statement.RETURN_GENERATED_KEYS);
        // Always inserts a new technical-service row and never updates an existing one. The bind
        // order follows the column list, not the parameter list: idServicio goes to SERVICIO_ID
        // and idTipoMedio to ULTIMA_MILLA_ID.
        pstm.setInt(1, servTec);
        pstm.setInt(2, idServicio);
        pstm.setInt(3, idElemento);
        pstm.setInt(4, idInterfaceElemento);
        pstm.setInt(5, idElementoCliente);
        pstm.setInt(6, idInterfaceCliente);
        pstm.setInt(7, idTipoMedio);

        pstm.execute();
        pstm.close();

    }

    /**
     * Actualiza la observacion de un servicio
     *
     * @param idServicio
     * @param observacion
     * @param conComercial
     */
    public static void actualizarServicioObservacion(int idServicio, String observacion, Connection conComercial) throws Exception {
        String sqlStm = "update INFO_SERVICIO set OBSERVACION=? "
                + "where ID_SERVICIO='" + idServicio + "'";
        System.out.println("" + sqlStm);

        //se prepara el update
        PreparedStatement pstm = conComercial.prepareStatement(sqlStm);
        pstm.setString(1, observacion);
        // Zero rows updated, as for an unknown idServicio, is only printed and is not reported to
        // the caller.
        int rows_updated = pstm.executeUpdate();

        System.out.println("Se actualizo " + rows_updated + " fila");

        pstm.close();
    }

    


    /**
     * Almacena o actualiza el valor de una caracteristica de producto de un servicio
     *
     * @param valor
     * @param servicioId
     * @param idProductoCaracteristica
     * @param conComercial
     * @return
     * @throws java.lang.Exception
     */
    public static int grabarServicioProdCaract(String valor, int servicioId,
            int idProductoCaracteristica, Connection conComercial) throws Exception {

        int idServProdCaract = 0;
        // Rows that are not Activo are ignored here, so an inactive row for the same service and
        // characteristic leads to a new insert.
        String sqlG2 = "select ID_SERVICIO_PROD_CARACT as idServProdCaract from DB_COMERCIAL.INFO_SERVICIO_PROD_CARACT where SERVICIO_ID='" + servicioId + "' "
                + "and PRODUCTO_CARACTERISITICA_ID='" + idProductoCaracteristica + "' "
                + "and ESTADO='Activo'";

        PreparedStatement stmt2 = conComercial.prepareStatement(sqlG2);
        ResultSet rset2 = stmt2.executeQuery();

        // If several active rows match, only the first one the database returns is updated.
        if (rset2.next()) {
            idServProdCaract = rset2.getInt("idServProdCaract");
        }

        stmt2.close();
        rset2.close();

        // Zero means no active row was found. getInt also gives 0 for a NULL id, so that case
        // takes the insert path too.
        if (idServProdCaract != 0) {

            String sqlP = "update INFO_SERVICIO_PROD_CARACT set VALOR=? "
                    + "where ID_SERVICIO_PROD_CARACT='" + idServProdCaract + "'";
            //se prepara el update
            PreparedStatement pstm = conComercial.prepareStatement(sqlP);
            pstm.setString(1, valor);

            int rows_updated = pstm.executeUpdate();
            // The count is only printed. A row removed between the lookup and this update leaves
            // the value unsaved without an error.
            System.out.println("Se actualizo " + rows_updated + " fila");

            pstm.close();
        } else {
            int idInfoServProdCaract = obtenerSecuencia(conComercial, "SEQ_INFO_SERVICIO_PROD_CARACT", "INFO_SERVICIO_PROD_CARACT");

            String sqlStm = "INSERT INTO DB_COMERCIAL.INFO_SERVICIO_PROD_CARACT (ID_SERVICIO_PROD_CARACT, SERVICIO_ID, "
                    + "PRODUCTO_CARACTERISITICA_ID, VALOR, ESTADO, USR_CREACION, FE_CREACION) "
                    + "VALUES(?,?,?,?,?,?,?)";

            //se prepara el insert
            PreparedStatement pstm = conComercial.prepareStatement(sqlStm, Statement.RETURN_GENERATED_KEYS);
            pstm.setInt(1, idInfoServProdCaract);
            pstm.setInt(2, servicioId);
            pstm.setInt(3, idProductoCaracteristica);
            pstm.setString(4, valor);
            // Rows inserted here are always Activo and created by "root", whatever the caller is.
            pstm.setString(5, "Activo");
            pstm.setString(6, "root");

            Date fecha = new Date();
            // The calendar makes the driver write the wall-clock time as seen at UTC-5, whatever
            // the JVM time zone is. An instant of 17:00 UTC is stored as 12:00. Every FE_CREACION
            // written in this class follows the same rule.
            pstm.setTimestamp(7, new java.sql.Timestamp(fecha.getTime()),
                    Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

            pstm.execute();

            pstm.close();

            // Both paths return the id of the row that now holds valor.
            idServProdCaract = idInfoServProdCaract;
        }

        return idServProdCaract;

    }


    /**
     * Always inserts a new active row without looking for an existing one. Repeated calls leave
     * several active rows for the same service and characteristic. It returns the sequence id used
     * for the new row.
     */
    public static int grabarServicioProdCaractNuevo(String valor, int servicioId, int idProductoCaracteristica, Connection conComercial) throws Exception {
        int idInfoServProdCaract = obtenerSecuencia(conComercial, "SEQ_INFO_SERVICIO_PROD_CARACT", "INFO_SERVICIO_PROD_CARACT");

        String sqlStm = "INSERT INTO DB_COMERCIAL.INFO_SERVICIO_PROD_CARACT (ID_SERVICIO_PROD_CARACT, SERVICIO_ID, "
                + "PRODUCTO_CARACTERISITICA_ID, VALOR, ESTADO, USR_CREACION, FE_CREACION) "
                + "VALUES(?,?,?,?,?,?,?)";

        //se prepara el insert
        PreparedStatement pstm = conComercial.prepareStatement(sqlStm, Statement.RETURN_GENERATED_KEYS);
        pstm.setInt(1, idInfoServProdCaract);
        pstm.setInt(2, servicioId);
        pstm.setInt(3, idProductoCaracteristica);
        pstm.setString(4, valor);
        // Every row created here starts Activo, so grabarServicioProdCaract will find it and
        // update it on later calls.
        pstm.setString(5, "Activo");
        pstm.setString(6, "root");

        Date fecha = new Date();
        pstm.setTimestamp(7, new java.sql.Timestamp(fecha.getTime()),
                Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

        pstm.execute();

        pstm.close();

        return idInfoServProdCaract;
    }


    /**
     * Stores valor for a service characteristic tied to referenciaId. It updates the matching
     * active row or inserts a new one with REF_SERVICIO_PROD_CARACT_ID set to referenciaId. Unlike
     * grabarServicioProdCaract, it does not return the id.
     */
    public static void grabarServicioProdCaractRef(String valor, int servicioId,
            int idProductoCaracteristica, int referenciaId, Connection conComercial) throws Exception {

        int idServProdCaract = 0;
        // A row is found when it refers to referenciaId and is Activo for this service and
        // characteristic. Otherwise a new row is inserted.
        String sqlG2 = "select ID_SERVICIO_PROD_CARACT as idServProdCaract from DB_COMERCIAL.INFO_SERVICIO_PROD_CARACT where SERVICIO_ID='" + servicioId + "' "
                + "and PRODUCTO_CARACTERISITICA_ID='" + idProductoCaracteristica + "' "
                + "and REF_SERVICIO_PROD_CARACT_ID='" + referenciaId + "' "
                + "and ESTADO='Activo'";

        PreparedStatement stmt2 = conComercial.prepareStatement(sqlG2);
        ResultSet rset2 = stmt2.executeQuery();

        if (rset2.next()) {
            idServProdCaract = rset2.getInt("idServProdCaract");
        }

        stmt2.close();
        rset2.close();

        if (idServProdCaract != 0) {

            String sqlP = "update INFO_SERVICIO_PROD_CARACT set VALOR=?, "
                    + "REF_SERVICIO_PROD_CARACT_ID='" + referenciaId + "'"
                    + "where ID_SERVICIO_PROD_CARACT='" + idServProdCaract + "'";
            //se prepara el update
            PreparedStatement pstm = conComercial.prepareStatement(sqlP);
            pstm.setString(1, valor);

            int rows_updated = pstm.executeUpdate();
            System.out.println("Se actualizo " + rows_updated + " fila");

            pstm.close();
        } else {
            int idInfoServProdCaract = obtenerSecuencia(conComercial, "SEQ_INFO_SERVICIO_PROD_CARACT", "INFO_SERVICIO_PROD_CARACT");

            String sqlStm = "INSERT INTO DB_COMERCIAL.INFO_SERVICIO_PROD_CARACT (ID_SERVICIO_PROD_CARACT, SERVICIO_ID, "
                    + "PRODUCTO_CARACTERISITICA_ID, VALOR, ESTADO, USR_CREACION, FE_CREACION, REF_SERVICIO_PROD_CARACT_ID) "
                    + "VALUES(?,?,?,?,?,?,?,?)";

            //se prepara el insert
            PreparedStatement pstm = conComercial.prepareStatement(sqlStm, Statement.RETURN_GENERATED_KEYS);
            pstm.setInt(1, idInfoServProdCaract);
            pstm.setInt(2, servicioId);
            pstm.setInt(3, idProductoCaracteristica);
            pstm.setString(4, valor);
            pstm.setString(5, "Activo");
            pstm.setString(6, "root");

            Date fecha = new Date();
            pstm.setTimestamp(7, new java.sql.Timestamp(fecha.getTime()),
                    Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
            // The reference is stored on the new row just as the update path stores it on the
            // existing one.
            pstm.setInt(8, referenciaId);

            pstm.execute();

            pstm.close();
        }

    }

    /**
     * Obtiene el login del cliente asociado a una interface de elemento
     *
     * @param interfaceId
     * @param conComercial
     * @return
     * @throws java.lang.Exception
     */
    public static String getLoginPorInterfaceElementoId(int interfaceId, Connection conComercial) throws Exception {

        String nombre = "";

        // Only services in Activo, EnVerificacion or EnPruebas count as holding the interface. If
        // there are several, the first row returned supplies the login.
        String sql = "SELECT PUNTO.LOGIN AS LOGIN FROM INFO_PUNTO PUNTO, INFO_SERVICIO SERVICIO, INFO_SERVICIO_TECNICO TECNICO WHERE "
                + "SERVICIO.ID_SERVICIO = TECNICO.SERVICIO_ID AND SERVICIO.PUNTO_ID = PUNTO.ID_PUNTO AND "
                + "TECNICO.INTERFACE_ELEMENTO_ID = '" + interfaceId + "' AND (SERVICIO.ESTADO ='Activo' OR "
                + "SERVICIO.ESTADO='Activo' OR SERVICIO.ESTADO='EnVerificacion' OR SERVICIO.ESTADO='EnPruebas')";

        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();

        if (rset.next()) {
            nombre = rset.getString("LOGIN");
        }

        rset.close();
        stmt.close();

        // No matching service, or an empty LOGIN, is reported as "LIBRE".
        if (nombre == null || nombre.equalsIgnoreCase("")) {
            nombre = "LIBRE";
        }

        return nombre;

    }

    /**
     * Obtiene el protocolo de un elemento por el id del modelo
     *
     * @param modeloId
     * @param conInfraestructura
     * @return
     * @throws java.lang.Exception
     */
    public static String getProtocoloPorModelo(int modeloId, Connection conInfraestructura) throws Exception {

        int protocoloId = 0;

        String sql = "SELECT PROTOCOLO_ID FROM ADMI_MODELO_PROTOCOLO WHERE MODELO_ELEMENTO_ID='" + modeloId + "' AND ES_PREFERIDO='SI'";
        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();

        if (rset.next()) {
            protocoloId = rset.getInt("PROTOCOLO_ID");
        }

        rset.close();
        stmt.close();

        //sacamos el nombre del protocolo con el id
        String nombreProtocolo = "";
        // When the model has no preferred protocol, protocoloId is still 0 and this lookup runs
        // with id 0. If no row is found, the method returns "".
        sql = "SELECT NOMBRE_PROTOCOLO FROM ADMI_PROTOCOLO WHERE ID_PROTOCOLO='" + protocoloId + "'";
        stmt = conInfraestructura.prepareStatement(sql);
        rset = stmt.executeQuery();

        if (rset.next()) {
            nombreProtocolo = rset.getString("NOMBRE_PROTOCOLO");
        }

        rset.close();
        stmt.close();

        return nombreProtocolo;
    }

    /**
     * Obtiene los datos de usuario de elemento
     *
     * @param modeloId
     * @param conInfraestructura
     * @return
     * @throws java.lang.Exception
     */
    public static String getUsuarioPorModelo(int modeloId, Connection conInfraestructura) throws Exception {

        int usuarioId = 0;

        String sql = "SELECT USUARIO_ACCESO_ID FROM ADMI_MODELO_USUARIO_ACCESO WHERE MODELO_ELEMENTO_ID='" + modeloId + "' AND ES_PREFERENCIA='SI'";
        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();

        if (rset.next()) {
            usuarioId = rset.getInt("USUARIO_ACCESO_ID");
        }

        rset.close();
        stmt.close();

        //sacamos el nombre del usuario con el id
        String nombreUsuario = "";
        // When the model has no preferred user, usuarioId is still 0 and this lookup runs with id
        // 0. If no row is found, the method returns "".
        sql = "SELECT NOMBRE_USUARIO_ACCESO FROM ADMI_USUARIO_ACCESO WHERE ID_USUARIO_ACCESO='" + usuarioId + "'";
        stmt = conInfraestructura.prepareStatement(sql);
        rset = stmt.executeQuery();

        if (rset.next()) {
            nombreUsuario = rset.getString("NOMBRE_USUARIO_ACCESO");
        }

        rset.close();
        stmt.close();

        return nombreUsuario;
    }

    /**
     * Graba los datos de una ip (servicios)
     *
     * @param ip
     * @param mask
     * @param gw
     * @param estado
     * @param usr
     * @param ipC
     * @param feC
     * @param tipo
     * @param version
     * @param servicioId
     * @param conInfraestructura
     * @throws java.lang.Exception
     */
    public static int grabarInfoIpServicio(String ip, String mask, String gw, String estado,
            String usr, String ipC, Date feC, String tipo, String version, int servicioId, Connection conInfraestructura) throws Exception {

        int info = 0;
        String sql = "SELECT ID_IP FROM INFO_IP WHERE SERVICIO_ID='" + servicioId + "' "
                + "AND IP=? ";
        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        stmt.setString(1, ip);
        ResultSet rset = stmt.executeQuery();

        if (rset.next()) {
            info = rset.getInt("ID_IP");
        }

        rset.close();
        stmt.close();

        // If no row exists for this service with this exact ip string, a new row is inserted.
        // Otherwise the existing row is reused and its id is returned.
        if (info == 0) {

            // The new id comes from the sequence before the insert, and that value is what the
            // method returns. Generated keys are not read.
            int intId = obtenerSecuencia(conInfraestructura, "SEQ_INFO_IP", "INFO_IP");
            String sqlStm = "INSERT INTO DB_INFRAESTRUCTURA.INFO_IP"
                    + "(ID_IP, MASCARA, GATEWAY, IP, ESTADO, USR_CREACION, IP_CREACION, FE_CREACION, TIPO_IP, VERSION_IP, SERVICIO_ID)"
                    + " VALUES(?,?,?,?,?,?,?,?,?,?,?)";

            //se prepara el insert
            PreparedStatement pstm = conInfraestructura.prepareStatement(sqlStm, Statement.RETURN_GENERATED_KEYS);
            System.out.println("id:" + intId);
            System.out.println("mascara:" + mask);
            System.out.println("gateway:" + gw);
            System.out.println("ip:" + ip);
            System.out.println("estado:" + estado);
            System.out.println("usr:" + usr);
            System.out.println("ipc:" + ipC);
            System.out.println("feC:" + feC);
            System.out.println("tipo:" + tipo);
            System.out.println("version:" + version);
            System.out.println("servicio id:" + servicioId);
            pstm.setInt(1, intId);
            pstm.setString(2, mask);
            pstm.setString(3, gw);
            pstm.setString(4, ip);
            pstm.setString(5, estado);
            pstm.setString(6, usr);
            pstm.setString(7, ipC);
            // feC must not be null here, since getTime is called on it.
            pstm.setTimestamp(8, new java.sql.Timestamp(feC.getTime()),
                    Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
            pstm.setString(9, tipo);
            pstm.setString(10, version);
            pstm.setInt(11, servicioId);

            pstm.execute();
            pstm.close();
            System.out.println("info ip grabada exitosamente!");
            info = intId;
        } else {
            // On this path estado, tipo and version also keep their stored values. feC is only
            // needed on the insert path.
            //usr, ipc y fec no se actualizan
            String sql1 = "update INFO_IP set IP=?, MASCARA=?, GATEWAY=? "
                    + "WHERE ID_IP='" + info + "' ";

            //se prepara el update
            PreparedStatement pstm = conInfraestructura.prepareStatement(sql1);
            pstm.setString(1, ip);
            pstm.setString(2, mask);
            pstm.setString(3, gw);

            // The count is only printed. Since the lookup matched on IP, the IP column is
            // rewritten with the same value, and only MASCARA and GATEWAY can change.
            int rows_updated = pstm.executeUpdate();
            System.out.println("Se actualizo " + rows_updated + " fila");

            pstm.close();
        }

        return info;
    }

    /**
     * Graba la ip de un elemento
     *
     * @param ip
     * @param elementoId
     * @param estado
     * @param usrCreacion
     * @param ipCreacion
     * @param feCreacion
     * @param conInfraestructura
     * @throws java.lang.Exception
     */
    public static void grabarInfoIp(String ip, int elementoId, String estado, String usrCreacion,
            String ipCreacion, Date feCreacion, Connection conInfraestructura) throws Exception {

        // Always inserts, so the same ip can be recorded more than once for an element. feCreacion
        // must not be null.
        int intId = obtenerSecuencia(conInfraestructura, "SEQ_INFO_IP", "INFO_IP");
        String sqlStm = "INSERT INTO DB_INFRAESTRUCTURA.INFO_IP"
                + "(ID_IP, ELEMENTO_ID, IP, ESTADO, USR_CREACION, IP_CREACION, FE_CREACION)"
                + " VALUES(?,?,?,?,?,?,?)";

        //se prepara el insert
        PreparedStatement pstm = conInfraestructura.prepareStatement(sqlStm, Statement.RETURN_GENERATED_KEYS);
        pstm.setInt(1, intId);
        pstm.setInt(2, elementoId);
        pstm.setString(3, ip);
        pstm.setString(4, estado);
        pstm.setString(5, usrCreacion);
        pstm.setString(6, ipCreacion);
        pstm.setTimestamp(7, new java.sql.Timestamp(feCreacion.getTime()),
                    Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

        pstm.execute();
        pstm.close();

    }

    /**
     * Obtiene las ips de un elemento
     *
     * @param elementoId
     * @param conInfraestructura
     * @return
     * @throws java.lang.Exception
     */
    public static ArrayList getIpsPorElemento(int elementoId, Connection conInfraestructura) throws Exception {

        ArrayList ips = new ArrayList();
        // Returns every ip of the element whatever its ESTADO, as Strings. If the element has
        // none, the list is empty.
        String sql = "SELECT IP FROM INFO_IP WHERE ELEMENTO_ID='" + elementoId + "'";
        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();

        while (rset.next()) {
            ips.add(rset.getString("IP"));
        }

        rset.close();
        stmt.close();

        return ips;
    }

    /**
     * Obtiene el usuario de creacion de la ip de un elemento
     *
     * @param elementoId
     * @param ip
     * @param conInfraestructura
     * @return
     * @throws java.lang.Exception
     */
    public static String getUsuarioCreacionIp(int elementoId, String ip, Connection conInfraestructura) throws Exception {

        String info = "";

        String sql = "SELECT USR_CREACION FROM INFO_IP WHERE ELEMENTO_ID='" + elementoId + "' "
                + "AND IP=?";

        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        stmt.setString(1, ip);
        ResultSet rset = stmt.executeQuery();

        // If several rows exist for the same element and ip, the loop keeps the last one returned.
        // If there are none, "" is returned.
        while (rset.next()) {
            info = rset.getString("USR_CREACION");
        }

        rset.close();
        stmt.close();

        return info;
    }

    /**
     * Obtiene la ip creacion de la ip de un elemento
     *
     * @param elementoId
     * @param ip
     * @param conInfraestructura
     * @return
     * @throws java.lang.Exception
     */
    public static String getIpCreacionIp(int elementoId, String ip, Connection conInfraestructura) throws Exception {

        String info = "";

        String sql = "SELECT IP_CREACION FROM INFO_IP WHERE ELEMENTO_ID='" + elementoId + "' "
                + "AND IP=?";

        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        stmt.setString(1, ip);
        ResultSet rset = stmt.executeQuery();

        // If several rows exist for the same element and ip, the last one returned wins. If there
        // are none, "" is returned.
        while (rset.next()) {
            info = rset.getString("IP_CREACION");
        }

        rset.close();
        stmt.close();

        return info;
    }

    /**
     * Obtiene la fecha creacion de la ip de un elemento
     *
     * @param elementoId
     * @param ip
     * @param conInfraestructura
     * @return
     * @throws java.lang.Exception
     */
    public static Date getFechaCreacionIp(int elementoId, String ip, Connection conInfraestructura) throws Exception {

        Date info = null;

        String sql = "SELECT FE_CREACION FROM INFO_IP WHERE ELEMENTO_ID='" + elementoId + "' "
                + "AND IP=?";

        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        stmt.setString(1, ip);
        ResultSet rset = stmt.executeQuery();

        // If several rows exist, the last one returned wins; with none, null is returned. getDate
        // yields a java.sql.Date, which carries only the date part, so the time of creation is not
        // kept.
        while (rset.next()) {
            info = rset.getDate("FE_CREACION");
        }

        rset.close();
        stmt.close();

        return info;

    }

    /**
     * Graba una interface del elemento
     *
     * @param elementoId
     * @param nombreInterface
     * @param estado
     * @param conInfraestructura
     * @throws java.lang.Exception
     */
    public static void grabarInterfaceElemento(int elementoId, String nombreInterface,
            String estado, Connection conInfraestructura) throws Exception {

        int intId = obtenerSecuencia(conInfraestructura, "SEQ_INFO_INTERFACE_ELEMENTO", "INFO_INTERFACE_ELEMENTO");
        String sqlStm = "INSERT INTO DB_INFRAESTRUCTURA.INFO_INTERFACE_ELEMENTO"
                + "(ID_INTERFACE_ELEMENTO, ELEMENTO_ID, NOMBRE_INTERFACE_ELEMENTO, DESCRIPCION_INTERFACE_ELEMENTO, "
                + "ESTADO, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?,?,?)";

        //se prepara el insert
        PreparedStatement pstm = conInfraestructura.prepareStatement(sqlStm, Statement.RETURN_GENERATED_KEYS);
        pstm.setInt(1, intId);
        pstm.setInt(2, elementoId);
        pstm.setString(3, nombreInterface);
        // The interface name is also stored as its description.
        pstm.setString(4, nombreInterface);
        pstm.setString(5, estado);
        pstm.setString(6, "root");
        pstm.setString(7, "0.0.0.0");

        Date fecha = new Date();
        pstm.setTimestamp(8, new java.sql.Timestamp(fecha.getTime()),
                    Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

        pstm.execute();
        pstm.close();

    }

    /**
     * Actualiza una interface del elemento
     *
     * @param interfaceId
     * @param nombreInterface
     * @param estado
     * @param conInfraestructura
     * @throws java.lang.Exception
     */
    public static void actualizarInterfaceElemento(int interfaceId, String nombreInterface,
            String estado, Connection conInfraestructura) throws Exception {

        String sqlStm = "";

        // Only an empty estado skips the ESTADO column, and estado must not be null. The two SQL
        // forms take one and two parameters respectively.
        if (estado.equalsIgnoreCase("")) {
            sqlStm = "update INFO_INTERFACE_ELEMENTO set NOMBRE_INTERFACE_ELEMENTO=? "
                    + "WHERE ID_INTERFACE_ELEMENTO='" + interfaceId + "' ";
        } else {
            sqlStm = "update INFO_INTERFACE_ELEMENTO set NOMBRE_INTERFACE_ELEMENTO=?, "
                    + "ESTADO=? "
                    + "WHERE ID_INTERFACE_ELEMENTO='" + interfaceId + "' ";
        }

        //se prepara el update
        PreparedStatement pstm = conInfraestructura.prepareStatement(sqlStm);
        pstm.setString(1, nombreInterface);
        // This must follow the same condition as the branch above. Binding a second parameter to
        // the one-parameter update fails, and leaving it unbound in the two-parameter update fails
        // as well.
        if (!estado.equalsIgnoreCase("")) {
            pstm.setString(2, estado);
        }

        int rows_updated = pstm.executeUpdate();
        System.out.println("Se actualizo " + rows_updated + " fila");

        pstm.close();

    }

    /**
     * Obtiene el nombre de una interface por el id del la interface
     *
     * @param interfaceId
     * @param conInfraestructura
     * @return
     * @throws java.lang.Exception
     */
    public static String getNombreInterfacePorId(int interfaceId, Connection conInfraestructura) throws Exception {

        String info = "";

        String sql = "SELECT NOMBRE_INTERFACE_ELEMENTO FROM INFO_INTERFACE_ELEMENTO WHERE ID_INTERFACE_ELEMENTO='" + interfaceId + "'";

        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();

        // The last row returned wins. If the id does not exist, "" is returned.
        while (rset.next()) {
            info = rset.getString("NOMBRE_INTERFACE_ELEMENTO");
        }

        rset.close();
        stmt.close();

        return info;

    }

    /**
     * Obtiene las interface modelo de un modelo elemento
     *
     * @param modeloId
     * @param conInfraestructura
     * @return
     * @throws java.lang.Exception
     */
    public static ArrayList getInterfaceModeloPorModelo(int modeloId, Connection conInfraestructura) throws Exception {

        ArrayList info = new ArrayList();

        String sql = "SELECT ID_INTERFACE_MODELO AS ID, CANTIDAD_INTERFACE AS CANTIDAD, "
                + "FORMATO_INTERFACE AS FORMATO FROM ADMI_INTERFACE_MODELO WHERE MODELO_ELEMENTO_ID='" + modeloId + "'";

        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();

        // Each row adds three entries in a fixed order: Integer id, Integer cantidad, String
        // formato. Callers must read the list in triples. Two rows give six entries, with the
        // second formato at index 5.
        while (rset.next()) {
            //interface modelo
            info.add(rset.getInt("ID"));
            //cantidad de interface
            info.add(rset.getInt("CANTIDAD"));
            //formato de la interface
            info.add(rset.getString("FORMATO"));
        }

        rset.close();
        stmt.close();

        return info;

    }


    
    /**
     * Returns the id of the first element whose name starts with nombre, or 0 when none does. The
     * match is a prefix LIKE, so "% " and "_" inside nombre act as wildcards, and with several
     * matches the row returned depends on the database's order.
     */
    public static int getElementoPorNombre(Connection conInfraestructura, String nombre) throws Exception
    {        
        String sql;
        int tipo = 0;

        sql = "select ID_ELEMENTO from DB_INFRAESTRUCTURA.INFO_ELEMENTO"
                + " where NOMBRE_ELEMENTO LIKE ? ";
        
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        stmt2.setString(1, nombre + "%");
        ResultSet rset2 = stmt2.executeQuery();
        
        if(rset2.next())
        {
            tipo = rset2.getInt("ID_ELEMENTO"); 
        }

        rset2.close();

        stmt2.close();
        
        return tipo;
    }    
    
    /**
     * Returns the ids of elements whose type name starts with "CPE" and that have a physical
     * serial number. Elements without a serial are left out.
     */
    public static ArrayList getElementos(Connection conInfraestructura) throws Exception
    {
        ArrayList elementos = new ArrayList();
        
        int elemento = 0;
        String sql;

        sql = "SELECT ELEMENTO.ID_ELEMENTO AS ID_ELEMENTO"
                + " FROM INFO_ELEMENTO ELEMENTO, ADMI_MODELO_ELEMENTO MODELO, ADMI_TIPO_ELEMENTO TIPO"
                + " WHERE ELEMENTO.MODELO_ELEMENTO_ID = MODELO.ID_MODELO_ELEMENTO "
                + "AND MODELO.TIPO_ELEMENTO_ID = TIPO.ID_TIPO_ELEMENTO "
                + "AND TIPO.NOMBRE_TIPO_ELEMENTO LIKE 'CPE%'"
                + " AND ELEMENTO.SERIE_FISICA IS NOT NULL";
        
        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        
        while(rset.next())
        {           
           elemento = rset.getInt("ID_ELEMENTO"); 
           elementos.add(elemento);
        }

        rset.close();

        stmt.close();
        
        return elementos;
    }      
    
    /**
     * Returns the id of every element, with no filter on type or state.
     */
    public static ArrayList getTodosElementos(Connection conInfraestructura) throws Exception
    {
        ArrayList elementos = new ArrayList();
        
        int elemento = 0;
        String sql;

        sql = "SELECT ELEMENTO.ID_ELEMENTO AS ID_ELEMENTO"
                + " FROM INFO_ELEMENTO ELEMENTO ";
        
        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        
        while(rset.next())
        {           
           elemento = rset.getInt("ID_ELEMENTO"); 
           elementos.add(elemento);
        }

        rset.close();

        stmt.close();
        
        return elementos;
    }      
    
    
    /**
     * Returns the ids of 'DSLAM' elements where both the element and its model are 'Activo'. The
     * type name must match exactly here, unlike the CPE prefix match.
     */
    public static ArrayList getTodosElementosDslam(Connection conInfraestructura) throws Exception
    {
        ArrayList elementos = new ArrayList();
        
        int elemento = 0;
        String sql;

        sql = "SELECT ELEMENTO.ID_ELEMENTO AS ID_ELEMENTO"
                + " FROM INFO_ELEMENTO ELEMENTO, ADMI_MODELO_ELEMENTO MODELO, ADMI_TIPO_ELEMENTO TIPO"
                + " WHERE ELEMENTO.MODELO_ELEMENTO_ID = MODELO.ID_MODELO_ELEMENTO "
                + "AND MODELO.TIPO_ELEMENTO_ID = TIPO.ID_TIPO_ELEMENTO "
                + "AND TIPO.NOMBRE_TIPO_ELEMENTO='DSLAM' "
                + "AND MODELO.ESTADO='Activo' "
                + "AND ELEMENTO.ESTADO='Activo'";
        
        System.out.println("sql:"+sql);
        
        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        
        while(rset.next())
        {           
           elemento = rset.getInt("ID_ELEMENTO"); 
           elementos.add(elemento);
        }

        rset.close();

        stmt.close();
        
        return elementos;
    }     
    
    /**
     * Returns the model name, or "" when the id does not exist.
     */
    public static String getNombreModeloPorId(int modeloId, Connection conInfraestructura) throws Exception
    {        
        String nombreModelo="";
        String sql;

        sql = "SELECT NOMBRE_MODELO_ELEMENTO FROM ADMI_MODELO_ELEMENTO WHERE ID_MODELO_ELEMENTO='"+modeloId+"'";
        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        
        if(rset.next())
        {
           nombreModelo = rset.getString("NOMBRE_MODELO_ELEMENTO");
        }

        rset.close();

        stmt.close();
        
        return nombreModelo;
    }    
    
    /**
     * Returns the highest history id of the element. MAX always yields one row, and with no
     * history it is NULL, which getInt reads as 0.
     */
    public static int getMaxHistorialElemento(int elementoId, Connection conInfraestructura) throws Exception
    {        
        
        int idHistorial = 0;
        String sql;

        sql = "SELECT MAX(ID_HISTORIAL) AS ID_HISTORIAL FROM INFO_HISTORIAL_ELEMENTO WHERE ELEMENTO_ID='"+elementoId+"'";
        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        
        while(rset.next())
        {
           idHistorial = rset.getInt("ID_HISTORIAL");         
        }

        rset.close();

        stmt.close();
        
        return idHistorial;
    }
    
    
    /**
     * Sets the state of every IP row of the element, not just one, and prints the number of rows
     * changed.
     */
    public static void actualizarEstadoIpElemento (String estado, int elementoId, Connection conInfraestructura) throws Exception
    {
                    
            String sql = "update INFO_IP set ESTADO=? "
                        + "where ELEMENTO_ID='"+elementoId+"'";
            System.out.println(""+sql);

            PreparedStatement pstm = conInfraestructura.prepareStatement(sql);
            pstm.setString(1, estado);

           int rows_updated = pstm.executeUpdate();

            System.out.println("Se actualizo " + rows_updated + " fila");

            pstm.close();
    } 
    
    /**
     * Sets the state of the element row and prints the SQL and the number of rows changed.
     */
    public static void actualizarEstadoElemento (String estado, int elementoId, Connection conInfraestructura) throws Exception
    {
                    
            String sql = "update INFO_ELEMENTO set ESTADO=? "
                        + "where ID_ELEMENTO='"+elementoId+"'";
            System.out.println(""+sql);

            PreparedStatement pstm = conInfraestructura.prepareStatement(sql);
            pstm.setString(1, estado);

           int rows_updated = pstm.executeUpdate();

            System.out.println("Se actualizo " + rows_updated + " fila");

            pstm.close();
    }     
    
    /**
     * Returns the element state recorded in that history row, or "" when the id does not exist. If
     * more than one row matches, the last one read wins.
     */
    public static String getEstadoHistorial(int historialId, Connection conInfraestructura) throws Exception   
    {
        String estado="";
        String sql;

        sql = "SELECT ESTADO_ELEMENTO" 
                + " FROM INFO_HISTORIAL_ELEMENTO"
                + " WHERE ID_HISTORIAL='"+historialId+"'";
        
        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        
        while(rset.next())
        {
           estado = rset.getString("ESTADO_ELEMENTO"); 
        }

        rset.close();

        stmt.close();
        
        return estado;
    }  
    
    /**
     * Returns the element's state, or "" when the id does not exist.
     */
    public static String getEstadoElemento(int elementoId, Connection conInfraestructura) throws Exception   
    {
        String estado="";
        String sql;

        sql = "SELECT ESTADO" 
                + " FROM INFO_ELEMENTO"
                + " WHERE ID_ELEMENTO='"+elementoId+"'";
        
        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        
        while(rset.next())
        {
           estado = rset.getString("ESTADO"); 
        }

        rset.close();

        stmt.close();
        
        return estado;
    }    
    
    
    
    /**
     * Returns the physical serial number, or "" when the element does not exist. A NULL serial
     * comes back as null, not "".
     */
    public static String getSerieFisicaElemento(int elementoId, Connection conInfraestructura) throws Exception   
    {
        String serie="";
        String sql;

        sql = "SELECT SERIE_FISICA" 
                + " FROM INFO_ELEMENTO"
                + " WHERE ID_ELEMENTO='"+elementoId+"'";
        
        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        
        while(rset.next())
        {
           serie = rset.getString("SERIE_FISICA"); 
        }

        rset.close();

        stmt.close();
        
        return serie;
    }
    
    /**
     * Returns the id of the 'Activo' element type with exactly this name, or 0.
     */
    public static int obtenerIdTipoElemento(Connection conInfraestructura, String tipoElemento) throws Exception
    {        
        String sql;
        int tipo = 0;

        sql = "select ID_TIPO_ELEMENTO as idTipoElemento from DB_INFRAESTRUCTURA.ADMI_TIPO_ELEMENTO"
                + " where NOMBRE_TIPO_ELEMENTO=? "
                + "and ESTADO='Activo'";
        
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        stmt2.setString(1, tipoElemento);
        ResultSet rset2 = stmt2.executeQuery();
        
        if(rset2.next())
        {
            tipo = rset2.getInt("idTipoElemento"); 
        }

        rset2.close();

        stmt2.close();
        
        return tipo;
    }    
    
    /**
     * Returns the first IP of the element in any state, or "" when it has none.
     */
    public static String obtenerIpElemento(Connection conInfraestructura, int idElemento) throws Exception 
    {        
        String sql;
        String ip = "";

        sql = "select IP as ip from DB_INFRAESTRUCTURA.INFO_IP"
                + " where ELEMENTO_ID='"+idElemento+"' ";
        
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();
        
        if(rset2.next())
        {
            ip = rset2.getString("ip"); 
        }

        rset2.close();

        stmt2.close();
        
        return ip;
    }
    
    /**
     * Returns the name of the first element holding this IP, in any IP state, or "" when none
     * does.
     */
    public static String getNombreElementoPorIp(Connection conInfraestructura, String ip) throws Exception 
    {        
        String sql;
        String nombre = "";

        sql = "SELECT ELEMENTO.NOMBRE_ELEMENTO AS NOMBRE"
                + " FROM INFO_ELEMENTO ELEMENTO, INFO_IP IP"
                + " WHERE ELEMENTO.ID_ELEMENTO = IP.ELEMENTO_ID "
                + "AND IP=?";
        
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        stmt2.setString(1, ip);
        ResultSet rset2 = stmt2.executeQuery();
        
        if(rset2.next())
        {
            nombre = rset2.getString("NOMBRE"); 
        }

        rset2.close();

        stmt2.close();
        
        return nombre;
    }    
    
    
    /**
     * Returns the id of the transmission medium with exactly this name, or 0.
     */
    public static int obtenerTipoMedio(Connection conInfraestructura, String ultimaMilla) throws Exception
    {        
        String sql;
        int id = 0;

        sql = "select ID_TIPO_MEDIO as id from DB_INFRAESTRUCTURA.ADMI_TIPO_MEDIO"
                + " where NOMBRE_TIPO_MEDIO=? ";
        
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        stmt2.setString(1, ultimaMilla);
        ResultSet rset2 = stmt2.executeQuery();
        
        if(rset2.next())
        {
            id = rset2.getInt("id"); 
        }

        rset2.close();

        stmt2.close();
        
        return id;
    }  
    
    /**
     * Returns only the first interface id found for the element, with no state filter, or 0 when
     * it has none. getInterfacesElemento returns all of them and leaves out 'deleted' ones.
     */
    public static int obtenerInterfacesCpe(Connection conInfraestructura, int idElementoCpe) throws Exception
    {        
        String sql;
        int id = 0;

        sql = "select ID_INTERFACE_ELEMENTO as id from DB_INFRAESTRUCTURA.INFO_INTERFACE_ELEMENTO"
                + " where ELEMENTO_ID='"+idElementoCpe+"' ";
        
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();
        
        if(rset2.next())
        {
            id = rset2.getInt("id"); 
        }

        rset2.close();

        stmt2.close();
        
        return id;
    }
    
    /**
     * Returns every interface id of the element whose state is not 'deleted'. The list is empty
     * when there are none.
     */
    public static ArrayList getInterfacesElemento(Connection conInfraestructura, int elementoId) throws Exception
    {        
        String sql;
        ArrayList info = new ArrayList();

        sql = "select ID_INTERFACE_ELEMENTO as id from DB_INFRAESTRUCTURA.INFO_INTERFACE_ELEMENTO"
                + " where ELEMENTO_ID='"+elementoId+"' "
                + "and estado <> 'deleted'";
        
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();
        
        while(rset2.next())
        { 
          info.add(rset2.getInt("id"));
        }

        rset2.close();

        stmt2.close();
        
        return info;
    }    
    
    // Returns the id of the brand, creating it when it does not exist yet
    public static int obtenerIdMarca(Connection conInfraestructura, String marcaElemento) throws Exception
    {        
        String sql;
        int marca = 0;

        sql = "select ID_MARCA_ELEMENTO as idMarcaElemento from DB_INFRAESTRUCTURA.ADMI_MARCA_ELEMENTO"
                + " where NOMBRE_MARCA_ELEMENTO=? "
                + "and ESTADO='Activo'";
        
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        // The name is upper-cased and trimmed the same way for the lookup and the insert, so "
        // acme" and "ACME" resolve to the same row.
        stmt2.setString(1, marcaElemento.toUpperCase().trim());
        ResultSet rset2 = stmt2.executeQuery();
        
        if(rset2.next())
        {
            marca = rset2.getInt("idMarcaElemento"); 
        }

        rset2.close();

        stmt2.close();
        
        // The lookup only sees 'Activo' brands, so a brand that exists under another state gets a
        // second row with the same name.
        if(marca==0){
            int idAdmiMarca=obtenerSecuencia(conInfraestructura, "SEQ_ADMI_MARCA_ELEMENTO", "ADMI_MARCA_ELEMENTO");
            
            PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.ADMI_MARCA_ELEMENTO "
                    + "(ID_MARCA_ELEMENTO, NOMBRE_MARCA_ELEMENTO, ESTADO, USR_CREACION, "
                    + "FE_CREACION, USR_ULT_MOD) "
                    + "VALUES(?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

            pstm.setInt(1, idAdmiMarca);
            pstm.setString(2, marcaElemento.toUpperCase().trim());
            pstm.setString(3, "Activo");
            pstm.setString(4, "root");
            java.util.Date fecha = new java.util.Date();
            // The timestamp is written through a GMT-5:00 calendar, so the stored value is the
            // creation instant shown in that fixed offset, whatever the JVM's default zone.
            pstm.setTimestamp(5,new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
            pstm.setString(6, "root");

            pstm.execute();

            pstm.close();
            
            marca=idAdmiMarca;
        }
        
        return marca;
    } 

    // Returns the id of the model, creating it together with its interface model when it does not exist yet
    public static int obtenerIdModelo(Connection conInfraestructura, String modeloElemento, 
                int marcaElemento, int tipoElemento) throws Exception
    {        
        // Returns the id of the model, creating it when it does not exist yet. An empty name is
        // replaced with "TD-8817" before both the lookup and the insert, so blank input always
        // resolves to that model.
        String sql;
        int modelo = 0;
        
        if(modeloElemento.equalsIgnoreCase(""))
        {
            modeloElemento="TD-8817";
        }

        sql = "select ID_MODELO_ELEMENTO as idModeloElemento from DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO"
                + " where UPPER(NOMBRE_MODELO_ELEMENTO)=? "
                + "and ESTADO='Activo'";
        
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        stmt2.setString(1, modeloElemento.toUpperCase().trim());
        ResultSet rset2 = stmt2.executeQuery();
        
        if(rset2.next())
        {
            modelo = rset2.getInt("idModeloElemento"); 
        }

        rset2.close();

        stmt2.close();
        
        // Only a newly created model gets an interface model row, so every model made here has
        // exactly one row for obtenerIdModeloInterface and obtenerFormatoModeloInterface to find.
        if(modelo==0){
            int idAdmiModelo=obtenerSecuencia(conInfraestructura, "SEQ_ADMI_MODELO_ELEMENTO", "ADMI_MODELO_ELEMENTO");
            
            PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO "
                    + "(ID_MODELO_ELEMENTO, MARCA_ELEMENTO_ID, TIPO_ELEMENTO_ID, NOMBRE_MODELO_ELEMENTO, "
                    + "ESTADO, USR_CREACION, FE_CREACION, USR_ULT_MOD) "
                    + "VALUES(?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

            pstm.setInt(1, idAdmiModelo);
            pstm.setInt(2, marcaElemento);
            pstm.setInt(3, tipoElemento);
            pstm.setString(4, modeloElemento.toUpperCase().trim());
            pstm.setString(5, "Activo");
            pstm.setString(6, "root");
            java.util.Date fecha = new java.util.Date();
            pstm.setTimestamp(7,new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
            pstm.setString(8, "root");

            pstm.execute();

            pstm.close();
            
            modelo=idAdmiModelo;
            
            // The model row is inserted first because the interface model row refers to it through
            // idAdmiModelo.
            int idInterfaceModelo=obtenerSecuencia(conInfraestructura, "SEQ_ADMI_INTERFACE_MODELO", "ADMI_INTERFACE_MODELO");
            
            pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.ADMI_INTERFACE_MODELO "
                                    + "(ID_INTERFACE_MODELO, MODELO_ELEMENTO_ID, TIPO_INTERFACE_ID, "
                                    + "CANTIDAD_INTERFACE, CLASE_INTERFACE, FORMATO_INTERFACE, "
                                    + "ESTADO, USR_CREACION, FE_CREACION, USR_ULT_MOD) "
                                    + "VALUES(?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                                    
            pstm.setInt(1, idInterfaceModelo);
            pstm.setInt(2, idAdmiModelo);
            pstm.setInt(3, 3);
            pstm.setInt(4, 1);                
            pstm.setString(5, "Standar");
            pstm.setString(6, "eth ?");
            pstm.setString(7, "Activo");
            pstm.setString(8, "root");
            fecha = new java.util.Date();
            pstm.setTimestamp(9,new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
            pstm.setString(10, "root");

            pstm.execute();

            pstm.close();
        }
        
        return modelo;
    }     
    
    /**
     * Returns the first 'Activo' interface model of the model, or 0.
     */
    public static int obtenerIdModeloInterface(Connection conInfraestructura, int idModelo) throws Exception
    {        
        String sql;
        int idInterface = 0;

        sql = "select ID_INTERFACE_MODELO as idInterfaceModelo from DB_INFRAESTRUCTURA.ADMI_INTERFACE_MODELO"
                + " where MODELO_ELEMENTO_ID='"+idModelo+"' "
                + "and ESTADO='Activo'";
        
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();
        
        if(rset2.next())
        {
            idInterface = rset2.getInt("idInterfaceModelo"); 
        }

        rset2.close();

        stmt2.close();
        
        return idInterface;
    }    
    
    public static int obtenerIdModeloPorElemento(Connection conInfraestructura, int idElemento) throws Exception
    {        
        String sql;
        int idModelo = 0;

        sql = "SELECT MODELO_ELEMENTO_ID FROM INFO_ELEMENTO WHERE ID_ELEMENTO='"+idElemento+"'";
        
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();
        
        if(rset2.next())
        {
            idModelo = rset2.getInt("MODELO_ELEMENTO_ID"); 
        }

        rset2.close();

        stmt2.close();
        
        return idModelo;
    }
    
    /**
     * The name match is exact and case-sensitive here, unlike the upper-cased lookup in
     * obtenerIdModelo.
     */
    public static int obtenerIdModeloPorNombre(Connection conInfraestructura, String nombreModelo) throws Exception
    {        
        String sql;
        int idModelo = 0;

        sql = "SELECT ID_MODELO_ELEMENTO FROM ADMI_MODELO_ELEMENTO WHERE NOMBRE_MODELO_ELEMENTO=?";
        
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        stmt2.setString(1, nombreModelo);
        ResultSet rset2 = stmt2.executeQuery();
        
        if(rset2.next())
        {
            idModelo = rset2.getInt("ID_MODELO_ELEMENTO"); 
        }

        rset2.close();

        stmt2.close();
        
        return idModelo;
    }
    
    public static String obtenerFormatoModeloInterface(Connection conInfraestructura, int idModelo) throws Exception
    {        
        String sql;
        String formato = "";

        sql = "select FORMATO_INTERFACE as formato from DB_INFRAESTRUCTURA.ADMI_INTERFACE_MODELO"
                + " where MODELO_ELEMENTO_ID='"+idModelo+"' "
                + "and ESTADO='Activo'";
        
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();
        
        if(rset2.next())
        {
            formato = rset2.getString("formato"); 
        }

        rset2.close();

        stmt2.close();
        
        return formato;
    }      
    
    /**
     * Only 'Activo' IP rows are considered. Returns 0 when the IP is not assigned to an element.
     */
    public static int obtenerIdElementoPorIp(Connection conInfraestructura, String ip) throws Exception
    {        
        String sql;
        int element = 0;

        sql = "select ELEMENTO_ID as id from DB_INFRAESTRUCTURA.INFO_IP"
                + " where IP=? "
                + "and estado='Activo'";
        
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        stmt2.setString(1, ip);
        ResultSet rset2 = stmt2.executeQuery();
        
        if(rset2.next())
        {
            element = rset2.getInt("id"); 
        }

        stmt2.close();
        rset2.close();
        
        return element;
    }    
    
    /**
     * Looks up the canton id on the general database connection rather than the infrastructure
     * one. Returns 0 when no canton matches.
     */
    public static int obtenerIdCanton(String nombreCanton, Connection conGeneral) throws Exception
    {        
        
        // Cantons are stored under their accented spelling. These names are matched ignoring case
        // and mapped to it, so "Buena Fe" becomes "BUENA FÉ". Any other name is only upper-cased.
        if(nombreCanton.equalsIgnoreCase("BUENA FE"))
        {
            nombreCanton="BUENA F\u00c9";
        }
        else if(nombreCanton.equalsIgnoreCase("SAMBORONDON"))
        {
            nombreCanton="SAMBOROND\u00d3N";
        }
        else if(nombreCanton.equalsIgnoreCase("QUININDE"))
        {
            nombreCanton="QUININD\u00c9";
        }
        
        int idCanton = 0;
        String sql = "select ID_CANTON as idCanton from DB_GENERAL.ADMI_CANTON"
                + " where NOMBRE_CANTON=? ";
        
        PreparedStatement stmt2 = conGeneral.prepareStatement(sql);
        stmt2.setString(1, nombreCanton.toUpperCase());
        ResultSet rset2 = stmt2.executeQuery();
        
        if(rset2.next())
        {
            idCanton = rset2.getInt("idCanton"); 
        } 

        rset2.close();

        stmt2.close();
        
        return idCanton;
    }

    /**
     * Returns the parish id for a name within one canton, or 0 when no row matches. Only the first
     * matching row is used. A null name throws before any query runs.
     */
    public static int obtenerIdParroquia(String nombreParroquia, int idCanton, Connection conGeneral) throws Exception {
        // Rewrites known input spellings to the exact stored name so the equality lookup below can
        // hit. Most entries only add accents, but some change the name itself, as MAGDALENA
        // becomes LA MAGDALENA and RUBIRA becomes SALINAS. Matching ignores case but not
        // surrounding spaces, because the trim happens only after this chain.
        if (nombreParroquia.equalsIgnoreCase("JUAN GOMEZ RENDON (PROGRESO)")) {
            nombreParroquia = "JUAN GÓMEZ RENDÓN (PROGRESO)";
        } else if (nombreParroquia.equalsIgnoreCase("CUMBAYA")) {
            nombreParroquia = "CUMBAYÁ";
        } else if (nombreParroquia.equalsIgnoreCase("BAHÍA DE CARAQUEZ")) {
            nombreParroquia = "BAHÍA DE CARÁQUEZ";
        } else if (nombreParroquia.equalsIgnoreCase("ANDRES DE VERA")) {
            nombreParroquia = "ANDRÉS DE VERA";
        } else if (nombreParroquia.equalsIgnoreCase("ALOAG")) {
            nombreParroquia = "ALÓAG";
        } else if (nombreParroquia.equalsIgnoreCase("SAN JACINTO DE BUENA FE")) {
            nombreParroquia = "SAN JACINTO DE BUENA FÉ";
        } else if (nombreParroquia.equalsIgnoreCase("BOMBOLI")) {
            nombreParroquia = "BOMBOLÍ";
        } else if (nombreParroquia.equalsIgnoreCase("ABRAHAM CALAZACON")) {
            nombreParroquia = "ABRAHAM CALAZACÓN";
        } else if (nombreParroquia.equalsIgnoreCase("RIO VERDE")) {
            nombreParroquia = "RÍO VERDE";
        } else if (nombreParroquia.equalsIgnoreCase("CARCELEN")) {
            nombreParroquia = "CARCELÉN";
        } else if (nombreParroquia.equalsIgnoreCase("SAMBORONDON")) {
            nombreParroquia = "SAMBORONDÓN";
        } else if (nombreParroquia.equalsIgnoreCase("BOLIVAR (SAGRARIO)")) {
            nombreParroquia = "BOLÍVAR (SAGRARIO)";
        } else if (nombreParroquia.equalsIgnoreCase("NAYON")) {
            nombreParroquia = "NAYÓN";
        } else if (nombreParroquia.equalsIgnoreCase("MAGDALENA")) {
            nombreParroquia = "LA MAGDALENA";
        } else if (nombreParroquia.equalsIgnoreCase("PUENGASI")) {
            nombreParroquia = "PUENGASÍ";
        } else if (nombreParroquia.equalsIgnoreCase("SANGOLQUI")) {
            nombreParroquia = "SANGOLQUÍ";
        } else if (nombreParroquia.equalsIgnoreCase("PINTAG")) {
            nombreParroquia = "PÍNTAG";
        } else if (nombreParroquia.equalsIgnoreCase("PICOAZA")) {
            nombreParroquia = "PICOAZÁ";
        } else if (nombreParroquia.equalsIgnoreCase("GUAYACAN")) {
            nombreParroquia = "GUAYACÁN";
        } else if (nombreParroquia.equalsIgnoreCase("NICOLAS INFANTE DIAZ")) {
            nombreParroquia = "NICOLÁS INFANTE DÍAZ";
        } else if (nombreParroquia.equalsIgnoreCase("ANTONIO SOTOMAYOR")) {
            nombreParroquia = "ANTONIO SOTOMAYOR (CAB. EN PLAYAS DE VINCES)";
        } else if (nombreParroquia.equalsIgnoreCase("ROSA ZARATE")) {
            nombreParroquia = "ROSA ZÁRATE (QUININDÉ)";
        } else if (nombreParroquia.equalsIgnoreCase("7 DE OCTUBRE")) {
            nombreParroquia = "SIETE DE OCTUBRE";
        } else if (nombreParroquia.equalsIgnoreCase("ANCON")) {
            nombreParroquia = "SAN JOSÉ DE ANCÓN";
        } else if (nombreParroquia.equalsIgnoreCase("RUBIRA")) {
            nombreParroquia = "SALINAS";
        } else if (nombreParroquia.equalsIgnoreCase("CONDADO")) {
            nombreParroquia = "EL CONDADO";
        } else if (nombreParroquia.equalsIgnoreCase("CONCEPCIÓN")) {
            nombreParroquia = "LA CONCEPCIÓN";
        }

        int idParroquia = 0;
        String sql = "select ID_PARROQUIA as idParroquia "
                + "from DB_GENERAL.ADMI_PARROQUIA "
                + "where NOMBRE_PARROQUIA=? "
                + "and CANTON_ID='" + idCanton + "'";
        System.out.println("sql:" + sql);
        PreparedStatement stmt2 = conGeneral.prepareStatement(sql);
        // The stored names are compared upper-cased and trimmed. Any new alias above must
        // therefore map to a value that equals the stored name once both operations are applied.
        stmt2.setString(1, nombreParroquia.toUpperCase().trim());
        ResultSet rset2 = stmt2.executeQuery();
        if (rset2.next()) {
            idParroquia = rset2.getInt("idParroquia");
        }
        rset2.close();
        stmt2.close();
        return idParroquia;
    }

    /**
     * Get-or-create. Returns the id of the characteristic whose description equals the upper-cased
     * input, inserting it with TIPO "T" when absent. Because 0 doubles as "not found", a stored id
     * of 0 would be treated as missing.
     */
    public static int obtenerIdCaracteristica(String caracteristica, Connection conComercial) throws Exception {
        int idCaracteristica = 0;
        String sql = "select ID_CARACTERISTICA as idCaracteristica "
                + "from DB_COMERCIAL.ADMI_CARACTERISTICA "
                + "where DESCRIPCION_CARACTERISTICA=? ";
        PreparedStatement stmt2 = conComercial.prepareStatement(sql);
        stmt2.setString(1, caracteristica.toUpperCase());
        ResultSet rset2 = stmt2.executeQuery();
        if (rset2.next()) {
            idCaracteristica = rset2.getInt("idCaracteristica");
        }
        rset2.close();
        stmt2.close();

        // The new id is taken from obtenerSecuencia before the insert and is returned directly, so
        // the generated-keys flag on the statement plays no part in the result.
        if (idCaracteristica == 0) {
            int idAdmiCaracteristica = obtenerSecuencia(conComercial, "SEQ_ADMI_CARACTERISTICA", "ADMI_CARACTERISTICA");
            PreparedStatement pstm = conComercial.prepareStatement(
                    "INSERT INTO DB_COMERCIAL.ADMI_CARACTERISTICA "
                    + "(ID_CARACTERISTICA, DESCRIPCION_CARACTERISTICA, TIPO, ESTADO, USR_CREACION, FE_CREACION, USR_ULT_MOD) "
                    + "VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
            pstm.setInt(1, idAdmiCaracteristica);
            pstm.setString(2, caracteristica.toUpperCase());
            pstm.setString(3, "T");
            pstm.setString(4, "Activo");
            pstm.setString(5, "root");
            java.util.Date fecha = new Date();
            // The calendar tells the driver which zone to use when writing the timestamp. The
            // stored creation time is therefore the wall-clock time at UTC-5, whatever the JVM
            // zone is. For example, 17:00 UTC is stored as 12:00. The same convention is used by
            // every insert in this class.
            pstm.setTimestamp(6, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
            pstm.setString(7, "root");
            pstm.execute();
            pstm.close();
            idCaracteristica = idAdmiCaracteristica;
        }
        return idCaracteristica;
    }

    /**
     * Get-or-create on NOMBRE_DETALLE. The name is stored upper-cased, while DESCRIPCION_DETALLE
     * keeps the caller's original casing.
     */
    public static int obtenerIdDetalle(String detalle, Connection conInfraestructura) throws Exception {
        int idDetalle = 0;
        String sql = "select ID_DETALLE as idDetalle "
                + "from DB_INFRAESTRUCTURA.ADMI_DETALLE "
                + "where NOMBRE_DETALLE=? ";
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        stmt2.setString(1, detalle.toUpperCase());
        ResultSet rset2 = stmt2.executeQuery();
        if (rset2.next()) {
            idDetalle = rset2.getInt("idDetalle");
        }
        rset2.close();
        stmt2.close();

        if (idDetalle == 0) {
            int idAdmiDetalle = obtenerSecuencia(conInfraestructura, "SEQ_ADMI_DETALLE", "ADMI_DETALLE");
            PreparedStatement pstm = conInfraestructura.prepareStatement(
                    "INSERT INTO DB_INFRAESTRUCTURA.ADMI_DETALLE "
                    + "(ID_DETALLE, NOMBRE_DETALLE, DESCRIPCION_DETALLE, TIPO, ESTADO, USR_CREACION, FE_CREACION, USR_ULT_MOD) "
                    + "VALUES(?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
            pstm.setInt(1, idAdmiDetalle);
            pstm.setString(2, detalle.toUpperCase());
            pstm.setString(3, detalle);
            pstm.setString(4, "T");
            pstm.setString(5, "Activo");
            pstm.setString(6, "root");
            java.util.Date fecha = new Date();
            pstm.setTimestamp(7, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
            pstm.setString(8, "root");
            pstm.execute();
            pstm.close();

            idDetalle = idAdmiDetalle;
        }
        return idDetalle;
    }

    /**
     * Get-or-create for the link between a detail and an element model. The pair (idDetalle,
     * idModelo) is the lookup key, and the first matching row wins.
     */
    public static int obtenerIdDetalleModelo(int idDetalle, int idModelo, Connection conInfraestructura) throws Exception {
        int idDetalleModelo = 0;
        String sql = "select ID_DETALLE_MODELO as idDetalleModelo "
                + "from DB_INFRAESTRUCTURA.ADMI_DETALLE_MODELO "
                + "where DETALLE_ID='" + idDetalle + "' "
                + "and MODELO_ELEMENTO_ID='" + idModelo + "'";
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();
        if (rset2.next()) {
            idDetalleModelo = rset2.getInt("idDetalleModelo");
        }
        rset2.close();
        stmt2.close();

        if (idDetalleModelo == 0) {
            int idAdmiDetalleModelo = obtenerSecuencia(conInfraestructura, "SEQ_ADMI_DETALLE_MODELO", "ADMI_DETALLE_MODELO");
            PreparedStatement pstm = conInfraestructura.prepareStatement(
                    "INSERT INTO DB_INFRAESTRUCTURA.ADMI_DETALLE_MODELO (ID_DETALLE_MODELO, DETALLE_ID, MODELO_ELEMENTO_ID, ESTADO, USR_CREACION, FE_CREACION, USR_ULT_MOD) "
                    + "VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
            pstm.setInt(1, idAdmiDetalleModelo);
            pstm.setInt(2, idDetalle);
            pstm.setInt(3, idModelo);
            pstm.setString(4, "Activo");
            pstm.setString(5, "root");
            java.util.Date fecha = new Date();
            pstm.setTimestamp(6, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
            pstm.setString(7, "root");
            pstm.execute();
            pstm.close();
            idDetalleModelo = idAdmiDetalleModelo;
        }
        return idDetalleModelo;
    }

    /**
     * Get-or-create for the link between a detail and an interface model. In this table,
     * ID_DETALLE_MODELO is the key column both read and written.
     */
    public static int obtenerIdDetalleInterface(int idDetalle, int idModeloInterface, Connection conInfraestructura) throws Exception {
        int idDetalleInterface = 0;
        String sql = "select ID_DETALLE_MODELO as idDetalleInterface "
                + "from DB_INFRAESTRUCTURA.ADMI_DETALLE_INTERFACE "
                + "where DETALLE_ID='" + idDetalle + "' "
                + "and INTERFACE_MODELO_ID='" + idModeloInterface + "'";
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();
        if (rset2.next()) {
            idDetalleInterface = rset2.getInt("idDetalleInterface");
        }
        rset2.close();
        stmt2.close();

        if (idDetalleInterface == 0) {
            int idAdmiDetalleInterface = obtenerSecuencia(conInfraestructura, "SEQ_ADMI_DETALLE_INTERFACE", "ADMI_DETALLE_INTERFACE");
            PreparedStatement pstm = conInfraestructura.prepareStatement(
                    "INSERT INTO DB_INFRAESTRUCTURA.ADMI_DETALLE_INTERFACE "
                    + "(ID_DETALLE_MODELO, DETALLE_ID, INTERFACE_MODELO_ID, ESTADO, USR_CREACION, FE_CREACION, USR_ULT_MOD) "
                    + "VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
            pstm.setInt(1, idAdmiDetalleInterface);
            pstm.setInt(2, idDetalle);
            pstm.setInt(3, idModeloInterface);
            pstm.setString(4, "Activo");
            pstm.setString(5, "root");
            java.util.Date fecha = new Date();
            pstm.setTimestamp(6, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
            pstm.setString(7, "root");
            pstm.execute();
            pstm.close();
            idDetalleInterface = idAdmiDetalleInterface;
        }
        return idDetalleInterface;
    }

    /**
     * Only links with ESTADO 'Activo' count as existing. If the link for this product and
     * characteristic is in any other state, a second, active row is inserted.
     */
    public static int obtenerIdProductoCaracteristica(int idCaracteristica, int idProducto, Connection conComercial) throws Exception {
        int idProductoCaracteristica = 0;
        String sql = "select ID_PRODUCTO_CARACTERISITICA as id "
                + "from DB_COMERCIAL.ADMI_PRODUCTO_CARACTERISTICA "
                + "where PRODUCTO_ID='" + idProducto + "' "
                + "and CARACTERISTICA_ID='" + idCaracteristica + "' "
                + "and ESTADO='Activo'";
        PreparedStatement stmt2 = conComercial.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();
        if (rset2.next()) {
            idProductoCaracteristica = rset2.getInt("id");
        }
        rset2.close();
        stmt2.close();
        if (idProductoCaracteristica == 0) {
            int idAdmiProductoCaracteristica = obtenerSecuencia(conComercial, "SEQ_ADMI_PRODUCTO_CARAC", "ADMI_PRODUCTO_CARACTERISTICA");
            PreparedStatement pstm = conComercial.prepareStatement(
                    "INSERT INTO DB_COMERCIAL.ADMI_PRODUCTO_CARACTERISTICA "
                    + "(ID_PRODUCTO_CARACTERISITICA, PRODUCTO_ID, CARACTERISTICA_ID, ESTADO, USR_CREACION, FE_CREACION, USR_ULT_MOD, VISIBLE_COMERCIAL) "
                    + "VALUES(?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
            pstm.setInt(1, idAdmiProductoCaracteristica);
            pstm.setInt(2, idProducto);
            pstm.setInt(3, idCaracteristica);
            pstm.setString(4, "Activo");
            pstm.setString(5, "root");
            java.util.Date fecha = new Date();
            pstm.setTimestamp(6, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
            pstm.setString(7, "root");
            // New links are created with VISIBLE_COMERCIAL set to "NO".
            pstm.setString(8, "NO");
            pstm.execute();
            pstm.close();
            idProductoCaracteristica = idAdmiProductoCaracteristica;
        }
        return idProductoCaracteristica;
    }

    /**
     * Upsert keyed on element, detail name and detail description. The id is returned in both
     * branches. Under SQL equality a null name or description matches no row, so such calls always
     * insert a new row.
     */
    public static int grabarInfoDetalleElemento(int elementoId, String detalleNombre, String detalleValor, String detalleDescripcion, Connection conInfraestructura) throws Exception {
        int idDetalleElemento = 0;
        String sql = "SELECT ID_DETALLE_ELEMENTO FROM INFO_DETALLE_ELEMENTO "
                + "WHERE ELEMENTO_ID='" + elementoId + "' "
                + "AND DETALLE_NOMBRE=? "
                + "AND DETALLE_DESCRIPCION=?";
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        stmt2.setString(1, detalleNombre);
        stmt2.setString(2, detalleDescripcion);
        ResultSet rset2 = stmt2.executeQuery();
        if (rset2.next()) {
            idDetalleElemento = rset2.getInt("ID_DETALLE_ELEMENTO");
        }
        rset2.close();
        stmt2.close();

        if (idDetalleElemento == 0) {
            idDetalleElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_DETALLE_ELEMENTO", "INFO_DETALLE_ELEMENTO");
            PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_DETALLE_ELEMENTO "
                    + "(ID_DETALLE_ELEMENTO, ELEMENTO_ID, DETALLE_NOMBRE, DETALLE_VALOR, DETALLE_DESCRIPCION, USR_CREACION, FE_CREACION, IP_CREACION) "
                    + "VALUES(?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
            pstm.setInt(1, idDetalleElemento);
            pstm.setInt(2, elementoId);
            pstm.setString(3, detalleNombre);
            pstm.setString(4, detalleValor);
            pstm.setString(5, detalleDescripcion);
            pstm.setString(6, "root");
            java.util.Date fecha = new Date();
            pstm.setTimestamp(7, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
            pstm.setString(8, "root");
            pstm.execute();
            pstm.close();
        } else {
            // Only the value changes on an existing row. Name and description are part of the
            // lookup key and stay as they were.
            String sql1 = "update INFO_DETALLE_ELEMENTO set "
                    + "DETALLE_VALOR=? "
                    + "where ID_DETALLE_ELEMENTO='" + idDetalleElemento + "'";

            PreparedStatement pstm = conInfraestructura.prepareStatement(sql1);
            pstm.setString(1, detalleValor);
            int rows_updated = pstm.executeUpdate();
            System.out.println("Se actualizo " + rows_updated + " fila");

            pstm.close();
        }
        return idDetalleElemento;
    }

    /**
     * Always inserts a new row without checking for an existing one. Calling it twice with the
     * same interface and name leaves two rows.
     */
    public static void grabarInfoDetalleInterface(int interfaceId, String detalleNombre, String detalleValor, Connection conInfraestructura) throws Exception {
        int idDetalleInterfaceElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_DETALLE_INTERFACE", "INFO_DETALLE_INTERFACE");
        System.out.println("idDetalleInterface:" + idDetalleInterfaceElemento);
        PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_DETALLE_INTERFACE "
                + "(ID_DETALLE_INTERFACE, INTERFACE_ELEMENTO_ID, DETALLE_NOMBRE, DETALLE_VALOR, USR_CREACION, FE_CREACION, IP_CREACION) "
                + "VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
        pstm.setInt(1, idDetalleInterfaceElemento);
        pstm.setInt(2, interfaceId);
        pstm.setString(3, detalleNombre);
        pstm.setString(4, detalleValor);
        pstm.setString(5, "root");
        java.util.Date fecha = new Date();
        pstm.setTimestamp(6, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
        pstm.setString(7, "root");
        pstm.execute();
        pstm.close();
    }

    /**
     * Upsert keyed on detail element, characteristic and a substring match on the description. The
     * search uses LIKE with the input wrapped in %. As a result, "VLAN" also matches a stored
     * "VLAN 100", any % or _ in the input acts as a wildcard, and an empty description matches
     * every row for that pair.
     */
    public static void grabarInfoDetalleCaracteristica(int detalleElementoId, int caracteristicaId, String descripcionCaracteristica, String valorCaracteristica, Connection conInfraestructura) throws Exception {

        int idDetalleCaracteristica = 0;
        String sql = "SELECT ID_DETALLE_CARACTERISTICA FROM INFO_DETALLE_CARACTERISTICA "
                + "WHERE DETALLE_ELEMENTO_ID='" + detalleElementoId + "' "
                + "AND CARACTERISTICA_ID='" + caracteristicaId + "' "
                + "AND DESCRIPCION_CARACTERISTICA like ?";
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        stmt2.setString(1, "%" + descripcionCaracteristica + "%");
        ResultSet rset2 = stmt2.executeQuery();
        // When several rows match, only the first one returned is updated. The order is whatever
        // the database yields, because the query has no ORDER BY.
        if (rset2.next()) {
            idDetalleCaracteristica = rset2.getInt("ID_DETALLE_CARACTERISTICA");
        }
        rset2.close();
        stmt2.close();

        if (idDetalleCaracteristica == 0) {
            idDetalleCaracteristica = obtenerSecuencia(conInfraestructura, "SEQ_INFO_DETALLE_CARACT", "INFO_DETALLE_CARACTERISTICA");
            PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_DETALLE_CARACTERISTICA "
                    + "(ID_DETALLE_CARACTERISTICA, DETALLE_ELEMENTO_ID, CARACTERISTICA_ID, DESCRIPCION_CARACTERISTICA, VALOR_CARACTERISTICA, ESTADO, USR_CREACION, FE_CREACION, IP_CREACION) "
                    + "VALUES(?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
            pstm.setInt(1, idDetalleCaracteristica);
            pstm.setInt(2, detalleElementoId);
            pstm.setInt(3, caracteristicaId);
            pstm.setString(4, descripcionCaracteristica);
            pstm.setString(5, valorCaracteristica);
            pstm.setString(6, "Activo");
            pstm.setString(7, "root");
            java.util.Date fecha = new Date();
            pstm.setTimestamp(8, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
            pstm.setString(9, "root");
            pstm.execute();
            pstm.close();
        } else {
            // The update also overwrites the description with the input. A row found through a
            // partial match therefore ends up with exactly the caller's text.
            String sql1 = "update INFO_DETALLE_CARACTERISTICA set "
                    + "VALOR_CARACTERISTICA=?, "
                    + "DESCRIPCION_CARACTERISTICA=? "
                    + "where ID_DETALLE_CARACTERISTICA='" + idDetalleCaracteristica + "'";

            PreparedStatement pstm = conInfraestructura.prepareStatement(sql1);
            pstm.setString(1, valorCaracteristica);
            pstm.setString(2, descripcionCaracteristica);
            int rows_updated = pstm.executeUpdate();
            System.out.println("Se actualizo " + rows_updated + " fila");

            pstm.close();
        }
    }


   /**
    * Creates one interface row per port for an element, based on the element's model. For example,
    * count 3 with format "eth?" gives "eth1", "eth2" and "eth3". If the model has no active
    * definition, or its count is 0, no rows are inserted.
    */
   public static void crearInterfacesElementos(int elementoId, int idModeloElemento, Connection conInfraestructura) throws Exception
    {
            String sql = "";
            PreparedStatement stmt;
            ResultSet rset;

            int cantidad = 0;
            String formato = "";
            sql = "select CANTIDAD_INTERFACE as cantidad, FORMATO_INTERFACE as formato from DB_INFRAESTRUCTURA.ADMI_INTERFACE_MODELO where MODELO_ELEMENTO_ID='"+idModeloElemento+"' "
             + "and ESTADO='Activo'";                 
            stmt = conInfraestructura.prepareStatement(sql);                 
            rset = stmt.executeQuery();
            // Only the first returned row is used, and the query has no ORDER BY. If a model has
            // several active definitions, which one wins is up to the database.
            if (rset.next()) 
            {
                cantidad = rset.getInt("cantidad");
                formato = rset.getString("formato");
            }  
            rset.close();
            stmt.close();
            System.out.println("cantidad:"+cantidad); 
            System.out.println("formato:"+formato); 
			
        // The count and the format must both be present; otherwise the element gets no interfaces.
        if(cantidad!=0 && formato!=null && !formato.equalsIgnoreCase(""))
        {
            for(int z=1; z<=cantidad; z++)
            {
                String segmentoFormato = "";
                String nombreInterface = "";
                // split takes a regex, so '?' must be escaped. Only the text before the first '?'
                // becomes the prefix; anything after it is ignored. For example, "Gi0/?" gives
                // "Gi0/1" and "Gi0/2".
                String segmentoSplit[] = formato.split("\\?");  
                if(segmentoSplit.length > 0)
                {
                    segmentoFormato = segmentoSplit[0];
                    nombreInterface = segmentoFormato+""+z;
                }
                else
                {
                    nombreInterface = ""+z;
                }
                
                System.out.println("interface:"+nombreInterface); 
		// A new sequence value is taken for every interface, and that value is written as the
		// row's id.
		idInterfaceElemento = obtenerSecuencia(conInfraestructura,"SEQ_INFO_INTERFACE_ELEMENTO","INFO_INTERFACE_ELEMENTO");
		System.out.println("interfaceElementoId:"+idInterfaceElemento); 	
                PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_INTERFACE_ELEMENTO (ID_INTERFACE_ELEMENTO, ELEMENTO_ID, NOMBRE_INTERFACE_ELEMENTO, ESTADO, USR_CREACION, FE_CREACION, IP_CREACION) VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                    
                pstm.setInt(1, idInterfaceElemento);
                pstm.setInt(2, elementoId);
                pstm.setString(3,nombreInterface);
                // Every new interface starts in the state "not connect".
                pstm.setString(4,"not connect");
                // The creator user and IP are fixed values, not taken from the caller.
                pstm.setString(5, "root");
                Date fecha = new Date();
                // The time is stored through a fixed GMT-5 calendar, so the stored value does not
                // depend on the JVM's default zone. A fixed offset also never shifts for daylight
                // saving.
                pstm.setTimestamp(6, new Timestamp(fecha.getTime()),  Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                pstm.setString(7,"0.0.0.0"); 
                
                pstm.execute();
                pstm.close();    
            }  
        }
    } 
   
   
    /**
     * Maps a free-text model description to a model id. Returns 0 when no brand test matches, or
     * when the brand matches but none of its model tests do. mod must not be null. The tests use
     * case-sensitive contains, so only the listed spellings are recognised. The first matching
     * brand branch wins, and inside it the first matching model test wins. A text naming two
     * brands therefore goes to whichever brand is tested first.
     */
    public static int escogerModeloMigracion(Connection conInfraestructura, String mod) throws Exception
    {
        int idTipoElemento=0, idMarcaElemento=0, idModeloElemento=0;
        
        if (mod.contains("VisionNet") || mod.contains("Vision Net") || mod.contains("Vicion Net") || mod.contains("Vision net"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"VISIONNET");
            // A bare brand name with no model text falls back to that brand's default model.
            if(mod.equalsIgnoreCase("VisionNet") || mod.equalsIgnoreCase("Vision Net") || mod.equalsIgnoreCase("Vision net") || mod.equalsIgnoreCase("Vicion Net"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"M404",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("M404") && !mod.contains("M404S"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"M404",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("M411"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"M411",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("M404S"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"M404S",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("M405"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"M405",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("M505N"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"M505N",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("D411"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"D411",idMarcaElemento,idTipoElemento);
            }
        }
        else if (mod.contains("Zoom") || mod.contains("ZOOM") || mod.contains("zoom"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"ZOOM");
            if (mod.equalsIgnoreCase("ZOOM") || mod.equalsIgnoreCase("Zoom") || mod.equalsIgnoreCase("zoom"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"X3",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("X3") || mod.contains("x3") || mod.contains("ADSL") || mod.contains("adsl"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"X3",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("X4") || mod.contains("x4"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"X4",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("X5") || mod.contains("x5"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"X5",idMarcaElemento,idTipoElemento);
            }
        }
        else if ((mod.contains("Zyxel") || mod.contains("ZYXEL") || mod.contains("zyxel")) && !mod.contains("Zyxel Wifi"))
        {
            // This brand is looked up under type "DSLAM", unlike most branches, which use "CPE".
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"DSLAM");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"ZYXEL");
            if (mod.equalsIgnoreCase("zyxel") || mod.equalsIgnoreCase("Zyxel") || mod.equalsIgnoreCase("ZYXEL"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"P-660R-T1",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("P-660R-T1") || mod.contains("660R") || mod.contains("R") || mod.contains("660") || mod.contains("CPE"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"P-660R-T1",idMarcaElemento,idTipoElemento);
            }
        }
        else if (mod.contains("Zyxel Wifi"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"ZYXEL WIFI");
            if (mod.equalsIgnoreCase("Zyxel Wifi") || mod.equalsIgnoreCase("ZyxelWifi"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"P-660HW-T1",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("P-660HW-T1") || mod.contains("660HW") || mod.contains("HW") || mod.contains("660"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"P-660HW-T1",idMarcaElemento,idTipoElemento);
            }
        }
        else if (mod.contains("TP-Link") || mod.contains("TP-LINK") || mod.contains("TP LINK") || mod.contains("TL LINK"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"TP-LINK");
            if (mod.equalsIgnoreCase("TP-Link") || mod.equalsIgnoreCase("TP-LINK") || mod.equalsIgnoreCase("TP-Link TD"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"TD-8811",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("TD-8811") || mod.contains("8811") || mod.contains("TD 8811"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"TD-8811",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("TD-8810") || mod.contains("8810") || mod.contains("TD 8810"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"TD-8810",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("TD-8840") || mod.contains("8840") || mod.contains("TD 8840") || mod.contains("TD-8840T"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"TD-8840",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("TD-W8901G") || mod.contains("W8901G") || mod.contains("TD W8901G") || mod.contains("TD-W890"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"TD-W8901G",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("TD-8817") || mod.contains("8817 ") || mod.contains("TD 8817"))
            {
                // The trailing space is part of the name passed to obtenerIdModelo.
                idModeloElemento = obtenerIdModelo(conInfraestructura,"TD-8817 ",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("TD-W8951ND") || mod.contains("W8951ND") || mod.contains("TD W8951ND") || mod.contains("TD-8951ND"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"TD-W8951ND",idMarcaElemento,idTipoElemento);
            } 
        } 
        else if (mod.contains("Zhone") || mod.contains("ZHONE") || mod.contains("zhone"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"ZHONE");
            if (mod.equalsIgnoreCase("Zhone") || mod.equalsIgnoreCase("ZHONE") || mod.equalsIgnoreCase("zhone"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"1612-A2-200",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("1612-A2-200") || mod.contains("1612") || mod.contains("A2") 
                    || mod.contains("200") || mod.contains("ADSL+2") || mod.contains("ADSL"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"1612-A2-200",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("6211"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"6211",idMarcaElemento,idTipoElemento);
            }
        }
        else if (mod.contains("NetGear") || mod.contains("Netgear") || mod.contains("NETGEAR") || mod.contains("netgear"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"NETGEAR");
            if (mod.equalsIgnoreCase("NetGear") || mod.equalsIgnoreCase("NETGEAR") || mod.equalsIgnoreCase("Netgear") || mod.equalsIgnoreCase("netgear"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"DM111P",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("DM111P") || mod.contains("Wifi"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"DM111P",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("DG834NA") || mod.contains("DG834") || mod.contains("DG830"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"DG834NA",idMarcaElemento,idTipoElemento);
            }
        }
        else if (mod.contains("Pirelli") || mod.contains("pirelli") || mod.contains("PIRELLI"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"PIRELLI");
            if (mod.equalsIgnoreCase("PIRELLI") || mod.equalsIgnoreCase("Pirelli") || mod.equalsIgnoreCase("pirelli"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"PRGAV-4202N",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("PRGAV-4202N") || mod.contains("CPE"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"PRGAV-4202N",idMarcaElemento,idTipoElemento);
            }
        }
        else if (mod.contains("Enkom") || mod.contains("ENKOM"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"ENKOM");
            if (mod.equalsIgnoreCase("ENKOM") || mod.equalsIgnoreCase("Enkom"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"V1100",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("V1100"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"V1100",idMarcaElemento,idTipoElemento);
            }
        }
        else if (mod.contains("Starbridge") || mod.contains("StarBridge") || mod.contains("starbridge"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"STARBRIDGE");
            if (mod.equalsIgnoreCase("Starbridge") || mod.equalsIgnoreCase("StarBridge") || mod.equalsIgnoreCase("starbridge"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"1531",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("1531") || mod.contains("CPE"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"1531",idMarcaElemento,idTipoElemento);
            }
        }
        else if (mod.contains("Iptecom") || mod.contains("IPTECOM"))
        {
            // This branch uses type "RADIO".
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"RADIO");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"CPE IPTECOM");
            if (mod.equalsIgnoreCase("Iptecom") || mod.equalsIgnoreCase("IPTECOM"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"F50/L1/18",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("F50/L1/18") || mod.contains("18"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"F50/L1/18",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("F50HP/L1/24 ") || mod.contains("HP"))
            {
                // The trailing space is part of the name passed to obtenerIdModelo.
                idModeloElemento = obtenerIdModelo(conInfraestructura,"F50HP/L1/24 ",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("RB-SXT"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"RB-SXT",idMarcaElemento,idTipoElemento);
            }
        }
        else if (mod.contains("UBIQUITI"))
        {
            // This branch uses type "CPE RADIO". The brand test is upper-case only.
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE RADIO");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"UBIQUITI");
            // All three tests pick the same model, so any description with "NanoStation" or "M5"
            // in this branch resolves to NanoStation M5.
            if (mod.contains("NanoStation M5"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"NanoStation M5",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("NanoStation"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"NanoStation M5",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("M5"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"NanoStation M5",idMarcaElemento,idTipoElemento);
            } 
        }
        else if (mod.contains("Dlink"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"DLINK");
            if (mod.contains("500B"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"500B",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("500G"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"500G",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("502T"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"502T",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("502G"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"502G",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("502B"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"502B",idMarcaElemento,idTipoElemento);
            } 
        }
        else if (mod.contains("Huawei"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"HUAWEI");
            if (mod.contains("HG520C"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"HG520C",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("MT840"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"MT840",idMarcaElemento,idTipoElemento);
            }
        }
        else if (mod.contains("FiberHome"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"FIBERHOME");
            if (mod.contains("AN1020"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"AN1020",idMarcaElemento,idTipoElemento);
            }
        }
        else if (mod.contains("Paradyne"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"PARADYNE");
            if (mod.contains("6211"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"6211",idMarcaElemento,idTipoElemento);
            } 
        }
        else if (mod.contains("Trendnet"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"TRENDNET");
            if (mod.contains("TDM-E400"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"TDM-E400",idMarcaElemento,idTipoElemento);
            }
        }
        else if (mod.contains("ZINC"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"ZINC");
            if (mod.contains("AN1020E"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"AN1020E",idMarcaElemento,idTipoElemento);
            }
        }
        else if (mod.contains("SpeedTouch"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"SPEEDTOUCH");
            if (mod.contains("510V6"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"510V6",idMarcaElemento,idTipoElemento);
            }
        }else if (mod.contains("MODEM") || mod.contains("Modem"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"MODEM");
            if (mod.contains("ISP"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"ISP",idMarcaElemento,idTipoElemento);
            }
        }

        // 0 means no match. Otherwise the value is whatever obtenerIdModelo returned for the
        // chosen name, brand and type.
        return idModeloElemento;
    } 


    //obtenemos el perfil del elemento de acuerdo a las capacidades de bajada y subida
    public static String getPerfilPorValores(Connection conInfraestructura, int idElemento, String cap1, String cap2) throws Exception {
        String nombre = "";
        String sql = "SELECT DETALLE_VALOR FROM INFO_DETALLE_ELEMENTO WHERE ELEMENTO_ID='"+idElemento+"' "
                + "AND DETALLE_NOMBRE='PERFIL' "
                + "AND DETALLE_DESCRIPCION=?";
        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        stmt.setString(1, "d"+cap1+"u"+cap2);
        ResultSet rset = stmt.executeQuery();
        if (rset.next()) {
            nombre = rset.getString("DETALLE_VALOR");
        }		
        rset.close();
        stmt.close();
        return nombre;
    }

    //actualizar el estado de la interface del dslam
    public static void actualizarEstadoInterfaceDslam(int idInterfaceDslam, Connection conInfraestructura) throws Exception {
        String sql = "update INFO_INTERFACE_ELEMENTO set ESTADO='connected' where ID_INTERFACE_ELEMENTO='" + idInterfaceDslam + "'";
        System.out.println("" + sql);
        PreparedStatement pstm = conInfraestructura.prepareStatement(sql);
        int rows_updated = pstm.executeUpdate();
        System.out.println("Se actualizo " + rows_updated + " fila");
        pstm.close();
    }

    //grabar enlace
    public static void grabarEnlace(int idElementoDslam, int idElementoCpe, int tipoMedioId, String estado, Connection conInfraestructura) throws Exception {
        int idEnlace = 0;
        String sql = "SELECT ID_ENLACE FROM INFO_ENLACE WHERE INTERFACE_ELEMENTO_INI_ID='" + idElementoDslam + "'";
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();
        if (rset2.next()) {
            idEnlace = rset2.getInt("ID_ENLACE");
        }
        rset2.close();
        stmt2.close();
        // An id of 0 means the select found no link, so this relies on 0 never being a real
        // ID_ENLACE.
        if (idEnlace == 0) {
            idEnlace = obtenerSecuencia(conInfraestructura, "SEQ_INFO_ENLACE", "INFO_ENLACE");
            PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_ENLACE (ID_ENLACE, INTERFACE_ELEMENTO_INI_ID, INTERFACE_ELEMENTO_FIN_ID, TIPO_MEDIO_ID, TIPO_ENLACE, ESTADO, USR_CREACION, FE_CREACION, IP_CREACION) VALUES(?,?,?,?,?,?,?,?,?)", PreparedStatement.RETURN_GENERATED_KEYS);
            pstm.setInt(1, idEnlace);
            pstm.setInt(2, idElementoDslam);
            pstm.setInt(3, idElementoCpe);
            pstm.setInt(4, tipoMedioId);
            pstm.setString(5, "PRINCIPAL");
            pstm.setString(6, "Activo");
            pstm.setString(7, "root");
            java.util.Date fecha = new java.util.Date();	
            // The calendar makes the driver write the current time as GMT-5 wall-clock time, not
            // in the JVM's zone.
            pstm.setTimestamp(8,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
            pstm.setString(9, "0.0.0.0");
            pstm.execute();
            pstm.close();
        } else {
            sql = "update INFO_ENLACE set INTERFACE_ELEMENTO_FIN_ID='" + idElementoCpe + "' where ID_ENLACE='" + idEnlace + "'";
            System.out.println("" + sql);
            PreparedStatement pstm = conInfraestructura.prepareStatement(sql);
            int rows_updated = pstm.executeUpdate();
            System.out.println("Se actualizo " + rows_updated + " fila");
            pstm.close();
        }
    }

    //ingresar cpe
    public static void ingresarCpe(Connection conInfraestructura, Connection conComercial, Connection conGeneral,String nombreCpe, String ipCpe, String modeloCpe, String serieCpe, int idServicio) throws Exception {
    	int idModeloCpe= escogerModeloMigracion(conInfraestructura, modeloCpe);
    	int idElementoDslam=0, idInterfaceDslam=0;
    	String sql="SELECT ELEMENTO_ID, INTERFACE_ELEMENTO_ID FROM INFO_SERVICIO WHERE ID_SERVICIO='"+idServicio+"'";
        PreparedStatement stmt2 = conComercial.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();
        // Only the first service row is used. If the service is not found, both ids stay 0 and the
        // link step is skipped.
        if (rset2.next()) {
            idElementoDslam = rset2.getInt("ELEMENTO_ID");
            idInterfaceDslam = rset2.getInt("INTERFACE_ELEMENTO_ID");
        }
        rset2.close();
        stmt2.close();   	
    	// The parroquia is resolved before any insert, so the ubicación row can reference it.
    	int idParroquia=obtenerParroquiaPorServicio(conComercial, conGeneral, idServicio);

        /*************INGRESAR ELEMENTO**************/
        System.out.println("INGRESANDO ELEMENTO CPE");
        idElemento= obtenerSecuencia(conInfraestructura, "SEQ_INFO_ELEMENTO", "");
        System.out.println("idElemento:"+idElemento);
		System.out.println("modeloElementoCpe:"+idModeloCpe);
		System.out.println("ingresando elemento");
		PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_ELEMENTO (ID_ELEMENTO, MODELO_ELEMENTO_ID, NOMBRE_ELEMENTO, DESCRIPCION_ELEMENTO, SERIE_FISICA, VERSION_OS, USR_RESPONSABLE, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?,?,?,?,?)", PreparedStatement.RETURN_GENERATED_KEYS);
		pstm.setInt(1, idElemento);
		pstm.setInt(2, idModeloCpe);
		pstm.setString(3, nombreCpe);
		pstm.setString(4, "Dispositivo CPE TTCO");
		pstm.setString(5, serieCpe);
		pstm.setString(6, "ios");
		pstm.setString(7, "root");
		pstm.setString(8, "root");
		pstm.setString(9, "0.0.0.0");
		java.util.Date fecha = new java.util.Date();	
		pstm.setTimestamp(10,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
		pstm.execute();
		pstm.close();
		
		/*************INGRESAR IP DEL ELEMENTO**************/
		idIpElemento=obtenerSecuencia(conInfraestructura, "SEQ_INFO_IP", "INFO_IP");
		System.out.println("ipElemento:"+idIpElemento);
		System.out.println("ingresando ip del elemento");    	
		pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_IP (ID_IP, ELEMENTO_ID, IP, TIPO_IP, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?,?)", PreparedStatement.RETURN_GENERATED_KEYS);
		pstm.setInt(1, idIpElemento);
		pstm.setInt(2, idElemento);
		pstm.setString(3, ipCpe);
		pstm.setString(4, "ipv4");
		pstm.setString(5, "root");
		pstm.setString(6, "0.0.0.0");
		fecha = new java.util.Date();	
		pstm.setTimestamp(7,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
		pstm.execute();
		pstm.close();
		
		/*************INGRESAR UBICACION DEL ELEMENTO**************/
		idUbicacion=obtenerSecuencia(conInfraestructura, "SEQ_INFO_UBICACION", "INFO_UBICACION");
		System.out.println("ingresando ubicacion");    	
		pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_UBICACION (ID_UBICACION, PARROQUIA_ID, USR_CREACION, IP_CREACION, FE_CREACION, DIRECCION_UBICACION, LONGITUD_UBICACION, LATITUD_UBICACION, ALTURA_SNM) VALUES(?,?,?,?,?,?,?,?,?)", PreparedStatement.RETURN_GENERATED_KEYS);
		pstm.setInt(1, idUbicacion);
		pstm.setInt(2, idParroquia);    			
		pstm.setString(3, "root");
		pstm.setString(4, "0.0.0.0");
		fecha = new java.util.Date();	
		pstm.setTimestamp(5,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
		pstm.setString(6, "NA");
		float f=1;
		pstm.setFloat(7, f);
		pstm.setFloat(8, f);
		pstm.setFloat(9, f);
		pstm.execute();
		pstm.close();
		
		/*************INGRESAR EMPRESA ELEMENTO**************/
		idEmpresaElemento=obtenerSecuencia(conInfraestructura, "SEQ_INFO_EMPRESA_ELEMENTO", "INFO_EMPRESA_ELEMENTO");
		System.out.println("ingresando empresa elemento");    	
		pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO (ID_EMPRESA_ELEMENTO, EMPRESA_COD, ELEMENTO_ID, ESTADO, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?,?)", PreparedStatement.RETURN_GENERATED_KEYS);
		pstm.setInt(1, idEmpresaElemento);
		// The same empresa code "09" is written here and in the empresa-elemento-ubica row. Both
		// rows must agree for the element.
		pstm.setString(2, "09");
		pstm.setInt(3, idElemento);
		pstm.setString(4, "Activo");
		pstm.setString(5, "root");
		pstm.setString(6, "0.0.0.0");
		fecha = new java.util.Date();	
		pstm.setTimestamp(7,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
		pstm.execute();
		pstm.close();

		/*************INGRESAR EMPRESA ELEMENTO UBICA**************/
		idEmpresaElementoUbica=obtenerSecuencia(conInfraestructura, "SEQ_INFO_EMPRESA_ELEMENTO_UBI", "INFO_EMPRESA_ELEMENTO_UBICA");
		System.out.println("ingresando empresa elemento ubica");    	
		pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO_UBICA (ID_EMPRESA_ELEMENTO_UBICACION, EMPRESA_COD, ELEMENTO_ID, UBICACION_ID, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?,?)", PreparedStatement.RETURN_GENERATED_KEYS);
		pstm.setInt(1, idEmpresaElementoUbica);
		pstm.setString(2, "09");
		pstm.setInt(3, idElemento);
		pstm.setInt(4, idUbicacion);
		pstm.setString(5, "root");
		pstm.setString(6, "0.0.0.0");
		fecha = new java.util.Date();	
		pstm.setTimestamp(7,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
		pstm.execute();
		pstm.close();

		/*************INGRESAR HISTORIAL ELEMENTO**************/
		idHistorialElemento=obtenerSecuencia(conInfraestructura, "SEQ_INFO_HISTORIAL_ELEMENTO", "INFO_HISTORIAL_ELEMENTO");
		System.out.println("ingresando historial elemento...");    	
		pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_HISTORIAL_ELEMENTO (ID_HISTORIAL, ELEMENTO_ID, ESTADO_ELEMENTO, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?)", PreparedStatement.RETURN_GENERATED_KEYS);
		pstm.setInt(1, idHistorialElemento);
		pstm.setInt(2, idElemento);
		pstm.setString(3, "Activo");
		pstm.setString(4, "root");
		pstm.setString(5, "0.0.0.0");
		fecha = new java.util.Date();	
		pstm.setTimestamp(6,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
		pstm.execute();
		pstm.close();
		
		
		System.out.println("ingresando interfaces del cpe");
		// The interfaces must exist before obtenerInterfacesCpe runs, because the link's end
		// interface is taken from them.
		crearInterfacesElementos(idElemento, idModeloCpe, conInfraestructura);
		
		System.out.println("grabando enlace");
		// A service without a DSLAM element gets a CPE with no link, and no DSLAM interface is
		// touched.
		if(idElementoDslam!=0){
        int idUM = obtenerTipoMedio(conInfraestructura, "Cobre");
        System.out.println("um:"+idUM);
        int idInterfaceCpe = obtenerInterfacesCpe(conInfraestructura, idElemento);
        System.out.println("interface cpe:"+idInterfaceCpe);		
		// The link joins the service's DSLAM interface to the new CPE interface, with "Cobre" as
		// the medium.
		grabarEnlace(idInterfaceDslam, idInterfaceCpe, idUM, "Activo", conInfraestructura);
		System.out.println("actualizando estado interface dslam");
        // The DSLAM interface is only marked connected after the link has been written or updated.
        actualizarEstadoInterfaceDslam(idInterfaceDslam, conInfraestructura);
		}
    }

    

    /**
     * For every ACTIVE device, resolves its parroquia, makes sure the brand, element type and
     * model exist, and then inserts the element and its dependent rows. Any SQLException ends the
     * whole run, and rows already inserted for earlier devices stay as they are.
     */
    public static void obtenerDispositivos(Connection conAdmin, Connection conInfraestructura, Connection conGeneral) throws Exception{
        String sql="select id_dispositivo, nombre, ip, modelo, serial, ios, canton_id, tipo_dispositivo_id from info_dispositivo where estado='ACTIVE'; ";
        PreparedStatement stmt=conAdmin.prepareStatement(sql);
        ResultSet rset=stmt.executeQuery();
        String modelo="";
        while (rset.next()) {
            modelo = "";
            int idDispositivo=rset.getInt("id_dispositivo");
            String nombre=rset.getString("nombre");
            String ip=rset.getString("ip");
            modelo=rset.getString("modelo");
            String serial=rset.getString("serial");
            String ios=rset.getString("ios");
            // getInt returns 0 for SQL NULL, so a device without a canton looks up id 0 and
            // normally leaves cantonNombre as "".
            int cantonId=rset.getInt("canton_id");  
            int tipoDispositivoId=rset.getInt("tipo_dispositivo_id");
            String cantonNombre="";
            System.out.println("Id Dispositivo:"+idDispositivo);
            System.out.println("Nombre:"+nombre);
            System.out.println("ip:"+ip);
            System.out.println("modelo:"+modelo);
            // The admin database marks live rows 'ACTIVE', while the general and infrastructure
            // databases use 'Activo'. Each query must use the value of the database it reads.
            sql="select nombre_canton from admi_canton where estado='ACTIVE' and id_canton="+cantonId+";";
            PreparedStatement stmt2=conAdmin.prepareStatement(sql);
            ResultSet rset2=stmt2.executeQuery();
            if(rset2.next()){
                cantonNombre=rset2.getString("nombre_canton");
            }
            stmt2.close();
            rset2.close();
            System.out.println("Canton:"+cantonNombre.toUpperCase());
            System.out.println("buscando parroquia...");
            // The canton is matched by its upper-cased name, not by canton_id, because the lookup
            // crosses into another database. MIN takes the lowest parroquia id of that canton as
            // the device's location. With no match, MIN yields one row holding NULL, which getInt
            // turns into 0.
            sql="select MIN(ADMI_PARROQUIA.ID_PARROQUIA) as idParroquia from DB_GENERAL.ADMI_CANTON, DB_GENERAL.ADMI_PARROQUIA "+
                "where ADMI_CANTON.NOMBRE_CANTON=? "+
                "AND ADMI_CANTON.ESTADO='Activo' "+
                "AND ADMI_PARROQUIA.ESTADO='Activo' "+
                "AND ADMI_CANTON.ID_CANTON=ADMI_PARROQUIA.CANTON_ID ";
            stmt2=conGeneral.prepareStatement(sql);
            stmt2.setString(1, cantonNombre.toUpperCase());
            rset2=stmt2.executeQuery();
            int idParroquiaGeneral=0;
            if(rset2.next()){
                idParroquiaGeneral=rset2.getInt("idParroquia");
            }
            stmt2.close();
            rset2.close();
            // 0 means the device cannot be placed. It is only recorded in noMigrados, and no rows
            // are written for it.
            if(idParroquiaGeneral!=0){
                System.out.println("buscando marca...");
                // The brand is fixed for every device. It is searched for on each row, so once the
                // first device creates it, later devices find it.
                sql="select ID_MARCA_ELEMENTO as idMarca from DB_INFRAESTRUCTURA.ADMI_MARCA_ELEMENTO where NOMBRE_MARCA_ELEMENTO='CISCO' and ESTADO='Activo'";
                stmt2=conInfraestructura.prepareStatement(sql);
                rset2=stmt2.executeQuery();
                int idMarcaElemento=0;
                if(rset2.next()){
                    idMarcaElemento=rset2.getInt("idMarca");
                }
                stmt2.close();
                rset2.close();

                if(idMarcaElemento==0){
                    System.out.println("ingresando marca_elemento");
                    idMarcaElemento=obtenerSecuencia(conInfraestructura, "SEQ_ADMI_MARCA_ELEMENTO", "ADMI_MARCA_ELEMENTO");
                    PreparedStatement pstm=conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.ADMI_MARCA_ELEMENTO (ID_MARCA_ELEMENTO, NOMBRE_MARCA_ELEMENTO, DESCRIPCION_MARCA_ELEMENTO, "+
                    "ESTADO, USR_CREACION, FE_CREACION, USR_ULT_MOD, FE_ULT_MOD) "+
                    "VALUES(?,?,?,?,?,?,?,?)",Statement.RETURN_GENERATED_KEYS);
                    pstm.setInt(1, idMarcaElemento);
                    pstm.setString(2, "CISCO");
                    pstm.setString(3, "CISCO");
                    pstm.setString(4, "Activo");
                    pstm.setString(5, "root");
                    Date fecha=new Date();
                    // Timestamps are written through a fixed UTC-5 calendar, so the stored value
                    // does not depend on the JVM's default zone. Creation and last-modified share
                    // the same instant.
                    pstm.setTimestamp(6, new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                    pstm.setString(7, "root");
                    pstm.setTimestamp(8, new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                    pstm.execute();
                    pstm.close();
                }
                
                String tipoElemento="";
                // Only type 1 is a switch. Any other value, including 0 from a NULL column,
                // becomes ROUTER.
                if(tipoDispositivoId==1){
                    tipoElemento="SWITCH";
                }else{
                    tipoElemento="ROUTER";
                }

                System.out.println("buscando tipo elemento...");
                // tipoElemento is always one of the two literals set just above.
                sql="select ID_TIPO_ELEMENTO as idTipoElemento from DB_INFRAESTRUCTURA.ADMI_TIPO_ELEMENTO where NOMBRE_TIPO_ELEMENTO='"+tipoElemento+"' "+
                    "and ESTADO='Activo'";
                stmt2=conInfraestructura.prepareStatement(sql);
                rset2=stmt2.executeQuery();
                int idTipoElemento=0;
                if(rset2.next()){
                    idTipoElemento=rset2.getInt("idTipoElemento");
                }
                stmt2.close();
                rset2.close();
                
                if(idTipoElemento==0){
                    System.out.println("ingresando tipo_elemento");
                    idTipoElemento=obtenerSecuencia(conInfraestructura, "SEQ_ADMI_TIPO_ELEMENTO", "ADMI_TIPO_ELEMENTO");
                    PreparedStatement pstm=conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.ADMI_TIPO_ELEMENTO (ID_TIPO_ELEMENTO, NOMBRE_TIPO_ELEMENTO, "+
                                                                            "DESCRIPCION_TIPO_ELEMENTO, CLASE_TIPO_ELEMENTO, ESTADO, USR_CREACION, FE_CREACION, USR_ULT_MOD, FE_ULT_MOD) "+
                                                                            "VALUES(?,?,?,?,?,?,?,?,?)",Statement.RETURN_GENERATED_KEYS);
                    pstm.setInt(1, idTipoElemento);
                    pstm.setString(2, tipoElemento);
                    pstm.setString(3, tipoElemento);
                    // CLASE_TIPO_ELEMENTO takes "ACTIVO", while ESTADO takes "Activo".
                    pstm.setString(4, "ACTIVO");
                    pstm.setString(5, "Activo");
                    pstm.setString(6, "root");
                    Date fecha=new Date();
                    pstm.setTimestamp(7, new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                    pstm.setString(8, "root");
                    pstm.setTimestamp(9, new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                    pstm.execute();
                    pstm.close();
                }
                System.out.println("buscando modelo...");
                sql="select ID_MODELO_ELEMENTO as idModelo from DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO where NOMBRE_MODELO_ELEMENTO=? "+
                    "and ESTADO='Activo'";
                stmt2=conInfraestructura.prepareStatement(sql);
                // a missing model is looked up by the text "null", as before
                stmt2.setString(1, String.valueOf(modelo));
                rset2=stmt2.executeQuery();
                int idModeloElemento=0;
                if(rset2.next()){
                    idModeloElemento=rset2.getInt("idModelo");
                }
                stmt2.close();
                rset2.close();
                System.out.println(""+idModeloElemento);
                // 0 means no active model has this device's name. A device with a null model first
                // falls back to the shared 'GENERICO' model.
                if(idModeloElemento==0){
                    System.out.println("entre:"+modelo);
                    if(modelo==null){
                        System.out.println("buscando modelo generico...");
                        sql="select ID_MODELO_ELEMENTO as idModelo from DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO where NOMBRE_MODELO_ELEMENTO='GENERICO' and ESTADO='Activo'";
                        stmt2=conInfraestructura.prepareStatement(sql);
                        rset2=stmt2.executeQuery();
                        idModeloElemento=0;
                        if(rset2.next()){
                            idModeloElemento=rset2.getInt("idModelo");
                        }
                        stmt2.close();
                        rset2.close();
                    }
                    // A new model is tied to this device's brand and type. A model found by name
                    // is reused whatever brand and type it already carries.
                    if(idModeloElemento==0){
                        idModeloElemento=obtenerSecuencia(conInfraestructura, "SEQ_ADMI_MODELO_ELEMENTO", "ADMI_MODELO_ELEMENTO");
                        System.out.println("ingresando modelo elemento");
                        PreparedStatement pstm=conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO (ID_MODELO_ELEMENTO, MARCA_ELEMENTO_ID, TIPO_ELEMENTO_ID, NOMBRE_MODELO_ELEMENTO, "+
                                                                                "ESTADO, USR_CREACION, USR_ULT_MOD, FE_CREACION) "+
                                                                                "VALUES(?,?,?,?,?,?,?,?)",Statement.RETURN_GENERATED_KEYS);
                        pstm.setInt(1, idModeloElemento);
                        pstm.setInt(2, idMarcaElemento);
                        pstm.setInt(3, idTipoElemento);
                        if(modelo==null){
                            // A missing model name is stored as "GENERICO", not as null.
                            pstm.setString(4, "GENERICO");
                        }else{
                            pstm.setString(4, modelo);
                        }
                        pstm.setString(5, "Activo");
                        pstm.setString(6, "root");
                        pstm.setString(7, "root");
                        Date fecha=new Date();
                        pstm.setTimestamp(8, new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                        pstm.execute();
                        pstm.close();   
                    }
                }
                
                // INFO_ELEMENTO must be inserted first, because the IP, company, location-link,
                // history and interface rows below all carry this id as ELEMENTO_ID.
                idElemento=obtenerSecuencia(conInfraestructura, "SEQ_INFO_ELEMENTO", "INFO_ELEMENTO");
                System.out.println("idElemento:"+idElemento);
                System.out.println("ingresando elemento");
                PreparedStatement pstm=conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_ELEMENTO (ID_ELEMENTO, MODELO_ELEMENTO_ID, NOMBRE_ELEMENTO, "+
                                                                        "DESCRIPCION_ELEMENTO, SERIE_LOGICA, VERSION_OS, USR_RESPONSABLE, USR_CREACION, IP_CREACION, FE_CREACION) "+
                                                                        "VALUES(?,?,?,?,?,?,?,?,?,?)",Statement.RETURN_GENERATED_KEYS);
                pstm.setInt(1, idElemento);
                pstm.setInt(2, idModeloElemento);
                pstm.setString(3, nombre);
                pstm.setString(4, "Dispositivo Telconet");
                pstm.setString(5, serial);
                pstm.setString(6, ios);
                pstm.setString(7, "root");
                pstm.setString(8, "root");
                pstm.setString(9, "0.0.0.0");
                Date fecha=new Date();
                pstm.setTimestamp(10, new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                pstm.execute();
                pstm.close();

                idIpElemento=obtenerSecuencia(conInfraestructura, "SEQ_INFO_IP", "INFO_IP");
                System.out.println("ipElemento:"+idIpElemento);
                System.out.println("ingresando ip del elemento");
                pstm=conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_IP (ID_IP, ELEMENTO_ID, IP, TIPO_IP, USR_CREACION, IP_CREACION, FE_CREACION) "+
                "VALUES(?,?,?,?,?,?,?)",Statement.RETURN_GENERATED_KEYS);
                pstm.setInt(1, idIpElemento);
                pstm.setInt(2, idElemento);
                pstm.setString(3, ip);
                pstm.setString(4, "ipv4");
                pstm.setString(5, "root");
                pstm.setString(6, "0.0.0.0");
                fecha=new Date();
                pstm.setTimestamp(7, new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                pstm.execute();
                pstm.close();

                // A new location row is created for every device, even when several devices share
                // the same parroquia.
                idUbicacion=obtenerSecuencia(conInfraestructura, "SEQ_INFO_UBICACION", "INFO_UBICACION");
                System.out.println("ingresando ubicacion");
                pstm=conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_UBICACION (ID_UBICACION, PARROQUIA_ID, USR_CREACION, "+
                "IP_CREACION, FE_CREACION, DIRECCION_UBICACION, LONGITUD_UBICACION, LATITUD_UBICACION, ALTURA_SNM) "+
                "VALUES(?,?,?,?,?,?,?,?,?)",Statement.RETURN_GENERATED_KEYS);
                pstm.setInt(1, idUbicacion);
                pstm.setInt(2, idParroquiaGeneral);
                pstm.setString(3, "root");
                pstm.setString(4, "0.0.0.0");
                fecha=new Date();
                pstm.setTimestamp(5, new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                pstm.setString(6, "NA");
                // The same 1.0 is written as longitude, latitude and altitude.
                float f=1.0f;
                pstm.setFloat(7, f);
                pstm.setFloat(8, f);
                pstm.setFloat(9, f);
                pstm.execute();
                pstm.close();
                
                idEmpresaElemento=obtenerSecuencia(conInfraestructura, "SEQ_INFO_EMPRESA_ELEMENTO", "INFO_EMPRESA_ELEMENTO");
                System.out.println("ingresando empresa elemento");
                pstm=conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO (ID_EMPRESA_ELEMENTO, EMPRESA_COD, ELEMENTO_ID, "+
                                                        "ESTADO, USR_CREACION, IP_CREACION, FE_CREACION) "+
                                                        "VALUES(?,?,?,?,?,?,?)",Statement.RETURN_GENERATED_KEYS);
                pstm.setInt(1, idEmpresaElemento);
                // EMPRESA_COD is sent as the string "10". The location link below must use the
                // same code.
                pstm.setString(2, "10");
                pstm.setInt(3, idElemento);
                pstm.setString(4, "Activo");
                pstm.setString(5, "root");
                pstm.setString(6, "0.0.0.0");
                fecha=new Date();
                pstm.setTimestamp(7, new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                pstm.execute();
                pstm.close();
                
                // This links the element to the location created above, so both ids must come from
                // the current device.
                idEmpresaElementoUbica=obtenerSecuencia(conInfraestructura, "SEQ_INFO_EMPRESA_ELEMENTO_UBI", "INFO_EMPRESA_ELEMENTO_UBICA");
                System.out.println("ingresando empresa elemento ubica");
                pstm=conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO_UBICA (ID_EMPRESA_ELEMENTO_UBICACION, EMPRESA_COD, "+
                                                        "ELEMENTO_ID, UBICACION_ID, USR_CREACION, IP_CREACION, "+
                                                        "FE_CREACION) "+
                                                        "VALUES(?,?,?,?,?,?,?)",Statement.RETURN_GENERATED_KEYS);
                pstm.setInt(1, idEmpresaElementoUbica);
                pstm.setString(2, "10");
                pstm.setInt(3, idElemento);
                pstm.setInt(4, idUbicacion);
                pstm.setString(5, "root");
                pstm.setString(6, "0.0.0.0");
                fecha=new Date();
                pstm.setTimestamp(7, new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                pstm.execute();
                pstm.close();
                
                idHistorialElemento=obtenerSecuencia(conInfraestructura, "SEQ_INFO_HISTORIAL_ELEMENTO", "INFO_HISTORIAL_ELEMENTO");
                System.out.println("ingresando historial elemento...");
                pstm=conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_HISTORIAL_ELEMENTO (ID_HISTORIAL, ELEMENTO_ID, ESTADO_ELEMENTO, "+
                                                        "USR_CREACION, IP_CREACION, FE_CREACION) "+
                                                        "VALUES(?,?,?,?,?,?)",Statement.RETURN_GENERATED_KEYS);
                pstm.setInt(1, idHistorialElemento);
                pstm.setInt(2, idElemento);
                pstm.setString(3, "Activo");
                pstm.setString(4, "root");
                pstm.setString(5, "0.0.0.0");
                fecha= new Date();
                pstm.setTimestamp(6, new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                pstm.execute();
                pstm.close();
                
                // Only switches have ports copied. The port query is keyed by the admin device id,
                // not by the new element id.
                if(tipoDispositivoId==1){
                    System.out.println("buscando puertos...");
                    sql="select descripcion_puerto_cascada, puerto_origen, modo_estado, vlan from info_puerto where estado='ACTIVE' and switch_origen_id="+idDispositivo+";";
                    stmt2=conAdmin.prepareStatement(sql);
                    rset2=stmt2.executeQuery();
            
                    while (rset2.next()) {
                        String description=rset2.getString("descripcion_puerto_cascada");
                        String puerto=rset2.getString("puerto_origen");
                        String estadoPuerto=rset2.getString("modo_estado");  
                        String vlan=rset2.getString("vlan");
                        
                        // Each active port yields one interface row and two detail rows, one for
                        // status and one for vlan.
                        idInterfaceElemento=obtenerSecuencia(conInfraestructura, "SEQ_INFO_INTERFACE_ELEMENTO", "INFO_INTERFACE_ELEMENTO");
                        System.out.println("ingresando puertos...");
                        pstm=conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_INTERFACE_ELEMENTO (ID_INTERFACE_ELEMENTO, ELEMENTO_ID, "+
                                                            "NOMBRE_INTERFACE_ELEMENTO, DESCRIPCION_INTERFACE_ELEMENTO, ESTADO, USR_CREACION, "+
                                                            "IP_CREACION, FE_CREACION) "+
                                                            "VALUES(?,?,?,?,?,?,?,?)",Statement.RETURN_GENERATED_KEYS);
                        pstm.setInt(1, idInterfaceElemento);
                        pstm.setInt(2, idElemento);
                        pstm.setString(3, puerto);
                        pstm.setString(4, description);
                        pstm.setString(5, "Activo");
                        pstm.setString(6, "root");
                        pstm.setString(7, "0.0.0.0");
                        fecha=new Date();
                        pstm.setTimestamp(8, new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                        pstm.execute();
                        pstm.close();
                        
                        // The detail rows reference idInterfaceElemento, so they must follow the
                        // interface insert for the same port.
                        idDetalleInterface=obtenerSecuencia(conInfraestructura, "SEQ_INFO_DETALLE_INTERFACE", "INFO_DETALLE_INTERFACE");
                        System.out.println("ingresando detalle interface status");
                        pstm=conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_DETALLE_INTERFACE (ID_DETALLE_INTERFACE, INTERFACE_ELEMENTO_ID, "+
                                                            "DETALLE_NOMBRE, DETALLE_VALOR, USR_CREACION, IP_CREACION, FE_CREACION) "+
                                                            "VALUES(?,?,?,?,?,?,?)",Statement.RETURN_GENERATED_KEYS);
                        pstm.setInt(1, idDetalleInterface);
                        pstm.setInt(2, idInterfaceElemento);
                        pstm.setString(3, "status");
                        pstm.setString(4, estadoPuerto);
                        pstm.setString(5, "root");
                        pstm.setString(6, "0.0.0.0");
                        fecha=new Date();
                        pstm.setTimestamp(7, new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                        pstm.execute();
                        pstm.close();
                        
                        // The vlan detail gets its own sequence value. Reusing the status row's id
                        // would give two rows the same ID_DETALLE_INTERFACE.
                        idDetalleInterface=obtenerSecuencia(conInfraestructura, "SEQ_INFO_DETALLE_INTERFACE", "INFO_DETALLE_INTERFACE");
                        System.out.println("ingresando detalle interface vlan");
                        pstm=conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_DETALLE_INTERFACE (ID_DETALLE_INTERFACE, INTERFACE_ELEMENTO_ID, "+
                                                            "DETALLE_NOMBRE, DETALLE_VALOR, USR_CREACION, IP_CREACION, FE_CREACION) "+
                                                            "VALUES(?,?,?,?,?,?,?)",Statement.RETURN_GENERATED_KEYS);
                        pstm.setInt(1, idDetalleInterface);
                        pstm.setInt(2, idInterfaceElemento);
                        pstm.setString(3, "vlan");
                        pstm.setString(4, vlan);
                        pstm.setString(5, "root");
                        pstm.setString(6, "0.0.0.0");
                        fecha=new Date();
                        pstm.setTimestamp(7, new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                        pstm.execute();
                        pstm.close();
                    }
                    rset2.close();
                    stmt2.close();
                }
            }else{
                // cantonNombre here is the admin name before upper-casing, and it is "" when the
                // admin canton was not found.
                System.out.println("Elemento:"+nombre+", no se puede migrar porque Canton:"+cantonNombre+" no existe!");
                noMigrados.add(nombre);
            }
        }
        rset.close();
        stmt.close();
    }


    
    
    
    /**
     * Migrates every active DSLAM from the source table into the infrastructure schema. Each DSLAM
     * whose city resolves to an active parish gets one INFO_ELEMENTO row plus its IP, location,
     * company link, location link, history row and interfaces. Any other DSLAM is only added to
     * noMigrados. Missing brand, type and model catalog rows are created on the way.
     */
    public static void obtenerDslams(Connection conDslams, Connection conInfraestructura, Connection conGeneral) throws Exception
    {
        String ipDslam = "";
        String nombreDslam = "";
        String marcaDslam = "";
        String modeloDslam = "";
        String estadoDslam = "";
        String ciudad = "";
        String switchDslam = "";
        String puertoDslam = "";
        
        int idMarcaElemento = 0;
        int idParroquiaGeneral = 0;
        int idTipoElemento = 0;
        int idModeloElemento = 0;
        
        // Only rows with estado 'a' are read. The switch and puerto columns are read but nothing
        // below writes them.
        String sql1 = "select ip as ip, nombre as nombre, marca as marca, modelo as modelo, estado as estado, ciudad as ciudad, switch as switch, puerto as puerto from dslams where estado='a'; ";
        PreparedStatement stmt1 = conDslams.prepareStatement(sql1);
        ResultSet rset1 = stmt1.executeQuery();
        
        while(rset1.next())
        {
            ipDslam = rset1.getString("ip");
            nombreDslam = rset1.getString("nombre");
            marcaDslam = rset1.getString("marca");
            // A DSLAM without a brand goes under the generic brand.
            if(marcaDslam==null) marcaDslam = "GENERICO";
            modeloDslam = rset1.getString("modelo");
            estadoDslam = rset1.getString("estado");
            ciudad = rset1.getString("ciudad");
            switchDslam = rset1.getString("switch");
            puertoDslam = rset1.getString("puerto");

            System.out.println("ipDslam:"+ipDslam);
            System.out.println("nombreDslam:"+nombreDslam);
            System.out.println("marcaDslam:"+marcaDslam);
            System.out.println("modeloDslam:"+modeloDslam);
            System.out.println("ciudad:"+ciudad);
            
            
            System.out.println("buscando marca...");
            String sql = "select ID_MARCA_ELEMENTO as idMarca from DB_INFRAESTRUCTURA.ADMI_MARCA_ELEMENTO where NOMBRE_MARCA_ELEMENTO=? "
                        + "and ESTADO='Activo'";
            
            PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
            // The brand name is trimmed and upper-cased before lookup, so a source value of " abc
            // " matches a stored "ABC".
            stmt2.setString(1, marcaDslam.trim().toUpperCase());
            ResultSet rset2 = stmt2.executeQuery();
            
            idMarcaElemento = 0;
            if(rset2.next())
            {
                idMarcaElemento = rset2.getInt("idMarca");
            }
            System.out.println("idMarcaElemento:"+idMarcaElemento);
            stmt2.close();
            rset2.close();

            // The brand row is created before the parish check. A DSLAM that later lands in
            // noMigrados can still leave a new ADMI_MARCA_ELEMENTO row behind.
            if(idMarcaElemento==0)
            {
                System.out.println("ingresando marca_elemento");
                idMarcaElemento = obtenerSecuencia(conInfraestructura, "SEQ_ADMI_MARCA_ELEMENTO","ADMI_MARCA_ELEMENTO");

                PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO "
                                                                    +"DB_INFRAESTRUCTURA.ADMI_MARCA_ELEMENTO"
                                                                    +" (ID_MARCA_ELEMENTO, NOMBRE_MARCA_ELEMENTO, DESCRIPCION_MARCA_ELEMENTO, ESTADO,"
                                                                    +" USR_CREACION, FE_CREACION, USR_ULT_MOD, FE_ULT_MOD) "
                                                                    +"VALUES(?,?,?,?,?,?,?,?)",Statement.RETURN_GENERATED_KEYS);
                pstm.setInt(1,idMarcaElemento);
                // The upper-cased name is the lookup key for later rows of the same brand. The
                // description keeps the source spelling.
                pstm.setString(2, marcaDslam.trim().toUpperCase());
                pstm.setString(3, marcaDslam);
                pstm.setString(4, "Activo");
                pstm.setString(5, "root");
                // The same instant is used for both creation and last-modified, so the two columns
                // start out equal.
                Date fecha = new Date();
                // The Calendar makes the driver write the timestamp as wall-clock time in a fixed
                // UTC-5 zone, whatever the JVM default zone is.
                pstm.setTimestamp(6,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                pstm.setString(7, "root");
                pstm.setTimestamp(8,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                pstm.execute();
                pstm.close();
            }


            // These renames map source city names onto the canton names stored in ADMI_CANTON. The
            // lookup compares upper case, so only spelling and accents matter here. Machachi and
            // Aloag both resolve to canton Mejia.
            if(ciudad.equalsIgnoreCase("Machachi")||ciudad.equalsIgnoreCase("Aloag"))
            {
                  ciudad="Mejia";
            }
    
            if(ciudad.equalsIgnoreCase("Pinas"))
            {
                ciudad = "Piñas";
            }

            if(ciudad.equalsIgnoreCase("Quininde"))
            {
                ciudad = "Quinindé";
            }

            if(ciudad.equalsIgnoreCase("Yaguachi"))
            {
                ciudad = "SAN JACINTO DE YAGUACHI";
            }

            if(ciudad.equalsIgnoreCase("Buena Fe"))
            {
                ciudad = "BUENA FÉ";
            }
            
            //obtenemos el id de la parroquia en base a la ciudad
            System.out.println("buscando parroquia...");
            // MIN makes the query return exactly one row even when several parishes belong to the
            // canton, and the lowest parish id is taken. When no canton matches, the value is SQL
            // NULL, which getInt reads as 0, so 0 means "not found".
            sql = "select MIN(ADMI_PARROQUIA.ID_PARROQUIA) as idParroquia from DB_GENERAL.ADMI_CANTON, DB_GENERAL.ADMI_PARROQUIA where "
                    + "ADMI_CANTON.NOMBRE_CANTON=? "
                    + "AND ADMI_CANTON.ESTADO='Activo' "
                    + "AND ADMI_PARROQUIA.ESTADO='Activo' "
                    + "AND ADMI_CANTON.ID_CANTON=ADMI_PARROQUIA.CANTON_ID ";
            
            stmt2 = conGeneral.prepareStatement(sql);
            stmt2.setString(1, ciudad.toUpperCase());
            rset2 = stmt2.executeQuery();

            idParroquiaGeneral = 0;
            if(rset2.next())
            {
                idParroquiaGeneral = rset2.getInt("idParroquia");
            }

            stmt2.close();
            rset2.close();
            
            System.out.println("idParroquia:"+idParroquiaGeneral);
            
            // Without a parish, no location row could be written, so the whole DSLAM is skipped
            // rather than partially inserted.
            if(idParroquiaGeneral!=0)
            {
                System.out.println("buscando tipo elemento...");
                // All migrated elements share the single 'DSLAM' type. It is created on first use
                // if absent.
                sql = "select ID_TIPO_ELEMENTO as idTipoElemento from DB_INFRAESTRUCTURA.ADMI_TIPO_ELEMENTO where NOMBRE_TIPO_ELEMENTO='DSLAM' and ESTADO='Activo'";

                stmt2 = conInfraestructura.prepareStatement(sql);
                rset2 = stmt2.executeQuery();

                idTipoElemento = 0;
                if(rset2.next())
                {
                    idTipoElemento = rset2.getInt("idTipoElemento");
                }  
                stmt2.close();
                rset2.close();

                if(idTipoElemento==0)
                {
                    System.out.println("ingresando tipo_elemento");
                    idTipoElemento = obtenerSecuencia(conInfraestructura, "SEQ_ADMI_TIPO_ELEMENTO","ADMI_TIPO_ELEMENTO");

                    PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO "
                                                                        +"DB_INFRAESTRUCTURA.ADMI_TIPO_ELEMENTO"
                                                                        +" (ID_TIPO_ELEMENTO, NOMBRE_TIPO_ELEMENTO, DESCRIPCION_TIPO_ELEMENTO,"
                                                                        +" CLASE_TIPO_ELEMENTO, ESTADO, USR_CREACION, FE_CREACION, USR_ULT_MOD, FE_ULT_MOD) "
                                                                        +"VALUES(?,?,?,?,?,?,?,?,?)",Statement.RETURN_GENERATED_KEYS);
                    pstm.setInt(1,idTipoElemento);
                    pstm.setString(2, "DSLAM");
                    pstm.setString(3, "DSLAM");
                    pstm.setString(4, "ACTIVO");
                    pstm.setString(5, "Activo");
                    pstm.setString(6, "root");
                    Date fecha = new Date();
                    pstm.setTimestamp(7,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                    pstm.setString(8, "root");
                    pstm.setTimestamp(9,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                    pstm.execute();
                    pstm.close();
                }

                System.out.println("buscando modelo...");
                
                sql = "select ID_MODELO_ELEMENTO as idModelo from DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO where NOMBRE_MODELO_ELEMENTO=? "
                        + "and ESTADO='Activo'";
                stmt2 = conInfraestructura.prepareStatement(sql);
                // String.valueOf turns a null model into the text "null", so a null model looks up
                // a model literally named "null" first.
                stmt2.setString(1, String.valueOf(modeloDslam));
                rset2 = stmt2.executeQuery();

                idModeloElemento = 0;
                // A found model is used as is, even if it is stored under a different brand or
                // type than this DSLAM's.
                if(rset2.next())
                {
                    idModeloElemento = rset2.getInt("idModelo");
                }
                
                stmt2.close();
                rset2.close();

                if(idModeloElemento==0)
                {  
                    System.out.println("entre:"+modeloDslam);
                    // Only an empty or null source model falls back to the shared 'GENERICO'
                    // model. Any other unknown name gets its own new row below.
                    if(modeloDslam==null || modeloDslam.equalsIgnoreCase(""))
                    {
                         System.out.println("buscando modelo generico...");
                        sql = "select ID_MODELO_ELEMENTO as idModelo from DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO where NOMBRE_MODELO_ELEMENTO='GENERICO' and ESTADO='Activo'";
                        stmt2 = conInfraestructura.prepareStatement(sql);
                        rset2 = stmt2.executeQuery();

                        idModeloElemento = 0;
                        if(rset2.next())
                        {
                            idModeloElemento = rset2.getInt("idModelo");
                        }
                        stmt2.close();
                        rset2.close();
                    }
                    
                    // Reached when the named model is unknown, or when the source model is empty
                    // and no 'GENERICO' row exists. The new model is tied to this DSLAM's brand
                    // and type.
                    if(idModeloElemento==0)
                    {
                        idModeloElemento = obtenerSecuencia(conInfraestructura, "SEQ_ADMI_MODELO_ELEMENTO","ADMI_MODELO_ELEMENTO");
                        System.out.println("ingresando modelo elemento");

                        PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO "
                                                                            +"DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO"
                                                                            +" (ID_MODELO_ELEMENTO, MARCA_ELEMENTO_ID, TIPO_ELEMENTO_ID, NOMBRE_MODELO_ELEMENTO, "
                                                                            +"ESTADO, USR_CREACION, USR_ULT_MOD, FE_CREACION) "
                                                                            +"VALUES(?,?,?,?,?,?,?,?)",Statement.RETURN_GENERATED_KEYS);
                        pstm.setInt(1,idModeloElemento);
                        pstm.setInt(2,idMarcaElemento);
                        pstm.setInt(3, idTipoElemento);
                        // A null model is stored as "GENERICO", while an empty string is stored
                        // unchanged.
                        if(modeloDslam==null)
                        {
                            pstm.setString(4, "GENERICO");
                        }
                        else
                        {
                            pstm.setString(4, modeloDslam);
                        }
                        pstm.setString(5, "Activo");
                        pstm.setString(6, "root");
                        pstm.setString(7, "root");
                        Date fecha = new Date();
                        pstm.setTimestamp(8,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                        pstm.execute();
                        pstm.close();
                    }
                }

                // Each id comes from obtenerSecuencia before the insert, and the row is written
                // with that explicit key.
                idElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_ELEMENTO","INFO_ELEMENTO");
                System.out.println("idElemento:"+idElemento);
                System.out.println("ingresando elemento");

                // The element is inserted first because every row that follows carries idElemento
                // as ELEMENTO_ID.
                PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO "
                                                                    +"DB_INFRAESTRUCTURA.INFO_ELEMENTO"
                                                                    +" (ID_ELEMENTO, MODELO_ELEMENTO_ID,"
                                                                    +" NOMBRE_ELEMENTO, DESCRIPCION_ELEMENTO,"
                                                                    +" SERIE_LOGICA, VERSION_OS,"
                                                                    +" USR_RESPONSABLE,"
                                                                    +" USR_CREACION, IP_CREACION, FE_CREACION)"
                                                                    +" VALUES(?,?,?,?,?,?,?,?,?,?)",Statement.RETURN_GENERATED_KEYS);
                pstm.setInt(1,idElemento);
                pstm.setInt(2,idModeloElemento);
                pstm.setString(3, nombreDslam);
                pstm.setString(4, "Dispositivo Netvalle");
                // Serial, OS version, responsible user and creation IP are fixed values, since the
                // source query supplies none of them.
                pstm.setString(5, "0");
                pstm.setString(6, "ios");
                pstm.setString(7, "root");
                pstm.setString(8, "root");
                pstm.setString(9, "0.0.0.0");
                Date fecha = new Date();
                pstm.setTimestamp(10,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                pstm.execute();
                pstm.close();


                idIpElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_IP","INFO_IP");
                System.out.println("ipElemento:"+idIpElemento);
                System.out.println("ingresando ip del elemento");

                pstm = conInfraestructura.prepareStatement("INSERT INTO "
                                                                    +"DB_INFRAESTRUCTURA.INFO_IP"
                                                                    +" (ID_IP, ELEMENTO_ID, IP, TIPO_IP, USR_CREACION, "
                                                                    +"IP_CREACION, FE_CREACION)"
                                                                    +" VALUES(?,?,?,?,?,?,?)",Statement.RETURN_GENERATED_KEYS);
                pstm.setInt(1,idIpElemento);
                pstm.setInt(2,idElemento);
                pstm.setString(3, ipDslam);
                // Every source address is recorded as ipv4.
                pstm.setString(4, "ipv4");
                pstm.setString(5, "root");
                pstm.setString(6, "0.0.0.0");
                fecha = new Date();
                pstm.setTimestamp(7,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                pstm.execute();
                pstm.close();


                idUbicacion = obtenerSecuencia(conInfraestructura, "SEQ_INFO_UBICACION","INFO_UBICACION");
                System.out.println("ingresando ubicacion");

                // The location must exist before INFO_EMPRESA_ELEMENTO_UBICA, which references
                // idUbicacion.
                pstm = conInfraestructura.prepareStatement("INSERT INTO "
                                                                    +"DB_INFRAESTRUCTURA.INFO_UBICACION"
                                                                    +" (ID_UBICACION, PARROQUIA_ID,"
                                                                    +" USR_CREACION, IP_CREACION, FE_CREACION, DIRECCION_UBICACION,"
                                                                    +" LONGITUD_UBICACION, LATITUD_UBICACION, ALTURA_SNM)"
                                                                    +" VALUES(?,?,?,?,?,?,?,?,?)",Statement.RETURN_GENERATED_KEYS);
                pstm.setInt(1,idUbicacion);
                pstm.setInt(2,idParroquiaGeneral);
                pstm.setString(3, "root");
                pstm.setString(4, "0.0.0.0");
                fecha = new Date();
                pstm.setTimestamp(5,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                // The source has no address or coordinates. "NA" and 1 for longitude, latitude and
                // altitude fill the columns.
                pstm.setString(6, "NA");
                float f = 1;
                pstm.setFloat(7, f);
                pstm.setFloat(8, f);
                pstm.setFloat(9, f);
                pstm.execute();
                pstm.close();

                idEmpresaElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_EMPRESA_ELEMENTO","INFO_EMPRESA_ELEMENTO");
                System.out.println("ingresando empresa elemento");

                pstm = conInfraestructura.prepareStatement("INSERT INTO "
                                                                    +"DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO"
                                                                    +" (ID_EMPRESA_ELEMENTO, EMPRESA_COD,"
                                                                    +" ELEMENTO_ID, ESTADO, USR_CREACION, IP_CREACION, FE_CREACION)"
                                                                    +" VALUES(?,?,?,?,?,?,?)",Statement.RETURN_GENERATED_KEYS);
                pstm.setInt(1,idEmpresaElemento);
                // Both company link rows use the fixed EMPRESA_COD "09", so every migrated DSLAM
                // belongs to that code.
                pstm.setString(2,"09");
                pstm.setInt(3, idElemento);
                pstm.setString(4, "Activo");
                pstm.setString(5, "root");
                pstm.setString(6, "0.0.0.0");
                fecha = new Date();
                pstm.setTimestamp(7,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                pstm.execute();
                pstm.close();


                idEmpresaElementoUbica = obtenerSecuencia(conInfraestructura, "SEQ_INFO_EMPRESA_ELEMENTO_UBI","INFO_EMPRESA_ELEMENTO_UBICA");
                System.out.println("ingresando empresa elemento ubica");

                pstm = conInfraestructura.prepareStatement("INSERT INTO "
                                                                    +"DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO_UBICA"
                                                                    +" (ID_EMPRESA_ELEMENTO_UBICACION, EMPRESA_COD,"
                                                                    +" ELEMENTO_ID, UBICACION_ID,"
                                                                    +" USR_CREACION, IP_CREACION, FE_CREACION)"
                                                                    +" VALUES(?,?,?,?,?,?,?)",Statement.RETURN_GENERATED_KEYS);
                pstm.setInt(1,idEmpresaElementoUbica);
                pstm.setString(2,"09");
                pstm.setInt(3, idElemento);
                pstm.setInt(4, idUbicacion);
                pstm.setString(5, "root");
                pstm.setString(6, "0.0.0.0");
                fecha = new Date();
                pstm.setTimestamp(7,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                pstm.execute();
                pstm.close();


                // The history row records the initial 'Activo' state of the new element.
                idHistorialElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_HISTORIAL_ELEMENTO","INFO_HISTORIAL_ELEMENTO");
                System.out.println("ingresando historial elemento...");

                pstm = conInfraestructura.prepareStatement("INSERT INTO "
                                                                    +"DB_INFRAESTRUCTURA.INFO_HISTORIAL_ELEMENTO"
                                                                    +" (ID_HISTORIAL, ELEMENTO_ID,"
                                                                    +" ESTADO_ELEMENTO, USR_CREACION, IP_CREACION, FE_CREACION)"
                                                                    +" VALUES(?,?,?,?,?,?)",Statement.RETURN_GENERATED_KEYS);
                pstm.setInt(1,idHistorialElemento);
                pstm.setInt(2,idElemento);
                pstm.setString(3, "Activo");
                pstm.setString(4, "root");
                pstm.setString(5, "0.0.0.0");
                fecha = new Date();
                pstm.setTimestamp(6,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                pstm.execute();
                pstm.close();

                
                System.out.println("ingresando interfaces del dslam");
                // Interfaces are created last because they need both the new element id and the
                // resolved model id.
                crearInterfacesElementos(idElemento,idModeloElemento,conInfraestructura);
                
                //fin de ingreso de informacion del dslam
            }
            else
            {
                noMigrados.add(nombreDslam);
            }
        }
        rset1.close();
        stmt1.close();
    }

    

    
    /**
     * Reads every active radio from conDslams and tries to register it in the infrastructure
     * database. City names are mapped to cantons through conGeneral. A radio whose city yields no
     * active parish inserts nothing past the brand step. Its name goes into noMigrados instead.
     * Statements issued here are never committed or rolled back. If one fails mid-radio, the
     * exception leaves the loop, and rows already inserted for that radio are left to the
     * connection's commit mode.
     */
    public static void obtenerRadios(Connection conDslams, Connection conInfraestructura, Connection conGeneral) throws Exception
    {
        //QUERY DE LAS RADIOS ACTIVAS
        String sql1 = "select ip, nombre, marca, modelo, estado, ciudad, switch, puerto from radios where estado='a'; ";
                                
        //PREPARANDO QUERY
        PreparedStatement stmt1 = conDslams.prepareStatement(sql1);
        ResultSet rset1 = stmt1.executeQuery();
        
        while(rset1.next())
        {
            //RADIO
            String ipRadio = rset1.getString("ip");
            String nombreRadio = rset1.getString("nombre");
            String marcaRadio = rset1.getString("marca");
            // A radio without a brand goes under the generic brand.
            if(marcaRadio==null) marcaRadio = "GENERICO";
            String modeloRadio = rset1.getString("modelo");
            rset1.getString("estado");
            String ciudad = rset1.getString("ciudad");
            rset1.getString("switch");
            rset1.getString("puerto");
            
            System.out.println("ipRadio:"+ipRadio);
            System.out.println("nombreRadio:"+nombreRadio);
            System.out.println("marcaRadio:"+marcaRadio);
            System.out.println("modeloRadio:"+modeloRadio);
            System.out.println("ciudad:"+ciudad);
            
            //VERIFICANDO LA MARCA DE LA RADIO EN LA BD DE INFRAESTRUCTURA
            System.out.println("buscando marca...");
            // Only 'Activo' rows count. A brand that exists only in another state gets a second
            // row.
            sql1 = "select ID_MARCA_ELEMENTO as idMarca from DB_INFRAESTRUCTURA.ADMI_MARCA_ELEMENTO where NOMBRE_MARCA_ELEMENTO=? "+
                   "and ESTADO='Activo'";
                
            PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql1);
            // Brands are stored and matched in upper case, so "Ubiquiti" and "UBIQUITI" share one
            // row.
            stmt2.setString(1, marcaRadio.toUpperCase());
            ResultSet rset2 = stmt2.executeQuery();

            // Zero means "not found", which assumes no brand row has ID 0. The same convention is
            // used for parish, type and model below.
            int idMarcaElemento = 0;

            if(rset2.next())
            {
                idMarcaElemento = rset2.getInt("idMarca");
            }

            stmt2.close();
            rset2.close();
            
            // The new brand is stored under the upper-cased name, so the next radio with this
            // brand in any letter case finds it. The original spelling is kept as the description.
            if(idMarcaElemento==0)
            {
                System.out.println("ingresando marca_elemento");
                //SECUENCIA MARCA_ELEMENTO
                idMarcaElemento = obtenerSecuencia(conInfraestructura, "SEQ_ADMI_MARCA_ELEMENTO", "ADMI_MARCA_ELEMENTO");

                   //INGRESANDO MARCA_ELEMENTO

                   PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.ADMI_MARCA_ELEMENTO "
                                                                           +"(ID_MARCA_ELEMENTO, NOMBRE_MARCA_ELEMENTO, DESCRIPCION_MARCA_ELEMENTO, ESTADO, USR_CREACION, "
                                                                           +"FE_CREACION, USR_ULT_MOD, FE_ULT_MOD) "
                                                                           +"VALUES(?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                    //INSERTANDO VALORES
                    pstm.setInt(1, idMarcaElemento);
                    pstm.setString(2, marcaRadio.toUpperCase());
                    pstm.setString(3, marcaRadio); 
                    pstm.setString(4, "Activo");
                    pstm.setString(5, "root");
                    java.util.Date fecha = new java.util.Date();
                    // Both timestamps come from the same instant and are written using a GMT-5
                    // calendar. The other inserts follow the same pattern.
                    pstm.setTimestamp(6, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                    pstm.setString(7, "root");
                    pstm.setTimestamp(8, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

                   //EJECUTANDO EL INSERT
                   pstm.execute();
                   pstm.close();

            }
            
            //AJUSTANDO EL NOMBRE DE LA CIUDAD AL NOMBRE DEL CANTON
            if(ciudad.equalsIgnoreCase("Machachi") || ciudad.equalsIgnoreCase("Aloag"))
                ciudad="Mejia";
            
            // These renames turn source city spellings into canton names, accents included,
            // because the lookup compares the upper-cased result exactly. For example, "Pinas"
            // becomes "Piñas", which is sent as "PIÑAS".
            if(ciudad.equalsIgnoreCase("Pinas"))
                ciudad="Piñas";
            
            if(ciudad.equalsIgnoreCase("Quininde"))
                ciudad="Quinindé";
            
            if(ciudad.equalsIgnoreCase("Yaguachi"))
                ciudad="SAN JACINTO DE YAGUACHI";
            
            if(ciudad.equalsIgnoreCase("Buena Fe"))
                ciudad="BUENA FÉ";
        
            //BUSCANDO LA PARROQUIA DEL CANTON DE LA CIUDAD
            System.out.println("buscando parroquia...");
            // MIN collapses all active parishes of the canton to the lowest ID, so every radio in
            // a canton gets the same parish. An aggregate always returns one row. When no canton
            // matches, MIN is NULL and getInt turns that into 0, which is what the check below
            // relies on.
            sql1 = "select MIN(ADMI_PARROQUIA.ID_PARROQUIA) as idParroquia from DB_GENERAL.ADMI_CANTON, DB_GENERAL.ADMI_PARROQUIA "
                + "where ADMI_CANTON.NOMBRE_CANTON=? "
                + "AND ADMI_CANTON.ESTADO='Activo' "
                + "AND ADMI_PARROQUIA.ESTADO='Activo' "
                + "AND ADMI_CANTON.ID_CANTON=ADMI_PARROQUIA.CANTON_ID ";

            stmt2 = conGeneral.prepareStatement(sql1);
            stmt2.setString(1, ciudad.toUpperCase());
            rset2 = stmt2.executeQuery();

            int idParroquiaGeneral = 0;

            if(rset2.next())
            {
                idParroquiaGeneral = rset2.getInt("idParroquia");
            }

            stmt2.close();
            rset2.close();
            
            // The brand check runs before this test. So a radio that ends up in noMigrados may
            // still have created a new ADMI_MARCA_ELEMENTO row.
            if(idParroquiaGeneral!=0)
            {
                //VERIFICANDO EL TIPO DE ELEMENTO EN LA BD DE INFRAESTRUCTURA
                System.out.println("buscando tipo elemento...");
                // The RADIO type is looked up for every radio. It is only created when missing, so
                // later radios reuse the row made by the first.
                sql1 = "select ID_TIPO_ELEMENTO as idTipoElemento from DB_INFRAESTRUCTURA.ADMI_TIPO_ELEMENTO where NOMBRE_TIPO_ELEMENTO='RADIO' and ESTADO='Activo'";

                stmt2 = conInfraestructura.prepareStatement(sql1);
                rset2 = stmt2.executeQuery();

                int idTipoElemento = 0;

                if(rset2.next())
                {
                    idTipoElemento = rset2.getInt("idTipoElemento");
                }
                stmt2.close();
                rset2.close();

                if(idTipoElemento==0)
                {
                    System.out.println("ingresando tipo_elemento");
                    //SECUENCIA TIPO_ELEMENTO
                    idTipoElemento = obtenerSecuencia(conInfraestructura, "SEQ_ADMI_TIPO_ELEMENTO", "ADMI_TIPO_ELEMENTO");

                       //INGRESANDO TIPO_ELEMENTO

                       PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.ADMI_TIPO_ELEMENTO "
                                                                               +"(ID_TIPO_ELEMENTO, NOMBRE_TIPO_ELEMENTO, DESCRIPCION_TIPO_ELEMENTO, CLASE_TIPO_ELEMENTO, ESTADO, USR_CREACION, FE_CREACION, USR_ULT_MOD, FE_ULT_MOD) "
                                                                               +"VALUES(?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                        //INSERTANDO VALORES
                        pstm.setInt(1, idTipoElemento);
                        pstm.setString(2, "RADIO");
                        pstm.setString(3, "RADIO"); 
                        pstm.setString(4, "ACTIVO");
                        pstm.setString(5, "Activo");
                        pstm.setString(6, "root");
                        java.util.Date fecha = new java.util.Date();
                        pstm.setTimestamp(7, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                        pstm.setString(8, "root");
                        pstm.setTimestamp(9, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

                       //EJECUTANDO EL INSERT
                       pstm.execute();
                       pstm.close();

                }
                
                //VERIFICANDO EL MODELO EN LA BASE DE INFRAESTRUCTURA
                System.out.println("buscando modelo...");
                // The model is matched by name alone. A model already registered under another
                // brand is reused as is.
                sql1 = "select ID_MODELO_ELEMENTO as idModelo from DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO "
                       +"where NOMBRE_MODELO_ELEMENTO=? "
                       +"and ESTADO='Activo'";

                PreparedStatement stmt21 = conInfraestructura.prepareStatement(sql1);
                // A null model is bound as SQL NULL. Under SQL rules "= NULL" never matches, so a
                // null model always falls through to the generic lookup below.
                stmt21.setString(1, modeloRadio == null ? null : modeloRadio.toUpperCase());
                ResultSet rset21 = stmt21.executeQuery();

                int idModeloElemento = 0;

                if(rset21.next())
                {
                    idModeloElemento = rset21.getInt("idModelo");
                }

                stmt21.close();
                rset21.close();

                if(idModeloElemento==0)
                {
                    System.out.println("entre:"+modeloRadio);

                    //SI EL MODELO ES NULL, ENCONTRAR EL MODELO GENERICO
                    if(modeloRadio==null)
                    {
                        System.out.println("buscando modelo generico...");
                        sql1 = "select ID_MODELO_ELEMENTO as idModelo from DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO where NOMBRE_MODELO_ELEMENTO='GENERICO' and ESTADO='Activo'";

                        stmt2 = conInfraestructura.prepareStatement(sql1);
                        rset2 = stmt2.executeQuery();

                        idModeloElemento = 0;

                        if(rset2.next())
                        {
                            idModeloElemento = rset2.getInt("idModelo");
                        }

                        stmt2.close();
                        rset2.close();
                    }
                    
                    //SI CONTINUA EL MODELO EN 0, ENTONCES REGISTRAMOS UNO NUEVO
                    if(idModeloElemento==0)
                    {
                        //INGRESANDO MODELO DEL ELEMENTO
                        //OBTENIENDO SECUENCIA PARA MODELO DEL ELEMENTO
                        idModeloElemento = obtenerSecuencia(conInfraestructura, "SEQ_ADMI_MODELO_ELEMENTO", "ADMI_MODELO_ELEMENTO");

                        System.out.println("ingresando modelo elemento");

                        PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO "
                                                                                +"(ID_MODELO_ELEMENTO, MARCA_ELEMENTO_ID, TIPO_ELEMENTO_ID, NOMBRE_MODELO_ELEMENTO, ESTADO, "
                                                                                +"USR_CREACION, USR_ULT_MOD, FE_CREACION) VALUES(?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                       //INSERTANDO VALORES
                       pstm.setInt(1, idModeloElemento);
                       pstm.setInt(2, idMarcaElemento);
                       pstm.setInt(3, idTipoElemento);
                       if(modeloRadio==null)
                           pstm.setString(4, "GENERICO");
                       else
                           pstm.setString(4, modeloRadio.toUpperCase()); 
                       pstm.setString(5, "Activo");
                       pstm.setString(6, "root");
                       pstm.setString(7, "root");
                       java.util.Date fecha = new java.util.Date();
                       pstm.setTimestamp(8, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

                       //EJECUTANDO EL INSERT
                       pstm.execute();
                       pstm.close();

                    }
                }
                
                //INGRESANDO INFO_ELEMENTO
                //OBTENIENDO SECUENCIA PARA INFO_ELEMENTO
                idElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_ELEMENTO", "INFO_ELEMENTO");
                System.out.println("idElemento:"+idElemento);
                System.out.println("ingresando elemento");

                PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_ELEMENTO "
                                                                        +"(ID_ELEMENTO, MODELO_ELEMENTO_ID, NOMBRE_ELEMENTO, DESCRIPCION_ELEMENTO, SERIE_LOGICA, VERSION_OS, "
                                                                        +"USR_RESPONSABLE, USR_CREACION, IP_CREACION, FE_CREACION) "
                                                                        +"VALUES(?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

               //INSERTANDO VALORES
               pstm.setInt(1, idElemento);
               // This is the brand-specific model found or created above, or the generic one.
               pstm.setInt(2, idModeloElemento);
               pstm.setString(3, nombreRadio);
               pstm.setString(4, "Dispositivo Redvalle");
               pstm.setString(5, "0"); 
               pstm.setString(6, "ios");
               pstm.setString(7, "root");
               pstm.setString(8, "root");
               pstm.setString(9, "0.0.0.0");
               java.util.Date fecha = new java.util.Date();
               pstm.setTimestamp(10, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

               //EJECUTANDO EL INSERT
               pstm.execute();
               pstm.close();
               
               //INGRESANDO INFO_IP
                //OBTENIENDO SECUENCIA PARA INFO_IP
                idIpElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_IP", "INFO_IP");
                System.out.println("ipElemento:"+idIpElemento);
                System.out.println("ingresando ip del elemento");

                pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_IP "
                                                        +"(ID_IP, ELEMENTO_ID, IP, TIPO_IP, USR_CREACION, IP_CREACION, FE_CREACION) "
                                                        +"VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

               //INSERTANDO VALORES
               pstm.setInt(1, idIpElemento);
               pstm.setInt(2, idElemento);
               pstm.setString(3, ipRadio);
               pstm.setString(4, "ipv4");
               pstm.setString(5, "root");
               pstm.setString(6, "0.0.0.0");
               fecha = new java.util.Date();
               pstm.setTimestamp(7, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

               //EJECUTANDO EL INSERT
               pstm.execute();
               pstm.close();
            
               //INGRESANDO INFO_UBICACION
                //OBTENIENDO SECUENCIA PARA INFO_UBICACION
                idUbicacion = obtenerSecuencia(conInfraestructura, "SEQ_INFO_UBICACION", "INFO_UBICACION");
                System.out.println("ingresando ubicacion");

                pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_UBICACION "
                                                        +"(ID_UBICACION, PARROQUIA_ID, USR_CREACION, IP_CREACION, FE_CREACION, DIRECCION_UBICACION, "
                                                        +"LONGITUD_UBICACION, LATITUD_UBICACION, ALTURA_SNM) "
                                                        +"VALUES(?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

               //INSERTANDO VALORES
               pstm.setInt(1, idUbicacion);
               // This is the parish chosen by MIN above. It is never 0 here, because of the check
               // at the top of this block.
               pstm.setInt(2, idParroquiaGeneral);
               pstm.setString(3, "root");
               pstm.setString(4, "0.0.0.0");
               fecha = new java.util.Date();
               pstm.setTimestamp(5, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
               pstm.setString(6, "NA");
               // The coordinates and altitude are all written as 1, and the address as "NA". The
               // parish is the only real location data.
               pstm.setFloat(7, 1);
               pstm.setFloat(8, 1);
               pstm.setFloat(9, 1);

               //EJECUTANDO EL INSERT
               pstm.execute();
               pstm.close();
               
               //INGRESANDO INFO_EMPRESA_ELEMENTO
                //OBTENIENDO SECUENCIA PARA INFO_EMPRESA_ELEMENTO
                idEmpresaElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_EMPRESA_ELEMENTO", "INFO_EMPRESA_ELEMENTO");
                System.out.println("ingresando empresa elemento");

                pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO "
                                                        +"(ID_EMPRESA_ELEMENTO, EMPRESA_COD, ELEMENTO_ID, ESTADO, USR_CREACION, IP_CREACION, FE_CREACION) "
                                                        +"VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

               //INSERTANDO VALORES
               pstm.setInt(1, idEmpresaElemento);
               // The same EMPRESA_COD "09" is written again in the location link below. Both rows
               // must carry the same code.
               pstm.setString(2, "09");
               pstm.setInt(3, idElemento);
               pstm.setString(4, "Activo");
               pstm.setString(5, "root");
               pstm.setString(6, "0.0.0.0");
               fecha = new java.util.Date();
               pstm.setTimestamp(7, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

               //EJECUTANDO EL INSERT
               pstm.execute();
               pstm.close();
               
               //INGRESANDO INFO_EMPRESA_ELEMENTO_UBICA
                //OBTENIENDO SECUENCIA PARA INFO_EMPRESA_ELEMENTO_UBICA
                idEmpresaElementoUbica = obtenerSecuencia(conInfraestructura, "SEQ_INFO_EMPRESA_ELEMENTO_UBI", "INFO_EMPRESA_ELEMENTO_UBICA");
                System.out.println("ingresando empresa elemento ubica");

                pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO_UBICA "
                                                        +"(ID_EMPRESA_ELEMENTO_UBICACION, EMPRESA_COD, ELEMENTO_ID, UBICACION_ID, "
                                                        +"USR_CREACION, IP_CREACION, FE_CREACION) "
                                                        +"VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

               //INSERTANDO VALORES
               pstm.setInt(1, idEmpresaElementoUbica);
               pstm.setString(2, "09");
               pstm.setInt(3, idElemento);
               pstm.setInt(4, idUbicacion);
               pstm.setString(5, "root");
               pstm.setString(6, "0.0.0.0");
               fecha = new java.util.Date();
               pstm.setTimestamp(7, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

               //EJECUTANDO EL INSERT
               pstm.execute();
               pstm.close();
               
               //INGRESANDO INFO_HISTORIAL_ELEMENTO
                //OBTENIENDO SECUENCIA PARA INFO_HISTORIAL_ELEMENTO
                idHistorialElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_HISTORIAL_ELEMENTO", "INFO_HISTORIAL_ELEMENTO");
                System.out.println("ingresando historial elemento...");

                pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_HISTORIAL_ELEMENTO "
                                                        +"(ID_HISTORIAL, ELEMENTO_ID, ESTADO_ELEMENTO, USR_CREACION, IP_CREACION, FE_CREACION) "
                                                        +"VALUES(?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

               //INSERTANDO VALORES
               pstm.setInt(1, idHistorialElemento);
               pstm.setInt(2, idElemento);
               pstm.setString(3, "Activo");
               pstm.setString(4, "root");
               pstm.setString(5, "0.0.0.0");
               fecha = new java.util.Date();
               pstm.setTimestamp(6, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

               //EJECUTANDO EL INSERT
               pstm.execute();
               pstm.close();
               
               //CREANDO INTERFACES DE LA RADIO
               System.out.println("ingresando interfaces de la radio");
               // This runs last, once the element and its model IDs are settled. It receives the
               // current values of the static idElemento and the local idModeloElemento.
               crearInterfacesElementos(idElemento, idModeloElemento, conInfraestructura);
            }
            else
            {
                //RADIOS NO MIGRADOS
                noMigrados.add(nombreRadio);
            }
        }
        rset1.close();
        stmt1.close();
    }
    
   
   
   
   
   /**
    * Reads every row of TMP_INFO_ELEMENTO_POP and links each DSLAM to its POP, creating the POP
    * and its related rows the first time its name is seen. Any exception ends the loop and
    * propagates, so rows after the failing one are not processed.
    */
   public static void obtenerPops(Connection conInfraestructura, Connection conGeneral) throws Exception
   {
       System.out.println("buscando pops...");
   // Crea un objeto PreparedStatement para poder 
   //ejecutar una consulta sql.
   String sql="select nombre_dslam, nombre_pop, ciudad from DB_INFRAESTRUCTURA.TMP_INFO_ELEMENTO_POP ";
   PreparedStatement stmt=conInfraestructura.prepareStatement(sql);
   ResultSet rset=stmt.executeQuery(); 
   
   
   String nombreDslam="";
   String nombrePop="";
   String ciudad="";
   
   //Obtener los datos 
   while(rset.next())
   { 
       nombreDslam = rset.getString("nombre_dslam");
       nombrePop = rset.getString("nombre_pop");
       ciudad = rset.getString("ciudad");
       
       System.out.println("nombreDslam:"+nombreDslam);
       System.out.println("nombrePop:"+nombrePop);
       System.out.println("ciudad:"+ciudad);
       
       //Buscar id del dslam
       int idElementoDslam=0;
       sql="select ID_ELEMENTO from INFO_ELEMENTO where NOMBRE_ELEMENTO=?";
       PreparedStatement stmt1=conInfraestructura.prepareStatement(sql);
       stmt1.setString(1, nombreDslam);
       ResultSet rset1=stmt1.executeQuery();
       // Only the first match is read. 0 means "not found", so a DSLAM stored with ID_ELEMENTO 0
       // would be treated as missing.
       if(rset1.next()) { idElementoDslam=rset1.getInt("ID_ELEMENTO");}
       rset1.close(); stmt1.close();
    
      
       System.out.println("id dslam:"+idElementoDslam);
        
       if(idElementoDslam!=0)
       {                
         //buscar id marca
         String marcaPop="GENERICO";
         
          
         System.out.println("buscando marca...");
         sql= "select ID_MARCA_ELEMENTO as idMarca from DB_INFRAESTRUCTURA.ADMI_MARCA_ELEMENTO "
                 + "where NOMBRE_MARCA_ELEMENTO='" + marcaPop + "' "
                 + "and ESTADO='Activo'";
         PreparedStatement stmt3=conInfraestructura.prepareStatement(sql);
         ResultSet rset3=stmt3.executeQuery();
         int idMarcaElemento = 0;

         if (rset3.next()) {idMarcaElemento = rset3.getInt("idMarca");}
         stmt3.close(); rset3.close();
         
         
         
         // Created on the first row that needs it and found by the lookup on later rows. The
         // lookup compares marcaPop as is while the insert stores it uppercased, so they match
         // only while marcaPop is all uppercase, as "GENERICO" is.
         if(idMarcaElemento==0)
         {
            System.out.println("ingresando marca_elemento");
            idMarcaElemento = obtenerSecuencia(conInfraestructura, "SEQ_ADMI_MARCA_ELEMENTO", "ADMI_MARCA_ELEMENTO");

            PreparedStatement pstm = conInfraestructura.prepareStatement(
                    "INSERT INTO DB_INFRAESTRUCTURA.ADMI_MARCA_ELEMENTO "
                  + "(ID_MARCA_ELEMENTO, NOMBRE_MARCA_ELEMENTO, DESCRIPCION_MARCA_ELEMENTO,"
                  + " ESTADO, USR_CREACION, FE_CREACION, USR_ULT_MOD, FE_ULT_MOD) VALUES(?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);


            pstm.setInt(1, idMarcaElemento);
            pstm.setString(2, marcaPop.toUpperCase());
            pstm.setString(3, marcaPop);
            pstm.setString(4, "Activo");
            pstm.setString(5, "root");
            java.util.Date fecha = new java.util.Date();
            // GMT-5:00 is a fixed offset with no daylight saving. The driver writes the time as
            // wall-clock time at that offset whatever the JVM zone, e.g. 15:00 UTC is stored as
            // 10:00.
            pstm.setTimestamp(6, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
            pstm.setString(7, "root");
            pstm.setTimestamp(8, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

            pstm.execute();


            pstm.close();
         }
         
        
         //Buscar el id de la parroquia
         if(ciudad.equalsIgnoreCase("Machachi") || ciudad.equalsIgnoreCase("Aloag"))
            ciudad="Mejia";
         if(ciudad.equalsIgnoreCase("Pinas"))
            ciudad="Piñas";
         if(ciudad.equalsIgnoreCase("Quininde"))
            ciudad="Quinindé";
         if(ciudad.equalsIgnoreCase("Yaguachi"))
            ciudad="SAN JACINTO DE YAGUACHI";
         if(ciudad.equalsIgnoreCase("Buena Fe"))
            ciudad="BUENA FÉ";
         //buscar id cantón
         System.out.println("buscando parroquia...");
         // MIN always returns exactly one row. When the canton has no active parish, MIN is NULL
         // and getInt yields 0, the "not found" value tested below. With several parishes, the
         // lowest ID_PARROQUIA is used.
         sql="select MIN(ADMI_PARROQUIA.ID_PARROQUIA) as idParroquia "
         + "from DB_GENERAL.ADMI_CANTON, DB_GENERAL.ADMI_PARROQUIA "
         + "where ADMI_CANTON.NOMBRE_CANTON=? "
         + "AND ADMI_CANTON.ESTADO='Activo' "
         + "AND ADMI_PARROQUIA.ESTADO='Activo' "
         + "AND ADMI_CANTON.ID_CANTON=ADMI_PARROQUIA.CANTON_ID ";
         PreparedStatement stmt2=conGeneral.prepareStatement(sql);
         stmt2.setString(1, ciudad.toUpperCase());
         ResultSet rset2=stmt2.executeQuery();
         int idParroquiaGeneral = 0;

         if (rset2.next()) {idParroquiaGeneral = rset2.getInt("idParroquia");}
         stmt2.close(); rset2.close();
         
         if(idParroquiaGeneral!=0)
            {
                  //Buscar tipo ele
                System.out.println("buscando tipo elemento...");
                sql=  "select ID_TIPO_ELEMENTO as idTipoElemento"
                   + " from DB_INFRAESTRUCTURA.ADMI_TIPO_ELEMENTO"
                   + " where NOMBRE_TIPO_ELEMENTO='POP' "
                   + "and ESTADO='Activo'";
                stmt2=conInfraestructura.prepareStatement(sql);
                rset2=stmt2.executeQuery();
                int idTipoElemento = 0;

                if (rset2.next()) {idTipoElemento = rset2.getInt("idTipoElemento");}
                stmt2.close(); rset2.close();
                
                
                //ingresar tipo ele
                if(idTipoElemento==0)
                {
                  System.out.println("ingresando tipo_elemento");

                  idTipoElemento = obtenerSecuencia(conInfraestructura, "SEQ_ADMI_TIPO_ELEMENTO", "ADMI_TIPO_ELEMENTO");
                  PreparedStatement pstm = conInfraestructura.prepareStatement(
                          "INSERT INTO DB_INFRAESTRUCTURA.ADMI_TIPO_ELEMENTO "
                        + "(ID_TIPO_ELEMENTO, NOMBRE_TIPO_ELEMENTO, DESCRIPCION_TIPO_ELEMENTO,"
                        + " CLASE_TIPO_ELEMENTO, ESTADO, USR_CREACION, FE_CREACION, USR_ULT_MOD, FE_ULT_MOD) VALUES(?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);


                  pstm.setInt(1, idTipoElemento);
                  pstm.setString(2, "POP");
                  pstm.setString(3, "POP");
                  pstm.setString(4, "ACTIVO");
                  pstm.setString(5, "Activo");
                  pstm.setString(6, "root");
                  java.util.Date fecha = new java.util.Date();
                  pstm.setTimestamp(7, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                  pstm.setString(8, "root");
                  pstm.setTimestamp(9, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

                  pstm.execute();


                  pstm.close();
                }
                
                
                //Buscar modelo elemento
                String modeloPop = "GENERICO";
                System.out.println("buscando modelo...");
                // Matched by name and type only, so a model found here may carry a
                // MARCA_ELEMENTO_ID other than idMarcaElemento.
                sql="select ID_MODELO_ELEMENTO as idModelo from DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO "
                    + "where NOMBRE_MODELO_ELEMENTO='" + modeloPop + "' "
                    + "and TIPO_ELEMENTO_ID='" + idTipoElemento + "' "
                    + "and ESTADO='Activo'";

                PreparedStatement stmt21=conInfraestructura.prepareStatement(sql);
                ResultSet rset21=stmt21.executeQuery();
                int idModeloElemento = 0;

                if (rset21.next()) {idModeloElemento = rset21.getInt("idModelo");}
                stmt21.close(); rset21.close();
                System.out.println("idModelo:" +idModeloElemento);

                if(idModeloElemento==0)
                {
                  System.out.println("entre:" + modeloPop);

                  if(idModeloElemento==0)
                  {
                     idModeloElemento = obtenerSecuencia(conInfraestructura, "SEQ_ADMI_MODELO_ELEMENTO", "ADMI_MODELO_ELEMENTO");
                     System.out.println("ingresando modelo elemento");

                     PreparedStatement pstm = conInfraestructura.prepareStatement(
                         "INSERT INTO DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO " 
                       +"(ID_MODELO_ELEMENTO, MARCA_ELEMENTO_ID, TIPO_ELEMENTO_ID, NOMBRE_MODELO_ELEMENTO, ESTADO, USR_CREACION, USR_ULT_MOD, FE_CREACION) "
                       + "VALUES(?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                     pstm.setInt(1, idModeloElemento);
                     pstm.setInt(2, idMarcaElemento);
                     pstm.setInt(3, idTipoElemento);
                     if (modeloPop == null)
                     {
                         pstm.setString(4, "GENERICO");
                     }
                     else
                     {
                         pstm.setString(4, modeloPop);
                     }
                     pstm.setString(5, "Activo");
                     pstm.setString(6, "root");
                     pstm.setString(7, "root");
                     java.util.Date fecha = new java.util.Date();
                     pstm.setTimestamp(8, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                     pstm.execute();

                     pstm.close();
                  }
                }
                
                //BUSCAR ELEMENTO POP
                
                sql="select ID_ELEMENTO as idElemento "
                + " from DB_INFRAESTRUCTURA.INFO_ELEMENTO where NOMBRE_ELEMENTO=? ";
                stmt2=conInfraestructura.prepareStatement(sql);
                stmt2.setString(1, nombrePop);
                rset2=stmt2.executeQuery();
                int elementoPopId = 0;

                if (rset2.next()) {elementoPopId = rset2.getInt("idElemento");}
                stmt2.close(); rset2.close();
                
                
                // The POP's element, location, company and history rows are written only when its
                // name is not yet in INFO_ELEMENTO. Later rows naming the same POP only add a
                // relation.
                if(elementoPopId==0)
                {
                    // These ids come from the static counters, not from obtenerSecuencia. Starting
                    // from 0, the first POP gets 1, and the counters keep growing across calls.
                    idElemento++;
                       System.out.println("idElemento:" +idElemento);
                    System.out.println("ingresando elemento");

                     PreparedStatement pstm = conInfraestructura.prepareStatement(
                         "INSERT INTO DB_INFRAESTRUCTURA.INFO_ELEMENTO " 
                       +"(ID_ELEMENTO, MODELO_ELEMENTO_ID, NOMBRE_ELEMENTO, DESCRIPCION_ELEMENTO, SERIE_LOGICA, VERSION_OS, "
                       + "USR_RESPONSABLE, USR_CREACION, IP_CREACION, FE_CREACION) "
                       + "VALUES(?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                     
                     // idModeloElemento is either the model found above or the one just inserted,
                     // never 0 at this point.
                     pstm.setInt(1, idElemento);
                     pstm.setInt(2, idModeloElemento);
                     pstm.setString(3, nombrePop);
                     pstm.setString(4, "Dispositivo TTCO");
                     pstm.setString(5, "0");
                     pstm.setString(6, "ios");
                     pstm.setString(7, "root");
                     
                     pstm.setString(8, "root");
                     pstm.setString(9, "0.0.0.0");
                     
                     java.util.Date fecha = new java.util.Date();
                     pstm.setTimestamp(10, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                     pstm.execute();

                     pstm.close();
                     
                     // ingresar ubicacion
                     idUbicacion++;
                     System.out.println("ingresando ubicacion");

                     pstm = conInfraestructura.prepareStatement(
                         "INSERT INTO DB_INFRAESTRUCTURA.INFO_UBICACION " 
                       +"(ID_UBICACION, PARROQUIA_ID, USR_CREACION, IP_CREACION, FE_CREACION, "
                       + "DIRECCION_UBICACION, LONGITUD_UBICACION, LATITUD_UBICACION, ALTURA_SNM) "
                       + "VALUES(?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                     
                     // The id stored here is reused below as UBICACION_ID, so this insert must
                     // come before the INFO_EMPRESA_ELEMENTO_UBICA one.
                     pstm.setInt(1, idUbicacion);
                     pstm.setInt(2, idParroquiaGeneral);
                     pstm.setString(3, "root");
                     pstm.setString(4, "0.0.0.0");
                     
                     fecha = new java.util.Date();
                     pstm.setTimestamp(5, new java.sql.Timestamp(fecha.getTime()), 
                     Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                     
                     pstm.setString(6, "NA");
                     // The same value 1 is written to longitude, latitude and altitude.
                     float f = 1;
                     pstm.setFloat (7, f);
                     pstm.setFloat (8, f);
                     pstm.setFloat (9, f); //altura snm
                     pstm.execute();

                     pstm.close();
                     
                     
                     //ingresar empresa elemento
                     idEmpresaElemento++;

                     System.out.println("ingresando empresa elemento");

                     pstm = conInfraestructura.prepareStatement(
                         "INSERT INTO DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO " 
                       +"(ID_EMPRESA_ELEMENTO, EMPRESA_COD, ELEMENTO_ID, ESTADO, USR_CREACION, IP_CREACION, FE_CREACION) "
                             + "VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);


                     pstm.setInt(1, idEmpresaElemento);
                     // The company code is a two-character string and is written again in
                     // INFO_EMPRESA_ELEMENTO_UBICA below.
                     pstm.setString(2, "09");
                     pstm.setInt(3, idElemento);
                     pstm.setString(4, "Activo");
                     pstm.setString(5, "root");
                     pstm.setString(6, "0.0.0.0");
                     fecha = new java.util.Date();
                     pstm.setTimestamp(7, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

                     pstm.execute();


                     pstm.close();
                     
                     
                     
                     //ingresar empresa elemento ubica 
                     idEmpresaElementoUbica++;

                     System.out.println("ingresando empresa elemento ubica");

                     pstm = conInfraestructura.prepareStatement(
                      "INSERT INTO DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO_UBICA " 
                      + "(ID_EMPRESA_ELEMENTO_UBICACION, "
                              + "EMPRESA_COD, ELEMENTO_ID, UBICACION_ID, USR_CREACION, IP_CREACION, FE_CREACION) "
                            + "VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                     pstm.setInt(1, idEmpresaElementoUbica);
                     pstm.setString(2, "09");
                     pstm.setInt(3, idElemento);
                     // Uses the idUbicacion just written to INFO_UBICACION, so no other increment
                     // of it may come between the two inserts.
                     pstm.setInt(4, idUbicacion);
                     pstm.setString(5, "root");
                     pstm.setString(6, "0.0.0.0");
                     fecha = new java.util.Date();
                     pstm.setTimestamp(7, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                     pstm.execute();
                     pstm.close();
                     
                     idHistorialElemento++;

                     System.out.println("ingresando historial elemento...");
                     pstm = conInfraestructura.prepareStatement(
                          "INSERT INTO DB_INFRAESTRUCTURA.INFO_HISTORIAL_ELEMENTO " 
                    +"(ID_HISTORIAL, ELEMENTO_ID, ESTADO_ELEMENTO, USR_CREACION, IP_CREACION, FE_CREACION) "
                          + "VALUES(?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);


                     pstm.setInt(1, idHistorialElemento);
                     pstm.setInt(2, idElemento);
                     pstm.setString(3, "Activo");
                     pstm.setString(4, "root");
                     pstm.setString(5, "0.0.0.0");
                     fecha = new java.util.Date();
                     pstm.setTimestamp(6, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                     pstm.execute();
                     pstm.close();
                     
                }
        
        
            //ingresar relacion elemento
        sql="select ID_ELEMENTO as idElemento "
        + " from DB_INFRAESTRUCTURA.INFO_ELEMENTO where NOMBRE_ELEMENTO=? ";
        // Queried again because a POP inserted just above leaves elementoPopId at 0. This read
        // picks up the new id, which equals idElemento.
        stmt2=conInfraestructura.prepareStatement(sql);
        stmt2.setString(1, nombrePop);
        rset2=stmt2.executeQuery();

        if (rset2.next()) {elementoPopId = rset2.getInt("idElemento");}
        stmt2.close(); rset2.close();
                
        // Runs for every input row that gets here, whether the POP is new or existing, so each
        // DSLAM gets its own CONTIENE link. A DSLAM listed twice gets two relation rows.
        idRelacionElemento++;
                     System.out.println("ingresando relacion elemento");

                     PreparedStatement pstm = conInfraestructura.prepareStatement(
                      "INSERT INTO DB_INFRAESTRUCTURA.INFO_RELACION_ELEMENTO " 
                     + "(ID_RELACION_ELEMENTO, "
                     + "ELEMENTO_ID_A, ELEMENTO_ID_B, TIPO_RELACION, OBSERVACION, "
                     + "ESTADO, USR_CREACION, IP_CREACION, FE_CREACION) "
                     + "VALUES(?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                     pstm.setInt(1, idRelacionElemento);
                     pstm.setInt(2, elementoPopId);
                     pstm.setInt(3, idElementoDslam);
                     pstm.setString(4, "CONTIENE");
                     pstm.setString(5, "POP CONTIENE DSLAM");
                     pstm.setString(6, "Activo");
                     pstm.setString(7, "root");
                     pstm.setString(8, "0.0.0.0");
                     java.util.Date fecha = new java.util.Date();
                     pstm.setTimestamp(9, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                     pstm.execute();
                     pstm.close();
   
      
            }
                else
                {
   
                  // Canton or parish not found: no element rows are written for this input row,
                  // though the marca may already have been inserted above.
                  noMigrados.add(nombrePop);

                }
         
       }
       else
       {
                // DSLAM name not found in INFO_ELEMENTO: nothing is inserted for this row, and the
                // marca and parish lookups are skipped.
                noMigrados.add(nombrePop);
       }
   
   }
   // Reached only when every row has been processed without an exception.
   stmt.close(); rset.close();

   
   }
   
    



    /**
     * Rows are written one statement at a time with no commit or rollback here. Whether the rows
     * of a failed run persist depends on the connection's auto-commit setting. Any exception ends
     * the whole loop.
     */
    public static void obtenerDslamsPops(Connection conInfraestructura, Connection conGeneral) throws Exception{

        String nombreDslam = "";
        String ipDslam = "";
        String nombrePop = "";
        String marcaDslam = "";
        String modeloDslam = "";
        String jurisdiccion = "";
        String canton = "";
        String parroquia = "";
        float longitud = 0;
        float latitud = 0;
        String tipo="";

        
          String sql20 = "select "
                 + "NOMBRE_DSLAM, "
                 + "IP_DSLAM, "
                 + "NOMBRE_POP, "
                 + "MARCA_DSLAM, "
                 + "MODELO_DSLAM, "
                 + "JURISDICCION, "
                 + "CANTON, "
                 + "PARROQUIA, "
                 + "LONGITUD, "
                 + "LATITUD, "
                 + "TIPO_ELEMENTO " 
                 + "from DB_INFRAESTRUCTURA.TMP_INFO_ELEMENTO ";
            System.out.println("sql:" + sql20);

            PreparedStatement stmt20 = conInfraestructura.prepareStatement(sql20);
            ResultSet rset20 = stmt20.executeQuery();
            while (rset20.next()) {               
                longitud = 0;
                latitud = 0;
                // NOMBRE_DSLAM and NOMBRE_POP must not be NULL, because they are trimmed
                // unguarded. MARCA_DSLAM, CANTON, PARROQUIA and TIPO_ELEMENTO are dereferenced
                // further down, so a NULL in any of them also stops the run.
                nombreDslam = rset20.getString("NOMBRE_DSLAM").trim();
                ipDslam = rset20.getString("IP_DSLAM");
                // IP_DSLAM alone may be NULL. It is then written to INFO_IP as NULL.
                if (ipDslam != null) ipDslam = ipDslam.trim();
                nombrePop = rset20.getString("NOMBRE_POP").trim();
                marcaDslam = rset20.getString("MARCA_DSLAM");
                modeloDslam = rset20.getString("MODELO_DSLAM");
                jurisdiccion = rset20.getString("JURISDICCION");
                canton = rset20.getString("CANTON");
                parroquia = rset20.getString("PARROQUIA");
                // getFloat returns 0 for SQL NULL, so a row without coordinates is stored at 0, 0.
                longitud = rset20.getFloat("LONGITUD");
                latitud = rset20.getFloat("LATITUD");
                tipo = rset20.getString("TIPO_ELEMENTO");   
                
            
                System.out.println("dslam:" + nombreDslam);
                System.out.println("ip dslam:" + ipDslam);
                System.out.println("pop:" + nombrePop);
                System.out.println("marca:" + marcaDslam);
                System.out.println("modelo:" + modeloDslam);
                System.out.println("jurisdiccion:" + jurisdiccion);
                System.out.println("longitud:" + longitud);
                System.out.println("latitud:" + latitud);
                System.out.println("tipo:"+tipo);               
                
                // For this brand the MODELO_DSLAM column is ignored and the model is always looked
                // up as "NET TO NET".
                if (marcaDslam.equalsIgnoreCase("Net to Net"))
                    modeloDslam = "NET TO NET";
                
                
                System.out.println("canton:" + canton.toUpperCase());
                // Names are upper-cased before lookup, so "quito" and "Quito" resolve to the same
                // canton. The parish is searched only within the resolved canton.
                int idCanton = obtenerIdCanton(canton.toUpperCase(), conGeneral);
                System.out.println("idCanton:" + idCanton);

                System.out.println("parroquia:" + parroquia.toUpperCase());
                int idParroquia = obtenerIdParroquia(parroquia.toUpperCase(), idCanton, conGeneral);
                System.out.println("idParroquia:" + idParroquia);

                // The type is upper-cased and trimmed, but the brand and model are only
                // upper-cased, so surrounding spaces in those columns take part in the lookup.
                int idTipoElementoDslam = obtenerIdTipoElemento(conInfraestructura, tipo.toUpperCase().trim());
                int idMarcaElementoDslam = obtenerIdMarca(conInfraestructura, marcaDslam.toUpperCase());
                int idModeloElementoDslam = obtenerIdModelo(conInfraestructura, modeloDslam.toUpperCase(), idMarcaElementoDslam, idTipoElementoDslam);
                System.out.println("modeloDslam:" + idModeloElementoDslam);

                // A model ID of 0 is treated as "not found". Such a row writes no element of its
                // own, but it still reaches the POP and relation steps below.
                if (idModeloElementoDslam != 0) {
                    System.out.println("grabar dslam");
                    // INFO_ELEMENTO is written first because every insert that follows references
                    // idElemento.
                    idElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_ELEMENTO", "INFO_ELEMENTO");
                    System.out.println("idElemento:" + idElemento);
                    System.out.println("ingresando elemento");
                    PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_ELEMENTO (ID_ELEMENTO, MODELO_ELEMENTO_ID, NOMBRE_ELEMENTO, DESCRIPCION_ELEMENTO, SERIE_LOGICA, VERSION_OS, USR_RESPONSABLE, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                    pstm.setInt(1, idElemento);
                    pstm.setInt(2, idModeloElementoDslam);
                    pstm.setString(3, nombreDslam.trim());
                    pstm.setString(4, "Dispositivo TTCO");
                    pstm.setString(5, "0");
                    pstm.setString(6, "ios");
                    pstm.setString(7, "root");
                    pstm.setString(8, "root");
                    pstm.setString(9, "0.0.0.0");
                    java.util.Date fecha = new Date();
                    // With the Calendar argument, the driver builds the stored TIMESTAMP in GMT-5
                    // regardless of the JVM's default zone.
                    pstm.setTimestamp(10, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

                    pstm.execute();
                    pstm.close();

                    // Agregar la ip del elemento                        
                    idIpElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_IP", "INFO_IP");
                    // A CAJA DISPERSION gets no INFO_IP row and no interfaces, but it still gets
                    // its location, company links and history.
                    if (!tipo.equalsIgnoreCase("CAJA DISPERSION")) {
                        System.out.println("ipElemento:" + idIpElemento);

                        System.out.println("ingresando ip del elemento");
                        pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_IP (ID_IP, ELEMENTO_ID, IP, TIPO_IP, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                        pstm.setInt(1, idIpElemento);
                        pstm.setInt(2, idElemento);
                        pstm.setString(3, ipDslam);
                        pstm.setString(4, "ipv4");
                        pstm.setString(5, "root");
                        pstm.setString(6, "0.0.0.0");
                        fecha = new Date();
                        pstm.setTimestamp(7, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                        pstm.execute();
                        pstm.close();
                    }

                    // Agregar la ubicacion
                    idUbicacion = obtenerSecuencia(conInfraestructura, "SEQ_INFO_UBICACION", "INFO_UBICACION");
                    System.out.println("ingresando ubicacion");
                    pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_UBICACION (ID_UBICACION, PARROQUIA_ID, USR_CREACION, IP_CREACION, FE_CREACION, DIRECCION_UBICACION, LONGITUD_UBICACION, LATITUD_UBICACION, ALTURA_SNM) VALUES(?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                    pstm.setInt(1, idUbicacion);
                    pstm.setInt(2, idParroquia);
                    pstm.setString(3, "root");
                    pstm.setString(4, "0.0.0.0");
                    fecha = new Date();
                    pstm.setTimestamp(5, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                    pstm.setString(6, "NA");

                    // ALTURA_SNM is always written as 1 and DIRECCION_UBICACION as "NA". The
                    // source table carries neither value.
                    float f = 1;
                    pstm.setFloat(7, longitud);
                    pstm.setFloat(8, latitud);
                    pstm.setFloat(9, f);
                    pstm.execute();
                    pstm.close();

                    // Agregar la empresa al elemento
                    idEmpresaElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_EMPRESA_ELEMENTO", "INFO_EMPRESA_ELEMENTO");
                    System.out.println("ingresando empresa elemento");
                    pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO (ID_EMPRESA_ELEMENTO, EMPRESA_COD, ELEMENTO_ID, ESTADO, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                    pstm.setInt(1, idEmpresaElemento);
                    pstm.setString(2, "09");
                    pstm.setInt(3, idElemento);
                    pstm.setString(4, "Activo");
                    pstm.setString(5, "root");
                    pstm.setString(6, "0.0.0.0");
                    fecha = new Date();
                    pstm.setTimestamp(7, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                    pstm.execute();
                    pstm.close();

                    // Agregar la empresa a  la ubicacion         
                    idEmpresaElementoUbica = obtenerSecuencia(conInfraestructura, "SEQ_INFO_EMPRESA_ELEMENTO_UBI", "INFO_EMPRESA_ELEMENTO_UBICA");
                    System.out.println("ingresando empresa elemento ubica");
                    pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO_UBICA (ID_EMPRESA_ELEMENTO_UBICACION, EMPRESA_COD, ELEMENTO_ID, UBICACION_ID, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                    pstm.setInt(1, idEmpresaElementoUbica);
                    pstm.setString(2, "09");
                    pstm.setInt(3, idElemento);
                    pstm.setInt(4, idUbicacion);
                    pstm.setString(5, "root");
                    pstm.setString(6, "0.0.0.0");
                    fecha = new Date();
                    pstm.setTimestamp(7, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                    pstm.execute();
                    pstm.close();

                    // Agregar en historial del dslam                        
                    idHistorialElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_HISTORIAL_ELEMENTO", "INFO_HISTORIAL_ELEMENTO");
                    System.out.println("ingresando historial elemento...");
                    pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_HISTORIAL_ELEMENTO (ID_HISTORIAL, ELEMENTO_ID, ESTADO_ELEMENTO, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                    pstm.setInt(1, idHistorialElemento);
                    pstm.setInt(2, idElemento);
                    pstm.setString(3, "Activo");
                    pstm.setString(4, "root");
                    pstm.setString(5, "0.0.0.0");
                    fecha = new Date();
                    pstm.setTimestamp(6, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                    System.out.println(""+pstm.toString());
                    pstm.execute();
                    pstm.close();
                    
                    

                    if (!tipo.equalsIgnoreCase("CAJA DISPERSION")) {
                        // Crear las interfaces del elemento del dslam
                        System.out.println("ingresando interfaces del dslam");
                        // Interfaces are created from the model, so they depend on the model ID
                        // resolved for this row.
                        crearInterfacesElementos(idElemento, idModeloElementoDslam, conInfraestructura);
                    }
                    

                } else {
                    noMigrados.add(nombreDslam);
                }
                

                // Crear la relacion entre el pop y el dslam
                // 1.- obtener elementos 
                int idElementoDslam = 0;
                // The lookup goes by name alone and takes the first match. For a row listed in
                // noMigrados, it finds an element of that name from an earlier run or row, or
                // leaves the ID at 0. A row that wrote its element links that element.
                String sql1 = "select ID_ELEMENTO from INFO_ELEMENTO where NOMBRE_ELEMENTO=?";

                PreparedStatement stmt1 = conInfraestructura.prepareStatement(sql1);
                stmt1.setString(1, nombreDslam);
                ResultSet rset1 = stmt1.executeQuery();
                if (rset1.next()) {
                    idElementoDslam = rset1.getInt("ID_ELEMENTO");
                }

                rset1.close();
                stmt1.close();               
                if (idModeloElementoDslam != 0) {
                    idElementoDslam = idElemento;
                }
                

                // These IDs are the same for every row. They are only used when a POP element has
                // to be created.
                int idTipoElementoPop = obtenerIdTipoElemento(conInfraestructura, "POP");
                int idMarcaElementoPop = obtenerIdMarca(conInfraestructura, "GENERICO");
                int idModeloElementoPop = obtenerIdModelo(conInfraestructura, "GENERICO", idMarcaElementoPop, idTipoElementoPop);

                //Obtencion del Elemento POP Id
                String sql = "select ID_ELEMENTO as idElemento from DB_INFRAESTRUCTURA.INFO_ELEMENTO where NOMBRE_ELEMENTO=? ";
                PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
                stmt2.setString(1, nombrePop);
                ResultSet rset2 = stmt2.executeQuery();

                int elementoPopId = 0;
                if (rset2.next()) {
                    elementoPopId = rset2.getInt("idElemento");
                }
                stmt2.close();
                rset2.close();
                // The first row that names a new POP creates it, using that row's parish and
                // coordinates. Later rows with the same POP name reuse it.
                if (elementoPopId == 0) {
                
                    idElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_ELEMENTO", "INFO_ELEMENTO");
                    System.out.println("idElemento:" + idElemento);
                    System.out.println("ingresando elemento");
                    PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_ELEMENTO (ID_ELEMENTO, MODELO_ELEMENTO_ID, NOMBRE_ELEMENTO, DESCRIPCION_ELEMENTO, SERIE_LOGICA, VERSION_OS, USR_RESPONSABLE, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                    pstm.setInt(1, idElemento);
                    pstm.setInt(2, idModeloElementoPop);
                    pstm.setString(3, nombrePop);
                    pstm.setString(4, "Dispositivo TTCO");
                    pstm.setString(5, "0");
                    pstm.setString(6, "ios");
                    pstm.setString(7, "root");
                    pstm.setString(8, "root");
                    pstm.setString(9, "0.0.0.0");
                    java.util.Date fecha = new Date();
                    pstm.setTimestamp(10, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

                    pstm.execute();
                    pstm.close();

                    // Agregar la ubicacion
                    idUbicacion = obtenerSecuencia(conInfraestructura, "SEQ_INFO_UBICACION", "INFO_UBICACION");
                    System.out.println("ingresando ubicacion");
                    pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_UBICACION (ID_UBICACION, PARROQUIA_ID, USR_CREACION, IP_CREACION, FE_CREACION, DIRECCION_UBICACION, LONGITUD_UBICACION, LATITUD_UBICACION, ALTURA_SNM) VALUES(?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                    pstm.setInt(1, idUbicacion);
                    pstm.setInt(2, idParroquia);
                    pstm.setString(3, "root");
                    pstm.setString(4, "0.0.0.0");
                    fecha = new Date();
                    pstm.setTimestamp(5, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                    pstm.setString(6, "NA");

                    // The POP's location copies the coordinates of the row that created it, not
                    // coordinates of its own.
                    float f = 1;
                    pstm.setFloat(7, longitud);
                    pstm.setFloat(8, latitud);
                    pstm.setFloat(9, f);
                    pstm.execute();
                    pstm.close();

                    // Agregar la empresa al elemento
                    idEmpresaElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_EMPRESA_ELEMENTO", "INFO_EMPRESA_ELEMENTO");
                    System.out.println("ingresando empresa elemento");
                    pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO (ID_EMPRESA_ELEMENTO, EMPRESA_COD, ELEMENTO_ID, ESTADO, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                    pstm.setInt(1, idEmpresaElemento);
                    pstm.setString(2, "09");
                    pstm.setInt(3, idElemento);
                    pstm.setString(4, "Activo");
                    pstm.setString(5, "root");
                    pstm.setString(6, "0.0.0.0");
                    fecha = new Date();
                    pstm.setTimestamp(7, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                    pstm.execute();
                    pstm.close();

                    // Agregar la empresa a  la ubicacion         
                    idEmpresaElementoUbica = obtenerSecuencia(conInfraestructura, "SEQ_INFO_EMPRESA_ELEMENTO_UBI", "INFO_EMPRESA_ELEMENTO_UBICA");
                    System.out.println("ingresando empresa elemento ubica");
                    pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO_UBICA (ID_EMPRESA_ELEMENTO_UBICACION, EMPRESA_COD, ELEMENTO_ID, UBICACION_ID, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                    pstm.setInt(1, idEmpresaElementoUbica);
                    pstm.setString(2, "09");
                    pstm.setInt(3, idElemento);
                    pstm.setInt(4, idUbicacion);
                    pstm.setString(5, "root");
                    pstm.setString(6, "0.0.0.0");
                    fecha = new Date();
                    pstm.setTimestamp(7, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                    pstm.execute();
                    pstm.close();


                    // Agregar en historial del pop
                    idHistorialElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_HISTORIAL_ELEMENTO", "INFO_HISTORIAL_ELEMENTO");
                    System.out.println("ingresando historial elemento...");
                    pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_HISTORIAL_ELEMENTO (ID_HISTORIAL, ELEMENTO_ID, ESTADO_ELEMENTO, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                    pstm.setInt(1, idHistorialElemento);
                    pstm.setInt(2, idElemento);
                    pstm.setString(3, "Activo");
                    pstm.setString(4, "root");
                    pstm.setString(5, "0.0.0.0");
                    fecha = new Date();
                    pstm.setTimestamp(6, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                    pstm.execute();
                    pstm.close();
                    
                }
                
                // The POP ID is read again so that a POP created just above and one found earlier
                // are handled the same way. If nothing matches, elementoPopId keeps its earlier
                // value.
                sql = "select ID_ELEMENTO as idElemento from DB_INFRAESTRUCTURA.INFO_ELEMENTO where NOMBRE_ELEMENTO=? ";
                stmt2 = conInfraestructura.prepareStatement(sql);
                stmt2.setString(1, nombrePop);
                rset2 = stmt2.executeQuery();

                if (rset2.next()) {
                    elementoPopId = rset2.getInt("idElemento");
                }
                System.out.println("elemento a:" + elementoPopId);
                System.out.println("elemento b:" + idElementoDslam);

                rset2.close();
                stmt2.close();

                // A relation row is written for every source row, even when either ID is 0.
                idRelacionElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_RELACION_ELEMENTO", "INFO_RELACION_ELEMENTO");
                System.out.println("ingresando relacion elemento");
                PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_RELACION_ELEMENTO (ID_RELACION_ELEMENTO, ELEMENTO_ID_A, ELEMENTO_ID_B, TIPO_RELACION, OBSERVACION, ESTADO, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                pstm.setInt(1, idRelacionElemento);
                // ELEMENTO_ID_A is always the POP and ELEMENTO_ID_B the element it contains.
                pstm.setInt(2, elementoPopId);
                pstm.setInt(3, idElementoDslam);
                pstm.setString(4, "CONTIENE");
                // For example, a TIPO_ELEMENTO of "DSLAM" gives "POP CONTIENE DSLAM". The type is
                // used exactly as read, without upper-casing.
                pstm.setString(5, "POP CONTIENE " + tipo);
                pstm.setString(6, "Activo");
                pstm.setString(7, "root");
                pstm.setString(8, "0.0.0.0");
                java.util.Date fecha = new Date();
                pstm.setTimestamp(9, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                pstm.execute();
                pstm.close();
                
            }

            stmt20.close();
            rset20.close();

    }    

    

   // Lee los datos tecnicos de OG y migra por cada fila el CPE, sus ips, ubicacion e interfaces
   public static void obtenerInfoOg(Connection conInfraestructura, Connection conComercial, 
      Connection conGeneral) throws Exception {
      // Columns are handled in index order, and later columns depend on what earlier ones set.
      // Column 0 must come before the marker in column 1, and the markers before the login lookup
      // in column 3. Column 3 sets idServicio and idProducto, which columns 8 to 23 use. Column 6
      // sets the element and model that the port in column 7 needs. Column 2 decides whether the
      // radio IP in column 17 becomes the CPE IP. idPunto also acts as the row's go/no-go flag:
      // any step that sets it to 0 rejects the row, and the steps that test idPunto != 0 then do
      // nothing.
      try {
         ArrayList file = leerArchivoOG("/home/usuario/dataTecnica.csv");

         ArrayList listaDatos = obtenerListadoDatosLimpios(file);

         for (int i = 0; i < listaDatos.size(); i++) {
            // Each entry is one row's columns as a String[]. A row shorter than 24 columns never
            // reaches the later cases; for example, no observation is written for it.
            String datos[] = (String[]) listaDatos.get(i);
            // All per-row state starts at 0 or empty. In the id variables, 0 means not found, and
            // the checks below rely on that.
            int idPunto = 0;
            int idServicio = 0;
            int idPlan = 0;
            int idProducto = 0;
            int idParroquia = 0;
            int idElementoDslam = 0;
            int idElementoRadio = 0;
            int idInterfaceDslam = 0;
            int idModeloCpe = 0;
            int idModeloDslam = 0;
            int idInterfaceModeloDslam = 0;
            String serialCpe = "";
            String ipElemento = "";
            String login = "";
            String estado = "";
            String estadoServicio = "";
            int ultimaMilla = 0;
            String tipo = "";
            int flag = 0;
            String mensaje = "";
            String estadoOg = "";
            try {
            for (int j = 0; j < datos.length; j++) {

               switch(j)
               {
               case 0: 
                  System.out.println("estado OG:" + datos[j]);
                  // Only "Current" and "Canceled" are recognised, ignoring case. Any other value
                  // leaves estadoOg empty, so column 1 sets no marker and the row goes on to the
                  // login lookup.
                  if(datos[j].equalsIgnoreCase("Current")){
                    estadoOg = "Current";
                  }else{
                     if(datos[j].equalsIgnoreCase("Canceled")){
                        estadoOg = "Canceled";
                     }
                  }
                  break; 
               case 1: 
                  // Column 1 can set these markers: -2 for Canceled, whatever column 1 says; -1
                  // for Current with Slave-Cancel; -3 for Current with ISP. A negative idPunto
                  // skips the lookup in column 3, where the marker is turned into a reason and
                  // idPunto is set to 0.
                  System.out.println("estado 2:" + datos[j]);
                  //si el estado en OG es Canceled entonces no se migra
                  if(estadoOg.equalsIgnoreCase("Canceled")){
                     //se markea
                     idPunto = -2; 
                     System.out.println("servicio es canceled");
                  }else{
                     //si el estado en OG es Current pero tiene el slave cancel
                     if (estadoOg.equalsIgnoreCase("Current") && datos[j].trim().equalsIgnoreCase("Slave-Cancel")) {
                        //se markea
                        idPunto = -1;
                        System.out.println("servicio es Current y Slave-Cancel:" + idPunto);
                     }else{
                        if (estadoOg.equalsIgnoreCase("Current") && datos[j].trim().equalsIgnoreCase("ISP")) {
                           idPunto = -3;
                           System.out.println("servicio es Current e ISP:" + idPunto);
                        }
                     }
                  }
                  
                  System.out.println("idPunto:"+idPunto);
                  break;                  
               case 2: 
                  System.out.println("tipo:" + datos[j]);
                  tipo = datos[j];
                  break;
               case 3: 
                  System.out.println("login:" + datos[j]);
                  // The trimmed login later becomes the CPE element name and starts the noMigrados
                  // entry.
                  login = datos[j].trim();
                  // The point lookup runs only when column 1 set no marker.
                  if (idPunto == 0) {
                        String sql = "SELECT PUNTO.ID_PUNTO as idPunto, PUNTO.ESTADO as estado " +
                            "FROM INFO_SERVICIO SERVICIO, INFO_PUNTO PUNTO " +
                            "WHERE SERVICIO.PUNTO_ID = PUNTO.ID_PUNTO " +
                            "AND PUNTO.LOGIN = ?";
                        PreparedStatement stmt2 = conComercial.prepareStatement(sql);
                        stmt2.setString(1, login);
                        ResultSet rset2 = stmt2.executeQuery();
                        // Only the first matching point is taken. estado is that point's state,
                        // and it is what appears in noMigrados.
                        if (rset2.next()) {
                           idPunto = rset2.getInt("idPunto");
                           estado = rset2.getString("estado");
                        }
                        stmt2.close();
                        rset2.close();
                        if (idPunto == 0) {
                           mensaje += ", NO EXISTE PUNTO/SERVICIO EN TELCOS";
                           System.out.println("" + mensaje);
                        }
                        // tmp keeps the point that was found, so line 176 can restore it after an
                        // earlier service of the same point set idPunto to 0. ban becomes 0 once a
                        // service with a product is found, and that stops the service loop.
                        int tmp = idPunto;
                        int ban = -1;
                        if(idPunto != 0){
                        sql = "select ID_SERVICIO as idServicio, PLAN_ID as idPlan, ESTADO AS ESTADO " +
                              "from DB_COMERCIAL.INFO_SERVICIO " +
                              "where PUNTO_ID='" + idPunto + "' ";
                        stmt2 = conComercial.prepareStatement(sql);
                        rset2 = stmt2.executeQuery();
                        // Services of the point are tried in query order, and the first whose plan
                        // detail maps to a product wins. Because of the break at 190, the winning
                        // service keeps its idServicio, idPlan and estadoServicio. If no service
                        // wins, the values of the last service read remain.
                        while (rset2.next()) {
                           idServicio = rset2.getInt("idServicio");
                           idPlan = rset2.getInt("idPlan");
                           estadoServicio = rset2.getString("ESTADO");

                           //SE VALIDA SI EL SERVICIO ENTRANTE YA FUE MIGRADO
                           //DE SERLO ASI, NO SE EJECUTA NADA Y SE  NOTIFICA
                           //QUE ESE SERVICIO ENTRANTE, FUE MIGRADO CON ANTERIORIDAD
                           
                           String sql90 = "SELECT ELEMENTO_ID, INTERFACE_ELEMENTO_ID, ELEMENTO_CLIENTE_ID, " +
                                          "INTERFACE_ELEMENTO_CLIENTE_ID FROM INFO_SERVICIO_TECNICO " +
                                          "WHERE SERVICIO_ID='" + idServicio + "'";
                           PreparedStatement stmt90 = conComercial.prepareStatement(sql90);
                           ResultSet rset90 = stmt90.executeQuery();
                           if (rset90.next()) {
                              int elementoIdST     = rset90.getInt("ELEMENTO_ID");
                              int interfaceElementoIdST   = rset90.getInt("INTERFACE_ELEMENTO_ID");
                              int elementoClienteIdST     = rset90.getInt("ELEMENTO_CLIENTE_ID");
                              int interfaceElementoClienteIdST = rset90.getInt("INTERFACE_ELEMENTO_CLIENTE_ID");
                              // A service counts as already migrated only when all four technical
                              // ids are non-zero. -10 tags it for the detail loop below.
                              if((elementoIdST != 0) && (elementoClienteIdST != 0) && (interfaceElementoClienteIdST != 0) 
                                  && (interfaceElementoIdST != 0))
                              {
                                 //IDENTIFICADOR DE QUE YA FUE MIGRADO!!
                                 idServicio = -10;
                              }
                              
                              System.out.println("===");
                           }
                           rset90.close();
                           stmt90.close();
                           
                           System.out.println("idServicio:"+idServicio);
                           System.out.println("idPlan:"+idPlan);
                           String sql9 = "SELECT ID_ITEM " +
                              "FROM INFO_PLAN_DET " +
                              "WHERE PLAN_ID='" + idPlan + "'";
                           PreparedStatement stmt9 = conComercial.prepareStatement(sql9);
                           ResultSet rset9 = stmt9.executeQuery();
                           while (rset9.next()) {
                              int idPlanDet = rset9.getInt("ID_ITEM");
                              System.out.println("idPlanDet:"+idPlanDet);
                              if(idServicio != 0){
                                 //SE VALIDA SI EL SERVICIO ENTRANTE YA FUE MIGRADO
                                 //DE SERLO ASI, NO SE EJECUTA NADA Y SE  NOTIFICA
                                 //QUE ESE SERVICIO ENTRANTE, FUE MIGRADO CON ANTERIORIDAD
                                 if(idServicio == -10){
                                   // continue only leaves this detail row. The reason is appended
                                   // once per detail row of the plan, and the outer loop still
                                   // moves on to the next service.
                                   idPunto = 0;
                                   mensaje += ",SERVICIO MIGRADO ANTERIORMENTE";
                                   System.out.println("===");
                                   continue;
                                 }
                                 idProducto = obtenerProductoPorPlan(conComercial, idPlanDet,"ID_ITEM");     
                                 if(idProducto != 0){
                                    idPunto = tmp;
                                    ban=0;
                                    break;
                                 }else{
                                   idPunto = 0;
                                   mensaje += ",PRODUCTO NO ES ENLACE";
                                   System.out.println("===");
                                 }
                              }else{idPunto = 0;mensaje += ",NO EXISTE SERVICIO";break;}
                           }
                           rset9.close();
                           stmt9.close();
                           if(ban==0){
                           // Clearing mensaje drops the reasons left by earlier services of the
                           // same point, so a row that finally succeeds carries no stale messages.
                           mensaje = "";
                           break;
                           }
                        }//end while pto           
                        stmt2.close();
                        rset2.close();
                        if(ban!=0){idPunto = 0;}
                       }
                        // This also covers a point with no service rows, and a point not found at
                        // all, which then carries both reasons.
                        if(idServicio == 0){idPunto = 0;mensaje += ",NO EXISTE SERVICIO";}
                        System.out.println("idPunto:"+idPunto);
                        System.out.println("idServicio:"+idServicio);
                        System.out.println("idPlan:"+idPlan);
                        System.out.println("idProducto:"+idProducto);
                  }
                  //si el servicio no es enlace se agrega en la lista de no migrados
                  //si el servicio es canceled se agrega a la lista de no migrados
                  
                  else {
                    // Markers from column 1 become their reason here, and idPunto is set to 0.
                    if (idPunto == -1) {
                      idPunto = 0;
                      mensaje += ",SERVICIO NO MIGRADO POR SER CURRENT/SLAVE-CANCEL";
                    }
                    else {
                      if (idPunto == -2) {
                        idPunto = 0;
                        mensaje += ",SERVICIO NO MIGRADO POR SER CANCELED";
                      } else {
                        if (idPunto == -3) {
                          idPunto = 0;
                          mensaje += ",SERVICIO NO MIGRADO POR SER CURRENT/ISP";
                        }
                      }
                  }
                     
                  }
                  
                  break;
               case 4: 
                  System.out.println("parroquia:" + datos[j]+".");
                  // Spreadsheet spellings are mapped to catalog parish names, mostly by adding
                  // accents; for example, "CUMBAYA" becomes "CUMBAYÁ". The comparisons ignore
                  // case, so mixed-case keys such as "Inaquito" still match the upper-cased value.
                  // Names not listed are looked up as they are.
                  String nombreParroquia = datos[j].toUpperCase().trim();
                  if(nombreParroquia.equalsIgnoreCase("JUAN GOMEZ RENDON (PROGRESO)")){
                     nombreParroquia = "JUAN GÓMEZ RENDÓN (PROGRESO)";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("CUMBAYA")){
                     nombreParroquia = "CUMBAYÁ";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("BAHÍA DE CARAQUEZ")||
                          nombreParroquia.equalsIgnoreCase("BAHIA DE CARAQUEZ")){
                     nombreParroquia = "BAHÍA DE CARÁQUEZ";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("ANDRES DE VERA")){
                     nombreParroquia = "ANDRÉS DE VERA";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("ALOAG")){
                     nombreParroquia = "ALÓAG";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("SAN JACINTO DE BUENA FE")||
                          nombreParroquia.equalsIgnoreCase("BUENA FE")){
                     nombreParroquia = "SAN JACINTO DE BUENA FÉ";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("BOMBOLI")){
                     nombreParroquia = "BOMBOLÍ";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("ABRAHAM CALAZACON")){
                     nombreParroquia = "ABRAHAM CALAZACÓN";
                  }
                   else if(nombreParroquia.equalsIgnoreCase("RIO VERDE")){
                     nombreParroquia = "RÍO VERDE";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("CARCELEN")){
                     nombreParroquia = "CARCELÉN";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("SAMBORONDON")){
                     nombreParroquia = "SAMBORONDÓN";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("BOLIVAR (SAGRARIO)")){
                     nombreParroquia = "BOLÍVAR (SAGRARIO)";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("NAYON")){
                     nombreParroquia = "NAYÓN";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("MAGDALENA")){
                     nombreParroquia = "LA MAGDALENA";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("PUENGASI")){
                     nombreParroquia = "PUENGASÍ";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("SANGOLQUI")){
                     nombreParroquia = "SANGOLQUÍ";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("PICOAZA")){
                     nombreParroquia = "PICOAZÁ";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("ANTONIO SOTOMAYOR")){
                     nombreParroquia = "ANTONIO SOTOMAYOR (CAB. EN PLAYAS DE VINCES)";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("ROSA ZARATE")){
                     nombreParroquia = "ROSA ZÁRATE (QUININDÉ)";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("7 DE OCTUBRE")){
                     nombreParroquia = "SIETE DE OCTUBRE";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("ANCON")){
                     nombreParroquia = "SAN JOSÉ DE ANCÓN";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("RUBIRA")){
                     nombreParroquia = "SALINAS";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("Inaquito")){
                     nombreParroquia = "IÑAQUITO";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("Itchimbia")){
                     nombreParroquia = "ITCHIMBÍA";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("Abraham Calazacom")){
                     nombreParroquia = "ABRAHAM CALAZACÓN";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("SANTO DOMINGO")){
                     nombreParroquia = "SANTO DOMINGO DE LOS COLORADOS";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("CARBO")){
                     nombreParroquia = "CARBO (CONCEPCIÓN)";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("CONDADO")){
                     nombreParroquia = "EL CONDADO";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("Comite del Pueblo")){
                     nombreParroquia = "COMITÉ DEL PUEBLO";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("CONCEPCIÓN")||
                          nombreParroquia.equalsIgnoreCase("CONCEPCION")){
                     nombreParroquia = "LA CONCEPCIÓN";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("EL RECREO( CDLA. ABEL GILBERT)")){
                     nombreParroquia = "EL RECREO";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("Bolivar")){
                     nombreParroquia = "BOLÍVAR (SAGRARIO)";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("9 de Octubre")){
                     nombreParroquia = "TARQUI";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("CAMILO PONCE.")||
                         nombreParroquia.equalsIgnoreCase("CAMILO PONCE")){
                     nombreParroquia = "CAMILO PONCE ENRÍQUEZ"; 
                  }
                  else if(nombreParroquia.equalsIgnoreCase("DURAN")||
                          nombreParroquia.equalsIgnoreCase("DURÃN")||
                          nombreParroquia.equalsIgnoreCase("DURÃN")||
                          nombreParroquia.equalsIgnoreCase("ELOY ALFARO (DURÃN)")||
                          nombreParroquia.equalsIgnoreCase("ELOY ALFARO  (DURÃN)")||
                          nombreParroquia.equalsIgnoreCase("ELOY ALFARO")){
                     nombreParroquia = "ELOY ALFARO (DURÁN)"; 
                  }
                  else if(nombreParroquia.equalsIgnoreCase("EL EMPALME")){
                     nombreParroquia = "VELASCO IBARRA (EL EMPALME)";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("PARRALES Y GUALE")){
                     nombreParroquia = "MANUEL INOCENCIO PARRALES Y GUALE";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("VENUS")){
                     nombreParroquia = "VENUS DEL RIO QUEVEDO";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("YAGUACHI")){
                     nombreParroquia = "SAN JACINTO DE YAGUACHI";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("CARLOS JULIO AROSEMENA")){
                     nombreParroquia = "CARLOS JULIO AROSEMENA TOLA";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("JAMBELI")){
                     nombreParroquia = "JAMBELÍ";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("PINAS")){
                     nombreParroquia = "PIÑAS";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("PLAYAS")){
                     nombreParroquia = "GENERAL VILLAMIL (PLAYAS)";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("STA ELENA")){
                     nombreParroquia = "SANTA ELENA";
                  }
                  
                  // Emptiness is tested on the raw cell: "", a lone "\n", a lone "\r" or a single
                  // space count as no parish. The lookup runs even when the row is already
                  // rejected, so its reason is still collected. Only parishes in state 'Activo'
                  // match.
                  if (!datos[j].equalsIgnoreCase("") && !datos[j].equalsIgnoreCase("\n") && !datos[j].equalsIgnoreCase("\r") && !datos[j].equalsIgnoreCase(" ")) {
                     String sql = "select ID_PARROQUIA as idParroquia " +
                        "from DB_GENERAL.ADMI_PARROQUIA " +
                        "where NOMBRE_PARROQUIA=? " +
                        "and ESTADO='Activo'";
                     PreparedStatement stmt2 = conGeneral.prepareStatement(sql);
                     stmt2.setString(1, nombreParroquia.toUpperCase());
                     ResultSet rset2 = stmt2.executeQuery();
                     if (rset2.next()) {
                        idParroquia = rset2.getInt("idParroquia");
                     }
                     stmt2.close();
                     rset2.close();
                     if (idParroquia == 0) {
                        idPunto = 0;
                        mensaje += ",NO HAY PARROQUIA - " + datos[j].trim();
                     }
                     System.out.println("idParroquia:"+idParroquia);
                  }
                  else {idPunto = 0;mensaje += ",NO HAY PARROQUIA - " + datos[j].trim();}
                  break;                  
                  // Column 5 is only printed; the plan comes from the service found in column 3.
                  case 5: 
                  System.out.println("plan:" + datos[j]);
                  break;
                  
               case 6: 
                  System.out.println("dslam:" + datos[j]);
                  if (idPunto != 0) {
                     if (!datos[j].equalsIgnoreCase("")) {
                        String nombreDslam = "";
                        String ipDslam = "";
                        if (datos[j].contains("-")) {
                           String[] elemento = datos[j].split("-");
                           nombreDslam = elemento[0].trim();
                           ipDslam = elemento[1].trim();
                           String sql = "select ELEMENTO_ID as idElemento " +
                              "from DB_INFRAESTRUCTURA.INFO_IP " +
                              "where IP = ? " +
                              "and estado='Activo'";
                           System.out.println(sql);
                           PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
                           stmt2.setString(1, ipDslam);
                           ResultSet rset2 = stmt2.executeQuery();
                           // If the IP has no active INFO_IP row, idElementoDslam stays 0, and the
                           // model and type lookups below then run with 0.
                           if (rset2.next()) {
                              idElementoDslam = rset2.getInt("idElemento");
                           }
                           rset2.close();
                           stmt2.close();
                           int tipoElementoId = 0;
                           sql = "select MODELO_ELEMENTO_ID as idModeloElemento " +
                               "from DB_INFRAESTRUCTURA.INFO_ELEMENTO " +
                               "where ID_ELEMENTO='" + idElementoDslam + "' ";
                           System.out.println(sql);
                           stmt2 = conInfraestructura.prepareStatement(sql);
                           rset2 = stmt2.executeQuery();
                           if (rset2.next()) {
                               idModeloDslam = rset2.getInt("idModeloElemento");
                           }
                           rset2.close();
                           stmt2.close();
                           
                                sql = "select TIPO_ELEMENTO_ID as tipoElementoId " +
                                    "from DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO " +
                                    "where ID_MODELO_ELEMENTO='" + idModeloDslam + "' ";
                                System.out.println(sql);
                                stmt2 = conInfraestructura.prepareStatement(sql);
                                rset2 = stmt2.executeQuery();
                                if (rset2.next()) {
                                    tipoElementoId = rset2.getInt("tipoElementoId");
                                }
                                rset2.close();
                                stmt2.close();
                                // The element type is found by comparing against the ids of the
                                // types RADIO and DSLAM. A radio sets the "Radio" medium and takes
                                // the element's first interface. A DSLAM sets "Cobre". Any other
                                // type rejects the row.
                                int idTipoElementoR = obtenerIdTipoElemento(conInfraestructura, "RADIO");
                                int idTipoElementoD = obtenerIdTipoElemento(conInfraestructura, "DSLAM");
                                if(idTipoElementoR == tipoElementoId){
                                    System.out.println("Elemento es Radio");
                                    ultimaMilla = obtenerTipoMedio(conInfraestructura, "Radio");
                                    sql = "select ID_INTERFACE_ELEMENTO as idInterface " +
                                        "from DB_INFRAESTRUCTURA.INFO_INTERFACE_ELEMENTO " +
                                        "where ELEMENTO_ID='" + idElementoDslam + "' ";
                                    System.out.println(""+sql);
                                    stmt2 = conInfraestructura.prepareStatement(sql);
                                    rset2 = stmt2.executeQuery();
                                    if (rset2.next()) {
                                       idInterfaceDslam = rset2.getInt("idInterface");
                                    }
                                    stmt2.close();
                                    rset2.close();
                                    // flag = 1 tells column 7 that a blank port is acceptable,
                                    // because a radio already has an interface.
                                    flag = 1;
                                
                             }else{
                                    if(idTipoElementoD == tipoElementoId){
                                        System.out.println("Elemento es Dslam");
                                        ultimaMilla = obtenerTipoMedio(conInfraestructura, "Cobre");
                                    }else{
                                if(idTipoElementoR != tipoElementoId){
                                    idPunto = 0;
                                    mensaje += ",ELEMENTO ERRONEO POR ULTIMA MILLA";
                                }
                                    
                             }
                             }
                           
                           idInterfaceModeloDslam = obtenerIdModeloInterface(conInfraestructura,idModeloDslam);
                        }
                        
                        System.out.println("nombreDslam:" + nombreDslam);
                        System.out.println("ipDslam:" + ipDslam);
                        System.out.println("idElementoDslam:" + idElementoDslam);
                        if (idElementoDslam == -1) {
                           //se busca el modelo "generico" 
                           int modelo = 0;
                           String sql = "select ID_MODELO_ELEMENTO as idModeloElemento " +
                              "from DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO " +
                              "where NOMBRE_MODELO_ELEMENTO='GENERICO' " +
                              "and ESTADO='Activo'";
                           PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
                           ResultSet rset2 = stmt2.executeQuery();
                           if (rset2.next()) {
                              modelo = rset2.getInt("idModeloElemento");
                           }
                           stmt2.close();
                           rset2.close();
                           //se crea el elemento
                           
                           
                           //tbl INFO_ELEMENTO
                           PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_ELEMENTO (ID_ELEMENTO, MODELO_ELEMENTO_ID," +
                              " NOMBRE_ELEMENTO, DESCRIPCION_ELEMENTO, SERIE_LOGICA, VERSION_OS, USR_RESPONSABLE," +
                              " USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                           
                           idElemento = idElemento + 1;
                           pstm.setInt(1, idElemento);
                           pstm.setInt(2, modelo);
                           pstm.setString(3, nombreDslam);
                           pstm.setString(4, "Dispositivo TTCO");
                           pstm.setString(5, "0");
                           pstm.setString(6, "ios");
                           pstm.setString(7, "root");
                           pstm.setString(8, "root");
                           pstm.setString(9, "0.0.0.0");
                           java.util.Date fecha = new java.util.Date();
                           pstm.setTimestamp(10, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                           pstm.execute();
                           pstm.close();
                           //se ingresa la nueva ip del dslam              
                           System.out.println("ingresando ip del elemento");

                           pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_IP (ID_IP, ELEMENTO_ID, IP," +
                              " VERSION_IP, USR_CREACION, IP_CREACION," +
                              " FE_CREACION) VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                           
                           idIpElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_IP", "INFO_IP");
                           pstm.setInt(1, idIpElemento);
                           pstm.setInt(2, idElemento);
                           pstm.setString(3, ipDslam);
                           pstm.setString(4, "IPV4");
                           pstm.setString(5, "root");
                           pstm.setString(6, "0.0.0.0");
                           fecha = new java.util.Date();
                           pstm.setTimestamp(7, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                           pstm.execute();
                           pstm.close();
                           idElementoDslam = idElemento;
                        }

                     }
                     else {idPunto = 0;mensaje += ", NO HAY ELEMENTO";}
                  }
               break;
                  case 7: 
                     System.out.println("puerto:" + datos[j]);
                     if (idPunto != 0) {
                        if (!datos[j].equalsIgnoreCase("")) {
                           //se procede a buscar la interface respectiva
                           
                           String formato = obtenerFormatoModeloInterface(conInfraestructura,idModeloDslam);
                           // The interface name is the model's format up to its first "?",
                           // followed by the port; for example, format "Fa0/?" with port "3" gives
                           // "Fa0/3". A format without "?" is used whole as the prefix. A format
                           // that is only "?" splits to an empty array, which is why the else
                           // branch exists.
                           String[] formatoReal = formato.split("\\?");
                           String nombreInterface = "";
                           if(formatoReal.length > 0)
                           {
                                 nombreInterface = formatoReal[0]+""+datos[j].trim();
                          
                           }
                            else
                            {
                                 nombreInterface =""+datos[j].trim(); 
                            }
                           // LIKE gets no wildcard added, so it behaves like an equality test
                           // unless the name itself contains % or _. The search is limited to the
                           // element from column 6.
                           String sql = "select ID_INTERFACE_ELEMENTO as idInterface " +
                              "from DB_INFRAESTRUCTURA.INFO_INTERFACE_ELEMENTO " +
                              "where NOMBRE_INTERFACE_ELEMENTO like ? " +
                              "and ELEMENTO_ID='" + idElementoDslam + "' ";
                           System.out.println("" + sql);
                           PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
                           stmt2.setString(1, nombreInterface);
                           ResultSet rset2 = stmt2.executeQuery();
                           // When no row matches, idInterfaceDslam keeps any value set in column 6
                           // for a radio. Otherwise it is still 0, and the row is rejected.
                           if (rset2.next()) {
                              idInterfaceDslam = rset2.getInt("idInterface");
                           }
                           stmt2.close();
                           rset2.close();
                           if (idInterfaceDslam == 0){idPunto = 0;mensaje += ",ELEMENTO NO TIENE PUERTO";}
                           System.out.println("idInterface:" + idInterfaceDslam);
                        }
                        else {
                           // A blank port rejects the row unless column 6 found a radio (flag 1).
                           if(flag == 0){idPunto = 0;mensaje += ",ELEMENTO NO TIENE PUERTO";}
                        }
                     }
                     
                     break;
                  
                  case 8: 
                     System.out.println("vci:" + datos[j]);
                     // Characteristic writes in columns 8, 11, 13 and 16 go to the commercial
                     // database as soon as the cell is read, keyed by the idServicio and
                     // idProducto from column 3. If a later column rejects the row, these writes
                     // stay in place.
                     if (idPunto != 0 && !datos[j].equalsIgnoreCase("")) {
                        System.out.println("vci comercial");
                          int idCaracteristica = obtenerIdCaracteristica("VCI", conComercial);
                          System.out.println("producto caracteristica");
                          int idProductoCaracteristica = obtenerIdProductoCaracteristica(idCaracteristica, idProducto, conComercial);  
                          System.out.println("grabar servicio producto caracteristica");
                          grabarServicioProdCaract(datos[j], idServicio, idProductoCaracteristica, conComercial);
                     }
                     System.out.println("termino vci");
                     break;
                  case 9: 
                     System.out.println("verificacion pe:" + datos[j]);
                     break;
                  case 10: 
                     System.out.println("Modelo CPE:" + datos[j]);
                     String mod = datos[j].trim();
                     
                    
                     // The CPE model is resolved for every row, even rejected ones. A result of 0
                     // rejects the row.
                     idModeloCpe = escogerModeloMigracion(conInfraestructura,mod);  
                     if (idModeloCpe == 0){idPunto = 0;mensaje += ",MODELO DE CPE ERRONEO";}
                     System.out.println("idModelo:" + idModeloCpe);
                     System.out.println("termino modelo");
                     break;
                 case 11: 
                    System.out.println("Mac CPE:" + datos[j]);
                    if (idPunto != 0 && !datos[j].equalsIgnoreCase("")) {
                       System.out.println("mac comercial");
                       int idCaracteristica = obtenerIdCaracteristica("MAC", conComercial);
                       int idProductoCaracteristica = obtenerIdProductoCaracteristica(idCaracteristica, idProducto, conComercial);
                       grabarServicioProdCaract(datos[j].trim(), idServicio, idProductoCaracteristica, conComercial);
                    }
                    System.out.println("termino mac");
                    break; 
                  case 12: 
                     System.out.println("Serie CPE:" + datos[j]);
                     serialCpe = datos[j].trim();
                     break;
                  case 13: 
                     System.out.println("Numero PC:" + datos[j]);
                     if (idPunto != 0 && !datos[j].equalsIgnoreCase("")) {
                        int idCaracteristica = obtenerIdCaracteristica("NUMERO PC", conComercial);
                        int idProductoCaracteristica = obtenerIdProductoCaracteristica(idCaracteristica, idProducto, conComercial);
                        grabarServicioProdCaract(datos[j].trim(), idServicio, idProductoCaracteristica, conComercial);
                     }
                     break;
                  case 14: 
                     System.out.println("ip publica:" + datos[j]);
                     if (idPunto != 0 && !datos[j].equalsIgnoreCase("")) {
                         // A comma-separated cell holds several IPs, and each entry goes through
                         // the same steps as a single IP. ipElemento ends up with the last entry's
                         // IP.
                         if(datos[j].contains(",")){
                            String datosIp[] = datos[j].split(",");
                            for(int k=0;k<datosIp.length;k++)
                            {
                                String ipMascara = "";
                                String gw = "";
                                if(datosIp[k].contains("GW")){
                                    String datoIpPub[] = datosIp[k].split("GW");
                                    ipMascara = datoIpPub[0].trim();
                                    gw = datoIpPub[1];
                                }else{
                                   if(datosIp[k].contains("GTW")){
                                      String datoIpPub[] = datosIp[k].split("GTW");
                                      ipMascara = datoIpPub[0];
                                      gw = datoIpPub[1];
                                   }else{
                                      if(datosIp[k].contains("gw")){
                                          String datoIpPub[] = datosIp[k].split("gw");
                                          ipMascara = datoIpPub[0];
                                          gw = datoIpPub[1];
                                      }else{
                                         if(datosIp[k].contains("Gw")){
                                             String datoIpPub[] = datosIp[k].split("Gw");
                                             ipMascara = datoIpPub[0];
                                             gw = datoIpPub[1];
                                         }else{
                                            ipMascara = datosIp[k].trim();
                                         }
                                      }
                                   }
                                }
                                String ip = "";
                                String mascara = "";
                                // "ip/29" passes "29" to obtenerIpMascara. "ip/" with nothing
                                // after the slash splits to one piece and gets "24". With no "/"
                                // at all, mascara stays empty.
                                if (ipMascara.contains("/")) {
                                    String[] datoIp = ipMascara.split("/");
                                    ip = datoIp[0].trim();
                                    if (datoIp.length>1) 
                                    {
                                        mascara = obtenerIpMascara(datoIp[1].trim());
                                    } else {
                                      mascara = obtenerIpMascara("24");
                                    }
                                } 
                                else {
                                   ip = ipMascara.trim();
                                }
                                ipElemento = ip;
                                
                                System.out.println("ip Publica:" + ip);
                                System.out.println("mascara:" + mascara);
                                // A public IP is recorded only when a gateway was given. Without
                                // one, the IP only feeds ipElemento.
                                if (!gw.equalsIgnoreCase("")) {
                                   if(gw.contains(":")){
                                       // A gateway written with a colon, as in "GW: x", goes
                                       // through cleanDosPuntos before use.
                                       gw = cleanDosPuntos(gw.trim());
                                   }                               
                                   System.out.println("gateway:" + gw);
                                   //hay gateway se busca el servicio
                                   int bandera = 0;
                                   System.out.println("obteniendo los servicios del punto");
                                   // The public IP is written to every service of the point whose
                                   // product name is "IP", not only the first one.
                                   ArrayList serviciosPorPunto = getServiciosPorPunto(idPunto,conComercial);
                                   System.out.println("tamano servicios por punto:"+serviciosPorPunto.size());
                                   for(int z=0;z<serviciosPorPunto.size();z++)
                                   {
                                      System.out.println("revisando los servicios");
                                       int servicioId1 = Integer.parseInt(serviciosPorPunto.get(z).toString());
                                       int planCabId1 = getPlanCabPorServicio(servicioId1,conComercial);
                                       int productoId1 = getProductoPorPlanCab(planCabId1,conComercial);
                                       String producto = getNombreProducto(productoId1,conComercial);
                                       System.out.println("producto:"+producto);
                                       if(producto.equalsIgnoreCase("IP"))
                                       {
                                          System.out.println("servicio existe - se agrega el valor en la INFO_SERVICIO_TECNICO");
                                          System.out.println("valor:"+ip);
                                          //se graba la info ip
                                          System.out.println("grabar info ip");
                                          grabarInfoIpServicio(ip,mascara,gw,estadoServicio,"root","0.0.0.0",
                                                               new Date(),"PUBLICA","IPV4",servicioId1, conInfraestructura);
                                          System.out.println("info ip grabada");
                                          bandera=1;   
                                       }
                                   }
                                    // When the point has no IP service, a new one is created. That
                                    // means taking a work-order number, creating the order,
                                    // creating the service on plan "IP PUBLICA" at that plan's
                                    // price, recording the IP against it, and writing the service
                                    // history.
                                    if(bandera==0)
                                   {
                                      System.out.println("servicio no existe...");
                                       //servicio no existe
                                      String empresaId = "09";
                                      System.out.println("obteniendo personaEmpresaRolId");
                                       int personaEmpresaRolId = getPersonaEmpresaRolPorPunto(idPunto,conComercial);
                                      System.out.println("obteniendo la oficina");
                                       int oficinaId = getOficinaPorPersonaEmpresaRol(personaEmpresaRolId,conComercial);
                                      System.out.println("oficina id:"+oficinaId);
                                      System.out.println("obteniendo la numeracion");
                                       ArrayList numeracion = getNumeracion(empresaId,oficinaId,"ORD",conComercial);
                                       // numeracion holds two prefixes at indexes 0 and 1 and the
                                       // last number used at index 2. For example, prefixes "A"
                                       // and "B" with 41 give the order number "A-B-42".
                                       int secuencia = Integer.parseInt(numeracion.get(2).toString());
                                      System.out.println("secuencia actual:"+secuencia);
                                      secuencia++;
                                      System.out.println("secuencia nueva:"+secuencia);
                                       String numeroOrdenTrabajo = numeracion.get(0).toString()+"-"+numeracion.get(1).toString()+"-"+secuencia;
                                      System.out.println("numero orden trabajo:"+numeroOrdenTrabajo);
                                       // The new counter is saved before the order is inserted, so
                                       // a failure after this line leaves the number used up.
                                       actualizarNumeracion(secuencia,empresaId,"ORD",oficinaId,conComercial);
                                       //se graba la orden de trabajo
                                       int ordenTrabajoId = grabarOrdenTrabajo(numeroOrdenTrabajo,idPunto,"N",oficinaId,conComercial);
                                      System.out.println("ordenTrabajoId:"+ordenTrabajoId);
                                       //se obtiene el plan
                                       int planCabId1 = getPlanPorNombre("IP PUBLICA",conComercial);
                                       float precio = getPrecioPorPlan(planCabId1,conComercial);
                                       int servicioId1 = grabarServicio(idPunto,planCabId1,ordenTrabajoId,"N",1,
                                                                        precio,"Activo","N","Servicio creado automaticamente por migracion de ip publica",
                                                                        conComercial);  
                                       System.out.println("servicio id nuevo:"+servicioId1);
                                       System.out.println("valor:"+ip);
                                       //se graba la info ip
                                       System.out.println("grabar info ip");
                                       grabarInfoIpServicio(ip,mascara,gw,estadoServicio,"root","0.0.0.0",
                                                            new Date(),"PUBLICA","IPV4",servicioId1, conInfraestructura);
                                       System.out.println("info ip grabada");
                                       //se graba el historial del servicio
                                       System.out.println("grabar info historial");
                                       grabarHistorialServicio(servicioId1,"Activo",conComercial);
                                   }
                                }
                            }
                         }else{
                            // The single-IP path follows the same steps as one entry of the list
                            // path above.
                            String ipMascara = "";
                            String gw = "";
                            if(datos[j].contains("GW")){
                                String datoIpPub[] = datos[j].split("GW");
                                ipMascara = datoIpPub[0].trim();
                                gw = datoIpPub[1];
                            }else{
                               if(datos[j].contains("GTW")){
                                  String datoIpPub[] = datos[j].split("GTW");
                                  ipMascara = datoIpPub[0];
                                  gw = datoIpPub[1];
                               }else{
                                  if(datos[j].contains("gw")){
                                      String datoIpPub[] = datos[j].split("gw");
                                      ipMascara = datoIpPub[0];
                                      gw = datoIpPub[1];
                                  }else{
                                     if(datos[j].contains("Gw")){
                                         String datoIpPub[] = datos[j].split("Gw");
                                         ipMascara = datoIpPub[0];
                                         gw = datoIpPub[1];
                                     }else{
                                        ipMascara = datos[j].trim();
                                     }
                                  }
                               }
                            }
                            
                            
                            
                            String ip = "";
                            String mascara = "";
                            if (ipMascara.contains("/")) {
                                String[] datoIp = ipMascara.split("/");
                                ip = datoIp[0].trim();
                                if (datoIp.length>1) 
                                {
                                    mascara = obtenerIpMascara(datoIp[1].trim());
                                } else {
                                  mascara = obtenerIpMascara("24");
                                }
                            } 
                            else {
                               ip = ipMascara.trim();
                            }
                            ipElemento = ip;
                            
                            System.out.println("ip Publica:" + ip);
                            System.out.println("mascara:" + mascara);
                            if (!gw.equalsIgnoreCase("")) {
                               if(gw.contains(":")){
                                   gw = cleanDosPuntos(gw.trim());
                               }                               
                               System.out.println("gateway:" + gw);
                               //hay gateway se busca el servicio
                               int bandera = 0;
                               System.out.println("obteniendo los servicios del punto");
                               ArrayList serviciosPorPunto = getServiciosPorPunto(idPunto,conComercial);
                               System.out.println("tamano servicios por punto:"+serviciosPorPunto.size());
                               for(int z=0;z<serviciosPorPunto.size();z++)
                               {
                                  System.out.println("revisando los servicios");
                                   int servicioId1 = Integer.parseInt(serviciosPorPunto.get(z).toString());
                                   int planCabId1 = getPlanCabPorServicio(servicioId1,conComercial);
                                   int productoId1 = getProductoPorPlanCab(planCabId1,conComercial);
                                   String producto = getNombreProducto(productoId1,conComercial);
                                   System.out.println("producto:"+producto);
                                   if(producto.equalsIgnoreCase("IP"))
                                   {
                                      System.out.println("servicio existe - se agrega el valor en la INFO_SERVICIO_TECNICO");
                                      System.out.println("valor:"+ip);
                                      //se graba la info ip
                                      System.out.println("grabar info ip");
                                      grabarInfoIpServicio(ip,mascara,gw,estadoServicio,"root","0.0.0.0",
                                                           new Date(),"PUBLICA","IPV4",servicioId1, conInfraestructura);
                                      System.out.println("info ip grabada");
                                      bandera=1;   
                                   }
                               }
                                if(bandera==0)
                               {
                                  System.out.println("servicio no existe...");
                                   //servicio no existe
                                  String empresaId = "09";
                                  System.out.println("obteniendo personaEmpresaRolId");
                                   int personaEmpresaRolId = getPersonaEmpresaRolPorPunto(idPunto,conComercial);
                                  System.out.println("obteniendo la oficina");
                                   int oficinaId = getOficinaPorPersonaEmpresaRol(personaEmpresaRolId,conComercial);
                                  System.out.println("oficina id:"+oficinaId);
                                  System.out.println("obteniendo la numeracion");
                                   ArrayList numeracion = getNumeracion(empresaId,oficinaId,"ORD",conComercial);
                                   int secuencia = Integer.parseInt(numeracion.get(2).toString());
                                  System.out.println("secuencia actual:"+secuencia);
                                  secuencia++;
                                  System.out.println("secuencia nueva:"+secuencia);
                                   String numeroOrdenTrabajo = numeracion.get(0).toString()+"-"+numeracion.get(1).toString()+"-"+secuencia;
                                  System.out.println("numero orden trabajo:"+numeroOrdenTrabajo);
                                   actualizarNumeracion(secuencia,empresaId,"ORD",oficinaId,conComercial);
                                   //se graba la orden de trabajo
                                   int ordenTrabajoId = grabarOrdenTrabajo(numeroOrdenTrabajo,idPunto,"N",oficinaId,conComercial);
                                  System.out.println("ordenTrabajoId:"+ordenTrabajoId);
                                   //se obtiene el plan
                                   int planCabId1 = getPlanPorNombre("IP PUBLICA",conComercial);
                                       float precio = getPrecioPorPlan(planCabId1,conComercial);
                                   int servicioId1 = grabarServicio(idPunto,planCabId1,ordenTrabajoId,"N",1,
                                                                    precio,"Activo","N","Servicio creado automaticamente por migracion de ip publica",
                                                                    conComercial);  
                                   System.out.println("servicio id nuevo:"+servicioId1);
                                   System.out.println("valor:"+ip);
                                   //se graba la info ip
                                   System.out.println("grabar info ip");
                                   grabarInfoIpServicio(ip,mascara,gw,estadoServicio,"root","0.0.0.0",
                                                        new Date(),"PUBLICA","IPV4",servicioId1, conInfraestructura);
                                   System.out.println("info ip grabada");
                                   //se graba el historial del servicio
                                   System.out.println("grabar info historial");
                                   grabarHistorialServicio(servicioId1,"Activo",conComercial);
                               }
                            }
                       }
                     }
                     break;
                  case 15: 
                     System.out.println("ip wan:" + datos[j]);
                     if (idPunto != 0) {
                        // Line breaks are removed anywhere in the cell, not only at its ends.
                        String ipWan = datos[j].trim().replaceAll("[\n\r]", "");
                        if (!ipWan.equalsIgnoreCase("")) {
                           String ipMascara = "";
                           String gw = "";
                           if(ipWan.contains("GW")){
                                  String datoIpPub[] = ipWan.split("GW");
                                  ipMascara = datoIpPub[0].trim();
                                  gw = datoIpPub[1].trim();
                            }else{
                               if(ipWan.contains("GTW")){
                                  String datoIpPub[] = ipWan.split("GTW");
                                  ipMascara = datoIpPub[0].trim();
                                  gw = datoIpPub[1].trim();
                               }else{
                                  if(ipWan.contains("gw")){
                                      String datoIpPub[] = ipWan.split("gw");
                                      ipMascara = datoIpPub[0].trim();
                                      gw = datoIpPub[1].trim();
                                  }else{
                                     if(ipWan.contains("Gw")){
                                         String datoIpPub[] = ipWan.split("Gw");
                                         ipMascara = datoIpPub[0].trim();
                                         gw = datoIpPub[1].trim();
                                     }else{
                                        ipMascara = ipWan.trim();
                                     }
                                  }
                               }
                            }
                           String ip = "";
                           String mascara = "";
                           if (ipMascara.contains("/")) {
                              String[] datoIp = ipMascara.split("/");
                              ip = datoIp[0].trim();
                              if (datoIp.length>1) 
                              {
                                 mascara = obtenerIpMascara(datoIp[1].trim());
                              } else {
                                mascara = obtenerIpMascara("24");
                              }
                           } 
                           else {
                              ip = ipMascara;
                           }
                           
                           ipElemento = ip;
                           System.out.println("ip Wan:" + ip);
                           System.out.println("mascara:" + mascara);
                           if (!gw.equalsIgnoreCase("")) {
                              if(gw.contains(":")){
                                  gw = cleanDosPuntos(gw.trim());
                              }
                              System.out.println("gateway:" + gw);
                              // The WAN IP is stored against the row's idServicio, and only when a
                              // gateway is present.
                              grabarInfoIpServicio(ip,mascara,gw,estadoServicio,"root","0.0.0.0",
                                                   new Date(),"WAN","IPV4",idServicio, conInfraestructura);
                           }
                        }

                     }
                     break;
                  case 16: 
                     System.out.println("ip lan/mask:" + datos[j]);
                     //se recomienda ingresar el ip y la mascara en dos caracteristicas diferentes
                     if (idPunto != 0 && !datos[j].equalsIgnoreCase("")) {
                         String ipLan = "";
                         String mascara = "";
                         if (datos[j].contains("/")) {
                            String[] datoIp = datos[j].split("/");
                            ipLan = datoIp[0].trim();
                            if (datoIp.length>1) {
                               mascara = obtenerIpMascara(datoIp[1].trim());
                            } else {
                              mascara = obtenerIpMascara("24");
                            }
                            System.out.println("ip lan:" + ipLan);
                            System.out.println("mascara:" + mascara);
                            int idCaracteristica = obtenerIdCaracteristica("IP LAN", conComercial);
                            int idProductoCaracteristica = obtenerIdProductoCaracteristica(idCaracteristica, idProducto, conComercial);
                            grabarServicioProdCaract(ipLan, idServicio, idProductoCaracteristica, conComercial);
                            idCaracteristica = obtenerIdCaracteristica("MASCARA LAN", conComercial);
                            idProductoCaracteristica = obtenerIdProductoCaracteristica(idCaracteristica, idProducto, conComercial);
                            grabarServicioProdCaract(mascara, idServicio, idProductoCaracteristica, conComercial);
                         } else {
                            int idCaracteristica = obtenerIdCaracteristica("IP LAN", conComercial);
                            int idProductoCaracteristica = obtenerIdProductoCaracteristica(idCaracteristica, idProducto, conComercial);
                            grabarServicioProdCaract(datos[j].trim(), idServicio, idProductoCaracteristica, conComercial);
                         }
                     }
                     break;
                  case 17: 
                     System.out.println("ip radio:" + datos[j]);
                     if (idPunto != 0) {
                        String ipRadio = datos[j].trim().replaceAll("[\n\r]", "");
                        if (!ipRadio.equalsIgnoreCase("")) {
                           String ipMascara = "";
                           String gw = "";
                           if(ipRadio.contains("GW")){
                                  String datoIpPub[] = ipRadio.split("GW");
                                  ipMascara = datoIpPub[0].trim();
                                  gw = datoIpPub[1];
                            }else{
                               if(ipRadio.contains("GTW")){
                                  String datoIpPub[] = ipRadio.split("GTW");
                                  ipMascara = datoIpPub[0];
                                  gw = datoIpPub[1];
                               }else{
                                  if(ipRadio.contains("gw")){
                                      String datoIpPub[] = ipRadio.split("gw");
                                      ipMascara = datoIpPub[0];
                                      gw = datoIpPub[1];
                                  }else{
                                     if(ipRadio.contains("Gw")){
                                         String datoIpPub[] = ipRadio.split("Gw");
                                         ipMascara = datoIpPub[0];
                                         gw = datoIpPub[1];
                                     }else{
                                        ipMascara = ipRadio;
                                     }
                                  }
                               }
                            }
                           String ip = "";
                           String mascara = "";
                           if (ipMascara.contains("/")) {
                              String[] datoIp = ipMascara.split("/");
                              ip = datoIp[0].trim();
                              mascara = obtenerIpMascara(datoIp.length > 1 ? datoIp[1].trim() : "24");
                           } 
                           else {
                              ip = ipMascara.trim();
                           }
                           // The radio IP becomes the CPE IP only for rows whose column 2 is
                           // "RADIO". Since column 17 comes last, it then overrides any IP from
                           // columns 14 and 15.
                           if(tipo.equalsIgnoreCase("RADIO"))
                           {
                              ipElemento = ip;
                           }
                           System.out.println("ip Radio:" + ip);
                           System.out.println("mascara:" + mascara);
                           if (!gw.equalsIgnoreCase("")) {
                              if(gw.contains(":")){
                                  gw = cleanDosPuntos(gw.trim());
                              }
                              System.out.println("gateway:" + gw);
                              // The radio IP is stored with type "WAN", the same as column 15.
                              grabarInfoIpServicio(ip,mascara,gw,estadoServicio,"root","0.0.0.0",
                                                   new Date(),"WAN","IPV4",idServicio, conInfraestructura);
                           }
                            
                        }

                     }
                     break;
                  // Columns 18 to 22 are only printed; the location below uses fixed coordinates
                  // instead of these cells.
                  case 18: 
                     System.out.println("latitud:" + datos[j]);
                     break;
                  case 19: 
                     System.out.println("longitud:" + datos[j]);
                     break;
                  case 20: 
                     System.out.println("caja / par:" + datos[j]);
                     break;
                  case 21: 
                     System.out.println("revision cpe:" + datos[j]);
                     break;
                  case 22: 
                     System.out.println("acceso cpe:" + datos[j]);
                     break;
                  case 23: 
                     System.out.println("observaciones:" + datos[j]);
                     // This runs for every row, rejected or not, with whatever idServicio holds.
                     // That is 0 when no service was found, or -10 when the last service read was
                     // already migrated.
                     actualizarServicioObservacion(idServicio,datos[j], conComercial);
                     break;
                  case 24: 
                     break;
                  case 25: 
                     break;
               } //case
            } //for columnas
            
            // The CPE IP is the last non-empty one taken from column 14, then 15, then 17 for rows
            // whose type is RADIO. If there is none, the row is rejected, and this reason is added
            // even when the row was already rejected.
            if (ipElemento.equalsIgnoreCase("")){idPunto = 0;mensaje += ",NO TIENE IP EL CPE";}
            // Everything from here on is for an accepted row. The element goes first because the
            // IP, location, company and history rows all reference idElemento.
            if (idPunto != 0) {
               System.out.println("INGRESANDO ELEMENTO CPE" );
               // Each CPE gets a fresh id from SEQ_INFO_ELEMENTO.
               idElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_ELEMENTO", "INFO_ELEMENTO");
               System.out.println("idElemento:" + idElemento);
               System.out.println("modeloElementoCpe:" + idModeloCpe);
               System.out.println("ingresando elemento");
               PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_ELEMENTO (ID_ELEMENTO, MODELO_ELEMENTO_ID," +
                    " NOMBRE_ELEMENTO, DESCRIPCION_ELEMENTO, SERIE_LOGICA, VERSION_OS, USR_RESPONSABLE," +
                    " USR_CREACION, IP_CREACION, FE_CREACION, ESTADO) VALUES(?,?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
               pstm.setInt(1, idElemento);
               pstm.setInt(2, idModeloCpe);
               // The CPE is named after the login, and its state is copied from the service state
               // found in column 3.
               pstm.setString(3, login);
               pstm.setString(4, "Dispositivo TTCO");
               pstm.setString(5, "0");
               pstm.setString(6, "ios");
               pstm.setString(7, "root");
               pstm.setString(8, "root");
               pstm.setString(9, "0.0.0.0");
               java.util.Date fecha = new java.util.Date();
               // With the GMT-5 calendar, the driver builds the stored timestamp in that offset
               // instead of the JVM's default zone.
               pstm.setTimestamp(10, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
               pstm.setString(11, estadoServicio);
               pstm.execute();
               pstm.close();
              
               idIpElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_IP", "INFO_IP");
               System.out.println("ipElemento:" + idIpElemento);
               System.out.println("ingresando ip del elemento");
               
               pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_IP (ID_IP, ELEMENTO_ID, IP," +
                  " VERSION_IP, USR_CREACION, IP_CREACION," +
                  " FE_CREACION, ESTADO) VALUES(?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
               
               pstm.setInt(1, idIpElemento);
               pstm.setInt(2, idElemento);
               pstm.setString(3, ipElemento);
               pstm.setString(4, "IPV4");
               pstm.setString(5, "root");
               pstm.setString(6, "0.0.0.0");
               fecha = new java.util.Date();
               pstm.setTimestamp(7, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
               pstm.setString(8, estadoServicio);
               pstm.execute();
               pstm.close();
               //se crea registro de la ubicacion del elemento
               idUbicacion = obtenerSecuencia(conInfraestructura, "SEQ_INFO_UBICACION", "INFO_UBICACION");
               System.out.println("ingresando ubicacion");
               
               pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_UBICACION (ID_UBICACION, PARROQUIA_ID," +
                  " USR_CREACION, IP_CREACION, FE_CREACION," +
                  " DIRECCION_UBICACION, LONGITUD_UBICACION, LATITUD_UBICACION, ALTURA_SNM) VALUES(?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
               
               // The location uses the parish from column 4. The address is the fixed value "NA",
               // and longitude, latitude and altitude are all 1.
               pstm.setInt(1, idUbicacion);
               pstm.setInt(2, idParroquia);
               pstm.setString(3, "root");
               pstm.setString(4, "0.0.0.0");
               fecha = new java.util.Date();
               pstm.setTimestamp(5, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
               pstm.setString(6, "NA");
               float f = 1;
               pstm.setFloat(7, f);
               pstm.setFloat(8, f);
               pstm.setFloat(9, f);
               pstm.execute();
               pstm.close();
               //se crea registro de la empresa del elemento
               idEmpresaElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_EMPRESA_ELEMENTO",
                                                                        "INFO_EMPRESA_ELEMENTO");
               System.out.println("ingresando empresa elemento");
               
               pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO (ID_EMPRESA_ELEMENTO, EMPRESA_COD, ELEMENTO_ID, " +
                  "ESTADO, USR_CREACION, IP_CREACION," +
                  " FE_CREACION) VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
               
               pstm.setInt(1, idEmpresaElemento);
               // This is the same company code used for the work-order numbering at line 719.
               pstm.setString(2, "09");
               pstm.setInt(3, idElemento);
               pstm.setString(4, "Activo");
               pstm.setString(5, "root");
               pstm.setString(6, "0.0.0.0");
               fecha = new java.util.Date();
               pstm.setTimestamp(7, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
               pstm.execute();
               pstm.close();
               //se crea registro de la empresa elemento ubica
               idEmpresaElementoUbica = obtenerSecuencia(conInfraestructura, "SEQ_INFO_EMPRESA_ELEMENTO_UBI",
                                                                        "INFO_EMPRESA_ELEMENTO_UBICA");
               System.out.println("ingresando empresa elemento ubica");
               
               pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO_UBICA (ID_EMPRESA_ELEMENTO_UBICACION, EMPRESA_COD, ELEMENTO_ID, " +
                  "UBICACION_ID, USR_CREACION, IP_CREACION," +
                  " FE_CREACION) VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
               
               pstm.setInt(1, idEmpresaElementoUbica);
               pstm.setString(2, "09");
               pstm.setInt(3, idElemento);
               pstm.setInt(4, idUbicacion);
               pstm.setString(5, "root");
               pstm.setString(6, "0.0.0.0");
               fecha = new java.util.Date();
               pstm.setTimestamp(7, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
               pstm.execute();
               pstm.close();
               //se crea registro de historial del elemento
               idHistorialElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_HISTORIAL_ELEMENTO",
                                                                        "INFO_HISTORIAL_ELEMENTO");
               System.out.println("ingresando historial elemento...");
               
               pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_HISTORIAL_ELEMENTO (ID_HISTORIAL, ELEMENTO_ID, ESTADO_ELEMENTO, " +
                  "USR_CREACION, IP_CREACION," +
                  " FE_CREACION) VALUES(?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
               
               pstm.setInt(1, idHistorialElemento);
               pstm.setInt(2, idElemento);
               pstm.setString(3, "Activo");
               pstm.setString(4, "root");
               pstm.setString(5, "0.0.0.0");
               fecha = new java.util.Date();
               pstm.setTimestamp(6, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
               pstm.execute();
               pstm.close();
              System.out.println("ingresando interfaces del cpe");
               // The CPE's interfaces are created from its model before one of them is chosen for
               // the link.
               crearInterfacesElementos(idElemento,idModeloCpe, conInfraestructura);
               int idInterfaceCpe = 0;
              System.out.println("grabando enlace");
               // The link and the service update happen only when column 6 found an element.
               // Otherwise the CPE is created but left unlinked.
               if(idElementoDslam != 0){
                  int idUM = obtenerTipoMedio(conInfraestructura, "Cobre");  
                  System.out.println("um:"+idUM);
                  idInterfaceCpe = obtenerInterfacesCpe(conInfraestructura,idElemento);
                  System.out.println("interface cpe:"+idInterfaceCpe);
                  // The link takes the service's current state from the commercial database.
                  grabarEnlace(idInterfaceDslam, idInterfaceCpe,idUM,getEstadoDelServicio(idServicio,conComercial), conInfraestructura);
                  //si el estado del servicio es cancel/cancelado, se mantiene el estado original de la interface
                  if(!getEstadoDelServicio(idServicio,conComercial).equalsIgnoreCase("Cancel")
                     && !getEstadoDelServicio(idServicio,conComercial).equalsIgnoreCase("Cancelado"))
                  {
                   System.out.println("actualizando estado interface dslam");
                   actualizarEstadoInterfaceDslam(idInterfaceDslam, conInfraestructura);
                  }
               }
               System.out.println("actualizar servicio");
               if(idElementoDslam != 0){
                 System.out.println("cobre");
                  System.out.println("idTipoMedio:"+ultimaMilla);
                 // This ties the service to the element and interface from columns 6 and 7, the
                 // medium chosen in column 6, and the new CPE and its interface.
                 actualizarServicio(idElementoDslam,idInterfaceDslam,idServicio,ultimaMilla,idElemento,idInterfaceCpe, 
                 conComercial);     
               }
               System.out.println("se actualizo");   
            } 
            else {
               System.out.println("NO SE MIGRO");
               // The entry reads "login, estado, mensaje", and mensaje starts with a comma. For
               // example: "cli01, Activo, ,NO HAY PARROQUIA - X".
               noMigrados.add(login + ", " + estado + ", " + mensaje);
            }
            } catch (Exception e) {
               // A row that fails is listed with its exception, and the next row goes on.
               System.out.println(e);
               noMigrados.add(login + ", " + estado + ", " + mensaje + "," + e);
            }
            System.out.println("------------------");
         } //for filas
         

      } catch (Exception e) {
         // A failure outside the rows, such as an unreadable file, is printed and passed on to
         // the caller.
         System.out.println(e);
         throw e;
      }
   }

  

    /**
     * Reads the Visionnet DSLAM given by idElemento over SSH and records its ADSL service profiles
     * for that element only. This applies only when the element is model A2024 or A2048.
     */
    public static void obtenerInfoPerfilesDslamVisionnet(Connection conInfraestructura, Connection conComercial, int idElemento) throws Exception {

        System.out.println("elemento:" + idElemento);

        //buscando datos de conexion del elemento
        String ipElemento = obtenerIpElemento(conInfraestructura, idElemento);
        System.out.println("IP:" + ipElemento);

        CiscoSsh_2 dslam = new CiscoSsh_2(ipElemento);
        dslam.conectar("usuario_dslam", "CONTRASENA_PLACEHOLDER");

        String resultado = ejecutarEnEquipo(dslam, "show runningcfg");

        //limpiando secuencias de control y paginacion de la terminal
        resultado = resultado.replace("\r", "");
        resultado = resultado.replace("--", "");
        resultado = resultado.replace("[Q", "");
        resultado = resultado.replace("quit|D ", "");
        resultado = resultado.replace("dump|up|down]", "");
        resultado = resultado.replace("dump|down]", "");
        resultado = resultado.replace("([q]Quit,[g]Go to end,[any key]Continue...)", "");
        // The full escape sequences are removed before the bare fragments below. Stripping "[0m"
        // or "[1A" first would break them apart, so these longer strings would no longer match and
        // the escape bytes would stay in the text.
        resultado = resultado.replace("\u001B7\u001B[7m\u001B[0m\u001B[31m ", "");
        resultado = resultado.replace("\u001B[0m\u001B[1A\u001B[2K\u001B[0m\u001B8\u001B[1A", "");
        resultado = resultado.replace("[7m", "");
        resultado = resultado.replace("[0m", "");
        resultado = resultado.replace("[31m", "");
        resultado = resultado.replace("[1A", "");
        resultado = resultado.replace("[2K", "");
        // This is a literal backslash followed by t, not a tab character, so real tabs stay in the
        // text.
        resultado = resultado.replace("\\t", "");
        resultado = resultado.replace("[K", "");
        resultado = resultado.replace("\u001B[m\u001B[32m", "");
        resultado = resultado.replace("[1m", "");
        resultado = resultado.replace("[36m", "");


        String res[] = resultado.split("\n");

        int idTipo = obtenerIdTipoElemento(conInfraestructura, "DSLAM");
        // Brand, type and model ids are looked up once before the loop. Every profile line is
        // compared against these same two model ids.
        int idMarca1 = obtenerIdMarca(conInfraestructura, "VISIONNET");
        int idModelo1 = obtenerIdModelo(conInfraestructura, "A2024", idMarca1, idTipo);
        int idModelo2 = obtenerIdModelo(conInfraestructura, "A2048", idMarca1, idTipo);

        for (int i = 0; i < res.length; i++) {

            String linea = res[i];

            String perfil = "";
            String perfil1[] = null;
            String perfil2 = "";
            String perfil3[] = null;
            String perfil4 = "";
            String perfil5 = "";
            String todoPerfil[] = null;

            if (linea.contains("profile service adsl")) {

                todoPerfil = linea.split(" ");

                // Expects at least one line after the header, or two when the next one is blank. A
                // header that ends the output makes these reads throw.
                System.out.println("linea:" + res[i+1] + "|");
                
                //el nombre del perfil esta en la linea siguiente, o en la otra si esa viene vacia
                if(!res[i+1].equalsIgnoreCase(" ") && !res[i+1].equalsIgnoreCase("") ){
                    linea = res[i + 1];
                }
                else{
                    linea = res[i + 2];
                }

                // The profile number is the fourth space-separated token of the header line. Any
                // extra space before it adds an empty token and shifts the index.
                perfil = todoPerfil[3];

                String perfilNombre[] = linea.split(" ");

                String nom = perfilNombre[2];

                System.out.println("numero:" + perfil);
                System.out.println("nombre:" + nom);

                // The third space-separated token must hold the name in double quotes. For
                // example, "d2048u512" split on the quote gives ["", "d2048u512"], and index 1 is
                // the description.
                String descripcionPerfil[] = nom.split("\"");

                String descripcion = descripcionPerfil[1];
                System.out.println("descripcion:" + descripcion);

                if (!descripcion.equalsIgnoreCase("bloqueado")) {

                    // The description must look like d<down>u<up>. For "d2048u512", splitting on
                    // "d" gives ["", "2048u512"], and splitting that on "u" gives ["2048", "512"],
                    // so down is 2048 and up is 512. A description with no "d" followed later by a
                    // "u" makes these index reads throw and ends the whole run.
                    perfil1 = descripcion.split("d");

                    perfil2 = perfil1[1];

                    perfil3 = perfil2.split("u");

                    perfil4 = perfil3[0];
                    perfil5 = perfil3[1];

                    System.out.println("down:" + perfil4);
                    System.out.println("up:" + perfil5);

                } else {
                    // A profile named bloqueado, in any letter case, has no speeds, so that word
                    // itself is stored as both capacities.
                    perfil4 = "bloqueado";
                    perfil5 = "bloqueado";
                }

                // The query is limited to this element and to the two Visionnet models. An element
                // of any other model is still queried and parsed, but nothing is written for it.
                String sql = "select ID_ELEMENTO as idElemento, MODELO_ELEMENTO_ID as modeloId from DB_INFRAESTRUCTURA.INFO_ELEMENTO where MODELO_ELEMENTO_ID in ('"
                        + idModelo1 + "', '" + idModelo2 + "') " + "and ID_ELEMENTO='" + idElemento + "'";

                PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
                ResultSet rset2 = stmt2.executeQuery();
                while (rset2.next()) {

                    int id = rset2.getInt("idElemento");
                    int modelo = rset2.getInt("modeloId");

                    System.out.println("idElemento:" + id);
                    System.out.println("idModelo:" + modelo);

                    System.out.println("perfil:" + perfil);
                    System.out.println("descripcion:" + descripcion);

                    int idDetalle1 = 0;

                    int idCaracteristica1 = obtenerIdCaracteristica("CAPACIDAD1", conComercial);
                    int idCaracteristica2 = obtenerIdCaracteristica("CAPACIDAD2", conComercial);

                    if (modelo == idModelo1 || modelo == idModelo2) {

                        // CAPACIDAD2 receives the downstream value and CAPACIDAD1 the upstream
                        // one. Swapping the arguments swaps the stored speeds.
                        idDetalle1 = grabarInfoDetalleElemento(id, "PERFIL", perfil, descripcion, conInfraestructura);
                        grabarInfoDetalleCaracteristica(idDetalle1, idCaracteristica2, perfil4, perfil, conInfraestructura);
                        grabarInfoDetalleCaracteristica(idDetalle1, idCaracteristica1, perfil5, perfil, conInfraestructura);

                    }

                }

                stmt2.close();
                rset2.close();

            }

            System.out.println("----");

        }

    }

    
    /**
     * Reads the Iskratel DSLAM given by idElemento over Telnet and records its dsl profiles for
     * that element only. This applies only when the element is model MEA1 or MEA3.
     */
    public static void obtenerInfoPerfilesDslamIskratel(Connection conInfraestructura, Connection conComercial, int idElemento) throws Exception {

        //buscando datos de conexion del elemento
        String ipElemento = obtenerIpElemento(conInfraestructura, idElemento);

        Telnet_2 dslam = new Telnet_2(ipElemento, "usuario_mea", "CONTRASENA_PLACEHOLDER");

        dslam.connect("#", "#", "", "MEA");

        String prompt = "#";

        dslam.escribir("show running-config");

        String resultado = dslam.readUntil(prompt);

        // The configuration is read before quitting. The quit command asks for a y/n confirmation,
        // which must be awaited and answered before disconnecting.
        dslam.escribir("quit");
        dslam.readUntil("(y/n)");

        dslam.escribir("y\n");

        dslam.desconectar();

        String res[] = resultado.split("\n");

        int idTipo = obtenerIdTipoElemento(conInfraestructura, "DSLAM");
        int idMarca2 = obtenerIdMarca(conInfraestructura, "ISKRATEL");
        int idModelo3 = obtenerIdModelo(conInfraestructura, "MEA1", idMarca2, idTipo);
        int idModelo4 = obtenerIdModelo(conInfraestructura, "MEA3", idMarca2, idTipo);

        for (int i = 0; i < res.length; i++) {

            String linea = res[i];

            String perfil = "";
            String perfil1[] = null;
            String perfil2 = "";
            String perfil3[] = null;
            String perfil4 = "";
            String perfil5 = "";
            String todoPerfil[] = null;

            // Lines containing DSMaxDataRate are skipped even when they also contain "dsl
            // profile".
            if (linea.contains("dsl profile") && !linea.contains("DSMaxDataRate")) {

                todoPerfil = linea.split(" ");

                // The profile name is the third token and serves as number, name and description
                // at once. It must therefore itself follow the d<down>u<up> form, e.g. "d4096u768"
                // gives down 4096 and up 768.
                perfil = todoPerfil[2];

                String nom = perfil;

                System.out.println("numero:" + perfil);
                System.out.println("nombre:" + nom);

                String descripcion = perfil;
                System.out.println("descripcion:" + descripcion);

                if (!descripcion.equalsIgnoreCase("bloqueado")) {

                    perfil1 = descripcion.split("d");

                    perfil2 = perfil1[1];

                    perfil3 = perfil2.split("u");

                    perfil4 = perfil3[0];
                    perfil5 = perfil3[1];

                    System.out.println("down:" + perfil4);
                    System.out.println("up:" + perfil5);

                } else {
                    perfil4 = "bloqueado";
                    perfil5 = "bloqueado";
                }

                String sql = "select ID_ELEMENTO as idElemento, MODELO_ELEMENTO_ID as modeloId from DB_INFRAESTRUCTURA.INFO_ELEMENTO where MODELO_ELEMENTO_ID in ('"
                        + idModelo3 + "', '" + idModelo4 + "') " + "and ID_ELEMENTO='" + idElemento + "'";

                PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
                ResultSet rset2 = stmt2.executeQuery();
                while (rset2.next()) {

                    int id = rset2.getInt("idElemento");
                    int modelo = rset2.getInt("modeloId");

                    System.out.println("idElemento:" + id);
                    System.out.println("idModelo:" + modelo);

                    System.out.println("perfil:" + perfil);
                    System.out.println("descripcion:" + descripcion);

                    int idDetalle1 = 0;

                    int idCaracteristica1 = obtenerIdCaracteristica("CAPACIDAD1", conComercial);
                    int idCaracteristica2 = obtenerIdCaracteristica("CAPACIDAD2", conComercial);

                    if (modelo == idModelo3 || modelo == idModelo4) {

                        // The profile name is stored as both value and description of the detail,
                        // because this output carries no separate profile number.
                        idDetalle1 = grabarInfoDetalleElemento(id, "PERFIL", descripcion, descripcion, conInfraestructura);
                        grabarInfoDetalleCaracteristica(idDetalle1, idCaracteristica2, perfil4, descripcion, conInfraestructura);
                        grabarInfoDetalleCaracteristica(idDetalle1, idCaracteristica1, perfil5, descripcion, conInfraestructura);

                    }

                }

                stmt2.close();
                rset2.close();

            }

            System.out.println("----");

        }

    }

    /**
     * Reads one Visionnet DSLAM over SSH and records its parsed profiles on every A2024 and A2048
     * element.
     */
    public static void obtenerInfoPerfilesDslam(Connection conInfraestructura, Connection conComercial, int idElemento) throws Exception {

        //buscando datos de conexion del elemento
        String ipElemento = obtenerIpElemento(conInfraestructura, idElemento);

        CiscoSsh_2 dslam = new CiscoSsh_2(ipElemento);
        dslam.conectar("usuario_dslam", "CONTRASENA_PLACEHOLDER");

        String resultado = ejecutarEnEquipo(dslam, "show runningcfg");

        //limpiando secuencias de control y paginacion de la terminal
        resultado = resultado.replace("\r", "");
        resultado = resultado.replace("--", "");
        resultado = resultado.replace("[Q", "");
        resultado = resultado.replace("quit|D ", "");
        resultado = resultado.replace("dump|up|down]", "");
        resultado = resultado.replace("dump|down]", "");
        resultado = resultado.replace("([q]Quit,[g]Go to end,[any key]Continue...)", "");
        resultado = resultado.replace("\u001B7\u001B[7m\u001B[0m\u001B[31m ", "");
        resultado = resultado.replace("\u001B[0m\u001B[1A\u001B[2K\u001B[0m\u001B8\u001B[1A", "");
        resultado = resultado.replace("[7m", "");
        resultado = resultado.replace("[0m", "");
        resultado = resultado.replace("[31m", "");
        resultado = resultado.replace("[1A", "");
        resultado = resultado.replace("[2K", "");
        resultado = resultado.replace("\\t", "");
        resultado = resultado.replace("[K", "");
        resultado = resultado.replace("\u001B[m\u001B[32m", "");
        resultado = resultado.replace("[1m", "");
        resultado = resultado.replace("[36m", "");

        String res[] = resultado.split("\n");

        int idTipo = obtenerIdTipoElemento(conInfraestructura, "DSLAM");
        int idMarca1 = obtenerIdMarca(conInfraestructura, "VISIONNET");
        int idMarca2 = obtenerIdMarca(conInfraestructura, "ISKRATEL");
        int idModelo1 = obtenerIdModelo(conInfraestructura, "A2024", idMarca1, idTipo);
        int idModelo2 = obtenerIdModelo(conInfraestructura, "A2048", idMarca1, idTipo);
        obtenerIdModelo(conInfraestructura, "MEA1", idMarca2, idTipo);
        obtenerIdModelo(conInfraestructura, "MEA3", idMarca2, idTipo);

        for (int i = 0; i < res.length; i++) {

            String linea = res[i];

            String perfil = "";
            String perfil1[] = null;
            String perfil2 = "";
            String perfil3[] = null;
            String perfil4 = "";
            String perfil5 = "";
            String todoPerfil[] = null;

            if (linea.contains("profile service adsl")) {

                todoPerfil = linea.split(" ");

                perfil = todoPerfil[3];

                // The number and the quoted name both come from the header line itself, tokens 3
                // and 4. The Visionnet method above reads the name from the following line
                // instead.
                String perfilNombre[] = linea.split(" ");

                String nom = perfilNombre[4];

                System.out.println("numero:" + perfil);
                System.out.println("nombre:" + nom);

                String descripcionPerfil[] = nom.split("\"");

                String descripcion = descripcionPerfil[1];
                System.out.println("descripcion:" + descripcion);

                if (!descripcion.equalsIgnoreCase("bloqueado")) {

                    perfil1 = descripcion.split("d");

                    perfil2 = perfil1[1];

                    perfil3 = perfil2.split("u");

                    perfil4 = perfil3[0];
                    perfil5 = perfil3[1];

                    System.out.println("down:" + perfil4);
                    System.out.println("up:" + perfil5);

                } else {
                    perfil4 = "bloqueado";
                    perfil5 = "bloqueado";
                }

                // There is no ID_ELEMENTO filter here. Each parsed profile is written for every
                // element of model A2024 or A2048, not just for the element whose configuration
                // was read.
                String sql = "select ID_ELEMENTO as idElemento, MODELO_ELEMENTO_ID as modeloId from DB_INFRAESTRUCTURA.INFO_ELEMENTO where MODELO_ELEMENTO_ID in ('"
                        + idModelo1 + "', '" + idModelo2 + "') ";

                PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
                ResultSet rset2 = stmt2.executeQuery();
                while (rset2.next()) {

                    int id = rset2.getInt("idElemento");
                    int modelo = rset2.getInt("modeloId");

                    System.out.println("idElemento:" + id);
                    System.out.println("idModelo:" + modelo);

                    System.out.println("perfil:" + perfil);
                    System.out.println("descripcion:" + descripcion);

                    int idDetalle1 = 0;

                    int idCaracteristica1 = obtenerIdCaracteristica("CAPACIDAD1", conComercial);
                    int idCaracteristica2 = obtenerIdCaracteristica("CAPACIDAD2", conComercial);

                    if (modelo == idModelo1 || modelo == idModelo2) {

                        idDetalle1 = grabarInfoDetalleElemento(id, "PERFIL", perfil, descripcion, conInfraestructura);
                        grabarInfoDetalleCaracteristica(idDetalle1, idCaracteristica2, perfil4, perfil, conInfraestructura);
                        grabarInfoDetalleCaracteristica(idDetalle1, idCaracteristica1, perfil5, perfil, conInfraestructura);

                    }

                }

                stmt2.close();
                rset2.close();

            }

            System.out.println("----");

        }

    }

    /**
     * Reads one Iskratel DSLAM over Telnet and records its parsed profiles on every MEA1 and MEA3
     * element.
     */
    public static void obtenerInfoPerfilesDslamMea(Connection conInfraestructura, Connection conComercial, int idElemento) throws Exception {

        //buscando datos de conexion del elemento
        String ipElemento = obtenerIpElemento(conInfraestructura, idElemento);

        Telnet_2 dslam = new Telnet_2(ipElemento, "usuario_mea", "CONTRASENA_PLACEHOLDER");

        dslam.connect("#", "#", "", "MEA");

        String prompt = "#";

        dslam.escribir("show running-config");

        String resultado = dslam.readUntil(prompt);

        dslam.escribir("quit");
        dslam.readUntil("(y/n)");

        dslam.escribir("y\n");

        dslam.desconectar();

        String res[] = resultado.split("\n");

        int idTipo = obtenerIdTipoElemento(conInfraestructura, "DSLAM");
        int idMarca1 = obtenerIdMarca(conInfraestructura, "VISIONNET");
        int idMarca2 = obtenerIdMarca(conInfraestructura, "ISKRATEL");
        obtenerIdModelo(conInfraestructura, "A2024", idMarca1, idTipo);
        obtenerIdModelo(conInfraestructura, "A2048", idMarca1, idTipo);
        int idModelo3 = obtenerIdModelo(conInfraestructura, "MEA1", idMarca2, idTipo);
        int idModelo4 = obtenerIdModelo(conInfraestructura, "MEA3", idMarca2, idTipo);

        for (int i = 0; i < res.length; i++) {

            String linea = res[i];

            String perfil = "";
            String perfil1[] = null;
            String perfil2 = "";
            String perfil3[] = null;
            String perfil4 = "";
            String perfil5 = "";
            String todoPerfil[] = null;

            if (linea.contains("dsl profile") && !linea.contains("DSMaxDataRate")) {

                todoPerfil = linea.split(" ");

                // The profile name is the third token and serves as number, name and description
                // at once. It must therefore itself follow the d<down>u<up> form, e.g. "d4096u768"
                // gives down 4096 and up 768.
                perfil = todoPerfil[2];

                String nom = perfil;

                System.out.println("numero:" + perfil);
                System.out.println("nombre:" + nom);

                String descripcion = perfil;
                System.out.println("descripcion:" + descripcion);

                if (!descripcion.equalsIgnoreCase("bloqueado")) {

                    perfil1 = descripcion.split("d");

                    perfil2 = perfil1[1];

                    perfil3 = perfil2.split("u");

                    perfil4 = perfil3[0];
                    perfil5 = perfil3[1];

                    System.out.println("down:" + perfil4);
                    System.out.println("up:" + perfil5);

                } else {
                    perfil4 = "bloqueado";
                    perfil5 = "bloqueado";
                }

                // There is no ID_ELEMENTO filter here. Each parsed profile is written for every
                // element of model MEA1 or MEA3, not just for the element whose configuration was
                // read.
                String sql = "select ID_ELEMENTO as idElemento, MODELO_ELEMENTO_ID as modeloId from DB_INFRAESTRUCTURA.INFO_ELEMENTO where MODELO_ELEMENTO_ID in ('"
                        + idModelo3 + "', '" + idModelo4 + "') ";

                PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
                ResultSet rset2 = stmt2.executeQuery();
                while (rset2.next()) {

                    int id = rset2.getInt("idElemento");
                    int modelo = rset2.getInt("modeloId");

                    System.out.println("idElemento:" + id);
                    System.out.println("idModelo:" + modelo);

                    System.out.println("perfil:" + perfil);
                    System.out.println("descripcion:" + descripcion);

                    int idDetalle1 = 0;

                    int idCaracteristica1 = obtenerIdCaracteristica("CAPACIDAD1", conComercial);
                    int idCaracteristica2 = obtenerIdCaracteristica("CAPACIDAD2", conComercial);

                    if (modelo == idModelo3 || modelo == idModelo4) {

                        idDetalle1 = grabarInfoDetalleElemento(id, "PERFIL", descripcion, descripcion, conInfraestructura);
                        grabarInfoDetalleCaracteristica(idDetalle1, idCaracteristica2, perfil4, descripcion, conInfraestructura);
                        grabarInfoDetalleCaracteristica(idDetalle1, idCaracteristica1, perfil5, descripcion, conInfraestructura);

                    }

                }

                stmt2.close();
                rset2.close();

            }

            System.out.println("----");

        }

    }
    
    
     /**
      * Returns the id of the INTERNET DEDICADO product with company code 09 when the plan detail
      * rows selected by column tipo include it. Otherwise it returns 0.
      */
     public static int obtenerProductoPorPlan(Connection conComercial,int idPlan, String tipo) throws Exception {

        int idProd = 0;

        ArrayList productos = new ArrayList();

        //tipo es un nombre de columna, no se puede pasar como parametro
        if (tipo != null && !tipo.matches("[A-Za-z_][A-Za-z0-9_]*")) {
            // For example, PLAN_ID passes this check, while anything with spaces, quotes or
            // operators is rejected before the text reaches the SQL.
            throw new IllegalArgumentException("Nombre de columna no valido: " + tipo);
        }

        String sql = "select PRODUCTO_ID as idProducto from DB_COMERCIAL.INFO_PLAN_DET where " + tipo + "='" + idPlan + "' ";

        PreparedStatement stmt2 = conComercial.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();

        while (rset2.next()) {
            productos.add(rset2.getInt("idProducto"));
            System.out.println("idProducto:" + rset2.getInt("idProducto"));
        }
        rset2.close();
        stmt2.close();
        

        int producto = 0;

        sql = "select ID_PRODUCTO as idProducto from DB_COMERCIAL.ADMI_PRODUCTO where DESCRIPCION_PRODUCTO='INTERNET DEDICADO' and EMPRESA_COD='09'";

        stmt2 = conComercial.prepareStatement(sql);
        rset2 = stmt2.executeQuery();

        // Only the first matching product row is used. With no row, producto stays 0 and the
        // method returns 0.
        if (rset2.next()) {
            producto = rset2.getInt("idProducto");
        }
        rset2.close();
        stmt2.close();

        System.out.println("producto:" + producto);

        // The list holds Integer values boxed from getInt, and contains boxes producto to Integer
        // as well, so the match is by value. Storing any other numeric type in the list would
        // never match.
        if (productos.contains(producto)) {
            idProd = producto;
        }

        System.out.println("idProd:" + idProd);

        return idProd;

    }
     
     
    


    public static void obtenerValoresPlanPorServicio(Connection conComercial, Connection conInfraestructura) throws Exception {

        String sql = "select SERVICIO.PLAN_ID AS PLAN_ID, SERVICIO.ID_SERVICIO AS ID_SERVICIO, TECNICO.ELEMENTO_ID AS ELEMENTO_ID, TECNICO.INTERFACE_ELEMENTO_ID AS INTERFACE_ELEMENTO_ID "
                + "from DB_COMERCIAL.INFO_SERVICIO SERVICIO, DB_COMERCIAL.INFO_SERVICIO_TECNICO TECNICO "
                + "where ESTADO not like 'Cancel' AND SERVICIO.ID_SERVICIO = TECNICO.SERVICIO_ID";

        PreparedStatement stmt2 = conComercial.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();

        while (rset2.next()) {

            int idPlan = rset2.getInt("PLAN_ID");
            int idServicio = rset2.getInt("ID_SERVICIO");
            // This local idElemento hides the static field of the same name. Everything below uses
            // the service's element, not the counter.
            int idElemento = rset2.getInt("ELEMENTO_ID");
            int idInterface = rset2.getInt("INTERFACE_ELEMENTO_ID");

            // getInt returns 0 for SQL NULL, so services without an element or an interface are
            // skipped entirely.
            if (idElemento != 0 && idInterface != 0) {
                int idProducto = obtenerProductoPorPlan(conComercial, idPlan, "PLAN_ID");

                System.out.println("idPlan:" + idPlan);
                System.out.println("idServicio:" + idServicio);
                System.out.println("idElemento:" + idElemento);
                System.out.println("idInterface:" + idInterface);

                int idCaract1 = obtenerIdCaracteristica("CAPACIDAD1", conComercial);
                System.out.println("idCaract1:" + idCaract1);
                int idProdCaract1 = obtenerIdProductoCaracteristica(idCaract1, idProducto, conComercial);
                System.out.println("id prod caract 1:" + idProdCaract1);

                int idCaract2 = obtenerIdCaracteristica("CAPACIDAD2", conComercial);
                System.out.println("idCaract2:" + idCaract2);
                int idProdCaract2 = obtenerIdProductoCaracteristica(idCaract2, idProducto, conComercial);
                System.out.println("id prod caract 2:" + idProdCaract2);

                int idCaract3 = obtenerIdCaracteristica("CAPACIDAD-PROM1", conComercial);
                System.out.println("idCaract3:" + idCaract3);
                int idProdCaract3 = obtenerIdProductoCaracteristica(idCaract3, idProducto, conComercial);
                System.out.println("id prod caract 3:" + idProdCaract3);

                int idCaract4 = obtenerIdCaracteristica("CAPACIDAD-PROM2", conComercial);
                System.out.println("idCaract4:" + idCaract4);
                int idProdCaract4 = obtenerIdProductoCaracteristica(idCaract4, idProducto, conComercial);
                System.out.println("id prod caract 4:" + idProdCaract4);

                int idCaract5 = obtenerIdCaracteristica("CAPACIDAD-INT1", conComercial);
                System.out.println("idCaract5:" + idCaract5);
                int idProdCaract5 = obtenerIdProductoCaracteristica(idCaract5, idProducto, conComercial);
                System.out.println("id prod caract 5:" + idProdCaract5);

                int idCaract6 = obtenerIdCaracteristica("CAPACIDAD-INT2", conComercial);
                System.out.println("idCaract6:" + idCaract6);
                int idProdCaract6 = obtenerIdProductoCaracteristica(idCaract6, idProducto, conComercial);
                System.out.println("id prod caract 6:" + idProdCaract6);

                int idCaract7 = obtenerIdCaracteristica("PERFIL", conComercial);
                System.out.println("idCaract7:" + idCaract7);
                int idProdCaract7 = obtenerIdProductoCaracteristica(idCaract7, idProducto, conComercial);
                System.out.println("id prod caract 7:" + idProdCaract7);

                sql = "SELECT ID_ITEM FROM DB_COMERCIAL.INFO_PLAN_DET WHERE PLAN_ID = '" + idPlan + "' " + "AND PRODUCTO_ID ='" + idProducto + "'";
                System.out.println("" + sql);

                PreparedStatement stmt1 = conComercial.prepareStatement(sql);
                ResultSet rset1 = stmt1.executeQuery();

                while (rset1.next()) {

                    int idPlanDet = rset1.getInt("ID_ITEM");
                    System.out.println("idPlanDet:" + idPlanDet);

                    sql = "SELECT ID_PLAN_PRODUCTO_CARACT, PRODUCTO_CARACTERISITICA_ID, VALOR FROM DB_COMERCIAL.INFO_PLAN_PRODUCTO_CARACT WHERE PLAN_DET_ID='" + idPlanDet + "'";
                    System.out.println("" + sql);

                    PreparedStatement stmt3 = conComercial.prepareStatement(sql);
                    ResultSet rset3 = stmt3.executeQuery();

                    while (rset3.next()) {
                        int prodCaract = rset3.getInt("PRODUCTO_CARACTERISITICA_ID");

                        String valor = rset3.getString("VALOR");

                        // Only the first matching branch runs. If two lookups returned the same
                        // id, the later characteristic is never written for this service.
                        if (prodCaract == idProdCaract1) {
                            System.out.println("caracteristica:CAPACIDAD1");
                            System.out.println("valor:" + valor);
                            System.out.println("idServicio:" + idServicio);
                            System.out.println("idProdCaract1:" + idProdCaract1);
                            grabarServicioProdCaract(valor, idServicio, idProdCaract1, conComercial);
                        } else if (prodCaract == idProdCaract2) {
                            System.out.println("caracteristica:CAPACIDAD2");
                            System.out.println("valor:" + valor);
                            System.out.println("idServicio:" + idServicio);
                            System.out.println("idProdCaract1:" + idProdCaract2);
                            grabarServicioProdCaract(valor, idServicio, idProdCaract2, conComercial);
                        } else if (prodCaract == idProdCaract3) {
                            System.out.println("caracteristica:CAPACIDAD-PROM1");
                            System.out.println("valor:" + valor);
                            System.out.println("idServicio:" + idServicio);
                            System.out.println("idProdCaract1:" + idProdCaract3);
                            grabarServicioProdCaract(valor, idServicio, idProdCaract3, conComercial);
                        } else if (prodCaract == idProdCaract4) {
                            System.out.println("caracteristica:CAPACIDAD-PROM2");
                            System.out.println("valor:" + valor);
                            System.out.println("idServicio:" + idServicio);
                            System.out.println("idProdCaract1:" + idProdCaract4);
                            grabarServicioProdCaract(valor, idServicio, idProdCaract4, conComercial);
                        } else if (prodCaract == idProdCaract5) {
                            System.out.println("caracteristica:CAPACIDAD-INT1");
                            System.out.println("valor:" + valor);
                            System.out.println("idServicio:" + idServicio);
                            System.out.println("idProdCaract1:" + idProdCaract5);
                            grabarServicioProdCaract(valor, idServicio, idProdCaract5, conComercial);
                        } else if (prodCaract == idProdCaract6) {
                            System.out.println("caracteristica:CAPACIDAD-INT2");
                            System.out.println("valor:" + valor);
                            System.out.println("idServicio:" + idServicio);
                            System.out.println("idProdCaract1:" + idProdCaract6);
                            grabarServicioProdCaract(valor, idServicio, idProdCaract6, conComercial);
                        }
                        System.out.println("====");
                    }//rset3
                    rset3.close();
                    stmt3.close();

                    // valor1 and valor2 stay "" when the service has no row for CAPACIDAD1 or
                    // CAPACIDAD2, and that empty string is still passed on. getPerfilPorValores
                    // takes valor2 before valor1.
                    String valor1 = "";
                    sql = "SELECT VALOR FROM DB_COMERCIAL.INFO_SERVICIO_PROD_CARACT "
                            + "WHERE SERVICIO_ID='" + idServicio + "' "
                            + "AND PRODUCTO_CARACTERISITICA_ID='" + idProdCaract1 + "'";

                    stmt3 = conComercial.prepareStatement(sql);
                    rset3 = stmt3.executeQuery();

                    if (rset3.next()) {
                        valor1 = rset3.getString("VALOR");
                    }

                    rset3.close();
                    stmt3.close();
                    System.out.println("valor1:" + valor1);

                    String valor2 = "";
                    sql = "SELECT VALOR FROM DB_COMERCIAL.INFO_SERVICIO_PROD_CARACT "
                            + "WHERE SERVICIO_ID='" + idServicio + "' "
                            + "AND PRODUCTO_CARACTERISITICA_ID='" + idProdCaract2 + "'";

                    stmt3 = conComercial.prepareStatement(sql);
                    rset3 = stmt3.executeQuery();

                    if (rset3.next()) {
                        valor2 = rset3.getString("VALOR");
                    }
                    System.out.println("valor2:" + valor2);
                    rset3.close();
                    stmt3.close();

                    int idModeloElemento2 = obtenerIdModeloPorNombre(conInfraestructura, "A2024");
                    int idModeloElemento3 = obtenerIdModeloPorNombre(conInfraestructura, "A2048");
                    int idModeloElemento4 = obtenerIdModeloPorNombre(conInfraestructura, "MEA1");
                    int idModeloElemento5 = obtenerIdModeloPorNombre(conInfraestructura, "MEA3");

                    // Only elements of the four named models get a PERFIL value. Any other model
                    // writes nothing for characteristic 7.
                    int modeloId = obtenerIdModeloPorElemento(conInfraestructura, idElemento);

                    String perfil = "";
                    if (modeloId == idModeloElemento2) {
                        perfil = getPerfilPorValores(conInfraestructura, idElemento, valor2, valor1);

                        System.out.println("caracteristica:PERFIL");
                        System.out.println("valor:" + perfil);
                        System.out.println("idServicio:" + idServicio);
                        System.out.println("idProdCaract7:" + idProdCaract7);

                        grabarServicioProdCaract(perfil, idServicio, idProdCaract7, conComercial);

                    } else if (modeloId == idModeloElemento3) {
                        perfil = getPerfilPorValores(conInfraestructura, idElemento, valor2, valor1);

                        System.out.println("caracteristica:PERFIL");
                        System.out.println("valor:" + perfil);
                        System.out.println("idServicio:" + idServicio);
                        System.out.println("idProdCaract7:" + idProdCaract7);

                        grabarServicioProdCaract(perfil, idServicio, idProdCaract7, conComercial);

                    } else if (modeloId == idModeloElemento4) {
                        perfil = getPerfilPorValores(conInfraestructura, idElemento, valor2, valor1);
                        
                        System.out.println("caracteristica:PERFIL");
                        System.out.println("valor:" + perfil);
                        System.out.println("idServicio:" + idServicio);
                        System.out.println("idProdCaract7:" + idProdCaract7);

                        grabarServicioProdCaract(perfil, idServicio, idProdCaract7, conComercial);

                    } else if (modeloId == idModeloElemento5) {
                        perfil = getPerfilPorValores(conInfraestructura, idElemento, valor2, valor1);
                        
                        System.out.println("caracteristica:PERFIL");
                        System.out.println("valor:" + perfil);
                        System.out.println("idServicio:" + idServicio);
                        System.out.println("idProdCaract7:" + idProdCaract7);
                        
                        grabarServicioProdCaract(perfil, idServicio, idProdCaract7, conComercial);
                    }

                    System.out.println("====");

                }
                rset1.close();
                stmt1.close();
                System.out.println("----------------");
            }
        }
        rset2.close();
        stmt2.close();
    }

    /**
     * The lookup follows service, then point, then sector, then parish. A missing link leaves its
     * id at 0, that 0 is used in the next query, and the result ends up 0. The last step runs on
     * conGeneral, not conComercial.
     */
    public static int obtenerParroquiaPorServicio(Connection conComercial, Connection conGeneral, int idServicio) throws Exception {
        int idParroquia = 0;
        int idPunto = 0;

        String sql = "SELECT PUNTO_ID FROM INFO_SERVICIO WHERE ID_SERVICIO='" + idServicio + "'";
        PreparedStatement stmt2 = conComercial.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();

        if (rset2.next()) {
            idPunto = rset2.getInt("PUNTO_ID");
        }
        rset2.close();
        stmt2.close();

        int idSector = 0;

        sql = "SELECT SECTOR_ID FROM INFO_PUNTO WHERE ID_PUNTO='" + idPunto + "'";
        stmt2 = conComercial.prepareStatement(sql);
        rset2 = stmt2.executeQuery();

        if (rset2.next()) {
            idSector = rset2.getInt("SECTOR_ID");
        }
        rset2.close();
        stmt2.close();

        sql = "SELECT PARROQUIA_ID FROM ADMI_SECTOR WHERE ID_SECTOR='" + idSector + "'";
        stmt2 = conGeneral.prepareStatement(sql);
        rset2 = stmt2.executeQuery();

        if (rset2.next()) {
            idParroquia = rset2.getInt("PARROQUIA_ID");
        }
        rset2.close();
        stmt2.close();

        return idParroquia;
    }

    public static ArrayList leerArchivoOG(String ruta) {
        File archivo;
        FileReader fr = null;
        BufferedReader br = null;
        ArrayList file = new ArrayList();
        try {

            archivo = new File(ruta);
            fr = new FileReader(archivo);
            br = new BufferedReader(fr);
            String linea;
            while ((linea = br.readLine()) != null) {
                // Any line containing "nodo" anywhere is dropped (case-sensitive), not only a
                // header line.
                if (linea.contains("nodo")) {
                    continue;
                }
                file.add(linea);
            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            try {
                // Only the FileReader is closed. The BufferedReader wraps it, so there is nothing
                // further to release.
                if (null != fr) {
                    fr.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return file;
    }

    public static ArrayList leerArchivo(String ruta) {
        File archivo;
        FileReader fr = null;
        BufferedReader br = null;
        ArrayList file = new ArrayList();
        try {

            archivo = new File(ruta);
            fr = new FileReader(archivo);
            br = new BufferedReader(fr);
            String linea;
            while ((linea = br.readLine()) != null) {
                file.add(linea);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            try {
                if (null != fr) {
                    fr.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return file;
    }

    public static ArrayList obtenerListadoDatosLimpiosHistorial(ArrayList file) {
        ArrayList datos = new ArrayList();

        System.out.println("limpiando datos...");
        for (int i = 0; i < file.size(); i++) {
            String linea = file.get(i).toString();

            // A plain comma split does not respect quotes. String.split drops trailing empty
            // fields, so "a,b,," gives two elements, and arrays can be shorter than the column
            // count.
            String[] dato = linea.split(",");

            datos.add(dato);
        }
        System.out.println("datos limpios!");
        return datos;
    }

    public static ArrayList obtenerListadoDatosLimpios(ArrayList file) {
        ArrayList listaDatos = new ArrayList();

        System.out.println("limpiando datos...");
        for (int i = 0; i < file.size(); i++) {
            String linea = file.get(i).toString();

            // The line is split on the "," that sits between quoted fields. The first token keeps
            // its opening quote and the last keeps its closing quote: "\"a\",\"b\",\"c\"" gives
            // ["\"a", "b", "c\""], which is cleaned to a, b, c.
            String[] datos = linea.split("\",\"");
            String[] datosLimpios = new String[datos.length];
            for (int j = 0; j < datos.length; j++) {
                // This test must run before cleanComillaDoble, because "\"\"" splits to an empty
                // array there. A token that is exactly one quote (an empty first or last field)
                // becomes "" as well.
                if (datos[j].equalsIgnoreCase("\"\"") || datos[j].equals("\"")) {
                    datosLimpios[j] = "";
                } else {
                    if (!datos[j].equals("\"")) {
                        if (datos[j].contains("\"")) {
                            String dato = cleanComillaDoble(datos[j]);
                            datosLimpios[j] = dato;
                        } else {
                            datosLimpios[j] = datos[j];
                        }
                    }
                }
            }
            System.out.println("datos:" + datosLimpios);
            listaDatos.add(datosLimpios);
        }
        return listaDatos;
    }

    public static void crearSecuencias(Connection conInfraestructura, Connection conComercial) throws Exception {

        // Each counter is raised before use, so every sequence starts one above the stored value.
        // For example, idElemento 500 gives "start with 501". Calling this twice raises the
        // counters again, and the second "create sequence" fails if the sequence already exists.
        idRelacionElemento++;
        idDetalleInterface++;
        idInterfaceElemento++;
        idHistorialElemento++;
        idIpElemento++;
        idEmpresaElemento++;
        idEmpresaElementoUbica++;
        idElemento++;
        idUbicacion++;

        System.out.println("secuencia info_relacion_elemento");
        // The second argument 1 is the JDBC value of Statement.RETURN_GENERATED_KEYS. DDL
        // statements run one by one, so a failure stops the run and leaves the earlier sequences
        // created.
        PreparedStatement pstm = conInfraestructura.prepareStatement("create sequence " + "SEQ_INFO_RELACION_ELEMENTO" + " start with " + idRelacionElemento + " increment by 1 nomaxvalue", Statement.RETURN_GENERATED_KEYS);
        pstm.execute();
        pstm.close();

        System.out.println("secuencia info_interface_elemento");
        pstm = conInfraestructura.prepareStatement("create sequence " + "SEQ_INFO_INTERFACE_ELEMENTO" + " start with " + idInterfaceElemento + " increment by 1 nomaxvalue", Statement.RETURN_GENERATED_KEYS);
        pstm.execute();
        pstm.close();

        System.out.println("secuencia info_historial_elemento");
        pstm = conInfraestructura.prepareStatement("create sequence " + "SEQ_INFO_HISTORIAL_ELEMENTO" + " start with " + idHistorialElemento + " increment by 1 nomaxvalue", Statement.RETURN_GENERATED_KEYS);
        pstm.execute();
        pstm.close();

        System.out.println("secuencia info_IP");
        pstm = conInfraestructura.prepareStatement("create sequence" + " SEQ_INFO_IP" + " start with " + idIpElemento + " increment by 1 nomaxvalue", Statement.RETURN_GENERATED_KEYS);
        pstm.execute();
        pstm.close();

        System.out.println("secuencia info_empresa_elemento");
        pstm = conInfraestructura.prepareStatement("create sequence " + "SEQ_INFO_EMPRESA_ELEMENTO" + " start with " + idEmpresaElemento + " increment by 1 nomaxvalue", Statement.RETURN_GENERATED_KEYS);
        pstm.execute();
        pstm.close();

        System.out.println("secuencia info_empresa_elemento_ubi");
        pstm = conInfraestructura.prepareStatement("create sequence " + "SEQ_INFO_EMPRESA_ELEMENTO_UBI" + " start with " + idEmpresaElementoUbica + " increment by 1 nomaxvalue", Statement.RETURN_GENERATED_KEYS);
        pstm.execute();
        pstm.close();

        System.out.println("secuencia info_elemento");
        pstm = conInfraestructura.prepareStatement("create sequence " + "SEQ_INFO_ELEMENTO" + " start with " + idElemento + " increment by 1 nomaxvalue", Statement.RETURN_GENERATED_KEYS);
        pstm.execute();
        pstm.close();

        System.out.println("secuencia info_ubicacion");
        pstm = conInfraestructura.prepareStatement("create sequence " + "SEQ_INFO_UBICACION" + " start with " + idUbicacion + " increment by 1 nomaxvalue", Statement.RETURN_GENERATED_KEYS);
        pstm.execute();
        pstm.close();

    }

    public static int obtenerSecuencia(Connection conexion, String secuencia, String tabla) throws Exception {
        int id = 0;
        // The sequence name is concatenated straight into the SQL, so it must be a plain
        // identifier. The method returns 0 if no row comes back, and it reads only the first row.
        PreparedStatement statement = conexion.prepareStatement("select " + secuencia + ".nextval as id from dual");
        ResultSet rset = statement.executeQuery();
        while (rset.next()) {
            id = rset.getInt("id");
            System.out.println("tabla:" + tabla + ", id:" + id);
            break;
        }
        rset.close();
        statement.close();
        return id;
    }

    public static String cleanComillaDoble(String infor) {
        String inform = "";
        if (infor.startsWith("\"")) {
            String[] inf = infor.split("\"");
            // After a leading quote, split yields an empty first element, so the text sits at
            // index 1: "\"abc" gives ["", "abc"] and returns "abc". Text after a second quote is
            // dropped, and a value with a quote at neither end returns "".
            inform = inf[1];
        } else if (infor.endsWith("\"")) {
            String[] inf = infor.split("\"");
            // Split drops trailing empty strings, so "abc\"" gives ["abc"] and index 0 is the
            // text. A bare "\"" splits to an empty array, which is why the caller filters it out
            // before calling here.
            inform = inf[0];
        }
        return inform;
    }

    public static String obtenerIpMascara(String mascara) {
        String ipMascara = "";
        // An empty prefix and "241" are both treated as /24. Any prefix not listed, including
        // those below 24, returns "".
        if (mascara.equalsIgnoreCase("24") || mascara.equalsIgnoreCase("241") || mascara.equalsIgnoreCase("")) {
            ipMascara = "255.255.255.0";
        } else if (mascara.equalsIgnoreCase("25")) {
            ipMascara = "255.255.255.128";
        } else if (mascara.equalsIgnoreCase("26")) {
            ipMascara = "255.255.255.192";
        } else if (mascara.equalsIgnoreCase("27")) {
            ipMascara = "255.255.255.224";
        } else if (mascara.equalsIgnoreCase("28")) {
            ipMascara = "255.255.255.240";
        } else if (mascara.equalsIgnoreCase("29")) {
            ipMascara = "255.255.255.248";
        } else if (mascara.equalsIgnoreCase("30")) {
            ipMascara = "255.255.255.252";
        } else if (mascara.equalsIgnoreCase("31")) {
            // A /31 prefix leaves one host bit: 255.255.255.254.
            ipMascara = "255.255.255.254";
        } else if (mascara.equalsIgnoreCase("32")) {
            ipMascara = "255.255.255.255";
        }
        return ipMascara;
    }

    public static String ejecutarEnEquipo(CiscoSsh_2 ssh, String comando) {
        ssh.escribir(comando);//envio un comando
        String tmpResp = ssh.leerHasta(ssh.obtenerPrompt(), true);//leo la respuesta hasta el prompt
        // Pattern.quote makes characters such as "|" or "." in the command match literally. Every
        // occurrence of the command text is removed, not only the echo.
        tmpResp = tmpResp.replaceAll(Pattern.quote(comando), "");//remplazo el comando enviado
        String[] lineas = tmpResp.split("\n");//separo la respuesta en lineas
        // A one-line reply is returned as is, even if it contains the prompt.
        if (lineas.length > 1) {//si hay mas de una linea se descartan las que contienen el prompt
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < lineas.length; i++) {//recorrer el array
                if (!lineas[i].contains(ssh.obtenerPrompt())) {//si la linea no tiene el prompt se guarda
                    sb.append(lineas[i] + "\n");
                }
            }
            tmpResp = sb.toString();
        }
       
        return tmpResp;
    }

    public static String cleanDosPuntos(String infor) {
        // The method returns only the text between the first and second colon, with spaces kept.
        // "Name: eth0" gives " eth0", and "a:b:c" gives "b". Input without a colon throws
        // ArrayIndexOutOfBoundsException.
        String[] inf = infor.split(":");
        String inform = inf[1];
        return inform;
    }

    public static void opciones() {
    }


    /**
     * One element session logs in by telnet or SSH, reads the login set on each listed interface,
     * and compares it case-insensitively with the commercial base. Each entry of interfaces is
     * parsed as an int through toString, so a non-numeric entry throws.
     */
    public static class ConexionDispositivo implements Runnable
    {

        public String tipoConexion;
        public String modelo;
        public String ipElemento;
        public String usuario;
        public ArrayList interfaces;
        public String accion;
        public Connection conInfraestructura;
        public Connection conComercial;

        public ConexionDispositivo()
        {
        }

        /**
         * conInfraestructura serves element and interface name lookups; conComercial serves the
         * login lookups.
         */
        public ConexionDispositivo(String tipoConexion, String modelo, String ipElemento, String usuario, ArrayList interfaces, String accion, Connection conInfraestructura, Connection conComercial)
        {
            this.tipoConexion = tipoConexion;
            this.modelo = modelo;
            this.ipElemento = ipElemento;
            this.usuario = usuario;
            this.interfaces = interfaces;
            this.accion = accion;
            this.conComercial = conComercial;
            this.conInfraestructura = conInfraestructura;
        }

        @Override
        public void run()
        {

            try
            {
                if (tipoConexion.equalsIgnoreCase("TELNET"))
                {
                    // 6524 and models containing "MEA" get one password; 7224 and models
                    // containing "R1" get another. Any other model gets an empty password. A model
                    // containing both "R1" and "MEA" gets the first password but is handled by the
                    // R1 branch below.
                    String clave = "";
                    String resultado = "";
                    String prompt = "";
                    // asignamos la clave
                    if (modelo.equalsIgnoreCase("6524") || modelo.contains("MEA"))
                    {
                        clave = "<CLAVE_DSLAM>";
                    } else if (modelo.equalsIgnoreCase("7224") || modelo.contains("R1"))
                    {
                        clave = "<CLAVE_PRIVILEGIADA>";
                    }

                    // envia telnet
                    Telnet_2 dslam = new Telnet_2(this.ipElemento, this.usuario, clave);

                    // 6524 and 7224 are matched exactly, while R1 and MEA are matched by
                    // substring, in that order. A telnet model matching none of them runs no
                    // commands and adds no rows.
                    if (modelo.equalsIgnoreCase("6524"))
                    {
                        ArrayList loginsElemento = new ArrayList();
                        try
                        {
                            dslam.connect(">", ">", "\n", "6524");
                            dslam.escribir("home");
                            dslam.escribir("pm");
                            // The privileged password is written only after its prompt has been
                            // read. From here on every read waits for "$".
                            resultado = dslam.readUntil("Enter Privileged Command Mode Password : ");
                            dslam.escribir("<CLAVE_PRIVILEGIADA>");
                            resultado = dslam.readUntil("$");
                            prompt = "$";
                            // This sets a static field, so the value is seen by every Telnet_2
                            // instance in the JVM, not only this session.
                            Telnet_2.promptPrivilegios=prompt;
                            dslam.escribir("chips");
                            resultado = dslam.readUntil(prompt);

                            // Ports are queried one after another, in list order, over the same
                            // session.
                            for (int j = 0; j < interfaces.size(); j++)
                            {
                                int interfaceId = Integer.parseInt(interfaces.get(j).toString());
                                String puerto = getNombreInterfacePorId(interfaceId, conInfraestructura);
                                
                                dslam.escribir("pu " + puerto);
                                resultado = dslam.readUntil(prompt);
                                System.out.println("login 6524:" + resultado);
                                loginsElemento.add(resultado +"|"+interfaceId);
                            }
                            dslam.escribir("home");
                            resultado = dslam.readUntil(prompt);
                            dslam.escribir("exit");
                            resultado = dslam.readUntil(prompt);
                            // si se pudo ingresar al elemento lo marcamos en elementos visitados
                            elementosVisitados.add(ipElemento);
                        } catch (Exception e)
                        {
                            // si no se pudo ingresar al elemento lo marcamos en elementos no visitados
                            elementosNoVisitados.add(ipElemento);
                        } finally
                        {
                            dslam.desconectar();
                        }

                        // Runs even when the session failed, so the loop below works on whatever
                        // was collected, possibly nothing.
                        String nombreElemento = getNombreElementoPorIp(conInfraestructura,ipElemento);

                        for (int z = 0; z < loginsElemento.size(); z++)
                        {
                            String linea = loginsElemento.get(z).toString();
                            // Each entry was built as "<reply>|<interface id>", so piece 0 is the
                            // device reply and piece 1 the id. The login is the text between the
                            // first colon and the next colon or newline: "Login : abc123\n$" gives
                            // "abc123". A reply with no colon throws here, and the outer catch
                            // ends the run for this element.
                            String[] line = linea.split("\\|");
                            String loginBruto = line[0].trim();
                            String[] loginSplit = loginBruto.split(":");
                            String loginSplit1 = loginSplit[1].trim();
                            String[] loginSplit2 = loginSplit1.split("\n");
                            String login = loginSplit2[0].trim();

                            int interfaceElemento = Integer.parseInt(line[1].trim());
                            String puerto = getNombreInterfacePorId(interfaceElemento, conInfraestructura);
                            
                            String loginBase = getLoginPorInterfaceElementoId(interfaceElemento, conComercial);
                            System.out.println("login elemento:" + login);
                            System.out.println("login base:" + loginBase);

                            // A free port stored as "LIBRE" in the commercial base is mapped to
                            // "none", so it compares equal to a device login of "none".
                            if (loginBase.equalsIgnoreCase("LIBRE"))
                            {
                                loginBase = "none";
                            }
                            // Unlike the other models, a mismatch here is always reported,
                            // whatever accion holds.
                            if (loginBase.equalsIgnoreCase(login))
                            {
                                reporteSincronizacion.add(nombreElemento+","+modelo+","+ipElemento+","+puerto+"," + login + "," + loginBase + ",COINCIDE");
                            } else
                            {
                                reporteSincronizacion.add(nombreElemento+","+modelo+","+ipElemento+","+puerto+"," + login + "," + loginBase + ",NO COINCIDE");

                            }

                        }
                    } else if (modelo.equalsIgnoreCase("7224"))
                    {
                        ArrayList loginsElemento = new ArrayList();
                        try
                        {
                            dslam.connect(">", "#", "enable", "7224");
                            prompt = "#";
                            dslam.escribir("sh runn");
                            resultado = dslam.readUntil(prompt);
                            elementosVisitados.add(ipElemento);
                        } catch (Exception e)
                        {
                            // si no se pudo ingresar al elemento lo marcamos en elementos no visitados
                            elementosNoVisitados.add(ipElemento);
                        } finally
                        {
                            dslam.desconectar();
                        }

                        // Runs even if the session failed. resultado is then still "", its single
                        // empty line matches nothing, and no rows are added for this element.
                        String nombreElemento = getNombreElementoPorIp(conInfraestructura,ipElemento);

                        // lista los interface del elemento
                        String[] lineas = resultado.split("\n");
                        // for para loginuear la informacion de puertos
                        for (int j = 0; j < lineas.length; j++)
                        {
                            String line = lineas[j].trim();

                            // valida si los string contienen "port adsl" y "name"
                            if (line.contains("port adsl") && line.contains("name"))
                            {

                                // agrega a un arraylist las lineas con el login en "name"
                                loginsElemento.add(line);

                            }

                        }

                        // compara la descripcion de cada puerto con el comercial
                        for (int j = 0; j < interfaces.size(); j++)
                        {
                            int interfaceId = Integer.parseInt(interfaces.get(j).toString());
                            String puerto = getNombreInterfacePorId(interfaceId, conInfraestructura);
                            for (int z = 0; z < loginsElemento.size(); z++)
                            {
                                String linea = loginsElemento.get(z).toString();
                                linea = linea.trim();
                                // The port name is matched as the whole token after "port adsl".
                                // The first matching line that agrees ends the search for this
                                // interface.
                                if (linea.contains("port adsl " + puerto + " "))
                                {
                                    // Piece 1 is the text after the first "name", e.g. "port adsl
                                    // 1/3 name abc123" gives "abc123".
                                    String[] lineaSplit = linea.split("name", 2);
                                    String loginElemento = lineaSplit[1].trim();
                                    String loginBase = getLoginPorInterfaceElementoId(interfaceId, conComercial);
                                    // compara con el comercial
                                    if (loginBase.equalsIgnoreCase(loginElemento))
                                    {

                                        reporteSincronizacion.add(nombreElemento+","+modelo+","+ipElemento+","+puerto+"," + loginElemento + "," + loginBase + ",COINCIDE");

                                        break;
                                    } else
                                    {

                                        // With "reporte" a mismatch is recorded and the search for
                                        // this port stops. With "actualizar" it is only printed
                                        // and later lines containing the port are still checked,
                                        // so a later line can still give COINCIDE. Any other
                                        // accion records nothing for a mismatch.
                                        if (accion.equalsIgnoreCase("actualizar"))
                                        {
                                            System.out.println("buscar login");
                                        } else if (accion.equalsIgnoreCase("reporte"))
                                        {

                                            reporteSincronizacion.add(nombreElemento+","+modelo+","+ipElemento+","+puerto+"," + loginElemento + "," + loginBase + ",NO COINCIDE");
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } else if (modelo.contains("R1"))
                    {
                        ArrayList loginsElemento = new ArrayList();
                        try
                        {
                            dslam.connect(">", "#", "enable", "R1");
                            prompt = "#";

                            dslam.escribir("sh running-config");

                            resultado = dslam.readUntil(prompt);

                            elementosVisitados.add(ipElemento);
                        } catch (Exception e)
                        {
                            // si no se pudo ingresar al elemento lo marcamos en elementos no visitados
                            elementosNoVisitados.add(ipElemento);
                        } finally
                        {
                            dslam.desconectar();
                        }

                        // Runs even if the session failed. resultado is then still "", and no rows
                        // are added for this element.
                        String nombreElemento = getNombreElementoPorIp(conInfraestructura,ipElemento);

                        // lista los interface del elemento
                        String[] lineas = resultado.split("\n");
                        // for para loginuear la informacion de puertos
                        for (int j = 0; j < lineas.length; j++)
                        {
                            String line = lineas[j].trim();

                            // valida si los string contienen "port adsl" y "name"
                            if (line.contains("port adsl") && line.contains("name"))
                            {

                                // agrega a un arraylist las lineas con el login en "name"
                                System.out.println("line:"+line);
                                loginsElemento.add(line);

                            }

                        }

                       System.out.println("++++++++++++");
                        // compara la descripcion de cada puerto con el comercial
                        for (int j = 0; j < interfaces.size(); j++)
                        {
                            System.out.println("j:"+j);
                            int interfaceId = Integer.parseInt(interfaces.get(j).toString());
                            String puerto = getNombreInterfacePorId(interfaceId, conInfraestructura);
                            for (int z = 0; z < loginsElemento.size(); z++)
                            {
                                System.out.println("z:"+z);
                                String linea = loginsElemento.get(z).toString();
                                linea = linea.trim();
                                System.out.println(linea);
                                System.out.println(puerto);
                                if (linea.contains("port adsl " + puerto + " "))
                                {
                                    String[] lineaSplit = linea.split("name", 2);
                                    String loginElemento = lineaSplit[1].trim();
                                    String loginBase = getLoginPorInterfaceElementoId(interfaceId, conComercial);
                                    // compara con el comercial
                                    if (loginBase.equalsIgnoreCase(loginElemento))
                                    {

                                        reporteSincronizacion.add(nombreElemento+","+modelo+","+ipElemento+","+puerto+"," + loginElemento + "," + loginBase + ",COINCIDE");

                                        break;
                                    } else
                                    {

                                        if (accion.equalsIgnoreCase("actualizar"))
                                        {
                                            System.out.println("buscar login");
                                        } else if (accion.equalsIgnoreCase("reporte"))
                                        {

                                            reporteSincronizacion.add(nombreElemento+","+modelo+","+ipElemento+","+puerto+"," + loginElemento + "," + loginBase + ",NO COINCIDE");
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } else if (modelo.contains("MEA"))
                    {

                        ArrayList loginsElemento = new ArrayList();
                        try
                        {
                            dslam.connect("#", "#", "", "MEA");
                            prompt = "#";


                            for (int j = 0; j < interfaces.size(); j++)
                            {
                                int interfaceId = Integer.parseInt(interfaces.get(j).toString());
                                String puerto = getNombreInterfacePorId(interfaceId, conInfraestructura);
                                dslam.escribir("show running-config " + puerto);
                                resultado = dslam.readUntil(prompt);

                                // lista los resultados
                                String[] lineas = resultado.split("\n");
                                // for para loginuear la informacion de puertos
                                for (int z = 0; z < lineas.length; z++)
                                {
                                    String linea = lineas[z];
                                    // si contiene la palabra description significa que es la info del login
                                    if (linea.contains("description"))
                                    {

                                        // agrega a un arraylist los logins encontrados en description
                                        System.out.println("login MEA:" + linea);
                                        // Only the first "description" line of each port's output
                                        // is kept. A port without one adds no entry and so no
                                        // report row.
                                        loginsElemento.add(linea + "|"+interfaceId);
                                        break;

                                    }
                                }
                            }
                            // The quit command asks for confirmation, which is answered with "y"
                            // before the session is closed.
                            dslam.escribir("quit");
                            resultado = dslam.readUntil("(y/n)");
                            dslam.escribir("y\n");
                            elementosVisitados.add(ipElemento);
                        } catch (Exception e)
                        {
                            // si no se pudo ingresar al elemento lo marcamos en elementos no visitados
                            elementosNoVisitados.add(ipElemento);
                        } finally
                        {
                            dslam.desconectar();
                        }

                        for (int z = 0; z < loginsElemento.size(); z++)
                        {
                            String linea = loginsElemento.get(z).toString();
                            String[] line = linea.split("\\|");
                            String loginBruto = line[0].trim();
                            // line[0] is trimmed, so splitting on single spaces puts the quoted
                            // login in piece 1. For example, description "abc123" gives
                            // "\"abc123\"", and splitting that on the quote leaves "" and
                            // "abc123". Only the first space-separated word after the keyword is
                            // kept.
                            String[] loginSplit = loginBruto.split(" ");
                            String loginComillas = loginSplit[1].trim();
                            String[] loginLimpieza = loginComillas.split("\"");
                            String login = loginLimpieza[1].trim();

                           int interfaceElemento = Integer.parseInt(line[1].trim());
                            String puerto = getNombreInterfacePorId(interfaceElemento, conInfraestructura);

                            String nombreElemento = getNombreElementoPorIp(conInfraestructura,ipElemento);
                            String loginBase = getLoginPorInterfaceElementoId(interfaceElemento, conComercial);
                            System.out.println("login elemento:" + login);
                            System.out.println("login base:" + loginBase);
                            if (loginBase.equalsIgnoreCase(login))
                            {

                                reporteSincronizacion.add(nombreElemento+","+modelo+","+ipElemento+","+puerto+"," + login + "," + loginBase + ",COINCIDE");

                            } else
                            {
                                if (accion.equalsIgnoreCase("actualizar"))
                                {
                                    System.out.println("buscar login");
                                } else if (accion.equalsIgnoreCase("reporte"))
                                {

                                  reporteSincronizacion.add(nombreElemento+","+modelo+","+ipElemento+","+puerto+"," + login + "," + loginBase + ",NO COINCIDE");
                                }

                            }

                        }
                    }

                } else if (tipoConexion.equalsIgnoreCase("SSH"))
                {

                    String resultado = "";
                    // Only A20 models are handled over SSH. Any other SSH model adds nothing to
                    // the three lists.
                    if (modelo.contains("A20"))
                    {
                        ArrayList loginsElemento = new ArrayList();
                        CiscoSsh_2 dslam = new CiscoSsh_2(this.ipElemento);

                        try
                        {

                            // conecta por ssh
                            dslam.conectar(this.usuario, "<CLAVE_DSLAM>");
                            // A connection attempt that fails without throwing still lists the
                            // element as not visited.
                            if (dslam.estaConectado())
                            {

                                // rastrea todas las lineas para buscar el login
                                for (int j = 0; j < interfaces.size(); j++)
                                {
                                    int interfaceId = Integer.parseInt(interfaces.get(j).toString());
                                    String puerto = getNombreInterfacePorId(interfaceId, conInfraestructura);

                                    dslam.escribir("show interface " + puerto + " adsl line information ");
                                    resultado = dslam.leerHasta("#", true);

                                    System.out.println("login A20:" + resultado);

                                    // lista los resultados
                                    String[] lineas = resultado.split("\n");
                                    // for para loginuear la informacion de puertos
                                    for (int z = 0; z < lineas.length; z++)
                                    {
                                        String linea = lineas[z];
                                        // la linea con "Port ID" contiene el login
                                        if (linea.contains("Port ID"))
                                        {

                                            // agrega a un arraylist los logins encontrados en "Port ID"
                                            loginsElemento.add(linea+"|"+interfaceId);
                                            // Only the first "Port ID" line per port is kept.
                                            break;

                                        }
                                    }
                                }
                                elementosVisitados.add(ipElemento);
                            } else
                            {
                                // si no se pudo ingresar al elemento lo marcamos en elementos no visitados
                                elementosNoVisitados.add(ipElemento);
                            }
                        } catch (Exception e)
                        {
                            elementosNoVisitados.add(ipElemento);
                        } finally
                        {
                            dslam.desconectar();
                        }

                        for (int z = 0; z < loginsElemento.size(); z++)
                        {
                            String linea = loginsElemento.get(z).toString();
                            String[] line = linea.split("\\|");
                            String loginBruto = line[0].trim();
                            // A line such as "Port ID : abc123" gives "abc123"; any text after a
                            // second colon is dropped.
                            String[] loginSplit = loginBruto.split(":");

                            String login = loginSplit[1].trim();

                          int interfaceElemento = Integer.parseInt(line[1].trim());
                            String puerto = getNombreInterfacePorId(interfaceElemento, conInfraestructura);

                           String nombreElemento = getNombreElementoPorIp(conInfraestructura,ipElemento);

                            String loginBase = getLoginPorInterfaceElementoId(interfaceElemento, conComercial);
                            System.out.println("login elemento:" + login);
                            System.out.println("login base:" + loginBase);

                            if (loginBase.equalsIgnoreCase(login))
                            {

                                reporteSincronizacion.add(nombreElemento+","+modelo+","+ipElemento+","+puerto+"," + login + "," + loginBase + ",COINCIDE");

                            } else
                            {
                                if (accion.equalsIgnoreCase("actualizar"))
                                {
                                    System.out.println("buscar login");
                                } else if (accion.equalsIgnoreCase("reporte"))
                                {

                                    reporteSincronizacion.add(nombreElemento+","+modelo+","+ipElemento+","+puerto+"," + login + "," + loginBase + ",NO COINCIDE");
                                }

                            }

                        }

                    }

                }
            } catch (Exception e)
            {
                // Any exception while parsing, looking up names or comparing ends the run for this
                // element. The element may already be listed as visited, and rows already added
                // stay in the report.
                System.out.println("ERROR:" + e);
            }

        }
    }
}

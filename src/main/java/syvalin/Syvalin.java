package syvalin;

import ConexionBD.ConexionBD_2;

import CryptoAES.CriptoAES;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;

import org.json.simple.JSONObject;

public class Syvalin {

    //Variables para la migracion del og 
    public static int idElemento = 0;
    public static int idIpElemento = 0;
    public static int idUbicacion = 0;
    public static int idEmpresaElemento = 0;
    public static int idEmpresaElementoUbica = 0;
    public static int idHistorialElemento = 0;
    public static int idInterfaceElemento = 0;
    public static int idDetalleInterface = 0;
    public static int idRelacionElemento = 0;
    public static ArrayList noMigrados = new ArrayList<>();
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
        int idServicio = Integer.parseInt(args[5]);;
        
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

            // The JSON line is printed only on this path. An exception skips it, and the trace
            // goes to stdout between the "+" lines.
            System.exit(0);
        } catch (Exception e) {
            System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++");
            e.printStackTrace();
            System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++");

            conComercial.close();
            conInfraestructura.close();
            conGeneral.close();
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
    
}

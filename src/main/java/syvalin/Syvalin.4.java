package syvalin;

import CryptoAES.CriptoAES;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class Syvalin {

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
                        int spc1 = grabarServicioProdCaract1(correo, servicioId, prodCaract1, conComercial);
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
                    int spc1 = grabarServicioProdCaract1(correo, servicioId, prodCaract1, conComercial);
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
        Statement stm = conInfraestructura.createStatement();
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
                + "VALUES(?,?,?,?,?,?,?,?,?)", 1);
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
        stm.close();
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
        Statement stm = conComercial.createStatement();
        // Removes a single characteristic row by id; rows that reference it, such as a password
        // row, are not deleted here.
        PreparedStatement pstm = conComercial.prepareStatement("DELETE FROM INFO_SERVICIO_PROD_CARACT WHERE ID_SERVICIO_PROD_CARACT='" + spcId + "'", 1);
        pstm.executeUpdate();
        pstm.close();
        stm.close();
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
    
}
